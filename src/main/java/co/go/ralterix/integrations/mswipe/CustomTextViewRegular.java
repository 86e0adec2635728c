/*
 * A text view that applies the regular typeface from the application object, reached by casting
 * the context's application context. Either constructor throws ClassCastException when that object
 * is not a LumosApplication.
 */
package co.go.ralterix.integrations.mswipe;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import co.go.ralterix.core.LumosApplication;

public class CustomTextViewRegular extends AppCompatTextView {

    LumosApplication applicationData;
	public CustomTextViewRegular(Context context, AttributeSet attrs) {
		super(context, attrs);
        applicationData = (LumosApplication) context.getApplicationContext();
		setTypeface(applicationData.font);
	}

	public CustomTextViewRegular(Context context) {
		super(context);
        applicationData = (LumosApplication) context.getApplicationContext();
		setTypeface(applicationData.font);
	}

}
