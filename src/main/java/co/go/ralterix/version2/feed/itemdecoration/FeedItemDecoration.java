/*
 * Sets offsets for items in a StaggeredGridLayoutManager feed, choosing the case from the view's
 * tag. Columns are spaced so that outer edges and inner gaps come out equal, full-span items lose
 * horizontal space, and the last item gets extra bottom space. It must be used with a staggered
 * grid, because the casts below assume one.
 */
package co.go.ralterix.version2.feed.itemdecoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class FeedItemDecoration extends RecyclerView.ItemDecoration {


    private int leftSpace;
    private int topSpace;
    private int rightSpace;
    private int bottomSpace;


    public FeedItemDecoration(int space) {
        this.leftSpace = space;
        this.rightSpace = space;
        this.topSpace = space;
        this.bottomSpace = space;
    }

    public FeedItemDecoration(int left, int top, int right, int bottom) {
        this.leftSpace = left;
        this.rightSpace = right;
        this.topSpace = top;
        this.bottomSpace = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views without an adapter position keep whatever offsets are already in outRect.
        if(position < 0)
        return;
        Object tag = view.getTag();
        // Card headers get a fixed 1-pixel offset on every side and skip all other rules.
        if(tag!=null && tag.equals("card_header")) {
            outRect.right = outRect.left = outRect.top = outRect.bottom = 1;
            return;
        }
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanCount = ((StaggeredGridLayoutManager)parent.getLayoutManager()).getSpanCount();
        int column = lp.getSpanIndex();


        outRect.top = topSpace; //set top space everywhere.

        // Carousels and inactive offers get only top and bottom space, with no horizontal offset.
        if (tag!=null && (tag.equals("carousal")||tag.equals("offers_inactive")) ) {
            outRect.bottom = bottomSpace;
        } else {
            // These header tags drop their top space only when they are the first item in the
            // list.
            if (tag!=null && position==0 && (tag.equals("brand_header") || tag.equals("brand_inactive") || tag.equals("horizontal_card"))) {
                outRect.top = 0;
            }
            // The horizontal space comes from bottomSpace split by column. With spanCount 2 and
            // bottomSpace 10, column 0 gets left 10 and right 5, and column 1 gets left 5 and
            // right 10. The outer edges are therefore 10 and the gap between columns is 5 + 5 =
            // 10.
            outRect.left = bottomSpace * (spanCount - column) / spanCount;
            outRect.right = bottomSpace * (column + 1) / spanCount;

            if (lp.isFullSpan()) {
                outRect.right = 0;


                outRect.left = 0;
            }


            // The last item's bottom takes topSpace as its closing margin.
            if (parent.getChildAdapterPosition(view) ==
                    parent.getAdapter().getItemCount() - 1) {
                outRect.bottom = topSpace;
            }
        }
    }

}
