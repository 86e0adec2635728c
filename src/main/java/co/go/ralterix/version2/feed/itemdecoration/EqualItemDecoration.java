/*
 * Sets item offsets for a RecyclerView row so that the outer edges get double horizontal space and
 * inner gaps get right plus left. With space 8 and three items, the first gets left 16 and right
 * 8, the middle gets 8 and 8, and the last gets 8 and 16. Every gap is therefore 16, matching the
 * edges. Top and bottom are the same for all items.
 */
package co.go.ralterix.version2.feed.itemdecoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class EqualItemDecoration extends RecyclerView.ItemDecoration {


    private int leftSpace;
    private int topSpace;
    private int rightSpace;
    private int bottomSpace;


    public EqualItemDecoration(int space) {
        this.leftSpace = space;
        this.rightSpace = space;
        this.topSpace = space;
        this.bottomSpace = space;
    }

    public EqualItemDecoration(int left, int top, int right, int bottom) {
        this.leftSpace = left;
        this.rightSpace = right;
        this.topSpace = top;
        this.bottomSpace = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        // While a view is being removed its position can be NO_POSITION, which matches no branch
        // below and takes the plain inner offsets.
        int position = parent.getChildAdapterPosition(view);

        // A lone item is both first and last, so both of its sides are doubled.
        if (parent.getAdapter().getItemCount() == 1) {
            outRect.right = rightSpace * 2;
            outRect.left = leftSpace * 2;
        } else if (position == (parent.getAdapter().getItemCount() - 1)) {
            outRect.right = rightSpace * 2;
            outRect.left = leftSpace;
        } else if (position == 0) {
            outRect.left = leftSpace * 2;
            outRect.right = rightSpace;
        } else {
            outRect.right = rightSpace;
            outRect.left = leftSpace;
        }
        outRect.top = topSpace;
        outRect.bottom = bottomSpace;
    }
}
