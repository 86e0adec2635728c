package co.go.ralterix.twowayview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing of the browse grid in a lane layout. The first item, the banner, sits flush; the other
 * items get the space above, equal outer edges and gaps across the lanes, and the last item the
 * space below. Items covering every lane run edge to edge.
 */
public class BrowseByItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public BrowseByItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position <= 0) {
            return;
        }
        int laneCount = 1;
        int lane = 0;
        int span = 1;
        if (parent.getLayoutManager() instanceof TwoWayLayoutManager) {
            TwoWayLayoutManager layoutManager = (TwoWayLayoutManager) parent.getLayoutManager();
            laneCount = layoutManager.getLaneCount();
            lane = layoutManager.getLane(position);
            span = layoutManager.getSpan(position);
        }
        outRect.top = space;
        if (span < laneCount || laneCount == 1) {
            outRect.left = space * (laneCount - lane) / laneCount;
            outRect.right = space * (lane + span) / laneCount;
        }
        if (position == state.getItemCount() - 1) {
            outRect.bottom = space;
        }
    }
}
