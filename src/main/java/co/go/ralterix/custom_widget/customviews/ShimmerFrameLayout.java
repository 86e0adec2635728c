package co.go.ralterix.custom_widget.customviews;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The loading shimmer of the placeholders, under the name the layouts use. The animation itself
 * (startShimmerAnimation, stopShimmerAnimation) comes from Facebook's Shimmer library.
 */
public class ShimmerFrameLayout extends com.facebook.shimmer.ShimmerFrameLayout {

    public ShimmerFrameLayout(Context context) {
        super(context);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
