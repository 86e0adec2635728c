package co.go.ralterix.integrations.mswipe;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivanor.wisepad.sdk.ServerConnector;
import com.mivanor.wisepad.sdk.common.BaseResponse;
import com.mivanor.wisepad.sdk.common.CardSaleResponse;
import com.mivanor.wisepad.sdk.common.PaymentResult;
import com.mivanor.wisepad.sdk.d.ResponseCallback;
import com.mivanor.wisepad.sdk.device.ConnectionState;
import com.mivanor.wisepad.sdk.device.DeviceListener;
import com.mivanor.wisepad.sdk.tlv.SdkUtils;

import java.math.BigDecimal;

import co.go.ralterix.R;

/**
 * The pay-at-store sale screen that PaymentActivity opens. It shows the amount and the reader's
 * prompts, hands the amount to the reader when the reader asks for it, sends the card the reader
 * read to the gateway (showCardDetails) and hands the gateway's answer back to the reader. When
 * the reader has finished the transaction it ends with RESULT_OK ("status" success) for an approved
 * sale, or RESULT_CANCELED with "status" failure, or retry when the user asks to try again; a sale
 * the card declined after the gateway approved it is reversed first.
 */
public class CardSaleTransactionView extends MSWisepadView {

    private static final String ONLINE_RESULT_ACTION = "NOTIFICAION_sendOnlineProcessResultNotification";
    private static final String FINISHED_ACTION = "NOTIFICATION_sendMSResponseListener";
    private static final String AUTO_REVERSAL_ACTION = "NOTIFICAION_processAutoReversalCardSaleNotification";

    private String baseAmount = "0";
    private String tipAmount = "0";
    private String receiptNo = "";
    private String mobileNo = "";
    private String email = "";
    private String notes = "";
    private String orderWebhookUrl = null;

    private TextView statusText;
    private TextView errorText;
    private View retrySection;
    /** The reader tells of a low battery only once, so its warning stays shown for the sale. */
    private String batteryWarning = "";

    private ServerConnector connector;
    private CardSaleResponse saleResponse = null;
    private boolean saleInProgress = false;
    private boolean saleFinished = false;
    private BroadcastReceiver saleReceiver = null;

    @Override
    protected int getActivityLayoutId() {
        return R.layout.creditsale_screen;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getActivityLayoutId());

        Intent intent = getIntent();
        baseAmount = extra(intent, "baseamount", "0");
        tipAmount = extra(intent, "tipamount", "0");
        receiptNo = extra(intent, "receiptno", "");
        mobileNo = extra(intent, "mobileno", "");
        email = extra(intent, "email", "");
        notes = extra(intent, "notes", "");
        orderWebhookUrl = intent.getStringExtra("orderWebhookUrl");
        mCardSaleDlgTitle = getString(R.string.app_name);

        connector = ServerConnector.getInstance(this, AppSharedPrefrences.getAppSharedPrefrencesInstace().getGatewayEnvironment(),
                AppSharedPrefrences.getAppSharedPrefrencesInstace().getNetworkSource(), null);

        statusText = (TextView) findViewById(R.id.creditsale_swiperview_EDT_swipe_progmsg);
        errorText = (TextView) findViewById(R.id.mswipe_error_text_section);
        retrySection = findViewById(R.id.creditsale_swiperview_retry_transaction_button_section);
        ((TextView) findViewById(R.id.creditsale_totalamountview_LBL_totalamount)).setText(saleAmount().toPlainString());
        retrySection.setVisibility(View.GONE);

