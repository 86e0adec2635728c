/*
 * Runs the lookup step of a void sale without user input. On creation it shows a progress dialog,
 * builds a TransactionData from the launching intent's amount and last4digits extras plus today's
 * date, and asks the ServerConnector for the matching sale's details. The reply arrives through
 * MSVoidSaleResponseListener, which puts the sale's fields into the result intent on success, or
 * the server message on failure, and then finishes the activity. The back key and any exception
 * thrown while sending also finish with RESULT_CANCELED, a false status and one message under both
 * statusMessage and errorMsg.
 */
package com.mivanor.wisepad.sdk.view.voidsale;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.mivanor.wisepad.sdk.ResourceIds;
import com.mivanor.wisepad.sdk.ServerConnector;
import com.mivanor.wisepad.sdk.common.BaseResponse;
import com.mivanor.wisepad.sdk.common.CommandCodes;
import com.mivanor.wisepad.sdk.common.TransactionData;
import com.mivanor.wisepad.sdk.common.VoidSaleResponse;
import com.mivanor.wisepad.sdk.d.ResponseCallback;
import com.mivanor.wisepad.sdk.manager.transaction.TransactionProcessor;
import com.mivanor.wisepad.sdk.manager.transaction.VoidSaleResult;

import java.util.Calendar;
import java.util.HashMap;

public class MSVoidSaleActivity extends Activity {
	/**
	 * Filled by prepareVoidSale before the request is sent; its formattedDate is read again when a
	 * success result is built, so it must be set first.
	 */
	public TransactionData transactionData;

	private VoidSaleResult resultHolder;

	private ProgressDialog progressDialog = null;
	private TransactionProcessor pendingRequest = null;

	/**
	 * Reads the httperror string from the message bundle: an empty string means success, and any
	 * other text is returned as the cancel message. On success every extra except trxDate and
	 * formatedDate falls back to an empty string when its key is absent from resultHolder.data.
	 */
	public Handler resultHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			HashMap<String, String> data;
			String httpError = msg.getData().getString("httperror");

