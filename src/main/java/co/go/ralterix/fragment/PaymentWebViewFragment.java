/*
 * Shows a payment page in a WebView and routes the user onward based on the result. onCreate
 * unwraps a payment request from the fragment arguments. onViewCreated configures the WebView and
 * opens the request's authentication URL, using GET or a URL-encoded form POST, while a progress
 * animation shows a message that changes every five seconds. The result arrives as an
 * OpenFragmentEvent whose id matches this class name. On success the cart is cleared and the back
 * stack unwound to the home page. On failure or a confirmed cancel, a stored COD flag decides
 * between asking the server to switch to COD (request id 11, finished in handleHttp200) and
 * reopening the cart.
 */
package co.go.ralterix.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import co.go.ralterix.R;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.events.BackPressedEvent;
import co.go.ralterix.events.OpenFragmentEvent;
import co.go.ralterix.helper.CartHelper;
import co.go.ralterix.helper.FBAnalyticHelper;
import co.go.ralterix.helper.PaymentHelper;
import co.go.ralterix.helper.SegmentAnalyticsHelper;
import co.go.ralterix.model.CartOperationResponseModel;
import co.go.ralterix.model.CartValue;
import co.go.ralterix.model.CreditDetails;
import co.go.ralterix.model.PaymentRequestResponse;
import co.go.ralterix.rest_client.FyndNetworkRequestManager;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.Constants2;
import co.go.ralterix.utility.DeviceUtil;
import co.go.ralterix.web.PaymentWebViewClient;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.parceler.Parcels;

import retrofit2.Response;

import rx.Observable;

public class PaymentWebViewFragment extends BaseFragment
{
	/**
	 * The binding fields are package-private so PaymentWebViewFragment_ViewBinding can assign them
	 * from the inflated layout.
	 */
	@BindView(R.id.paymentWebView)
	WebView paymentWebview;

	@BindView(R.id.progress_bar_feed)
	View progressBar;

	private WebViewClient webViewClient;

	// the fragment initialization parameters
	private static final String ARG_PARAM1 = "param1";

	private static final String ARG_PARAM2 = "param2";

	/**
	 * Set only in onCreate when arguments exist. onViewCreated and the cancel dialog dereference
	 * it without a null check, so the fragment must be built with a bundle carrying the wrapped
	 * payment response.
	 */
	private PaymentRequestResponse paymentRequestResponse;

	public PaymentWebViewFragment()
	{
		// empty required constructor
	}

	/**
	 * Stores the two strings under ARG_PARAM1 and ARG_PARAM2. onCreate reads neither key; it reads
	 * only the parcel and credit keys.
	 */
	public static PaymentWebViewFragment newInstance(String param1, String param2)
	{
		PaymentWebViewFragment fragment = new PaymentWebViewFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		args.putString(ARG_PARAM2, param2);
		fragment.setArguments(args);

		return fragment;
	}

	/**
	 * The bundle is used as is, so it must already hold the wrapped payment response and,
	 * optionally, the CreditDetails under "credits_bundle".
	 */
	public static PaymentWebViewFragment newInstance(Bundle bundle)
	{
		PaymentWebViewFragment fragment = new PaymentWebViewFragment();

		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		if (getArguments() != null)
		{
			// Credit details travel separately as a Serializable and are attached to the unwrapped
			// response. If that key is absent they become null, which the cancel dialog checks
			// before tracking.
			paymentRequestResponse = Parcels.unwrap(getArguments().getParcelable("justpay_response"));
			paymentRequestResponse.setCredit_details((CreditDetails) getArguments().getSerializable("credits_bundle"));
		}
	}

	/**
	 * Does nothing once the view has been destroyed, because getView() is then null.
	 */
	public void changeProgressBarFeedToSimple()
	{
		/*
		 * removes the text message shown with the progress bar feed
		 */

		if (getView() != null)
		{
			getView().findViewById(R.id.flashpay_text).setVisibility(View.GONE);
		}
	}

	/**
	 * Delay in milliseconds, used by refreshText for both the first run and every repeat.
	 */
	private final int FIVE_SECONDS = 5000;

