package co.go.ralterix.events;

/**
 * Asks the screen named by id to show or hide its bottom sheet.
 */
public class BottomSheetEvent {

    private String id;
    private boolean showView;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isShowView() {
        return showView;
    }

    public void setShowView(boolean showView) {
        this.showView = showView;
    }
}
