/*
 * Binds the payment fragment's WebView and progress bar by resource id, failing with a field
 * description if a required view is missing. unbind nulls both fields.
 */
package co.go.ralterix.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.go.ralterix.R;

public class PaymentWebViewFragment_ViewBinding implements Unbinder
{
	/**
	 * Cleared on unbind, which makes a second unbind call detectable.
	 */
	private PaymentWebViewFragment target;

	public PaymentWebViewFragment_ViewBinding(PaymentWebViewFragment target, View source)
	{
		this.target = target;

		target.paymentWebview = Utils.findRequiredViewAsType(source, R.id.paymentWebView, "field 'paymentWebview'", WebView.class);
		target.progressBar = Utils.findRequiredView(source, R.id.progress_bar_feed, "field 'progressBar'");
	}

	@Override
	public void unbind()
	{
		PaymentWebViewFragment target = this.target;
		if (target == null)
		{
			// unbind may run only once per binding; any later call throws.
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.paymentWebview = null;
		target.progressBar = null;
	}
}
