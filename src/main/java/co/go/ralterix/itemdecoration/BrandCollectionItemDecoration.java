package co.go.ralterix.itemdecoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The left, top and right space around every item, whatever the layout, and the bottom space
 * below the last item only, as room at the end of the list.
 */
public class BrandCollectionItemDecoration extends RecyclerView.ItemDecoration {

    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public BrandCollectionItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = left;
        outRect.top = top;
        outRect.right = right;
        int position = parent.getChildAdapterPosition(view);
        outRect.bottom = position >= 0 && position == state.getItemCount() - 1 ? bottom : 0;
    }
}
