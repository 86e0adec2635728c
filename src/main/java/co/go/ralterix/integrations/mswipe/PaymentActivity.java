/*
 * Takes an order's base amount, tip, receipt number and two URLs from the launching intent, checks
 * them, and either starts the card-sale screen or logs in first through the SDK connector.
 * onCreate sets up the shared preferences and the connector, and then initViews validates the
 * input and picks a path. Login runs on a worker thread; its answer arrives in the response
 * observer, which stores the session settings and starts the same card-sale screen. That screen's
 * result returns in onActivityResult, which turns it into success, retry or failure for this
 * activity's caller, with the order fields set in initViews.
 */
package co.go.ralterix.integrations.mswipe;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.ImageView;

import co.go.ralterix.R;
import co.go.ralterix.activity.BaseActivity;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.utility.Constants2;

import com.mivanor.wisepad.sdk.common.LoginResponse;
import com.mivanor.wisepad.sdk.common.BaseResponse;

public class PaymentActivity extends BaseActivity {

    public ImageView imgHostConnectionStatus;
    public Animation alphaAnim;
    /**
     * Non-null only from the start of a login until the response observer or the login-failure
     * path dismisses it and resets it to null.
     */
    CustomProgressDialog mProgressActivity = null;
    /**
     * Base amount and tip text exactly as the launching intent gave them, commas included;
     * removeChar strips the commas before each parse.
     */
    String mTxtCreditAmount = null;
    String mTxtCreditTipAmount = null;
    /**
     * Receipt number from the intent; it is sent on as receiptno and returned to the caller as
     * orderId.
     */
    String mTxtReceipt = null;
    /**
     * Both URLs are echoed back unchanged in every result built in onActivityResult.
     */
    String webOrderConfirmationUrl = null;
    String orderWebhookUrl = null;
    boolean isCardSale = true;
    LumosApplication applicationData = null;
    /**
     * Set by calculateTotalAmt to whole rupees with commas, and sent as totalamount on both
     * card-sale launch paths.
     */
    private String mTotalAmount = "";
	private MSGatewayConncetionObserver mMSGatewayConncetionObserver = null;
	private MSWisepadControllerResponseListenerObserver mMSWisepadControllerResponseListenerObserver = null;
    private com.mivanor.wisepad.sdk.ServerConnector mMSWisepadController = null;



