package co.go.ralterix.model;

/**
 * A child category. parentPosition is the index of its parent in the shown list and is set on
 * the client.
 */
public class Childs {

    private String name;
    private String url;
    private int parentPosition;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }
}
