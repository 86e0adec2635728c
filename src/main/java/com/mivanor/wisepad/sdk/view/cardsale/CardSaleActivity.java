/*
 * Base Android activity for taking a card sale on a Bluetooth card reader. About a second after it
 * starts, it binds to the MSWisepadDeviceController service. Once connected, it starts a reader
 * session using the entry options held in its public fields. Reader events arrive on the inner
 * WisepadEventListener, which turns them into calls to empty hook methods (onConnectionChanged,
 * showStatus, showError, onCardDataReady and others) that a subclass overrides to drive its own
 * screen. The class itself raises dialogs for reconnecting, choosing an application or paired
 * reader, typing a PIN and enabling Bluetooth, and it unbinds in onStop.
 */
package com.mivanor.wisepad.sdk.view.cardsale;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.mivanor.wisepad.sdk.ResourceIds.Id;
import com.mivanor.wisepad.sdk.ResourceIds.ResString;
import com.mivanor.wisepad.sdk.ResourceIds.Layout;
import com.mivanor.wisepad.sdk.ResourceIds.ResStyle;
import com.mivanor.wisepad.sdk.common.CardData;
import com.mivanor.wisepad.sdk.common.ListItemAdapter;
import com.mivanor.wisepad.sdk.device.ConnectionState;
import com.mivanor.wisepad.sdk.device.DeviceListener;
import com.mivanor.wisepad.sdk.device.MSWisepadDeviceController;
import com.mivanor.wisepad.sdk.device.MSWisepadDeviceController.CardEntryMode;
import com.mivanor.wisepad.sdk.device.TransactionState;
import com.mivanor.wisepad.sdk.tlv.SdkUtils;
import com.mivanor.wisepad.sdk.tlv.SdkUtils.DialogType;

import java.util.ArrayList;
import java.util.Hashtable;

public class CardSaleActivity extends Activity {