    /**
     * Turns the card-sale screen's result into this activity's own result and finishes; results
     * for any other request code are ignored. Each result carries orderId, actionUrl and
     * orderWebhookUrl from the fields set in initViews.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants2.PaymentActivitytoCardsaleTranactionView) {
            Intent returnIntent = new Intent();
            String status = null;
            String back = null;
            String verified = null;

            if (resultCode == Activity.RESULT_OK) {
                returnIntent.putExtra("status", "success");
                returnIntent.putExtra("orderId", mTxtReceipt);
                returnIntent.putExtra("actionUrl", webOrderConfirmationUrl);
                returnIntent.putExtra("orderWebhookUrl", orderWebhookUrl);
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            }
            if (resultCode == Activity.RESULT_CANCELED) {
                if (data != null) {
                    status = data.getStringExtra("status");
                    back = data.getStringExtra("back");
                    verified = data.getStringExtra("verified");
                }

                // Only a child status of RETRY, in any letter case, becomes retry; a missing
                // intent or any other status gives failure.
                if ((status != null) && (status.equalsIgnoreCase("RETRY"))) {
                    returnIntent.putExtra("status", "retry");
                } else {
                    returnIntent.putExtra("status", "failure");
                }
                returnIntent.putExtra("orderId", mTxtReceipt);
                returnIntent.putExtra("actionUrl", webOrderConfirmationUrl);
                returnIntent.putExtra("orderWebhookUrl", orderWebhookUrl);
                returnIntent.putExtra("verified", verified);
                // back is forwarded only when present and non-empty, while verified is forwarded
                // even when null.
                if (back != null) {
                    if (back.length() > 0) {
                        returnIntent.putExtra("back", back);
                    }
                }
                setResult(Activity.RESULT_CANCELED, returnIntent);
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.amount_view);
		// The environment is written first because getInstance reads it back on the next line.
		AppSharedPrefrences.getAppSharedPrefrencesInstace().setGatewayEnvironment(Constants2.MSWIPE_ENV);
		mMSGatewayConncetionObserver = new MSGatewayConncetionObserver();
		mMSWisepadControllerResponseListenerObserver = new MSWisepadControllerResponseListenerObserver();
		// The connector gets the connection observer, which only logs; the response observer is
		// passed later, with each login call.
		mMSWisepadController = com.mivanor.wisepad.sdk.ServerConnector.getInstance(getApplicationContext(), AppSharedPrefrences.getAppSharedPrefrencesInstace().getGatewayEnvironment(), AppSharedPrefrences.getAppSharedPrefrencesInstace().getNetworkSource(), mMSGatewayConncetionObserver);
		com.mivanor.wisepad.sdk.ServerConnector.setNetworkSource(AppSharedPrefrences.getAppSharedPrefrencesInstace().getNetworkSource());
		applicationData = LumosApplication.getApplicationDataSharedInstance();
        // Runs last because its login branch uses the connector and response observer created
        // above.
        initViews(getIntent());
    }

    @Override
    protected int getActivityLayoutId() {
        return 5;
    }

    /**
     * Validates the intent's data and takes the first matching path: the invalid-amount dialog,
     * the blank-invoice dialog, login first, or a direct start of the card-sale screen.
     */
    private void initViews(Intent data) {
        double baseAmount = 0;

        // A missing amount counts as 0 and a missing tip as no tip.
        mTxtCreditAmount = data.hasExtra("baseamount") ? data.getStringExtra("baseamount") : "0";
        mTxtCreditTipAmount = data.hasExtra("tipamount") ? data.getStringExtra("tipamount") : "0";
        mTxtReceipt = data.getStringExtra("receiptno");
        webOrderConfirmationUrl = data.getStringExtra("webOrderConfirmationUrl");
        orderWebhookUrl = data.getStringExtra("orderWebhookUrl");
        // This runs before the checks below. Both amounts must be numbers; paise are dropped from
        // the total.
        calculateTotalAmt();
        try {
            // A base amount that fails to parse leaves baseAmount at 0, so it falls into the
            // invalid-amount case below.
            if (mTxtCreditAmount.length() > 0) {
                baseAmount = Double.parseDouble(removeChar(mTxtCreditAmount.toString(), ','));
            }

        } catch (Exception ex) {
        }

        // Any base under 1 is rejected. For example, "0.75" parses to 0.75 and shows the dialog,
        // while "1,000" parses to 1000 and passes.
        if (baseAmount < 1) {
            Constants.showDialog(this, "pay", Constants.CARDSALE_ERROR_INVALIDAMT);
        } else if (AppSharedPrefrences.getAppSharedPrefrencesInstace().isReceiptEnabled() && mTxtReceipt.toString().trim().length() == 0) {
            Constants.showDialog(this, "pay", "Invoice No. can not be blank.");
        } else if (AppSharedPrefrences.getAppSharedPrefrencesInstace().getReferenceId().length() == 0 && AppSharedPrefrences.getAppSharedPrefrencesInstace().getReferenceId().length() == 0) {
            //perform login
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
			// Credentials come from the default shared preferences as empty strings when absent,
			// which validateUserCredentials turns into its blank-credential dialog.
			validateUserCredentials(settings.getString(Constants2.MSWIPE_USERNAME, ""), settings.getString(Constants2.MSWIPE_PSSWRD, ""));
        } else {
            // CardSale
            Intent csIntent = new Intent(PaymentActivity.this, CardSaleTransactionView.class);
            // Amounts are parsed again and sent as two-decimal text; for example, "1,250.5"
            // becomes "1250.50" and a tip of "0" becomes "0.00".
            double creditAmt = Double.parseDouble(removeChar(mTxtCreditAmount.toString().trim(), ','));
            String loginCreditAmt = String.format("%.2f", creditAmt);
            Logs.v("co.go.ralterix.integrations.mswipe", "creditAmt " + loginCreditAmt, Logs.fileWriteEnabled, Logs.adbWriteEnabled);

            double creditTip = Double.parseDouble(removeChar(mTxtCreditTipAmount.toString().trim(), ','));
            String loginCreditTipAmt = String.format("%.2f", creditTip);
            Logs.v("co.go.ralterix.integrations.mswipe", "creditTip " + loginCreditTipAmt, Logs.fileWriteEnabled, Logs.adbWriteEnabled);

            csIntent.putExtra("cardsale", true);
            csIntent.putExtra("baseamount", loginCreditAmt);
            csIntent.putExtra("tipamount", loginCreditTipAmt);
            // totalamount is the whole-number, comma-grouped text from calculateTotalAmt, not a
            // two-decimal sum.
            csIntent.putExtra("totalamount", mTotalAmount);
            csIntent.putExtra("mobileno", "");
            csIntent.putExtra("receiptno", mTxtReceipt.toString().trim());
            csIntent.putExtra("email", "");
            csIntent.putExtra("notes", "");
            csIntent.putExtra("extra1", "");
            csIntent.putExtra("extra2", "");
            csIntent.putExtra("extra3", "");
            csIntent.putExtra("extra4", "");
            csIntent.putExtra("extra5", "");
            csIntent.putExtra("extra6", "");
            csIntent.putExtra("extra7", "");
            csIntent.putExtra("extra8", "");
            csIntent.putExtra("extra9", "");
            csIntent.putExtra("extra10", "");
            csIntent.putExtra("orderWebhookUrl", orderWebhookUrl);

            csIntent.putExtra("autoconnect", true);
            csIntent.putExtra("checkcardAfterConnection", true);
            // The card-sale screen's outcome returns through onActivityResult under this same
            // request code.
            startActivityForResult(csIntent, Constants2.PaymentActivitytoCardsaleTranactionView);

        }


    }

