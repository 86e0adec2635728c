package co.go.ralterix.custom_widget.customviews;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The root of the rotator screen. A drag that starts on empty space of the screen, outside the
 * rotator list, is passed on to the list, so the items can be swiped from anywhere.
 */
public class RotatorRelativeLayout extends RelativeLayout {

    private RecyclerView rotator;

    public RotatorRelativeLayout(Context context) {
        super(context);
    }

    public RotatorRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotatorRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that no child handled arrive here.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            rotator = findRotator();
        }
        if (rotator == null || rotator.getVisibility() != View.VISIBLE) {
            return super.onTouchEvent(event);
        }
        MotionEvent forwarded = MotionEvent.obtain(event);
        // Keeps the finger at the list's height, so the list sees a drag along its own row.
        forwarded.setLocation(event.getX() - rotator.getLeft(), rotator.getHeight() / 2f);
        rotator.dispatchTouchEvent(forwarded);
        forwarded.recycle();
        return true;
    }

    private RecyclerView findRotator() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) getChildAt(i);
            }
        }
        return null;
    }
}
