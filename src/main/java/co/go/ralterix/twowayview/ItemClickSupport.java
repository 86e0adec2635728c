/*
 * Watches the taps on a RecyclerView's items and reports each tap with the item's view, adapter
 * position and id. A GestureDetector gets every touch event through an item touch listener that
 * never intercepts. On a single tap it finds the child under the finger, plays the click sound and
 * calls the listener. One instance is kept per RecyclerView in a view tag, so addTo hands back the
 * same one on later calls.
 */
package co.go.ralterix.twowayview;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;

import co.go.ralterix.R;

/**
 * Reports taps on the items of a RecyclerView, with the item's view, adapter position and id.
 * The taps are watched without taking the touches, so the items' own click handling still works.
 */
public class ItemClickSupport {

    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View view, int position, long id);
    }

    private final RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;

    private ItemClickSupport(final RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        final GestureDetector detector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                // A tap on empty space, or one with no listener set, is not reported and not
                // consumed.
                if (child == null || onItemClickListener == null) {
                    return false;
                }
                int position = recyclerView.getChildAdapterPosition(child);
                // A child with no adapter position is skipped, so the listener always gets a real
                // position.
                if (position == RecyclerView.NO_POSITION) {
                    return false;
                }
                child.playSoundEffect(SoundEffectConstants.CLICK);
                onItemClickListener.onItemClick(recyclerView, child, position, recyclerView.getChildItemId(child));
                return true;
            }
        });
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Every event goes to the detector, as it needs the down event to recognise the
                // tap that follows.
                detector.onTouchEvent(e);
                return false;
            }
        });
        recyclerView.setTag(R.id.twowayview_item_click_support, this);
    }

    /**
     * The click support of the RecyclerView, made on first use.
     */
    public static ItemClickSupport addTo(RecyclerView view) {
        Object support = view.getTag(R.id.twowayview_item_click_support);
        // Reusing the tagged instance keeps a second touch listener from being added, which would
        // report each tap twice.
        return support instanceof ItemClickSupport ? (ItemClickSupport) support : new ItemClickSupport(view);
    }

    /**
     * Read at each tap, so the listener can be swapped or set to null at any time.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
