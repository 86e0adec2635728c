package co.go.ralterix.custom_widget.customviews;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView whose flings travel further than the platform's, so a swipe moves through the
 * rotator's items quickly.
 */
public class FastRecyclerView extends RecyclerView {

    private static final float FLING_FACTOR = 1.8f;

    public FastRecyclerView(Context context) {
        super(context);
    }

    public FastRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FastRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        return super.fling((int) (velocityX * FLING_FACTOR), (int) (velocityY * FLING_FACTOR));
    }
}
