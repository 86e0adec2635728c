package co.go.ralterix.custom_widget.customViewPager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The home tabs' pager. Paging by swipe can be switched off (while a quick view is open over the
 * feed); setCurrentItem still works.
 */
public class AppHomeViewPager extends ViewPager {

    private boolean pagingEnabled = true;

    public AppHomeViewPager(Context context) {
        super(context);
    }

    public AppHomeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }
}
