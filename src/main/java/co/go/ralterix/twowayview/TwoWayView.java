/*
 * A RecyclerView whose scrolling direction can be set before or after its layout manager.
 * setOrientation passes the direction to a TwoWayLayoutManager already in place, or keeps it in
 * pendingOrientation until setLayoutManager receives one; the pending value is cleared once
 * applied.
 */
package co.go.ralterix.twowayview;

import android.content.Context;
import android.util.AttributeSet;
import android.support.v7.widget.RecyclerView;

/**
 * A RecyclerView for the lane layouts of this package (TwoWayLayoutManager); its orientation is
 * that of its layout manager.
 */
public class TwoWayView extends RecyclerView {

    /**
     * Null when nothing is waiting; a later setOrientation call overwrites an earlier one.
     */
    private TwoWayLayoutManager.Orientation pendingOrientation;

    public TwoWayView(Context context) {
        super(context);
    }

    public TwoWayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwoWayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Sets the scrolling direction of the layout manager; one set later takes it on.
     */
    public void setOrientation(TwoWayLayoutManager.Orientation orientation) {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof TwoWayLayoutManager) {
            ((TwoWayLayoutManager) layoutManager).setOrientation(orientation);
            pendingOrientation = null;
        } else {
            pendingOrientation = orientation;
        }
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        // Applied before super.setLayoutManager so the manager already has the direction when the
        // view takes it on; a manager of another kind leaves the value waiting.
        if (pendingOrientation != null && layout instanceof TwoWayLayoutManager) {
            ((TwoWayLayoutManager) layout).setOrientation(pendingOrientation);
            pendingOrientation = null;
        }
        super.setLayoutManager(layout);
    }

    public int getFirstVisiblePosition() {
        LayoutManager layoutManager = getLayoutManager();
        // NO_POSITION is also returned when no layout manager is set, because instanceof is false
        // for null.
        return layoutManager instanceof TwoWayLayoutManager
                ? ((TwoWayLayoutManager) layoutManager).getFirstVisiblePosition()
                : NO_POSITION;
    }
}
