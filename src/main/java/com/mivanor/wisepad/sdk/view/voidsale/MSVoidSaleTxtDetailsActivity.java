/*
 * Shows the sale found by the lookup step and sends the actual void when the user taps next.
 * onCreate keeps a ServerConnector, and populateViews copies the extras that MSVoidSaleActivity
 * returns (formatedDate, trxDate, stanId, voucherNo, cardNo, trxAmnt, authCode, rrNo) into fields
 * and labels. sendVoid passes those fields to voidSale, and MSVoidSaleTxtDetailsResponseListener
 * turns a PaymentResult reply into an OK result carrying the same fields, or a cancelled result
 * with the server message. Back presses and exceptions from the request finish with
 * RESULT_CANCELED and a false status.
 */
package com.mivanor.wisepad.sdk.view.voidsale;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.mivanor.wisepad.sdk.ResourceIds;
import com.mivanor.wisepad.sdk.ServerConnector;
import com.mivanor.wisepad.sdk.common.BaseResponse;
import com.mivanor.wisepad.sdk.common.CommandCodes;
import com.mivanor.wisepad.sdk.common.PaymentResult;
import com.mivanor.wisepad.sdk.common.SessionState;
import com.mivanor.wisepad.sdk.d.ResponseCallback;
import com.mivanor.wisepad.sdk.manager.transaction.TransactionProcessor;
import com.mivanor.wisepad.sdk.view.login.MSLoginActivity;

public class MSVoidSaleTxtDetailsActivity extends Activity {

	/**
	 * Set once in populateViews; the same values are sent in the void request and returned
	 * unchanged in the result extras.
	 */
	String formattedDate, trxDate, stanId, voucherNo, cardNo, trxAmount,
			authCode, rrNo;

	SessionState sessionState = null;
	private TransactionProcessor pendingRequest = null;
	private ProgressDialog progressDialog = null;
	ServerConnector sdk = null;

