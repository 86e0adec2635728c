/*
 * Draws the divider_line drawable as a horizontal rule under the rows of a vertical list.
 * getItemOffsets leaves the drawable's height below each row that gets a line, and onDraw paints
 * it there, starting leftInset pixels in from the parent's left padding. Both use the same test: a
 * row needs an adapter position and either showLastDivider or a position before the last.
 */
package co.go.ralterix.utility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import co.go.ralterix.R;

/**
 * Thin line between the rows of a vertical list. leftInset (dp) indents the line from the left
 * edge; with showLastDivider the last row gets a line below it as well.
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;
    private final int leftInset;
    private final boolean showLastDivider;

    public SimpleDividerItemDecoration(Context context, int leftInset) {
        this(context, leftInset, false);
    }

    public SimpleDividerItemDecoration(Context context, int leftInset, boolean showLastDivider) {
        this.mDivider = ContextCompat.getDrawable(context, R.drawable.divider_line);
        // Converted from dp once here, so onDraw works in pixels; for example 16 dp at density 2
        // gives 32 px.
        this.leftInset = DeviceUtil.dpToPx(context, leftInset);
        this.showLastDivider = showLastDivider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;
        // With 3 rows and showLastDivider false, positions 0 and 1 get the offset and position 2
        // gets none.
        if (position != RecyclerView.NO_POSITION && (showLastDivider || position < count - 1)) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + leftInset;
        // The right end stays at the parent's inner edge; only the left end is inset.
        int right = parent.getWidth() - parent.getPaddingRight();
        int count = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;

        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || (!showLastDivider && position >= count - 1)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
