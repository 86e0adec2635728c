package co.go.ralterix.twowayview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A staggered grid: items of different lengths fill the columns (vertical) or rows (horizontal)
 * one after another, each going to the lane that ends first. An item whose layout params span
 * several lanes (all of them for a full-width tile) starts below the longest of those lanes.
 */
public class StaggeredGridLayoutManager extends TwoWayLayoutManager {

    private static final int DEFAULT_NUM_COLUMNS = 2;
    private static final int DEFAULT_NUM_ROWS = 2;

    private final int numColumns;
    private final int numRows;

    public StaggeredGridLayoutManager(Context context) {
        this(Orientation.VERTICAL, DEFAULT_NUM_COLUMNS, DEFAULT_NUM_ROWS);
    }

    public StaggeredGridLayoutManager(Orientation orientation, int numColumns, int numRows) {
        super(orientation);
        this.numColumns = Math.max(1, numColumns);
        this.numRows = Math.max(1, numRows);
    }

    @Override
    protected int getLaneCount() {
        return isVertical() ? numColumns : numRows;
    }

    @Override
    protected int getLaneSpan(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        return lp instanceof LayoutParams ? ((LayoutParams) lp).span : 1;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return isVertical()
                ? new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new LayoutParams(c, attrs);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return lp instanceof ViewGroup.MarginLayoutParams
                ? new LayoutParams((ViewGroup.MarginLayoutParams) lp)
                : new LayoutParams(lp);
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return lp instanceof LayoutParams;
    }

    /**
     * An item's layout params; span is the number of lanes it covers, 1 by default.
     */
    public static class LayoutParams extends RecyclerView.LayoutParams {
        public int span = 1;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
