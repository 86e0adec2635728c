/*
 * Holds one nullable Boolean success flag, set and read through a plain setter and getter.
 */
package co.go.ralterix.model;

public class MswipeResponseModel {

    Boolean success;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
