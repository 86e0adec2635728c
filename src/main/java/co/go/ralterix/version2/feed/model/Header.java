package co.go.ralterix.version2.feed.model;

/**
 * A heading row among the items of a product page.
 */
public class Header extends Item {

    private String headerText;

    public String getHeaderText() {
        return headerText;
    }
}
