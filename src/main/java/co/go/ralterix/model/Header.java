package co.go.ralterix.model;

/**
 * A heading row in a list of feed tiles.
 */
public class Header extends Model {

    private String headerText;

    public String getHeaderText() {
        return headerText;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }
}
