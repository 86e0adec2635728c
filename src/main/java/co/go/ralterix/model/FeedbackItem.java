package co.go.ralterix.model;

/**
 * One answer offered in the mix-and-match feedback, and whether it is ticked.
 */
public class FeedbackItem {

    private String name;
    private boolean selected;

    public FeedbackItem(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
