/*
 * A TextView that applies the bold typeface held by the shared SessionState in both constructors.
 */
package com.mivanor.wisepad.sdk.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mivanor.wisepad.sdk.common.SessionState;

public class CustomSDKBoldTextView extends TextView {

    /**
     * Initialised after the super constructor returns, so it is already set when setTypeface reads
     * it.
     */
    SessionState fonts = SessionState.getInstance();

    public CustomSDKBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setTypeface(fonts.boldTypeface);
    }

    public CustomSDKBoldTextView(Context context) {
        super(context);
        this.setTypeface(fonts.boldTypeface);
    }


}
