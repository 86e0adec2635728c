package co.go.ralterix.custom_widget.zoomableImageView;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class ExtendedViewPager extends ViewPager {

    public ExtendedViewPager(Context context) {
        super(context);
    }

    public ExtendedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {

        /**
         * If the content view is a TouchImageView, let it decide whether it
         * can still move horizontally; otherwise use the default behaviour.
         */

        if (v instanceof TouchImageView) {
            // Negating dx follows ViewPager's own direction convention. A true result leaves the
            // drag to the image while it can still pan.
            return ((TouchImageView) v).canScrollHorizontallyFroyo(-dx);
        } else {
            return super.canScroll(v, checkV, dx, x, y);
        }
    }
}
