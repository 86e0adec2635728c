package co.go.ralterix.model;

/**
 * A search suggestion and where it leads.
 */
public class SearchResponse {

    private String display;
    private Action action;

    public String getDisplay() {
        return display;
    }

    public Action getAction() {
        return action;
    }
}
