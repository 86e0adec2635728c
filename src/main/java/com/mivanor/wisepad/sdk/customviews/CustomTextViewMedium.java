/*
 * A TextView that applies the medium typeface from the shared SessionState in both constructors.
 */
package com.mivanor.wisepad.sdk.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mivanor.wisepad.sdk.common.SessionState;

public class CustomTextViewMedium extends TextView {

    /**
     * Initialised after the super constructor returns, so it is ready when setTypeface reads it.
     */
    SessionState fonts = SessionState.getInstance();

    public CustomTextViewMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setTypeface(fonts.mediumTypeface);
    }

    public CustomTextViewMedium(Context context) {
        super(context);
        this.setTypeface(fonts.mediumTypeface);
    }


}
