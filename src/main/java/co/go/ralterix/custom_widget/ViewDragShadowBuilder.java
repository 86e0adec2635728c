/*
 * Builds a drag shadow that draws the dragged view 20% larger and places the finger at the offset
 * the caller supplies. The framework calls onProvideShadowMetrics before onDrawShadow, so the
 * shadow size saved there is ready when the canvas is scaled.
 */
package co.go.ralterix.custom_widget;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;

class ViewDragShadowBuilder extends View.DragShadowBuilder {

    public static float scaleFactor = 1f;
    private Point mScaleFactor;
    private Point offset;


    public ViewDragShadowBuilder(View view, Point offset) {
        super(view);
        this.offset = offset;
    }

    @Override
    public void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
        outShadowSize.set(
                (int) (getView().getWidth() * 1.2f),
                (int) (getView().getHeight() * 1.2f));
        // The size is kept so onDrawShadow can scale the canvas by shadow size over view size.
        this.mScaleFactor = outShadowSize;
        outShadowTouchPoint.set(offset.x, offset.y);
    }

    @Override
    public void onDrawShadow(Canvas canvas) {
        // A 100×50 view gets a 120×60 shadow and scales by 1.2 on each axis. Integer truncation
        // makes a 101-wide view 121 wide, which is about 1.198.
        canvas.scale((float) mScaleFactor.x / getView().getWidth(),
                (float) mScaleFactor.y / getView().getHeight());
        getView().draw(canvas);
    }
}
