/*
 * A text view that, when inflated from layout XML, shows the application's currency text in lower
 * case (for example ABC becomes abc) and keeps its default typeface. Built from code alone, it
 * gets the regular font and no text.
 */
package co.go.ralterix.integrations.mswipe;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import co.go.ralterix.core.LumosApplication;

public class CustomCurrencyTextView extends AppCompatTextView {

    LumosApplication applicationData = LumosApplication.getApplicationDataSharedInstance();

    public CustomCurrencyTextView(Context context, AttributeSet attrs) {

		super(context, attrs);

       setText(""+applicationData.mCurrency.toLowerCase());

    }

	public CustomCurrencyTextView(Context context) {
		super(context);
		setTypeface(applicationData.font);
	}



}
