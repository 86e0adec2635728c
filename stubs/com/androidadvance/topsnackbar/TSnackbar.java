// Replacement for the top snackbar library (com.androidadvance:topsnackbar), which the registry does not
// serve: a bar with a message and an optional action, shown at the top of the given view for its duration.
package com.androidadvance.topsnackbar;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TSnackbar {

    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    private final ViewGroup parent;
    private final LinearLayout view;
    private final TextView message;
    private final Button action;
    private final int duration;
    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    private TSnackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        view = new LinearLayout(parent.getContext());
        view.setOrientation(LinearLayout.HORIZONTAL);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setBackgroundColor(Color.DKGRAY);
        message = new TextView(parent.getContext());
        message.setId(android.support.design.R.id.snackbar_text);
        message.setText(text);
        message.setTextColor(Color.WHITE);
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        message.setPadding(pad, pad, pad, pad);
        view.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        action = new Button(parent.getContext());
        action.setId(android.support.design.R.id.snackbar_action);
        action.setVisibility(View.GONE);
        view.addView(action, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public static TSnackbar make(View view, CharSequence text, int duration) {
        // Uses the given view itself when it is a ViewGroup, or else only its direct parent,
        // whereas the library walks up the view hierarchy to find a suitable parent.
        ViewGroup parent = view instanceof ViewGroup ? (ViewGroup) view : (ViewGroup) view.getParent();
        return new TSnackbar(parent, text, duration);
    }

    public View getView() {
        return view;
    }

    public TSnackbar setAction(CharSequence text, final View.OnClickListener listener) {
        action.setText(text);
        action.setVisibility(View.VISIBLE);
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dismiss();
            }
        });
        return this;
    }

    public TSnackbar setActionTextColor(int color) {
        action.setTextColor(color);
        return this;
    }

    public TSnackbar setMessageTextColor(int color) {
        message.setTextColor(color);
        return this;
    }

    public TSnackbar addIcon(int resourceId, int size) {
        Drawable icon = ContextCompat.getDrawable(parent.getContext(), resourceId);
        if (icon != null) {
            icon.setBounds(0, 0, size, size);
            message.setCompoundDrawables(icon, null, null, null);
        }
        return this;
    }

    /**
     * The bar is added and later removed at once, with no slide-in or slide-out animation as in
     * the library.
     */
    public void show() {
        if (view.getParent() == null) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (parent instanceof LinearLayout) {
                parent.addView(view, 0, params);
            } else {
                parent.addView(view, params);
            }
        }
        if (duration != LENGTH_INDEFINITE) {
            view.removeCallbacks(hide);
            view.postDelayed(hide, duration > 0 ? duration : duration == LENGTH_SHORT ? 1500 : 2750);
        }
    }

    public void dismiss() {
        view.removeCallbacks(hide);
        if (view.getParent() == parent) {
            parent.removeView(view);
        }
    }
}