    /**
     * Adds base and tip after removing commas, with an empty value counting as 0, and keeps the
     * whole rupees. The sum is stored with commas inserted.
     */
    public void calculateTotalAmt() {

        String baseamount = mTxtCreditAmount.toString();
        String tipamount = mTxtCreditTipAmount.toString();

        baseamount = removeChar(baseamount, ',');
        tipamount = removeChar(tipamount, ',');

        // A value made only of commas, such as ",", is empty after removeChar and counts as 0
        // here.
        baseamount = baseamount.length() == 0 ? "0" : baseamount;
        tipamount = tipamount.length() == 0 ? "0" : tipamount;

        // For example, "10.50" and "2" give 12.
        Integer totalAmount = (int) (Double.parseDouble(baseamount) + Double.parseDouble(tipamount));
        // The cast above truncates toward zero, so 12.99 gives 12, and a sum beyond the int range
        // is clamped to 2147483647.
        String totalAmt = ("" + totalAmount).toString();
        int tAmtlen = totalAmt.length();
        int dotIndex = 0;
        // A comma goes before the last six digits, so 1234567 becomes 1,234567. A total of six
        // digits or fewer, such as 125000, is left as it is.
        if (tAmtlen > 6) {
            dotIndex = tAmtlen - 6;
            totalAmt = totalAmt.substring(0, dotIndex) + ',' + totalAmt.substring(dotIndex, tAmtlen);
        }
        tAmtlen = totalAmt.length();
        // Checked against the length after the first comma: 1234567890 becomes 1234,567890 and
        // then 12,34,567890.
        if (tAmtlen > 9) {
            dotIndex = tAmtlen - 9;
            totalAmt = totalAmt.substring(0, dotIndex) + ',' + totalAmt.substring(dotIndex, tAmtlen);
        }
        mTotalAmount = totalAmt;

    }