	/**
	 * Treats an empty httperror as approval and reports "approved" as the message. The trxdate
	 * value from the message bundle replaces trxDate in the result, while the other fields come
	 * from the launching intent.
	 */
	public Handler resultHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}

			Bundle data = msg.getData();
			String httpError = data.getString("httperror");
			String trxDateValue = data.getString("trxdate");
			String message = httpError;
			boolean status = false;

			if (httpError.length() == 0) {
				message = "approved";
				status = true;
			}

			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}

			if (status) {
				Intent returnIntent = new Intent();
				returnIntent.putExtra("status", true);
				returnIntent.putExtra("statusMessage", message);
				returnIntent.putExtra("errorMsg", message);

				returnIntent.putExtra("trxDate", trxDateValue);
				returnIntent.putExtra("stanId", stanId);
				returnIntent.putExtra("voucherNo", voucherNo);
				returnIntent.putExtra("cardNo", cardNo);
				returnIntent.putExtra("trxAmnt", trxAmount);
				returnIntent.putExtra("authCode", authCode);
				returnIntent.putExtra("rrNo", rrNo);

				setResult(Activity.RESULT_OK, returnIntent);
				dismissAndFinish();

			} else {
				Intent returnIntent = new Intent();
				returnIntent.putExtra("status", false);
				returnIntent.putExtra("statusMessage", message);
				returnIntent.putExtra("errorMsg", message);
				setResult(Activity.RESULT_CANCELED, returnIntent);
				dismissAndFinish();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.Layout.ms_voidsale_trx_detailsview);
		// Fetched once here and kept in sdk so that sendVoid can reuse it.
		sdk = ServerConnector.getInstance(this, ServerConnector.Environment2.LABS,
				ServerConnector.ConnectionMode.SIM, null);
		populateViews();
	}

	/**
	 * Fills the fields before wiring the next button, so sendVoid can only run once they hold the
	 * intent's values. trxDate is lower-cased only for the label; the stored value is returned as
	 * received.
	 */
	public void populateViews() {
		((TextView) this
				.findViewById(ResourceIds.Id.topbar_LBL_heading))
				.setText(getResources().getString(
						ResourceIds.ResString.void_sale));

		// This is the request date built by the lookup step, not the sale's own date; it is the
		// date argument that voidSale receives.
		formattedDate = getIntent().getStringExtra("formatedDate");

		trxDate = getIntent().getStringExtra("trxDate");
		stanId = getIntent().getStringExtra("stanId");
		voucherNo = getIntent().getStringExtra("voucherNo");
		cardNo = getIntent().getStringExtra("cardNo");
		trxAmount = getIntent().getStringExtra("trxAmnt");
		authCode = getIntent().getStringExtra("authCode");
		rrNo = getIntent().getStringExtra("rrNo");

		((TextView) this
				.findViewById(ResourceIds.Id.voidsaletxtdetails_LBL_TxDateTime))
				.setText(trxDate.toLowerCase());
		((TextView) this
				.findViewById(ResourceIds.Id.voidsaletxtdetails_LBL_last4digits))
				.setText(cardNo);

		((TextView) this
				.findViewById(ResourceIds.Id.creditsale_LBL_Amtprefix))
				.setText(sessionState.AMOUNT_PREFIX);
		((TextView) this
				.findViewById(ResourceIds.Id.voidsaletxtdetails_LBL_AmtRs))
				.setText(trxAmount);
		((TextView) this
				.findViewById(ResourceIds.Id.voidsaletxtdetails_LBL_AuthNo))
				.setText(authCode);
		((TextView) this
				.findViewById(ResourceIds.Id.voidsaletxtdetails_LBL_RRNo))
				.setText(rrNo);

		((ImageButton) this
				.findViewById(ResourceIds.Id.voidsaletxtdetails_BTN_next))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// ignores taps that come within two seconds of the last one
						if ((System.currentTimeMillis() - MSLoginActivity.lastSubmitTime) >= 2000L) {
							sendVoid();

						}
						// The time is stored even when a tap is ignored, so taps one second apart
						// keep being dropped. A tap 1500 ms after the last one is ignored, while
						// one at 2000 ms goes through. The value is shared through
						// MSLoginActivity.lastSubmitTime, so a recent submit on that screen also
						// blocks this one.
						MSLoginActivity.lastSubmitTime = System
								.currentTimeMillis();
					}
				});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent returnIntent = new Intent();
			returnIntent.putExtra("status", false);
			returnIntent.putExtra("statusMessage",
					MSVoidSaleTxtDetailsActivity.this
							.getString(ResourceIds.ResString.cancel));
			returnIntent.putExtra("errorMsg",
					MSVoidSaleTxtDetailsActivity.this
							.getString(ResourceIds.ResString.cancel));
			setResult(Activity.RESULT_CANCELED, returnIntent);
			dismissAndFinish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Always returns true; the outcome reaches the caller only through the activity result.
	 */
	public boolean sendVoid() {

		try {

			// The empty string fills the argument after voucherNo, and the listener receives the
			// reply.
			sdk.voidSale(CommandCodes.getUserId(), CommandCodes.getPin(),
					formattedDate, trxAmount, cardNo, stanId, voucherNo, "",
					new MSVoidSaleTxtDetailsResponseListener());

		} catch (Exception e) {
			// A failure to send ends the screen with the same generic void-failure text the lookup
			// step uses.
			Intent returnIntent = new Intent();
			returnIntent.putExtra("status", false);
			returnIntent
					.putExtra(
							"statusMessage",
							MSVoidSaleTxtDetailsActivity.this
									.getString(ResourceIds.ResString.voidsaleactivity_the_void_sale_transaction_was_not_processed_successfully_please_try_again));
			returnIntent
					.putExtra(
							"errorMsg",
							MSVoidSaleTxtDetailsActivity.this
									.getString(ResourceIds.ResString.voidsaleactivity_the_void_sale_transaction_was_not_processed_successfully_please_try_again));
			setResult(Activity.RESULT_CANCELED, returnIntent);
			dismissAndFinish();
		}

		return true;
	}

	/**
	 * Clears the pending request reference before closing; both outcomes of the void and the back
	 * key end here.
	 */
	public void dismissAndFinish() {
		clearPendingRequest();
		finish();
	}

	public void clearPendingRequest() {
		if (pendingRequest != null)
			pendingRequest = null;
	}

	class MSVoidSaleTxtDetailsResponseListener implements ResponseCallback {

		// the class that implements the Callback method. The same method is
		// called when response is received

		@Override
		public void onReponseData(BaseResponse paramBaseResponse) {

			// The dialog is dismissed and its reference cleared before any result is set.
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}

			// Only PaymentResult replies produce a result; any other response type leaves the
			// activity open.
			if (paramBaseResponse instanceof PaymentResult) {
				PaymentResult result = (PaymentResult) paramBaseResponse;
				if (result.isSuccess()) {
					Intent returnIntent = new Intent();
					returnIntent.putExtra("status", true);
					// On success the approval message goes under both message keys, next to the
					// sale fields read from the launching intent.
					returnIntent.putExtra("statusMessage",
							result.getApprovalMessage());
					returnIntent.putExtra("errorMsg",
							result.getApprovalMessage());

					returnIntent.putExtra("trxDate", trxDate);
					returnIntent.putExtra("stanId", stanId);
					returnIntent.putExtra("voucherNo", voucherNo);
					returnIntent.putExtra("cardNo", cardNo);
					returnIntent.putExtra("trxAmnt", trxAmount);
					returnIntent.putExtra("authCode", authCode);
					returnIntent.putExtra("rrNo", rrNo);

					setResult(Activity.RESULT_OK, returnIntent);
					dismissAndFinish();
				} else {

					try {
						Intent returnIntent = new Intent();
						returnIntent.putExtra("status", false);
						// On failure the server's message goes under both keys; an exception while
						// building this result is caught and the activity is not finished.
						returnIntent.putExtra("statusMessage",
								result.getMessage());
						returnIntent.putExtra("errorMsg", result.getMessage());

						setResult(Activity.RESULT_CANCELED, returnIntent);
						dismissAndFinish();
					} catch (Exception e) {
					}
				}
			}

		}
	}

}
