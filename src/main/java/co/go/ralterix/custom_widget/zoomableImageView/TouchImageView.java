package co.go.ralterix.custom_widget.zoomableImageView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The zoomable image of a page in ExtendedViewPager; the pager asks it whether a horizontal drag
 * should pan the zoomed image instead of turning the page.
 */
public class TouchImageView extends TouchImageViewCore {

    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean canScrollHorizontallyFroyo(int direction) {
        return canScrollHorizontally(direction);
    }
}
