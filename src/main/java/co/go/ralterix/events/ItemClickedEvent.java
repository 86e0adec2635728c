/*
 * Carries a tapped list view and its position, plus either a screen id or a custom-search flag,
 * depending on the constructor used. Only id can be changed afterwards.
 */
package co.go.ralterix.events;

import android.view.View;

/**
 * Posted when a list item is tapped: the view, its position, and the id of the screen that
 * should handle it.
 */
public class ItemClickedEvent {

    private View view;
    private int itemPosition;
    private String id;
    private boolean fromCustomSearch;

    /**
     * With no arguments, view and id are null, position is 0 and fromCustomSearch is false.
     */
    public ItemClickedEvent() {
    }

    public ItemClickedEvent(View view, int itemPosition) {
        this.view = view;
        this.itemPosition = itemPosition;
    }

    public ItemClickedEvent(View view, int itemPosition, String id) {
        this.view = view;
        this.itemPosition = itemPosition;
        this.id = id;
    }

    /**
     * This form sets the flag but leaves id null; setId can add an id later.
     */
    public ItemClickedEvent(View view, int itemPosition, boolean fromCustomSearch) {
        this.view = view;
        this.itemPosition = itemPosition;
        this.fromCustomSearch = fromCustomSearch;
    }

    public View getView() {
        return view;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isFromCustomSearch() {
        return fromCustomSearch;
    }
}
