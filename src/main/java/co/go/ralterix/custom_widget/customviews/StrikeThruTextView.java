/*
 * A text view that draws its text as usual and then paints a thin horizontal line through the
 * vertical middle of the whole view. The result is a strike-through that spans the view's full
 * width rather than only the text.
 */
package co.go.ralterix.custom_widget.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import co.go.ralterix.R;

public class StrikeThruTextView extends AppCompatTextView {

    public StrikeThruTextView(Context context) {
        super(context);
    }

    public StrikeThruTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StrikeThruTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * super.onDraw runs first so that the line is painted on top of the text.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawStrikeThroughPaint(canvas);
    }

    public void drawStrikeThroughPaint(Canvas canvas) {

        Paint paint = new Paint();
        paint.setColor(getContext().getResources().getColor(R.color.gray_9b));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrikeThruText(true);
        paint.setStrokeWidth(1);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // The line sits at half the measured height using integer division, so a height of 41
        // gives y 20. It runs from x 0 to the full measured width, without regard to padding.
        canvas.drawLine(0, getMeasuredHeight() / 2, getMeasuredWidth(), getMeasuredHeight() / 2, paint);
    }
}
