/*
 * A text view that applies the light typeface from the shared application instance in both
 * constructors. The field is set once the superclass constructor returns, before setTypeface reads
 * it.
 */
package co.go.ralterix.integrations.mswipe;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import co.go.ralterix.core.LumosApplication;

public class CustomTextView extends AppCompatTextView {

    LumosApplication applicationData = LumosApplication.getApplicationDataSharedInstance();

	public CustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTypeface(applicationData.fontLight);
	}

	public CustomTextView(Context context) {
		super(context);
		setTypeface(applicationData.fontLight);
	}

}
