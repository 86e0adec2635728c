package co.go.ralterix.twowayview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing of the feed tiles in a lane layout. Every tile gets the space above it and the last one
 * the space below; across, the outer edges and the gaps between lanes all come out one space
 * wide, while tiles that cover every lane run edge to edge. Card headers get 1 px all round, and
 * carousels only the space above and below.
 */
public class FeedItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public FeedItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        Object tag = view.getTag();
        if ("card_header".equals(tag)) {
            outRect.set(1, 1, 1, 1);
            return;
        }
        outRect.top = space;
        if ("carousal".equals(tag) || "offers_inactive".equals(tag)) {
            outRect.bottom = space;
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
        if (span >= laneCount && laneCount > 1) {
            outRect.left = 0;
            outRect.right = 0;
        } else {
            // With two lanes: the left tile gets a full space outside and half inside, the right
            // one the reverse, so the middle gap is a full space too.
            outRect.left = space * (laneCount - lane) / laneCount;
            outRect.right = space * (lane + span) / laneCount;
        }
        if (position == state.getItemCount() - 1) {
            outRect.bottom = space;
        }
    }
}
