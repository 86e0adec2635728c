package co.go.ralterix.itemdecoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

/**
 * Spacing of the browse grid (a staggered grid of columns). Tiles get the space above them and
 * the last one the space below; across, with includeEdge the outer edges and the gaps between
 * columns all come out one space wide, without it only the gaps have space. Full-width rows run
 * edge to edge, and on a brand, collection or category page the banner at the top sits flush.
 */
public class BrowseByItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final boolean includeEdge;
    private final boolean isBrandOrCollectionOrCategory;

    public BrowseByItemDecoration(int space, boolean includeEdge, boolean isBrandOrCollectionOrCategory) {
        this.space = space;
        this.includeEdge = includeEdge;
        this.isBrandOrCollectionOrCategory = isBrandOrCollectionOrCategory;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        if (position == 0 && isBrandOrCollectionOrCategory) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int column = 0;
        boolean fullSpan = spanCount == 1;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            column = Math.max(0, ((StaggeredGridLayoutManager.LayoutParams) lp).getSpanIndex());
            fullSpan = fullSpan || ((StaggeredGridLayoutManager.LayoutParams) lp).isFullSpan();
        }
        outRect.top = space;
        if (fullSpan) {
            outRect.left = 0;
            outRect.right = 0;
        } else if (includeEdge) {
            outRect.left = space - column * space / spanCount;
            outRect.right = (column + 1) * space / spanCount;
        } else {
            outRect.left = column * space / spanCount;
            outRect.right = space - (column + 1) * space / spanCount;
        }
        if (position == state.getItemCount() - 1) {
            outRect.bottom = space;
        }
    }
}
