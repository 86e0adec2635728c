/*
 * Keeps a row of dot views in step with a ViewPager's page. setViewPager builds one dot per
 * adapter page and moves the page listener to the new pager. A page change, or a direct call, goes
 * through setCurrentPosition, which refills the background of every dot.
 */
package co.go.ralterix.custom_widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of dots, one per page of a ViewPager, with the current page's dot filled.
 */
public class CircleIndicator extends LinearLayout {

    private static final int DOT_SIZE_DP = 6;
    private static final int DOT_MARGIN_DP = 4;

    private ViewPager viewPager;
    private int currentPosition = -1;

    /**
     * Held in a field so the same listener can be removed when another pager is set.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            setCurrentPosition(position);
        }
    };

    public CircleIndicator(Context context) {
        super(context);
        init();
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(pageChangeListener);
        // The dot count is read once, from the adapter as it is at this moment.
        createDots(viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount());
        // Reset because the new dots all start empty. Without it, a new pager on the same page as
        // the old one would be skipped by the equality check, and no dot would be filled.
        currentPosition = -1;
        setCurrentPosition(viewPager.getCurrentItem());
    }

    /**
     * Fills the dot of the given page; views that page through content without a real pager
     * (TwoDScrollView) call this directly.
     */
    public void setCurrentPosition(int position) {
        // Out-of-range values are ignored, including any position when there are no dots.
        if (position == currentPosition || position < 0 || position >= getChildCount()) {
            return;
        }
        currentPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackground(dot(i == position));
        }
    }

    private void createDots(int count) {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        // Example: at density 2.0, a dot is 12 px wide with 8 px margins on each side.
        int size = (int) (DOT_SIZE_DP * density);
        int margin = (int) (DOT_MARGIN_DP * density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = margin;
            params.rightMargin = margin;
            dot.setBackground(dot(false));
            addView(dot, params);
        }
    }

    private GradientDrawable dot(boolean selected) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        // The unselected colour is white at alpha 102 of 255, about 40 percent.
        drawable.setColor(selected ? Color.WHITE : Color.argb(102, 255, 255, 255));
        return drawable;
    }
}