        ((Button) findViewById(R.id.creditsale_swiperview_BTN_connect_bluetooth)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isConnetCalled = false;
                initiateWisepadConnection();
            }
        });
        ((Button) findViewById(R.id.creditsale_swiperview_BTN_swipe)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorText.setText(batteryWarning);
                processDeviceConnetionWithAutoInitiation(AutoInitiationDevice.CHECKCARD);
            }
        });
        ((Button) findViewById(R.id.mswipe_creditsale_retry_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(Activity.RESULT_CANCELED, "retry", null);
            }
        });
        ((Button) findViewById(R.id.mswipe_creditsale_cancel_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(Activity.RESULT_CANCELED, "failure", "yes");
            }
        });
        registerSaleReceiver();
    }

    @Override
    protected void onDestroy() {
        if (saleReceiver != null) {
            unregisterReceiver(saleReceiver);
            saleReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * Back cancels the sale, except while its card data is with the gateway or the reader is
     * finishing it.
     */
    @Override
    public void onBackPressed() {
        if (saleInProgress) {
            return;
        }
        Intent result = new Intent();
        result.putExtra("status", "failure");
        result.putExtra("back", "yes");
        setResult(Activity.RESULT_CANCELED, result);
        super.onBackPressed();
    }

    // ---- reader hooks ----

    @Override
    public void setWisePadConnectionStateResult(ConnectionState aConnectionResult) {
        if (aConnectionResult == ConnectionState.WisePadConnection_MULTIPLE_PAIRED_DEVCIES_FOUND) {
            new TaskShowMultiplePairedDevices().execute();
        } else if (aConnectionResult == ConnectionState.WisePadConnection_CONNECTING) {
            setWisePadStateInfo(getString(R.string.mswisepadview_connecting_to_wisepad_if_its_taking_longer_than_usual_please_restart_the_wisepad_and_try_reconnecting));
        } else if (aConnectionResult == ConnectionState.WisePadConnection_NO_PAIRED_DEVICES_FOUND
                || aConnectionResult == ConnectionState.WisePadConnection_DEVICE_NOTFOUND
                || aConnectionResult == ConnectionState.WisePadConnection_BLUETOOTH_DISABLED
                || aConnectionResult == ConnectionState.WisePadConnection_FAIL_TO_START_BT
                || aConnectionResult == ConnectionState.WisePadConnection_DIS_CONNECTED) {
            setWisePadStateErrorInfo(getString(R.string.mswisepadview_wisepad_not_connected_please_make_sure_that_the_wisepad_is_switched_on));
        }
    }

    @Override
    public void setWisePadStateInfo(String aMessage) {
        statusText.setText(aMessage);
    }

    @Override
    public void setWisePadStateErrorInfo(String aMessage) {
        if (aMessage.equals(getString(R.string.battery_low)) || aMessage.equals(getString(R.string.battery_critically_low))) {
            batteryWarning = aMessage;
        }
        errorText.setText(aMessage);
        if (!saleInProgress) {
            retrySection.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setWisepadWaitingForCardResult() {
        errorText.setText(batteryWarning);
        retrySection.setVisibility(View.GONE);
    }

    /**
     * The reader asks for the amount: the sale amount, base plus tip.
     */
    @Override
    public void setWisepadAmount() {
        if (mMSWisepadDeviceController != null) {
            mMSWisepadDeviceController.setTransactionAmount(saleAmount().toPlainString(), DeviceListener.TransactionType.GOODS);
        }
    }

    /**
     * The card is read: sends it to the gateway for authorisation and hands the answer to the
     * reader. Without an answer the reader is told to end the transaction.
     */
    @Override
    public void showCardDetails() {
        saleInProgress = true;
        retrySection.setVisibility(View.GONE);
        mProgressActivity = new CustomProgressDialog(this, getString(R.string.processing));
        mProgressActivity.show();
        try {
            connector.cardSale(AppSharedPrefrences.getAppSharedPrefrencesInstace().getReferenceId(),
                    AppSharedPrefrences.getAppSharedPrefrencesInstace().getSessionToken(), baseAmountText(), tipAmountText(), receiptNo,
                    mobileNo, email, notes, mCardData, new ResponseCallback() {
                        @Override
                        public void onReponseData(BaseResponse baseResponse) {
                            dismissProgress();
                            saleResponse = (CardSaleResponse) baseResponse;
                            if (!saleResponse.isSuccess()) {
                                setWisePadStateErrorInfo(saleResponse.getMessage());
                            }
                            sendOnlineResult(saleResponse.getIssuerScript());
                        }
                    });
        } catch (Exception e) {
            dismissProgress();
            saleResponse = CardSaleResponse.failure(e.getMessage() == null ? "" : e.getMessage(), null);
            setWisePadStateErrorInfo(saleResponse.getMessage());
            sendOnlineResult(null);
        }
    }

    /**
     * An AMEX card that was swiped needs its PIN keyed in on the phone before it goes online.
     */
    @Override
    public void showAmexPinEntry() {
        final Dialog dialog = new Dialog(this, R.style.styleCustDlg);
        dialog.setContentView(R.layout.ms_custom_input_dlg);
        dialog.setCancelable(true);
        final EditText pinField = (EditText) dialog.findViewById(R.id.customdlg_sdk_TXT_Info);
        dialog.findViewById(R.id.customdlg_BTN_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pinField.getText().toString().trim().length() != 4) {
                    pinField.setError(getString(R.string.invalid_pin_input_should_be_4_digits_in_length));
                } else {
                    dialog.dismiss();
                    showCardDetails();
                }
            }
        });
        dialog.findViewById(R.id.customdlg_BTN_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                requestCancelOnlineProcess();
            }
        });
        dialog.show();
    }

    private void sendOnlineResult(String issuerScript) {
        Intent intent = new Intent(ONLINE_RESULT_ACTION);
        intent.setPackage(getPackageName());
        intent.putExtra("issuerScript", issuerScript);
        sendBroadcast(intent);
    }

    // ---- end of the sale ----

    private void registerSaleReceiver() {
        saleReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (AUTO_REVERSAL_ACTION.equals(intent.getAction())) {
                    onCardDeclinedAfterApproval();
                } else {
                    onSaleFinished();
                }
            }
        };
        IntentFilter filter = new IntentFilter(FINISHED_ACTION);
        filter.addAction(AUTO_REVERSAL_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(saleReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Older versions have no export flag; the sender must hold the app's own permission.
            registerReceiver(saleReceiver, filter, getPackageName() + ".permission.READER_BROADCAST", null);
        }
    }

    /**
     * The reader has finished the transaction. The controller may report it more than once; only
     * the first report counts.
     */
    private void onSaleFinished() {
        if (!saleInProgress || saleFinished) {
            return;
        }
        saleFinished = true;
        saleInProgress = false;
        connector.endCardSale();
        if (saleResponse != null && saleResponse.isSuccess()) {
            updateTransactionPayloadGringotts(receiptNo, "success");
            finishWith(Activity.RESULT_OK, "success", null);
        } else {
            updateTransactionPayloadGringotts(receiptNo, "failure");
            retrySection.setVisibility(View.VISIBLE);
            if (saleResponse != null) {
                statusText.setText(getString(R.string.decline));
                errorText.setText(saleResponse.getMessage());
            }
        }
    }

    /**
     * The gateway approved the sale but the card declined it, so the sale is reversed.
     */
    private void onCardDeclinedAfterApproval() {
        if (saleFinished) {
            return;
        }
        saleFinished = true;
        connector.endCardSale();
        if (saleResponse == null || !saleResponse.isSuccess()) {
            saleInProgress = false;
            retrySection.setVisibility(View.VISIBLE);
            return;
        }
        try {
            connector.reverseCardSale(saleResponse, new ResponseCallback() {
                @Override
                public void onReponseData(BaseResponse baseResponse) {
                    PaymentResult result = (PaymentResult) baseResponse;
                    saleInProgress = false;
                    updateTransactionPayloadGringotts(receiptNo, "failure");
                    setWisePadStateErrorInfo(result.isSuccess() ? SdkUtils.getErrorMessage(CardSaleTransactionView.this, 20015)
                            : result.getMessage());
                }
            });
        } catch (Exception e) {
            saleInProgress = false;
            setWisePadStateErrorInfo(e.getMessage() == null ? "" : e.getMessage());
        }
    }

    private void finishWith(int resultCode, String status, String back) {
        Intent result = new Intent();
        result.putExtra("status", status);
        result.putExtra("orderWebhookUrl", orderWebhookUrl);
        if (saleResponse != null) {
            result.putExtra("verified", saleResponse.isSuccess() ? "yes" : "no");
        }
        if (back != null) {
            result.putExtra("back", back);
        }
        setResult(resultCode, result);
        finish();
    }

    private void dismissProgress() {
        if (mProgressActivity != null) {
            mProgressActivity.dismiss();
            mProgressActivity = null;
        }
    }

    // ---- amounts ----

    private BigDecimal saleAmount() {
        return new BigDecimal(baseAmountText()).add(new BigDecimal(tipAmountText())).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    private String baseAmountText() {
        return amountText(baseAmount);
    }

    private String tipAmountText() {
        return amountText(tipAmount);
    }

    /**
     * The amount without grouping commas, or 0 when it is empty or not a number.
     */
    private static String amountText(String amount) {
        String plain = amount.replace(",", "").trim();
        try {
            return new BigDecimal(plain).toPlainString();
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    private static String extra(Intent intent, String key, String fallback) {
        String value = intent.getStringExtra(key);
        return value == null ? fallback : value;
    }
}
