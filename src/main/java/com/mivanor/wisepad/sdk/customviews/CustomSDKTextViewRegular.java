/*
 * A TextView that applies the regular typeface from the shared SessionState in both constructors.
 */
package com.mivanor.wisepad.sdk.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mivanor.wisepad.sdk.common.SessionState;

public class CustomSDKTextViewRegular extends TextView {

    /**
     * Filled in after the super constructor returns, so the typeface is available to setTypeface.
     */
    SessionState fonts = SessionState.getInstance();

    public CustomSDKTextViewRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setTypeface(fonts.regularTypeface);
    }

    public CustomSDKTextViewRegular(Context context) {
        super(context);
        this.setTypeface(fonts.regularTypeface);
    }


}