	/**
	 * Posts a runnable on the root view that replaces the message and re-posts itself. The loop
	 * ends on the first run that finds getView() null. The outer getView() must be non-null when
	 * this is called, which holds at the end of onViewCreated.
	 */
	private void refreshText()
	{
		getView().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				if (getView() != null)
				{
					String heading = CodeReuseUtility.getRandomMessageForRefresh(2);

					// An empty random message falls back to a webview-specific string. The first
					// message set in onViewCreated uses a different fallback resource.
					if (heading.equalsIgnoreCase(""))
					{
						heading = getContext().getResources().getString(R.string.flash_pay_webview_load_text);
					}
					TextView human_text = (TextView) getView().findViewById(R.id.flashpay_text);
					human_text.setText(heading);

					// Re-posts this same runnable, so the text changes every 5000 ms while the
					// view lives.
					getView().postDelayed(this, FIVE_SECONDS);
				}
			}
		}, FIVE_SECONDS);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		if (progressBar != null)
		{
			progressBar.setBackgroundColor(LumosApplication.getInstance().getResourceColor(R.color.app_gray));
		}

		String message = CodeReuseUtility.getRandomMessageForRefresh(2);

		if (message.equalsIgnoreCase(""))
		{
			message = getContext().getResources().getString(R.string.bag_load_text);
		}

		TextView humanText = (TextView) getView().findViewById(R.id.flashpay_text);
		humanText.setText(message);

		CodeReuseUtility.loadGifImage((SimpleDraweeView) getView().findViewById(R.id.progress_bar_gif), R.drawable.flash_pay_grey_bg, true);

		// The client receives the activity, this fragment, the inherited mHandler and the payment
		// request, so the page's progress can reach this fragment.
		webViewClient = new PaymentWebViewClient(getParentActivity(), this, mHandler, paymentRequestResponse);

		paymentWebview.setWebViewClient(webViewClient);
		paymentWebview.setWebChromeClient(new WebChromeClient());
		paymentWebview.getSettings().setSupportZoom(true);
		paymentWebview.getSettings().setBuiltInZoomControls(true);
		paymentWebview.getSettings().setJavaScriptEnabled(true);
		paymentWebview.getSettings().setDomStorageEnabled(true);
		// LOAD_NO_CACHE makes every load of the payment page go to the network rather than the
		// cache.
		paymentWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		String method = paymentRequestResponse.getPayment().getAuthentication().getMethod();
		// A method of "GET" or "get" loads the URL directly. Any other value, including "POST" or
		// an empty string, takes the form-post branch.
		if (!method.isEmpty() && "get".equalsIgnoreCase(method))
		{
			paymentWebview.loadUrl(paymentRequestResponse.getPayment().getAuthentication().getUrl());
		}
		else
		{
			// Builds a form body from the params map in its iteration order. For example, {a: "x
			// y", b: "1&2"} becomes "a=x+y&b=1%262", with '&' inserted only between pairs.
			StringBuilder sb = new StringBuilder();

			for (Map.Entry<String, String> entry : paymentRequestResponse.getPayment().getAuthentication().getParams().entrySet())
			{
				if (sb.length() > 0)
				{
					sb.append('&');
				}
				try
				{
					sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
				}
				catch (UnsupportedEncodingException e)
				{
					CodeReuseUtility.handledExceptionLogging( e);
				}
			}

			// After URL encoding the body is plain ASCII, so getBytes() with the default charset
			// gives the intended bytes.
			paymentWebview.postUrl(paymentRequestResponse.getPayment().getAuthentication().getUrl(), sb.toString().getBytes());
		}

		PaymentHelper.removeCVVFragment(getParentActivity());
		refreshText();
	}

	@Override
	protected boolean useToolbar()
	{
		return true;
	}

	@Override
	public CharSequence getTopToolbarTitle()
	{
		return "Flashpay";
	}

	@Override
	protected int getCustomToolBarLayout()
	{
		return 0;
	}

	@Override
	protected int getFragmentLayout()
	{
		return R.layout.fragment_payment_web_view;
	}

	@Subscribe
	@Override
	public void onEvent(OpenFragmentEvent event)
	{
		// Runs for every OpenFragmentEvent, before the id check, so the progress feed is hidden
		// even for events meant for other fragments.
		hideProgressBarFeed();

		if (PaymentWebViewFragment.class.getName().equalsIgnoreCase(event.getId()))
		{
			Bundle bundle = event.getBundle();
			boolean isPaymentSuccessful = bundle.getBoolean("payment_success_key", false);

			// All order details come from the shared preferences file, defaulting to "" or 0 when
			// a key was never written.
			String orderId = LumosApplication.getInstance().getSharedPreferences("co.go.fynd", Context.MODE_PRIVATE).getString("order_id_key", "");

			String paymentMode = LumosApplication.getInstance().getSharedPreferences("co.go.fynd", Context.MODE_PRIVATE).getString("payment_mode_key", "");

			String orderValue = LumosApplication.getInstance().getSharedPreferences("co.go.fynd", Context.MODE_PRIVATE).getString("cart_total_key", "");

			String usedFyndCashValue = LumosApplication.getInstance().getSharedPreferences("co.go.fynd", Context.MODE_PRIVATE).getString("cart_fynd_cash_redeemed_key", "");

			int numberOfItems = LumosApplication.getInstance().getSharedPreferences("co.go.fynd", Context.MODE_PRIVATE).getInt("cart_count_key", 0);

			// Success maps to status "Successful" with reason "None"; anything else maps to
			// "Unsuccessful" with "Failure".
			SegmentAnalyticsHelper.trackPayment(orderId,
					(isPaymentSuccessful ? "Successful" : "Unsuccessful"),
					paymentMode,
					(isPaymentSuccessful ? "None" : "Failure"),
					orderValue,
					usedFyndCashValue);

			if (isPaymentSuccessful)
			{
				FBAnalyticHelper.trackPurchased(numberOfItems, orderValue);
			}

			if (isPaymentSuccessful)
			{
				showHomeFragment(orderId);
			}
			else
			{
				handlePaymentFailed(bundle);
			}
		}
	}

	private void handlePaymentFailed(Bundle bundle)
	{
		// Falls back to the default text both when the key is missing and when it holds an empty
		// string.
		String errorMessage = bundle.getString("message_key", "Unable to process your request");

		if (errorMessage.isEmpty())
		{
			errorMessage = "Unable to process your request";
		}

		// The error message is shown only on the cart branch. The COD branch shows its own screen
		// once the server answers call 11.
		if (isCodAvailable())
		{
			applyNewPaymentMode();
		}
		else
		{
			CodeReuseUtility.addFragmentToActivity(getParentActivity(), CartFragment.newInstance(), Constants2.fragmentContainer, "");
			CodeReuseUtility.displaySnackbar(getParentActivity(), errorMessage, R.color.snackbar_error_color);
		}
	}

	/**
	 * Resets the stored cart count to 0. It also saves the order id and a show_order_card flag so
	 * the home page can display the order, then unwinds the back stack. It assumes a home page
	 * fragment is registered under its class-name tag.
	 */
	private void showHomeFragment(String orderId)
	{
		CartHelper.saveCartItemCount(0);
		refreshCartIcon();
		SharedPreferences preferences = LumosApplication.getInstance().getSharedPreferences("co.go.fynd", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("order_id_key", orderId);
		editor.putBoolean("show_order_card_key", true);
		editor.apply();

		FragmentManager fm = getParentActivity().getSupportFragmentManager();
		AppHomePageFragment appHomePageFragment = (AppHomePageFragment) fm.findFragmentByTag(AppHomePageFragment.class.getName());
		appHomePageFragment.setPagerCurrentItem(0);

		// drop back stack entries until the home page entry is reached
		for (int entry = 0; entry < fm.getBackStackEntryCount(); entry++)
		{
			// Walks entries from index 0 upward. A non-home entry has its fragment, found by that
			// entry's name, passed to removeFragmentFromStack. The home entry instead adds a fresh
			// home page instance and ends the loop.
			if (AppHomePageFragment.class.getName().equalsIgnoreCase(fm.getBackStackEntryAt(entry).getName()))
			{
				CodeReuseUtility.addFragmentToActivity((AppCompatActivity) appHomePageFragment.getActivity(), AppHomePageFragment.newInstance(), Constants2.fragmentContainer, "", -1);
				break;
			}
			else
			{
				BaseFragment baseFragment = (BaseFragment) fm.findFragmentByTag(fm.getBackStackEntryAt(entry).getName());
				CodeReuseUtility.removeFragmentFromStack(baseFragment.getBaseActivityContext());
			}
		}

		refreshCartIcon();
	}

	@Subscribe
	@Override
	public void onEvent(BackPressedEvent event)
	{
		if (PaymentWebViewFragment.class.getName().equalsIgnoreCase(event.getId()))
		{
			handleBackNavigation();
		}
	}

	@Override
	protected boolean showNavigationIcon()
	{
		return true;
	}

	@Override
	protected void onToolbarNavigationButtonClicked()
	{
		handleBackNavigation();
	}

	/**
	 * Returns early only when the view is gone and the activity is finishing. In every other case
	 * it shows the cancel confirmation dialog.
	 */
	private void handleBackNavigation()
	{
		if (getView() == null)
		{
			if (getActivity().isFinishing())
			{
				return;
			}
		}

		CodeReuseUtility.hideKeyboard(getParentActivity());

		AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());

		builder.setMessage("Oh no! You want to cancel it?").setCancelable(false)


				.setPositiveButton(
						"Yes", (dialog, id) -> {
							/**
							 This is the code path to track when user presses cancel button while doing payment

							 where:
							 order_id = paymentRequestResponse.getOrder_id() ;
							 status = unsuccessful
							 Mode of payment =  paymentRequestResponse.getFynd_paymentMethod() ;
							 failure_reason = cancelled
							 order_value = paymentRequestResponse.getFynd_orderValue() ;
							 used fyndcash = is fyndCash applied ? paymentRequestResponse.getCredit_details().getCredit_value() : 0  ;
							 */

							if (paymentRequestResponse.getCredit_details() != null && paymentRequestResponse.getFynd_orderValue() != null)
							{
								// The credit amount reported is credit_value when credits were
								// applied, otherwise "0". Tracking is skipped when credit details
								// or order value are null.
								SegmentAnalyticsHelper.trackPayment(paymentRequestResponse.getOrder_id(), "Unsuccessful", paymentRequestResponse.getFynd_paymentMethod(), "Cancelled", paymentRequestResponse.getFynd_orderValue(),
										paymentRequestResponse.getCredit_details().getIs_applied() ? paymentRequestResponse.getCredit_details().getCredit_value() : "0");
							}

							if (isCodAvailable())
							{
								applyNewPaymentMode();
							}
							else
							{
								CodeReuseUtility.addFragmentToActivity(getParentActivity(), CartFragment.newInstance(), Constants2.fragmentContainer, "");
							}

						}).setNegativeButton("No", (dialog, which) -> dialog.cancel());

		// The message TextView is looked up only after show(), because the dialog creates its
		// views when shown.
		final AlertDialog alert = builder.create();
		alert.show();
		// Touching outside dismisses the dialog despite setCancelable(false). The key listener
		// returns true for BACK, consuming that key so it does not dismiss the dialog.
		alert.setCanceledOnTouchOutside(true);
		alert.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> keyCode == KeyEvent.KEYCODE_BACK);

		TextView body = (TextView) alert.findViewById(android.R.id.message);
		// Adds 15dp of extra line spacing, converted to pixels, and applies a 0.6 multiplier.
		body.setLineSpacing(DeviceUtil.dpToPx(getParentActivity(), 15), 0.6F);
		body.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.title_15sp));
		Typeface type = Typeface.createFromAsset(LumosApplication.getInstance().getAssets(), "fonts/montserratlight.ttf");
		body.setTypeface(type);
	}

	private void applyNewPaymentMode()
	{
		Observable<Response<CartOperationResponseModel>> response = LumosApplication.getRestClient2().getLumosService().applyPaymentMode("api/v1/store/inventory/apply-payment-mode/", "COD");
		// Id 11 tags this request so its successful response reaches case 11 in handleHttp200.
		FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, response, 11);
	}

	@Override
	protected void handleHttp200(int whichCall, Response response)
	{
		super.handleHttp200(whichCall, response);

		switch (whichCall)
		{
			case 11:

				CartOperationResponseModel operationResponseModel = (CartOperationResponseModel) response.body();

				// Takes the last entry of break_values as the COD charge; with three entries it
				// reads index 2. An empty list would throw here.
				CartValue codCharge = operationResponseModel.getBreak_values().get((operationResponseModel.getBreak_values().size() - 1));
				String paymentCharges = codCharge.getValue();

				// Removes this fragment before adding the auto-COD failure screen, so the payment
				// page does not stay on the stack beneath it.
				CodeReuseUtility.removeFragmentFromStack((AppCompatActivity) getActivity(), this);
				CodeReuseUtility
				.doFragmentTransactionOnActivity((AppCompatActivity) getActivity(), PaymentFailureAutoCODFragment.newInstance(paymentCharges, operationResponseModel.getPayment_charge()), true, 1, CodeReuseUtility.ADD_TRANSACTION);

				break;
		}
	}

	@Override
	public void handleNetworkCallError(int whichCall, Throwable t)
	{
		super.handleNetworkCallError(whichCall, t);
	}

	/**
	 * Reads the key exactly as spelled, "is_cod_avaialble". A missing key yields false, which
	 * sends both failure and cancel to the cart.
	 */
	private boolean isCodAvailable()
	{
		SharedPreferences preferences = LumosApplication.getInstance().getSharedPreferences("co.go.fynd", Context.MODE_PRIVATE);

		return preferences.getBoolean("is_cod_avaialble", false);
	}
}
