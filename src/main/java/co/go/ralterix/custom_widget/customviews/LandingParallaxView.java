package co.go.ralterix.custom_widget.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * The landing screen's wide picture, moved sideways by the gyroscope. Its content holds layers
 * stacked from back to front; when it scrolls, the back layers lag behind the front one, which
 * gives the picture depth. The user does not drag it.
 */
public class LandingParallaxView extends HorizontalScrollView {

    public LandingParallaxView(Context context) {
        super(context);
        init();
    }

    public LandingParallaxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LandingParallaxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public boolean onInterceptTouchEvent(android.view.MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent ev) {
        return false;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (getChildCount() == 0 || !(getChildAt(0) instanceof ViewGroup)) {
            return;
        }
        ViewGroup layers = (ViewGroup) getChildAt(0);
        int count = layers.getChildCount();
        // Layer i of n keeps back (n - 1 - i) / n of the scroll: the last layer moves with it.
        for (int i = 0; i < count - 1; i++) {
            View layer = layers.getChildAt(i);
            layer.setTranslationX(l * (float) (count - 1 - i) / count);
        }
    }
}
