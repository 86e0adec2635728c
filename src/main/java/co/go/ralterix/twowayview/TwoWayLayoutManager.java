package co.go.ralterix.twowayview;

import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays items out in lanes: columns when it scrolls vertically, rows when it scrolls horizontally.
 * Items are placed in adapter order, each in the lane (or run of lanes, for an item spanning
 * several) that ends first, so lanes of different item sizes fill evenly. The placement of every
 * item up to the visible ones is kept, in pixels along the scrolling direction, and the visible
 * items are laid out from it at the scroll offset.
 */
public abstract class TwoWayLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    public enum Orientation {
        HORIZONTAL,
        VERTICAL
    }

    private static final String STATE_POSITION = "position";
    private static final String STATE_OFFSET = "offset";

    /**
     * Where one item goes: its first lane, how many lanes it covers, and where it starts and ends
     * along the scrolling direction.
     */
    private static class Slot {
        int lane;
        int span;
        int start;
        int end;
    }

    private Orientation orientation;
    private final List<Slot> slots = new ArrayList<>();
    private int[] laneEnds = new int[0];
    private int laneAreaSize = -1;
    private int scrollOffset;
    private int pendingPosition = RecyclerView.NO_POSITION;
    private int pendingOffset;
    private final Rect insets = new Rect();

    protected TwoWayLayoutManager(Orientation orientation) {
        this.orientation = orientation;
    }

    /**
     * The number of columns (vertical) or rows (horizontal).
     */
    protected abstract int getLaneCount();

    /**
     * How many lanes the item's view covers; one unless the layout says otherwise.
     */
    protected int getLaneSpan(View child) {
        return 1;
    }

    public void setOrientation(Orientation orientation) {
        if (this.orientation == orientation) {
            return;
        }
        this.orientation = orientation;
        resetSlots();
        scrollOffset = 0;
        requestLayout();
    }

    boolean isVertical() {
        return orientation == Orientation.VERTICAL;
    }

    /**
     * The lane of the item at the position, once it has been placed; 0 before.
     */
    int getLane(int position) {
        return position >= 0 && position < slots.size() ? slots.get(position).lane : 0;
    }

    /**
     * The number of lanes the item at the position covers, once it has been placed; 1 before.
     */
    int getSpan(int position) {
        return position >= 0 && position < slots.size() ? slots.get(position).span : 1;
    }

    public int getFirstVisiblePosition() {
        int first = RecyclerView.NO_POSITION;
        for (int i = 0; i < getChildCount(); i++) {
            int position = getPosition(getChildAt(i));
            if (first == RecyclerView.NO_POSITION || position < first) {
                first = position;
            }
        }
        return first;
    }

    public int getLastVisiblePosition() {
        int last = RecyclerView.NO_POSITION;
        for (int i = 0; i < getChildCount(); i++) {
            last = Math.max(last, getPosition(getChildAt(i)));
        }
        return last;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return isVertical()
                ? new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean canScrollVertically() {
        return isVertical();
    }

    @Override
    public boolean canScrollHorizontally() {
        return !isVertical();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int itemCount = state.getItemCount();
        if (itemCount == 0) {
            removeAndRecycleAllViews(recycler);
            resetSlots();
            scrollOffset = 0;
            return;
        }
        if (state.isPreLayout()) {
            return;
        }
        if (getLaneAreaSize() != laneAreaSize || laneEnds.length != getLaneCount()) {
            // New lane widths change every item's size: placing starts over, and the first
            // visible item is kept in view.
            if (pendingPosition == RecyclerView.NO_POSITION && getChildCount() > 0) {
                keepInView(getFirstVisiblePosition());
            }
            laneAreaSize = getLaneAreaSize();
            resetSlots();
        }
        if (slots.size() > itemCount) {
            truncate(itemCount);
        }
        if (pendingPosition == RecyclerView.NO_POSITION && getChildCount() > 0) {
            // The visible items may have changed size since they were placed: they and all after
            // them are placed again; the items above keep their places.
            truncate(getFirstVisiblePosition());
        }

        detachAndScrapAttachedViews(recycler);
        SparseArray<View> measured = new SparseArray<>();
        if (pendingPosition != RecyclerView.NO_POSITION) {
            int position = Math.min(pendingPosition, itemCount - 1);
            placeUntil(recycler, itemCount, position, Integer.MIN_VALUE, measured);
            scrollOffset = Math.max(0, slots.get(position).start - pendingOffset);
            pendingPosition = RecyclerView.NO_POSITION;
            pendingOffset = 0;
        }
        layoutVisible(recycler, itemCount, measured);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return isVertical() ? scrollBy(dy, recycler, state) : 0;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return isVertical() ? 0 : scrollBy(dx, recycler, state);
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || delta == 0) {
            return 0;
        }
        int itemCount = state.getItemCount();
        int target = scrollOffset + delta;
        detachAndScrapAttachedViews(recycler);
        SparseArray<View> measured = new SparseArray<>();
        if (delta > 0) {
            placeUntil(recycler, itemCount, -1, target + getViewportSize(), measured);
            if (slots.size() == itemCount) {
                target = Math.max(scrollOffset, Math.min(target, getContentEnd() - getViewportSize()));
            }
        } else {
            target = Math.max(0, target);
        }
        int consumed = target - scrollOffset;
        scrollOffset = target;
        layoutVisible(recycler, itemCount, measured);
        // Views that went out of sight go back to the pool.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        pendingPosition = position;
        pendingOffset = 0;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        if (getChildCount() == 0) {
            return null;
        }
        int direction = targetPosition < getFirstVisiblePosition() ? -1 : 1;
        return isVertical() ? new PointF(0, direction) : new PointF(direction, 0);
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return isVertical() ? computeScrollOffset() : 0;
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return isVertical() ? 0 : computeScrollOffset();
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return isVertical() && getChildCount() > 0 ? getViewportSize() : 0;
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return !isVertical() && getChildCount() > 0 ? getViewportSize() : 0;
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return isVertical() ? computeScrollRange(state) : 0;
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return isVertical() ? 0 : computeScrollRange(state);
    }

    private int computeScrollOffset() {
        return getChildCount() == 0 ? 0 : scrollOffset;
    }

    private int computeScrollRange(RecyclerView.State state) {
        if (getChildCount() == 0 || slots.isEmpty()) {
            return 0;
        }
        int end = getContentEnd();
        // Items not placed yet are taken to be as long, on average, as the placed ones.
        return slots.size() >= state.getItemCount() ? end : (int) ((long) end * state.getItemCount() / slots.size());
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        int first = getFirstVisiblePosition();
        state.putInt(STATE_POSITION, first);
        state.putInt(STATE_OFFSET, first >= 0 && first < slots.size() ? scrollOffset - slots.get(first).start : 0);
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle && ((Bundle) state).getInt(STATE_POSITION, RecyclerView.NO_POSITION) >= 0) {
            pendingPosition = ((Bundle) state).getInt(STATE_POSITION);
            pendingOffset = -((Bundle) state).getInt(STATE_OFFSET);
            requestLayout();
        }
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        resetSlots();
        scrollOffset = 0;
    }

    @Override
    public void onItemsChanged(RecyclerView recyclerView) {
        // Any item may have changed: all are placed again, and the first visible one stays put.
        if (pendingPosition == RecyclerView.NO_POSITION && getChildCount() > 0) {
            keepInView(getFirstVisiblePosition());
        }
        resetSlots();
    }

    @Override
    public void onItemsAdded(RecyclerView recyclerView, int positionStart, int itemCount) {
        truncate(positionStart);
    }

    @Override
    public void onItemsRemoved(RecyclerView recyclerView, int positionStart, int itemCount) {
        truncate(positionStart);
    }

    @Override
    public void onItemsUpdated(RecyclerView recyclerView, int positionStart, int itemCount) {
        truncate(positionStart);
    }

    @Override
    public void onItemsMoved(RecyclerView recyclerView, int from, int to, int itemCount) {
        truncate(Math.min(from, to));
    }

    private void keepInView(int position) {
        if (position >= 0 && position < slots.size()) {
            pendingPosition = position;
            pendingOffset = slots.get(position).start - scrollOffset;
        }
    }

    private void resetSlots() {
        slots.clear();
        laneEnds = new int[getLaneCount()];
    }

    /**
     * Forgets the places of the items from the position on; the lanes end where the remaining
     * items leave them.
     */
    private void truncate(int position) {
        if (position < 0) {
            position = 0;
        }
        if (position >= slots.size()) {
            return;
        }
        slots.subList(position, slots.size()).clear();
        laneEnds = new int[getLaneCount()];
        for (Slot slot : slots) {
            for (int lane = slot.lane; lane < slot.lane + slot.span && lane < laneEnds.length; lane++) {
                laneEnds[lane] = Math.max(laneEnds[lane], slot.end);
            }
        }
    }

    /**
     * Places items in order until the item at untilPosition is placed and the lanes reach
     * untilOffset, or all items are placed. Views of items that will be in sight are kept in
     * measured; the others go back to the recycler.
     */
    private void placeUntil(RecyclerView.Recycler recycler, int itemCount, int untilPosition, int untilOffset,
                            SparseArray<View> measured) {
        if (laneEnds.length != getLaneCount()) {
            resetSlots();
        }
        while (slots.size() < itemCount && (slots.size() <= untilPosition || minLaneEnd() < untilOffset)) {
            int position = slots.size();
            View child = recycler.getViewForPosition(position);
            int laneCount = laneEnds.length;
            int span = Math.max(1, Math.min(getLaneSpan(child), laneCount));

            Slot slot = new Slot();
            slot.span = span;
            slot.start = Integer.MAX_VALUE;
            for (int lane = 0; lane + span <= laneCount; lane++) {
                int start = 0;
                for (int k = lane; k < lane + span; k++) {
                    start = Math.max(start, laneEnds[k]);
                }
                if (start < slot.start) {
                    slot.start = start;
                    slot.lane = lane;
                }
            }
            // The slot is known before measuring, so item decorations can ask for the lane.
            slots.add(slot);
            measureChild(child, slot);
            slot.end = slot.start + getDecoratedPrimarySize(child);
            for (int k = slot.lane; k < slot.lane + span; k++) {
                laneEnds[k] = slot.end;
            }

            if (slot.end > scrollOffset && slot.start < Math.max(untilOffset, scrollOffset + getViewportSize())) {
                measured.put(position, child);
            } else {
                recycler.recycleView(child);
            }
        }
    }

    private void layoutVisible(RecyclerView.Recycler recycler, int itemCount, SparseArray<View> measured) {
        int viewport = getViewportSize();
        placeUntil(recycler, itemCount, -1, scrollOffset + viewport, measured);
        if (slots.size() == itemCount) {
            // Never scrolled past the end, for instance after items were removed.
            scrollOffset = Math.max(0, Math.min(scrollOffset, getContentEnd() - viewport));
        }
        int from = scrollOffset;
        int to = scrollOffset + viewport;
        for (int position = 0; position < slots.size(); position++) {
            Slot slot = slots.get(position);
            if (slot.end <= from || slot.start >= to) {
                continue;
            }
            View child = measured.get(position);
            if (child != null) {
                measured.remove(position);
            } else {
                child = recycler.getViewForPosition(position);
            }
            addView(child);
            measureChild(child, slot);
            layoutChild(child, slot);
        }
        for (int i = 0; i < measured.size(); i++) {
            recycler.recycleView(measured.valueAt(i));
        }
    }

    private void measureChild(View child, Slot slot) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        calculateItemDecorationsForChild(child, insets);
        int laneSize = getLaneOffset(slot.lane + slot.span) - getLaneOffset(slot.lane);
        int widthSpec;
        int heightSpec;
        if (isVertical()) {
            widthSpec = View.MeasureSpec.makeMeasureSpec(
                    Math.max(0, laneSize - insets.left - insets.right - lp.leftMargin - lp.rightMargin), View.MeasureSpec.EXACTLY);
            heightSpec = getChildMeasureSpec(getHeight(), getHeightMode(),
                    getPaddingTop() + getPaddingBottom() + insets.top + insets.bottom + lp.topMargin + lp.bottomMargin,
                    lp.height, true);
        } else {
            widthSpec = getChildMeasureSpec(getWidth(), getWidthMode(),
                    getPaddingLeft() + getPaddingRight() + insets.left + insets.right + lp.leftMargin + lp.rightMargin,
                    lp.width, true);
            heightSpec = View.MeasureSpec.makeMeasureSpec(
                    Math.max(0, laneSize - insets.top - insets.bottom - lp.topMargin - lp.bottomMargin), View.MeasureSpec.EXACTLY);
        }
        child.measure(widthSpec, heightSpec);
    }

    private void layoutChild(View child, Slot slot) {
        int laneStart = getLaneOffset(slot.lane);
        int laneEnd = getLaneOffset(slot.lane + slot.span);
        if (isVertical()) {
            int top = getPaddingTop() + slot.start - scrollOffset;
            layoutDecoratedWithMargins(child, laneStart, top, laneEnd, top + slot.end - slot.start);
        } else {
            int left = getPaddingLeft() + slot.start - scrollOffset;
            layoutDecoratedWithMargins(child, left, laneStart, left + slot.end - slot.start, laneEnd);
        }
    }

    private int getDecoratedPrimarySize(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return isVertical()
                ? getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin
                : getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
    }

    /**
     * Where the lane starts across the scrolling direction; the lanes share the space evenly,
     * the odd pixels going to the later lanes.
     */
    private int getLaneOffset(int lane) {
        int start = isVertical() ? getPaddingLeft() : getPaddingTop();
        return start + (int) ((long) getLaneAreaSize() * lane / Math.max(1, getLaneCount()));
    }

    private int getLaneAreaSize() {
        return isVertical()
                ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int getViewportSize() {
        return isVertical()
                ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int minLaneEnd() {
        int min = Integer.MAX_VALUE;
        for (int end : laneEnds) {
            min = Math.min(min, end);
        }
        return laneEnds.length == 0 ? 0 : min;
    }

    private int getContentEnd() {
        int max = 0;
        for (int end : laneEnds) {
            max = Math.max(max, end);
        }
        return max;
    }
}
