package co.go.ralterix.itemdecoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing between cards stacked vertically: the bottom space separates each card from the next
 * and is left off the last one; left, top and right apply to every card.
 */
public class VerticalCardsItemDecoration extends RecyclerView.ItemDecoration {

    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public VerticalCardsItemDecoration(int left, int top, int right, int bottom) {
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
        outRect.bottom = position >= 0 && position < state.getItemCount() - 1 ? bottom : 0;
    }
}
