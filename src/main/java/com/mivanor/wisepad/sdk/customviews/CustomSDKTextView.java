/*
 * A TextView that applies the default typeface from the shared SessionState in both constructors.
 */
package com.mivanor.wisepad.sdk.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mivanor.wisepad.sdk.common.SessionState;

public class CustomSDKTextView extends TextView {

    /**
     * Set after the TextView super constructor returns and before the constructor body calls
     * setTypeface.
     */
    SessionState fonts = SessionState.getInstance();

    public CustomSDKTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setTypeface(fonts.defaultTypeface);
    }

    public CustomSDKTextView(Context context) {
        super(context);
        this.setTypeface(fonts.defaultTypeface);
    }


}
