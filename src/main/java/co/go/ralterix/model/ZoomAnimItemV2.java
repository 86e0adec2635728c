/*
 * Animates a zoomed view back to the start bounds held in its ZoomItemModelV2. adjustStartBounds
 * turns those bounds into coordinates relative to the view's container, and startExitAnimationV2
 * then animates the view's RelativeLayout params to them over 250 ms. Instances come from
 * newInstance, which sets the context and model that the other methods read. The RecyclerView
 * overload uses isRetracting so the animation starts only once; any later call just runs
 * endAction.
 */
package co.go.ralterix.model;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import co.go.ralterix.R;
import co.go.ralterix.utility.DeviceUtil;

import com.transitionseverywhere.ChangeBounds;
import com.transitionseverywhere.Fade;
import com.transitionseverywhere.Transition;
import com.transitionseverywhere.TransitionManager;
import com.transitionseverywhere.TransitionSet;

public class ZoomAnimItemV2 {
    /**
     * Used as the adapter position passed to notifyItemChanged when the exit starts.
     */
    public static final int PRODUCT_TILE = 1;
    private Context context;
    private ZoomItemModelV2 zoomItemModel;
    /**
     * Set to true on the first exit and never cleared here, so each instance runs the exit
     * animation at most once.
     */
    private boolean isRetracting = false;

    public static ZoomAnimItemV2 newInstance(Context context,
                                             ZoomItemModelV2 zoomItemModel) {
        ZoomAnimItemV2 zoomAnimItem = new ZoomAnimItemV2();
        zoomAnimItem.initialize(context, zoomItemModel);
        return zoomAnimItem;
    }

    private void initialize(Context context, ZoomItemModelV2 zoomItemModel) {
        this.context = context;
        this.zoomItemModel = zoomItemModel;
    }

    /**
     * Animates the view back to its start bounds and runs endAction when the transition ends.
     */
    public void startExitAnimationV2(final View view, final Runnable endAction) {
        if (view != null) {
            view.getLayoutParams().height = DeviceUtil.getDeviceHeight(view.getContext());
            // Only onTransitionEnd acts; if the transition is cancelled, the listener does not run
            // endAction.
            TransitionSet transitionSet = new TransitionSet().setDuration(250).addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {

                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    endAction.run();
                }

                @Override
                public void onTransitionCancel(Transition transition) {

                }

                @Override
                public void onTransitionPause(Transition transition) {

                }

                @Override
                public void onTransitionResume(Transition transition) {

                }
            }).addTransition(new ChangeBounds()).addTransition(new Fade());
            // Must be called before the layout params change, so the change is captured and
            // animated. It needs the view's grandparent to be a ViewGroup.
            TransitionManager.beginDelayedTransition((ViewGroup) view.getParent().getParent(), transitionSet);
            RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) view.getLayoutParams());
            // The params must be RelativeLayout.LayoutParams. For example, start bounds of (40,
            // 300, 360, 700) give width 320, height 400, leftMargin 40 and topMargin 300.
            layoutParams.width = zoomItemModel.getStartBounds().width();
            layoutParams.height = zoomItemModel.getStartBounds().height();
            layoutParams.leftMargin = zoomItemModel.getStartBounds().left;
            layoutParams.topMargin = zoomItemModel.getStartBounds().top;
            view.setLayoutParams(layoutParams);
        }
    }

    public void startExitAnimationV2(final RecyclerView parent, View view, final Runnable endAction) {
        // These two steps happen on every call, even when the view is already retracting.
        parent.setBackgroundColor(Color.TRANSPARENT);
        parent.getAdapter().notifyItemChanged(PRODUCT_TILE);
        if (!isRetracting) {
            isRetracting = true;
            // The price container, two levels up, and the fixed buttons layout, four levels up,
            // are hidden at once while the transition is still running.
            startExitAnimationV2(view, endAction);
            ((ViewGroup) view.getParent().getParent()).findViewById(R.id.bottom_price_container).setVisibility(View.INVISIBLE);
            ((ViewGroup) view.getParent().getParent().getParent().getParent()).findViewById(R.id.buttons_layout_parent_fixed).setVisibility(View.INVISIBLE);
        } else {
            // A repeat call skips the animation and finishes at once.
            endAction.run();
        }
    }

    /**
     * getGlobalVisibleRect fills globalOffset with the parent's screen offset. The bounds are
     * shifted in place by that offset and by the status bar height. For example, an offset of (0,
     * 200) and a 24 px status bar move a top of 500 to 276. A second call would shift them again.
     */
    public void adjustStartBounds(View view) {
        Point globalOffset = new Point();
        View zoomableChild = (View) view.getParent();
        zoomableChild.getGlobalVisibleRect(new Rect(), globalOffset);
        zoomItemModel.getStartBounds().offset(-globalOffset.x, -globalOffset.y - DeviceUtil.getStatusBarHeight(context));
    }

    /**
     * Returns a new rect covering the whole device, from (0, 0) to the device width and height.
     */
    public Rect getFinalBoundsAndSetUri(View view) {

        final Rect globalBounds = new Rect();
        int deviceHeight = DeviceUtil.getDeviceHeight(context);
        int deviceWidth = DeviceUtil.getDeviceWidth(context);
        globalBounds.set(0, 0, deviceWidth, deviceHeight);
        return globalBounds;
    }

    private int calculatePagerHeight() {
        // The device height less 10 dp, converted to pixels.
        return DeviceUtil.getDeviceHeight(context) - DeviceUtil.dpToPx(context, 10);
    }

    public void setTransparentToolbar(View toolbar, int visibility) {
        // A null toolbar is ignored.
        if (toolbar != null) {
            toolbar.setVisibility(visibility);
        }
    }
}
