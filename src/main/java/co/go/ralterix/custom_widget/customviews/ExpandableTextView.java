package co.go.ralterix.custom_widget.customviews;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.go.ralterix.R;

/**
 * A vertical layout whose body text shows a few lines until it is expanded. The body is the first
 * TextView child; the toggle is the view with id text ("Read More") and the arrow beside it, and a
 * tap on either, or on the body, expands or collapses. The toggle is hidden when the body fits.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    private static final int MAX_COLLAPSED_LINES = 4;

    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }

    private TextView body;
    private View toggle;
    private View arrow;
    private boolean expanded;
    private OnExpandStateChangeListener listener;

    public ExpandableTextView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        toggle = findViewById(R.id.text);
        arrow = findViewById(R.id.arrow);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView && child != toggle) {
                body = (TextView) child;
                break;
            }
        }
        if (toggle != null) {
            toggle.setOnClickListener(this);
        }
        if (arrow != null) {
            arrow.setOnClickListener(this);
        }
        if (body != null) {
            body.setMaxLines(MAX_COLLAPSED_LINES);
            body.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (body == null || (toggle != null && toggleRow().getVisibility() != VISIBLE)) {
            return;
        }
        expanded = !expanded;
        body.setMaxLines(expanded ? Integer.MAX_VALUE : MAX_COLLAPSED_LINES);
        if (listener != null) {
            listener.onExpandStateChanged(body, expanded);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (body == null || toggle == null) {
            return;
        }
        // The toggle is needed only when the text is longer than the collapsed lines. Its
        // visibility changes only when that answer changes, so measuring settles.
        Layout layout = body.getLayout();
        boolean fits = layout == null || layout.getLineCount() == 0
                || (layout.getLineCount() <= MAX_COLLAPSED_LINES && layout.getEllipsisCount(layout.getLineCount() - 1) == 0);
        int visibility = fits ? GONE : VISIBLE;
        if (toggleRow().getVisibility() != visibility) {
            toggleRow().setVisibility(visibility);
            if (arrow != null && toggleRow() == toggle) {
                arrow.setVisibility(visibility);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * The toggle text and arrow usually sit together in one row; that row is shown or hidden as a
     * whole.
     */
    private View toggleRow() {
        return toggle.getParent() != this && toggle.getParent() instanceof View ? (View) toggle.getParent() : toggle;
    }
}