    /**
     * Returns s with every c removed, so ("1,250.50", ',') gives "1250.50". An empty s gives an
     * empty string, and a null s throws NullPointerException.
     */
    public String removeChar(String s, char c) {

        String r = "";

        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) != c)
                r += s.charAt(i);
        }


        return r;
    }

	/**
	 * Each failing check shows a dialog and leaves the activity open with no login attempt; only
	 * the last branch reaches the connector.
	 */
	public void validateUserCredentials(final String merchantId,final String merchantPassword) {

		/**
		 * check the user name and password
		 if merchant id is blank then return from here with error message
		 else if password is blank then return from here with an error message
		 else if password length is less then 6 then return from here with error message
		 else if password length is more then 10 then return from here with error message
		 else call site to connect and check the user name and password...
		 */
		if (merchantId.equals("")) {
			Constants.showDialog(this, "Login", "Please enter a valid User Id and Password.");
		}
		else if (merchantPassword.equals("")) {
			Constants.showDialog(this, "Login", "Please enter a valid User Id and Password.");
		}
		else if(merchantPassword.length() < 6) {
			Constants.showDialog(this, "Login", "Minimum length of the password should be 6 characters.");
		}
		else if(merchantPassword.length() > 10) {
			Constants.showDialog(this, "Login", "Length of the password should be between 6 and 10 characters.");
		}
		else {
			// The result comes back through the response observer, which also dismisses the
			// progress dialog; a login that throws ends with the failure result.
			Thread loginThread = new Thread() {
				@Override
				public void run() {
					try {
						Logs.v("co.go.ralterix.integrations.mswipe", "merchantId " + merchantId, Logs.fileWriteEnabled, Logs.adbWriteEnabled);
						mMSWisepadController.login(merchantId,merchantPassword, mMSWisepadControllerResponseListenerObserver);
					}catch (Exception e) {
						e.printStackTrace();
						// A login that throws ends like a failed one: the dialog goes and the
						// caller gets the failure result.
						runOnUiThread(() -> {
							if (mProgressActivity != null) {
								mProgressActivity.dismiss();
								mProgressActivity = null;
							}
							closeActivitywithError(true);
						});
					}
				}
			};
			loginThread.start();

			// The dialog cannot be cancelled, so it stays up until onReponseData, or a login that
			// throws, dismisses it.
			mProgressActivity = new CustomProgressDialog(PaymentActivity.this, "Logging to Mswipe...");
			mProgressActivity.show();
		}
	}

	@Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Back always returns the cancelled failure result with back set to yes, instead of closing
     * the screen with no result.
     */
    @Override
    public void onBackPressed() {
        closeActivitywithError(true);
    }

    /* Closes the activity with a cancelled "failure" result marked as a back action.
	 * @param withError not used
	 * */
    private void closeActivitywithError(Boolean withError) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("status", "failure");
        returnIntent.putExtra("back", "yes");
        setResult(Activity.RESULT_CANCELED, returnIntent);
        finish();
    }

	/**
	 * Receives the connector's connection state changes and only logs each message.
	 */
	class MSGatewayConncetionObserver implements com.mivanor.connection.listener.ConnectionStateListener {

		@Override
		public void Connected(String msg)  {
			Logs.v("co.go.ralterix.integrations.mswipe", " msg " + msg, Logs.fileWriteEnabled, Logs.adbWriteEnabled);
		}

		@Override
		public void Connecting(String msg) {
			Logs.v("co.go.ralterix.integrations.mswipe", " msg " + msg, Logs.fileWriteEnabled, Logs.adbWriteEnabled);
		}

		@Override
		public void disConnect(String msg) {
			Logs.v("co.go.ralterix.integrations.mswipe", " msg " + msg, Logs.fileWriteEnabled, Logs.adbWriteEnabled);
		}
	}

	/**
	 * Receives the connector's answer to the login started in validateUserCredentials. It removes
	 * the progress dialog first, then either closes with the failure result or stores the session
	 * settings and starts the card-sale screen.
	 */
	class MSWisepadControllerResponseListenerObserver implements com.mivanor.wisepad.sdk.d.ResponseCallback {

		@Override
		public void onReponseData(BaseResponse response) {
			if (mProgressActivity != null) {
				mProgressActivity.dismiss();
				mProgressActivity = null;
			}

			// The cast assumes a login response, since login is the only request this observer is
			// given here; any other response type would throw ClassCastException.
			LoginResponse loginResponse = (LoginResponse)response;


			boolean isLoginSuccess = loginResponse.isSuccess();

			if(isLoginSuccess == false){
				closeActivitywithError(true);
			}
			else if(isLoginSuccess){
				loginResponse.getErrorMessage();
				String referenceId = loginResponse.getReferenceId();
				String sessionToken = loginResponse.getSessionTokeniser();
				// The stored reference id is what initViews reads through getReferenceId to decide
				// whether login is needed.
				AppSharedPrefrences.getAppSharedPrefrencesInstace().setReferenceId(referenceId);
				AppSharedPrefrences.getAppSharedPrefrencesInstace().setSessionToken(sessionToken);
				String currCode = loginResponse.getCurrencyCode();
				boolean isTip = loginResponse.isTipRequired();
				float conveniencePercent = loginResponse.getConveniencePercentage();
				float servicePercent = loginResponse.getServiceTaxPercentage();
				// A dot is appended to the currency code, so a code ABC is stored as ABC followed
				// by a dot.
				AppSharedPrefrences.getAppSharedPrefrencesInstace().setCurrencyCode(currCode+".");
				AppSharedPrefrences.getAppSharedPrefrencesInstace().setTipEnabled(isTip);
				AppSharedPrefrences.getAppSharedPrefrencesInstace().setConveniencePercentage(conveniencePercent);
				AppSharedPrefrences.getAppSharedPrefrencesInstace().setServicePercentageOnConvenience(servicePercent);
				AppSharedPrefrences.getAppSharedPrefrencesInstace().setConvenienceEnabled(loginResponse.isConvenienceEnabled());
				AppSharedPrefrences.getAppSharedPrefrencesInstace().setPinBypass(loginResponse.isPinBypassAllowed());
				// The receipt setting stored here feeds the invoice check in initViews on later
				// runs.
				AppSharedPrefrences.getAppSharedPrefrencesInstace().setReceiptEnabled(loginResponse.isReceiptEnabled());
				Intent csIntent = new Intent(PaymentActivity.this, CardSaleTransactionView.class);
				csIntent.putExtra("cardsale", true);
				// On this path the amounts go on as the trimmed intent text rather than the
				// two-decimal form the direct path builds, and no orderWebhookUrl extra is set.
				csIntent.putExtra("baseamount", mTxtCreditAmount.toString().trim());
				csIntent.putExtra("tipamount",  mTxtCreditTipAmount.toString().trim());
				csIntent.putExtra("totalamount", mTotalAmount);
				csIntent.putExtra("mobileno", "");
				csIntent.putExtra("receiptno", mTxtReceipt.toString().trim());
				csIntent.putExtra("email", "");
				csIntent.putExtra("notes", "");
				csIntent.putExtra("extra1", "");
				csIntent.putExtra("extra2", "");
				csIntent.putExtra("extra3", "");
				csIntent.putExtra("extra4", "");
				csIntent.putExtra("extra5", "");
				csIntent.putExtra("extra6", "");
				csIntent.putExtra("extra7", "");
				csIntent.putExtra("extra8", "");
				csIntent.putExtra("extra9", "");
				csIntent.putExtra("extra10", "");
				csIntent.putExtra("autoconnect", true);
				csIntent.putExtra("checkcardAfterConnection", true);
				// Uses the same request code, so this launch also ends in onActivityResult.
				startActivityForResult(csIntent, Constants2.PaymentActivitytoCardsaleTranactionView);
				}else{
					closeActivitywithError(true);
				}
			}
		}
}
