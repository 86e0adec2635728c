/*
 * Wraps a ShareResponseModel in the package-visible data field, which getData returns.
 */
package co.go.ralterix.model;

public class BranchResponseModel {
    ShareResponseModel data;

    @Override
    public String toString() {
        return "BranchResponseModel{" +
                "data=" + data +
                '}';
    }

    public ShareResponseModel getData() {
        return data;
    }
}