    /**
     * Set only in onServiceConnected and cleared in onServiceDisconnected. Every use in this class
     * checks it for null first except showDeviceSelection, which runs from a listener callback
     * after a session has started.
     */
    public MSWisepadDeviceController deviceController = null;
    /**
     * Created in onCreate, before the delayed bind in onStart, so it already exists when
     * onServiceConnected passes it to startSession.
     */
    public WisepadEventListener deviceListener = null;
    /**
     * Replaced with the object stored under the "cardData" key when the reader asks for online
     * processing. A subclass reads it in onCardDataReady.
     */
    public CardData cardData = new CardData();
    /**
     * Used as the title of every dialog built through SdkUtils in this class.
     */
    public String title = "";
    /**
     * These three flags are read only when the service connects and startSession is called. A
     * subclass must set them before that moment, for example in onCreate, for them to take effect.
     */
    public boolean keyedEntryAllowed = false;
    public boolean swipeAllowed = true;
    public boolean insertAllowed = false;
    /**
     * One-shot guard for disconnectDevice. Nothing in this class sets it back to false.
     */
    protected boolean disconnected = false;
    /**
     * Filled with the reader's Bluetooth name when a CONNECTED state arrives. If getName throws,
     * it keeps its previous value, which starts as an empty string.
     */
    protected String deviceName = "";
    /**
     * Cleared when the reader starts waiting for a card and set on a PIN_BYPASS result, so it
     * describes only the current card.
     */
    public boolean pinBypassed = false;
    /**
     * Holds the 4-character PIN typed into showPinDialog. It is set just before onCardDataReady is
     * called.
     */
    public String pinValue = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Keeps the display on while the sale screen is visible. Any failure to set the flag
            // is ignored and the activity carries on.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
        }

        deviceListener = new WisepadEventListener();
    }

    @Override
    protected void onStart() {
        // A fresh Handler is made on each start. This lets onStop cancel exactly the pending bind
        // posted here.
        handler = new Handler();
        // The bind is delayed by 1000 ms. If the activity stops within that second, onStop removes
        // the runnable and no bind happens. Exceptions from binding are only printed.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    bindDeviceService();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }, 1000);
        super.onStart();

    }

    @Override
    protected void onStop() {
        if (handler != null) {
            // Passing null removes every pending callback and message on this handler, including a
            // bind that has not run yet.
            handler.removeCallbacksAndMessages(null);
        }
        try {
            // unbindDeviceService does nothing when serviceBound is false, so stopping before the
            // bind ran is harmless.
            unbindDeviceService();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onStop();
    }

    private Handler handler;

    /**
     * First set from bindService's return value, then set true again when the connection arrives.
     * It guards unbindService so the connection is unbound at most once per bind.
     */
    public boolean serviceBound = false;

    /**
     * Runs when the bind completes. The session starts with the current entry flags, a fixed false
     * for the second option, and SWIPE_OR_INSERT as the entry mode. Any exception, including from
     * startSession, is swallowed without a retry.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder binder) {

            try {
                // This cast assumes the binder comes from the in-process
                // MSWisepadDeviceController. Any other binder throws ClassCastException, which is
                // swallowed, leaving no session.
                MSWisepadDeviceController.LocalBinder deviceBinder = (MSWisepadDeviceController.LocalBinder) binder;
                deviceController = deviceBinder.getService();
                serviceBound = true;

                if (deviceController != null) {
                    deviceController.startSession(deviceListener, keyedEntryAllowed, false, swipeAllowed, insertAllowed, CardEntryMode.SWIPE_OR_INSERT);
                }
            } catch (Exception e) {
            }

        }

        // Called when the service's process goes away unexpectedly. Clearing deviceController
        // makes getConnectionState report NOT_CONNECTED and getTransactionState report Ready until
        // a new connection arrives.
        public void onServiceDisconnected(ComponentName arg0) {
            serviceBound = false;
            deviceController = null;
        }
    };

    void bindDeviceService() {
        Intent service = new Intent(this, MSWisepadDeviceController.class);
        // BIND_AUTO_CREATE creates the service if it is not running. A false return leaves
        // serviceBound false, so onStop will not try to unbind.
        serviceBound = bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public void unbindDeviceService() {
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    /**
     * Stops the reader at most once per activity instance. The flag is set even when
     * deviceController is null, so a later call after the service connects still does nothing.
     */
    public void disconnectDevice() {
        if (disconnected == false) {
            if (deviceController != null) {
                deviceController.stopDevice();
            }
            disconnected = true;
        }
    }

    public ConnectionState getConnectionState() {
        // Without a bound controller, this falls back to NOT_CONNECTED rather than returning null,
        // so callers can compare the result directly.
        return (deviceController != null) ? deviceController.getConnectionState() : ConnectionState.WisePadConnection_NOT_CONNECTED;
    }

    public TransactionState getTransactionState() {
        // Without a bound controller, this falls back to Ready. The PLEASE_WAIT handling in the
        // listener relies on this comparison.
        return (deviceController != null) ? deviceController.getTransactionState() : TransactionState.WisePadTransactionState_Ready;
    }

    /**
     * Three outcomes. If the controller is missing or still CONNECTING, an info dialog asks the
     * user to wait. If a controller exists but is not connected, a dialog offers to reconnect.
     * Otherwise CHECKCARD restarts the check-card process with SWIPE_OR_INSERT, and any other
     * action (START or DEVICE_INFO) resets the reader.
     */
    public void startCardSale(CardSaleAction action) {
        if (deviceController != null && deviceController.getConnectionState() != ConnectionState.WisePadConnection_CONNECTING) {
            // The wisepad is not connected: tell the user and retry the connection on OK.
            if (deviceController != null && deviceController.isConnected() != true) {
                String msg = getString(ResString.mswisepadview_wisepad_not_connected_please_make_sure_that_the_wisepad_is_switched_on);
                final Dialog d;
                // buildCustomDialog is given OK as the button text and an empty second label. Only
                // the yes button is wired up here.
                d = SdkUtils.buildCustomDialog(CardSaleActivity.this, title, msg, DialogType.CUSTOM_DLG_TYPE_RETURN_DLG_INFO, getString(ResString.ok), "");
                Button neutralButton = (Button) d.findViewById(Id.customdlg_sdk_BTN_yes);
                neutralButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (deviceController != null) {
                            // ensureConnected runs before the dialog closes. A null controller,
                            // for example after a service disconnect, just closes the dialog.
                            deviceController.ensureConnected();
                        }
                        d.dismiss();
                    }
                });
                d.show();

            } else {
                if (deviceController != null) {
                    if (action == CardSaleAction.CHECKCARD) {
                        deviceController.setCheckCardProcessState(CardEntryMode.SWIPE_OR_INSERT);
                    } else {
                        deviceController.resetReader();
                    }
                }
            }
        } else {
            // This branch also covers deviceController being null, such as before the delayed bind
            // completes. In that case the user sees the "connecting" message too.
            String msg = getResources().getString(ResString.mswisepadview_connecting_to_wisepad_if_its_taking_longer_than_usual_please_restart_the_wisepad_and_try_reconnecting);

            final Dialog d;
            // createCustomDialog takes no button labels here, unlike buildCustomDialog above. The
            // same yes button id is then found and made to close the dialog.
            d = SdkUtils.createCustomDialog(CardSaleActivity.this, title, msg, DialogType.CUSTOM_DLG_TYPE_RETURN_DLG_INFO);

            Button neutralButton = (Button) d.findViewById(Id.customdlg_sdk_BTN_yes);
            neutralButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    d.dismiss();
                }
            });
            d.show();

        }
    }

    /**
     * Used for MAG_AMEXCARD cards, where the PIN is typed on the phone instead of the reader. Only
     * OK with a valid entry continues the sale; No, back or cancel closes the dialog without
     * calling onCardDataReady.
     */
    public void showPinDialog() {
        final Dialog d = new Dialog(this, ResStyle.styleCustDlg);
        d.setContentView(Layout.ms_custom_input_dlg);
        // Touching outside the dialog does not close it, but the back key does, because the dialog
        // stays cancelable.
        d.setCanceledOnTouchOutside(false);

        d.setCancelable(true);
        final EditText textBox = (EditText) d.findViewById(Id.customdlg_sdk_TXT_Info);

        final Button positiveButton = (Button) d.findViewById(Id.customdlg_BTN_yes);

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the trimmed length is checked. For example, " 1234 " becomes "1234" and is
                // accepted, while "123" shows a toast and leaves the dialog open for another try.
                if (textBox.getText().toString().trim().length() != 4) {
                    Toast.makeText(
                            CardSaleActivity.this,
                            getResources()
                                    .getString(
                                            ResString.invalid_pin_input_should_be_4_digits_in_length),
                            Toast.LENGTH_LONG).show();
                } else {
                    d.dismiss();
                    // The PIN is stored before the hook runs, so onCardDataReady can read pinValue
                    // directly.
                    pinValue = textBox.getText().toString().trim();
                    onCardDataReady();
                }
            }
        });

        ((Button) d.findViewById(Id.customdlg_BTN_no))
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        d.dismiss();
                    }
                });

        d.show();
    }

    /**
     * Receives all reader callbacks from the controller and forwards them to this activity's hooks
     * and dialogs. Subclasses override the hooks rather than this class.
     */
    class WisepadEventListener implements DeviceListener {

        @Override
        public void onReturnWisepadConnection(ConnectionState connectionState, BluetoothDevice bluetoothDevice) {
            // Each known connection state is passed on unchanged to onConnectionChanged. A state
            // that is not listed here produces no callback at all.
            if (connectionState == ConnectionState.WisePadConnection_CONNECTED) {
                try {
                    // The name is captured before the hook runs, so onConnectionChanged(CONNECTED)
                    // can already use deviceName.
                    deviceName = bluetoothDevice.getName();
                } catch (Exception ex) {
                }

                onConnectionChanged(ConnectionState.WisePadConnection_CONNECTED);

            } else if (connectionState == ConnectionState.WisePadConnection_CONNECTING) {
                onConnectionChanged(ConnectionState.WisePadConnection_CONNECTING);
            } else if (connectionState == ConnectionState.WisePadConnection_DEVICE_DETECTED) {
                onConnectionChanged(ConnectionState.WisePadConnection_DEVICE_DETECTED);
            } else if (connectionState == ConnectionState.WisePadConnection_DEVICE_NOTFOUND) {
                onConnectionChanged(ConnectionState.WisePadConnection_DEVICE_NOTFOUND);
            } else if (connectionState == ConnectionState.WisePadConnection_NOT_CONNECTED) {
                onConnectionChanged(ConnectionState.WisePadConnection_NOT_CONNECTED);
            } else if (connectionState == ConnectionState.WisePadConnection_DIS_CONNECTED) {
                onConnectionChanged(ConnectionState.WisePadConnection_DIS_CONNECTED);
            } else if (connectionState == ConnectionState.WisePadConnection_FAIL_TO_START_BT) {
                onConnectionChanged(ConnectionState.WisePadConnection_FAIL_TO_START_BT);
            } else if (connectionState == ConnectionState.WisePadConnection_BLUETOOTH_DISABLED) {
                onConnectionChanged(ConnectionState.WisePadConnection_BLUETOOTH_DISABLED);
            } else if (connectionState == ConnectionState.WisePadConnection_BLUETOOTH_SWITCHEDOFF) {
                onConnectionChanged(ConnectionState.WisePadConnection_BLUETOOTH_SWITCHEDOFF);
                // After reporting the state, this also asks the system to turn Bluetooth on. The
                // outcome comes back in onActivityResult with request code 0.
                requestBluetoothEnable();
            } else if (connectionState == ConnectionState.WisePadConnection_MULTIPLE_PAIRED_DEVCIES_FOUND) {
                onConnectionChanged(ConnectionState.WisePadConnection_MULTIPLE_PAIRED_DEVCIES_FOUND);
                // After reporting the state, this also lets the user choose one of the paired
                // readers to connect to.
                showDeviceSelection();
            } else if (connectionState == ConnectionState.WisePadConnection_NO_PAIRED_DEVICES_FOUND) {
                onConnectionChanged(ConnectionState.WisePadConnection_NO_PAIRED_DEVICES_FOUND);
            }
        }

        @Override
        public void onRequestWisePadCheckCardProcess(CheckCardStep checkCardStep, ArrayList<String> applicationIdArray) {
            if (checkCardStep == CheckCardStep.CheckCardProcess_WAITING_FOR_CARD) {
                // Reset at the start of each card wait, so a bypass recorded for an earlier card
                // does not carry over to this one.
                pinBypassed = false;
                onWaitingForCard();
                showStatus(getString(ResString.waiting_for_card));
            } else if (checkCardStep == CheckCardStep.CheckCardProcess_SET_AMOUNT) {
                onSetAmount();
                showStatus(getString(ResString.processing));
            } else if (checkCardStep == CheckCardStep.CheckCardProcess_PIN_ENTRY_MAG_CARD) {
                showStatus(getString(ResString.please_enter_pin_on_wisepad_or_press_enter_green_key_to_bypass_pin));
            } else if (checkCardStep == CheckCardStep.CheckCardProcess_PIN_ENTRY_ICC_CARD) {
                showStatus(getString(ResString.please_enter_pin_on_wisepad_or_press_enter_green_key_to_bypass_pin));
            } else if (checkCardStep == DeviceListener.CheckCardStep.CheckCardProcess_SELECT_APPLICATION) {
                showStatus(getString(ResString.please_select_app));

                // With exactly one application, index 0 is sent straight away without asking the
                // user. With several, the user's tap sends that row's position. Cancel only closes
                // the dialog and sends nothing to the reader.
                if (applicationIdArray.size() == 1) {

                    if (deviceController != null) {
                        deviceController.setReaderVolume(0);
                    }

                } else {

                    final Dialog d = SdkUtils.createAppDialog(CardSaleActivity.this, getResources().getString(ResString.please_select_app));

                    String[] apps = new String[applicationIdArray.size()];
                    for (int i = 0; i < apps.length; i++) {
                        apps[i] = applicationIdArray.get(i);
                    }
                    ListView deviceList = (ListView) d.findViewById(Id.customapplicationdlg_LST_applications);
                    // The adapter is given applicationIdArray itself, so a row's position matches
                    // the index of its application in that list.
                    deviceList.setAdapter(new ListItemAdapter(CardSaleActivity.this, applicationIdArray));
                    deviceList.setOnItemClickListener(new ListView.OnItemClickListener() {
                        public void onItemClick(AdapterView<?> adapter, View view, int position, long arg3) {
                            d.dismiss();
                            if (deviceController != null) {
                                // The chosen list position is passed to setReaderVolume, the same
                                // call the single-application case makes with 0.
                                deviceController.setReaderVolume(position);
                            }
                        }
                    });
                    ((Button) d.findViewById(Id.customapplicationdlg_BTN_cancel)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            d.dismiss();
                        }
                    });
                    d.show();
                }
            }
        }

        @Override
        public void onReturnWisePadOfflineCardTransactionResults(CardCheckResult cardCheckResult, Hashtable<String, Object> cardInfoDictionary) {
            // ON_REQUEST_ONLINEPROCESS carries the card under the "cardData" key. Chip and plain
            // magnetic cards go straight to onCardDataReady. MAG_AMEXCARD first asks for a PIN
            // through showPinDialog, which then calls onCardDataReady. Any other card type
            // triggers nothing.
            if (cardCheckResult == DeviceListener.CardCheckResult.ON_REQUEST_ONLINEPROCESS) {
                cardData = (CardData) cardInfoDictionary.get("cardData");
                if (cardData.getCardType() == CardType2.ICC_CARD) {
                    onCardDataReady();
                } else if (cardData.getCardType() == CardType2.MAG_CARD) {
                    onCardDataReady();
                } else if (cardData.getCardType() == CardType2.MAG_AMEXCARD) {
                    showPinDialog();
                }
            } else if (cardCheckResult == DeviceListener.CardCheckResult.NO_CARD) {
                showError(getString(ResString.no_card_detected));
            } else if (cardCheckResult == DeviceListener.CardCheckResult.NOT_ICC) {
                showError(getString(ResString.card_inserted));
            } else if (cardCheckResult == DeviceListener.CardCheckResult.BAD_SWIPE) {
                showError(getString(ResString.bad_swipe));
            } else if (cardCheckResult == DeviceListener.CardCheckResult.MAG_HEAD_FAIL) {
                showError(getString(ResString.mag_head_fail));
            } else if (cardCheckResult == DeviceListener.CardCheckResult.USE_ICC_CARD) {
                showError(getString(ResString.please_use_chip_card));
            } else if (cardCheckResult == DeviceListener.CardCheckResult.PIN_ENTERED) {
                showStatus(getString(ResString.pin_entered));
            } else if (cardCheckResult == DeviceListener.CardCheckResult.PIN_BYPASS) {
                // Records that the cardholder skipped the PIN, so the subclass can see it when the
                // card data is ready.
                pinBypassed = true;
                showStatus(getString(ResString.bypass));
            } else if (cardCheckResult == DeviceListener.CardCheckResult.PIN_CANCEL) {
                showError(getString(ResString.pin_canceled));
            } else if (cardCheckResult == DeviceListener.CardCheckResult.PIN_TIMEOUT) {
                showError(getString(ResString.pin_timeout));
            } else if (cardCheckResult == DeviceListener.CardCheckResult.PIN_UNKNOWN_ERROR) {
                showError(getString(ResString.key_error));
            } else if (cardCheckResult == DeviceListener.CardCheckResult.PIN_Asterisk) {
                // During PIN entry on the reader, the text under "key" is shown as the status
                // line, for example the masked PIN so far.
                String pinStatus = ((String) cardInfoDictionary.get("key"));
                showStatus(pinStatus);
            } else if (cardCheckResult == DeviceListener.CardCheckResult.PIN_WRONG_PIN_LENGTH) {
                showError(getString(ResString.pin_wrong_pin_length));
            } else if (cardCheckResult == DeviceListener.CardCheckResult.PIN_INCORRECT_PIN) {
                showError(getString(ResString.no_pin));
            } else if (cardCheckResult == DeviceListener.CardCheckResult.TRANSACTION_TERMINATED) {
                showError(getString(ResString.transaction_terminated));
            } else if (cardCheckResult == DeviceListener.CardCheckResult.TRANSACTION_DECLINED) {
                showError(getString(ResString.transaction_declined));
            } else if (cardCheckResult == DeviceListener.CardCheckResult.TRANSACTION_CANCELED_OR_TIMEOUT) {
                showError(getString(ResString.transaction_cancel));
            } else if (cardCheckResult == DeviceListener.CardCheckResult.TRANSACTION_CAPK_FAIL) {
                showError(getString(ResString.transaction_capk_fail));
            } else if (cardCheckResult == DeviceListener.CardCheckResult.TRANSACTION_NOT_ICC) {
                showError(getString(ResString.transaction_not_icc));
            } else if (cardCheckResult == DeviceListener.CardCheckResult.TRANSACTION_SELECT_APP_FAIL) {
                showError(getString(ResString.transaction_app_fail));
            } else if (cardCheckResult == DeviceListener.CardCheckResult.TRANSACTION_DEVICE_ERROR) {
                showError(getString(ResString.transaction_device_error));
            } else if (cardCheckResult == DeviceListener.CardCheckResult.TRANSACTION_APPLICATION_BLOCKED) {
                showError(getString(ResString.transaction_application_blocked));
            } else if (cardCheckResult == DeviceListener.CardCheckResult.TRANSACTION_ICC_CARD_REMOVED) {
                showError(getString(ResString.transaction_icc_card_removed));
            } else if (cardCheckResult == DeviceListener.CardCheckResult.TRANSACTION_CARD_BLOCKED) {
                showError(getString(ResString.transaction_card_blocked));
            } else if (cardCheckResult == DeviceListener.CardCheckResult.TRANSACTION_CARD_NOT_SUPPORTED) {
                showError(getString(ResString.transaction_card_not_supported));
            } else if (cardCheckResult == DeviceListener.CardCheckResult.TRANSACTION_CONDITION_NOT_SATISFIED) {
                showError(getString(ResString.transaction_condition_not_satisfied));
            } else if (cardCheckResult == DeviceListener.CardCheckResult.TRANSACTION_INVALID_ICC_DATA) {
                showError(getString(ResString.transaction_invalid_icc_data));
            } else if (cardCheckResult == DeviceListener.CardCheckResult.TRANSACTION_MISSING_MANDATORY_DATA) {
                showError(getString(ResString.transaction_missing_mandatory_data));
            } else if (cardCheckResult == DeviceListener.CardCheckResult.TRANSACTION_NO_EMV_APPS) {
                showError(getString(ResString.transaction_no_emv_apps));
            } else if (cardCheckResult == DeviceListener.CardCheckResult.CANCEL_CHECK_CARD) {
                showError(getString(ResString.canceled_please_try_again));
            } else {
                showError(getString(ResString.unknown_error));
            }
        }

        @Override
        public void onError(DeviceListener.ErrorCode errorCode, String s) {
            // The error code is mapped to a string through nested conditionals. Both UNKNOWN and
            // any code not listed fall through to the unknown-error text. The reader's own message
            // in s is not shown.
            String error = (errorCode == DeviceListener.ErrorCode.UNKNOWN)
                    ? (getString(ResString.unknown_error))
                    : (errorCode == DeviceListener.ErrorCode.CMD_NOT_AVAILABLE)
                    ? (getString(ResString.command_not_available))
                    : (errorCode == DeviceListener.ErrorCode.TIMEOUT)
                    ? (getString(ResString.device_no_response))
                    : (errorCode == DeviceListener.ErrorCode.DEVICE_BUSY)
                    ? (getString(ResString.device_busy))
                    : (errorCode == DeviceListener.ErrorCode.INPUT_OUT_OF_RANGE)
                    ? (getString(ResString.out_of_range))
                    : (errorCode == DeviceListener.ErrorCode.INPUT_INVALID_FORMAT)
                    ? (getString(ResString.invalid_format))
                    : (errorCode == DeviceListener.ErrorCode.INPUT_INVALID)
                    ? (getString(ResString.input_invalid))
                    : (errorCode == DeviceListener.ErrorCode.CASHBACK_NOT_SUPPORTED)
                    ? (getString(ResString.cashback_not_supported))
                    : (errorCode == DeviceListener.ErrorCode.CRC_ERROR)
                    ? (getString(ResString.crc_error))
                    : (errorCode == DeviceListener.ErrorCode.COMM_ERROR)
                    ? (getString(ResString.comm_error))
                    : (errorCode == DeviceListener.ErrorCode.FAIL_TO_START_BT)
                    ? (getString(ResString.fail_to_start_bluetooth_v2))
                    : (errorCode == DeviceListener.ErrorCode.FAIL_TO_START_AUDIO)
                    ? (getString(ResString.fail_to_start_audio))
                    : (errorCode == ErrorCode.COMM_LINK_UNINITIALIZED)
                    ? (getString(ResString.comm_link_uninitialized))
                    : (getString(ResString.unknown_error));
            showError(error);

        }

        @Override
        public void onRequestDisplayWispadStatusInfo(DisplayMessage displayMessage) {
            // Informational messages go to showStatus and failure-type messages go to showError.
            // Any message not listed shows nothing.
            if (displayMessage == DeviceListener.DisplayMessage.APPROVED) {
                showStatus(getString(ResString.approved));
            } else if (displayMessage == DeviceListener.DisplayMessage.CALL_YOUR_BANK) {
                showError(getString(ResString.call_your_bank));
            } else if (displayMessage == DeviceListener.DisplayMessage.DECLINED) {
                showError(getString(ResString.decline));
            } else if (displayMessage == DeviceListener.DisplayMessage.ENTER_PIN_BYPASS) {
                showStatus(getString(ResString.please_enter_pin_on_wisepad_or_press_enter_green_key_to_bypass_pin));
            } else if (displayMessage == DeviceListener.DisplayMessage.ENTER_PIN) {
                showStatus(getString(ResString.enter_pin));
            } else if (displayMessage == DeviceListener.DisplayMessage.INCORRECT_PIN) {
                showError(getString(ResString.incorrect_pin));
            } else if (displayMessage == DeviceListener.DisplayMessage.INSERT_CARD) {
                showStatus(getString(ResString.insert_card));
            } else if (displayMessage == DeviceListener.DisplayMessage.NOT_ACCEPTED) {
                showError(getString(ResString.not_accepted));
            } else if (displayMessage == DeviceListener.DisplayMessage.PIN_OK) {
                showStatus(getString(ResString.pin_ok));
            } else if (displayMessage == DeviceListener.DisplayMessage.PLEASE_WAIT) {
                // PLEASE_WAIT is skipped while the transaction is in the PIN entry results state,
                // so the PIN result stays on screen. With no controller, the state reads as Ready
                // and the wait text is shown.
                if (getTransactionState() != TransactionState.WisePadTransactionState_Pin_Entry_Results) {
                    showStatus(getString(ResString.wait));
                }
            } else if (displayMessage == DeviceListener.DisplayMessage.REMOVE_CARD) {
                showStatus(getString(ResString.remove_card));
            } else if (displayMessage == DeviceListener.DisplayMessage.USE_MAG_STRIPE) {
                showError(getString(ResString.use_mag_stripe));
            } else if (displayMessage == DeviceListener.DisplayMessage.TRY_AGAIN) {
                showError(getString(ResString.try_again));
            } else if (displayMessage == DeviceListener.DisplayMessage.REFER_TO_YOUR_PAYMENT_DEVICE) {
                showError(getString(ResString.refer_payment_device));
            } else if (displayMessage == DeviceListener.DisplayMessage.TRANSACTION_TERMINATED) {
                showError(getString(ResString.transaction_terminated));
            } else if (displayMessage == DeviceListener.DisplayMessage.PROCESSING) {
                showStatus(getString(ResString.processing));
            } else if (displayMessage == DeviceListener.DisplayMessage.LAST_PIN_TRY) {
                showError(getString(ResString.last_pin_try));
            } else if (displayMessage == DeviceListener.DisplayMessage.SELECT_ACCOUNT) {
                showStatus(getString(ResString.select_account));
            } else if (displayMessage == DeviceListener.DisplayMessage.LOW) {
                showError(getString(ResString.battery_low));
            } else if (displayMessage == DeviceListener.DisplayMessage.CRITICALLY_LOW) {
                showError(getString(ResString.battery_critically_low));
            }
        }

        @Override
        public void onReturnDeviceInfo(Hashtable<String, String> deviceInfoData) {
            // Device info is passed straight to the subclass hook without changes.
            onDeviceInfo(deviceInfoData);
        }

        /**
         * Network settings results are ignored by this activity.
         */
        @Override
        public void onReturnWispadNetwrokSettingInfo(DeviceListener.NetworkSettingsResult result, boolean b, Hashtable<String, Object> hashtable) {
        }

        /**
         * NFC card detection results are ignored by this activity.
         */
        @Override
        public void onReturnNfcDetectCardResult(NfcCardState nfcCardState, Hashtable<String, Object> hashtable) {
        }

        /**
         * NFC data exchange results are ignored by this activity.
         */
        @Override
        public void onReturnNfcDataExchangeResult(boolean b, Hashtable<String, String> hashtable) {
        }
    }

    // Hooks for subclasses; the defaults do nothing.

    public void onDeviceInfo(Hashtable<String, String> info) {
    }

    /**
     * Called for every connection state in the listener's list, after deviceName has been updated
     * for CONNECTED.
     */
    public void onConnectionChanged(ConnectionState connectionState) {
    }

    /**
     * Called each time the reader starts waiting for a card, right after pinBypassed is cleared
     * and before the waiting status is shown.
     */
    public void onWaitingForCard() {
    }

    /**
     * Called when the reader reaches the amount step, before the processing status is shown.
     */
    public void onSetAmount() {
    }

    /**
     * Reached in two ways: directly for chip and magnetic cards, or after a valid PIN is typed for
     * MAG_AMEXCARD cards. At that point cardData, pinBypassed and, for the second path, pinValue
     * are all set.
     */
    public void onCardDataReady() {
    }

    /**
     * Receives progress text from the listener, already resolved from string resources except for
     * the PIN_Asterisk key text.
     */
    public void showStatus(String text) {
    }

    /**
     * Receives failure text from card results, reader errors and failure-type display messages.
     */
    public void showError(String text) {
    }

    /**
     * Only CHECKCARD changes what startCardSale does. START and DEVICE_INFO both take the
     * resetReader branch.
     */
    public enum CardSaleAction {
        CHECKCARD,
        START,
        DEVICE_INFO
    }

    /**
     * Builds a list of names in the same order as getPairedDevices, so a tapped position points at
     * the matching device. This local name list is separate from the deviceName field. Cancel
     * closes the dialog without connecting.
     */
    private void showDeviceSelection() {

        final Dialog d = SdkUtils.createAppDialog(CardSaleActivity.this, getResources().getString(ResString.mswisepadview_select_wisepad));
        d.setCancelable(true);
        final ArrayList<BluetoothDevice> devices = deviceController.getPairedDevices();
        ArrayList<String> deviceName = new ArrayList<String>();
        for (int i = 0; i < devices.size(); i++) {
            deviceName.add(devices.get(i).getName());
        }
        ListView deviceList = (ListView) d.findViewById(Id.customapplicationdlg_LST_applications);
        deviceList.setAdapter(new ListItemAdapter(CardSaleActivity.this, deviceName));
        deviceList.setOnItemClickListener(new ListView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapter, View view, int position, long arg3) {
                if (deviceController != null) {
                    // connectToDevice is called before the dialog closes. The selected state
                    // reports back later through onReturnWisepadConnection.
                    deviceController.connectToDevice(devices.get(position));
                }
                d.dismiss();
            }
        });
        d.findViewById(Id.customapplicationdlg_BTN_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                d.dismiss();
            }
        });
        d.show();
    }

    public void requestBluetoothEnable() {
        Intent turnBTon = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // Request code 0 is the value onActivityResult checks to recognise the answer to this
        // request.
        startActivityForResult(turnBTon, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            // If the user declines, a dialog explains the requirement and its OK button asks
            // again. Declining repeatedly keeps repeating this cycle. Any other result code lets
            // the controller try to connect again.
            if (resultCode == RESULT_CANCELED) { //bluetooth is not switched on

                final Dialog d;
                d = SdkUtils.buildCustomDialog(CardSaleActivity.this, title, "bluetooth should be enabled to perform cardsale", DialogType.CUSTOM_DLG_TYPE_RETURN_DLG_INFO, getString(ResString.ok), "");
                Button neutralButton = (Button) d.findViewById(Id.customdlg_sdk_BTN_yes);
                neutralButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        requestBluetoothEnable();
                        d.dismiss();
                    }
                });
                d.show();

            } else {
                if (deviceController != null) {
                    deviceController.ensureConnected();
                }
            }

        }
    }
}
