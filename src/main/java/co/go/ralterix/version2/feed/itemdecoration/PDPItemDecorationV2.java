/*
 * Sets item offsets for a RecyclerView by view type: type 3 gets a double top, type 0 gets top and
 * both sides, and type 1 gets staggered-grid column spacing. Any other type is left with no
 * offsets.
 */
package co.go.ralterix.version2.feed.itemdecoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class PDPItemDecorationV2 extends RecyclerView.ItemDecoration {


    private int leftSpace;
    private int topSpace;
    private int rightSpace;
    private int bottomSpace;


    public PDPItemDecorationV2(int space) {
        this.leftSpace = space;
        this.rightSpace = space;
        this.topSpace = space;
        this.bottomSpace = space;
    }

    public PDPItemDecorationV2(int left, int top, int right, int bottom) {
        this.leftSpace = left;
        this.rightSpace = right;
        this.topSpace = top;
        this.bottomSpace = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int itemViewType = parent.getChildViewHolder(view).getItemViewType();
        // Only the top is set here, at twice topSpace.
        if (itemViewType == 3) {

            outRect.top = topSpace*2;
        } else if (itemViewType == 0) {
            outRect.top = topSpace;
            outRect.left = leftSpace;
            outRect.right = rightSpace;

        } else if (itemViewType == 1) {
            // Type 1 items must be laid out by a StaggeredGridLayoutManager, or this cast throws.
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            int column = lp.getSpanIndex();
            // Even columns get full left and half right; odd columns get half left and full right.
            // With space 10 that gives 10/5 and 5/10, so the inner gap is 10. Integer division
            // drops odd remainders, so with space 9 the half is 4.
            if (column % 2 == 0) {
                outRect.left = leftSpace;
                outRect.right = rightSpace / 2;
            } else if (column % 2 == 1) {
                outRect.left = leftSpace / 2;
                outRect.right = rightSpace;
            }
            // The last type 1 item gets topSpace below it as a closing margin.
            if (parent.getChildAdapterPosition(view) ==
                    parent.getAdapter().getItemCount() - 1) {
                outRect.bottom = topSpace;
            }
            outRect.top = topSpace;
        }
    }

}
