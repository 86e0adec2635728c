/*
 * A text view whose constructors, for layout inflation and for code alike, apply the bold typeface
 * held by the shared application instance. The field is ready in time because it is set as soon as
 * the superclass constructor returns.
 */
package co.go.ralterix.integrations.mswipe;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import co.go.ralterix.core.LumosApplication;

public class CustomBoldTextView extends AppCompatTextView {

    LumosApplication applicationData = LumosApplication.getApplicationDataSharedInstance();

	public CustomBoldTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTypeface(applicationData.fontBold);
	}

	public CustomBoldTextView(Context context) {
		super(context);
		setTypeface(applicationData.fontBold);
	}

}
