/*
 * An EditText that applies the regular typeface from the shared SessionState in both constructors.
 */
package com.mivanor.wisepad.sdk.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.mivanor.wisepad.sdk.common.SessionState;

public class CustomSDKEditTextView extends EditText {

    /**
     * Assigned once the EditText super constructor has run, so it is ready before setTypeface uses
     * it.
     */
    SessionState fonts = SessionState.getInstance();

    public CustomSDKEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setTypeface(fonts.regularTypeface);
    }

    public CustomSDKEditTextView(Context context) {
        super(context);
        this.setTypeface(fonts.regularTypeface);
    }


}