			// The dialog is dismissed and its reference cleared before either outcome ends the
			// activity.
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}

			if (httpError.length() == 0) {
				data = resultHolder.data;

				Intent returnIntent = new Intent();
				returnIntent.putExtra("status", true);
				returnIntent.putExtra("trxDate", data.get("a"));
				returnIntent.putExtra("formatedDate",
						transactionData.formattedDate);
				returnIntent.putExtra("stanId",
						data.get("f") == null ? "" : data.get("f"));
				returnIntent.putExtra("voucherNo",
						data.get("g") == null ? "" : data.get("g"));
				returnIntent.putExtra("cardNo",
						data.get("b") == null ? "" : data.get("b"));
				returnIntent.putExtra("trxAmnt",
						data.get("c") == null ? "" : data.get("c"));
				returnIntent.putExtra("authCode",
						data.get("h") == null ? "" : data.get("h"));
				returnIntent.putExtra("rrNo",
						data.get("i") == null ? "" : data.get("i"));

				setResult(Activity.RESULT_OK, returnIntent);
				finish();

			} else {
				Intent returnIntent = new Intent();
				returnIntent.putExtra("status", false);
				returnIntent.putExtra("statusMessage", httpError);
				returnIntent.putExtra("errorMsg", httpError);
				setResult(Activity.RESULT_CANCELED, returnIntent);
				dismissAndFinish();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(ResourceIds.Layout.ms_layout_apkkit_dummy);
		prepareVoidSale();

	}

	// shows the progress dialog, collects the request data from the intent
	// and sends the void sale details request
	private void prepareVoidSale() {
		// Any earlier dialog reference is dropped and replaced by a new dialog that stays up for
		// the whole request.
		progressDialog = null;
		progressDialog = new ProgressDialog(this);
		progressDialog.show();

		transactionData = new TransactionData();
		// Missing extras become empty strings, so the lookup never receives a null amount or
		// last-four value.
		transactionData.amount = getIntent().getStringExtra("amount") == null ? ""
				: getIntent().getStringExtra("amount");
		transactionData.displayAmount = getIntent().getStringExtra("amount") == null ? ""
				: getIntent().getStringExtra("amount");
		transactionData.last4Digits = getIntent().getStringExtra("last4digits") == null ? ""
				: getIntent().getStringExtra("last4digits");

		// Calendar.MONTH is zero-based, hence the +1 below; no part is zero-padded, so month index
		// 2 and day 5 give year-3-5.
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		transactionData.formattedDate = new StringBuilder().append(year)
				.append("-").append((month + 1)).append("-").append(day)
				.toString();

		// Sent only after every transactionData field used by the request has been filled.
		sendVoidRequest();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back cancels the lookup with the localized cancel text; other keys keep their default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent returnIntent = new Intent();
			returnIntent.putExtra("status", false);
			returnIntent.putExtra("statusMessage",
					MSVoidSaleActivity.this
							.getString(ResourceIds.ResString.cancel));
			returnIntent.putExtra("errorMsg", MSVoidSaleActivity.this
					.getString(ResourceIds.ResString.cancel));
			setResult(Activity.RESULT_CANCELED, returnIntent);
			dismissAndFinish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	// requests the details of the sale to be voided
	private void sendVoidRequest() {
		try {
			// Uses the shared connector in the LABS environment with SIM connection mode. An
			// exception from here or from the call below becomes a cancelled result carrying the
			// generic void-failure text.
			ServerConnector sdk = ServerConnector.getInstance(this, ServerConnector.Environment2.LABS, ServerConnector.ConnectionMode.SIM, null);
			
			sdk.getVoidSaleDetails(CommandCodes.getUserId(), CommandCodes.getPin(),
					transactionData.formattedDate,
					transactionData.amount,
					transactionData.last4Digits,
					new MSVoidSaleResponseListener());
		} catch (Exception e) {
			Intent returnIntent = new Intent();
			returnIntent.putExtra("status", false);
			returnIntent
					.putExtra(
							"statusMessage",
							MSVoidSaleActivity.this
									.getString(ResourceIds.ResString.voidsaleactivity_the_void_sale_transaction_was_not_processed_successfully_please_try_again));
			returnIntent
					.putExtra("errorMsg",
							MSVoidSaleActivity.this
									.getString(ResourceIds.ResString.voidsaleactivity_the_void_sale_transaction_was_not_processed_successfully_please_try_again));
			setResult(Activity.RESULT_CANCELED, returnIntent);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			dismissAndFinish();
		}
	}

	/**
	 * Clears the pending request reference and then closes the activity; each cancel path in this
	 * class ends here.
	 */
	public void dismissAndFinish() {
		clearPendingRequest();
		finish();
	}

	public void clearPendingRequest() {
		if (pendingRequest != null)
			pendingRequest = null;
	}

	/**
	 * Receives the lookup reply; the cast assumes getVoidSaleDetails delivers a VoidSaleResponse.
	 */
	class MSVoidSaleResponseListener implements ResponseCallback {

		@Override
		public void onReponseData(BaseResponse paramBaseResponse) {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}

			VoidSaleResponse voidSaleResponse = (VoidSaleResponse) paramBaseResponse;

			// On success the response fields go under the same extra names as resultHandler's
			// success path, with formatedDate taken from the locally built date. On failure the
			// server's message goes under both message keys.
			if (voidSaleResponse.isSuccess()) {
				Intent returnIntent = new Intent();
				returnIntent.putExtra("status", true);
				returnIntent.putExtra("trxDate", voidSaleResponse.getTrxDate());
				returnIntent.putExtra("formatedDate",
						transactionData.formattedDate);
				returnIntent.putExtra("stanId", voidSaleResponse.getStanId());
				returnIntent.putExtra("voucherNo",
						voidSaleResponse.getVoucherNo());
				returnIntent.putExtra("cardNo", voidSaleResponse.getCardNo());
				returnIntent.putExtra("trxAmnt",
						voidSaleResponse.getTrxAmount());
				returnIntent
						.putExtra("authCode", voidSaleResponse.getAuthCode());
				returnIntent.putExtra("rrNo", voidSaleResponse.getRrNo());

				setResult(Activity.RESULT_OK, returnIntent);
				finish();

			} else {
				Intent returnIntent = new Intent();
				returnIntent.putExtra("status", false);
				returnIntent.putExtra("statusMessage",
						voidSaleResponse.getMessage());
				returnIntent
						.putExtra("errorMsg", voidSaleResponse.getMessage());
				setResult(Activity.RESULT_CANCELED, returnIntent);
				dismissAndFinish();
			}
		}
	}

}
