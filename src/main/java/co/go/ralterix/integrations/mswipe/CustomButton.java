/*
 * A button that applies the regular typeface from the shared application instance in both
 * constructors. The field is set once the superclass constructor returns, before setTypeface reads
 * it.
 */
package co.go.ralterix.integrations.mswipe;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import co.go.ralterix.core.LumosApplication;

public class CustomButton extends AppCompatButton {

    LumosApplication applicationData = LumosApplication.getApplicationDataSharedInstance();
	public CustomButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTypeface(applicationData.font);
	}

	public CustomButton(Context context) {
		super(context);
		setTypeface(applicationData.font);
	}

}
