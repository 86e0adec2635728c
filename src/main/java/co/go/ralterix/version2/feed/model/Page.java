package co.go.ralterix.version2.feed.model;

/**
 * Paging state of a feed or order list: whether there is a next page, its url, and the
 * current page number.
 */
public class Page {

    private boolean has_next;
    private String next_url;
    private int current;

    public boolean getHas_next() {
        return has_next;
    }

    public String getNext_url() {
        return next_url;
    }

    public int getCurrent() {
        return current;
    }
}
