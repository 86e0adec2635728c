/*
 * A Fresco SimpleDraweeView whose animateTransform hook does not apply the given matrix but only
 * requests a redraw. The constructors pass their arguments straight to the superclass.
 */
package co.go.ralterix.custom_widget.customviews;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Simple View with Animate transform.
 *
 */

public class TranslateSimpleView extends SimpleDraweeView {


    /**
     * TranslateSimpleView Constructor.
     */

    public TranslateSimpleView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public TranslateSimpleView(Context context) {
        super(context);
    }

    public TranslateSimpleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TranslateSimpleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TranslateSimpleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * The matrix argument is discarded. invalidate only schedules a new draw, so the image is
     * redrawn with its current drawee state.
     */
    @Override
    public void animateTransform(Matrix matrix) {
        invalidate();
    }
}
