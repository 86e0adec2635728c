package com.mivanor.wisepad.sdk.device;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Handler;

import com.bbpos.b.a_2.aa;
import com.bbpos.b.a_2.ab;
import com.bbpos.b.a_2.ag;
import com.mivanor.wisepad.sdk.c.CardData;
import com.mivanor.wisepad.sdk.c.SessionState;
import com.mivanor.wisepad.sdk.c.SessionState.DataSource;
import com.mivanor.wisepad.sdk.device.DeviceListener.CardCheckResult;
import com.mivanor.wisepad.sdk.device.DeviceListener.CardType;
import com.mivanor.wisepad.sdk.device.DeviceListener.CheckCardProcess;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Service that controls the communication with the WisePad card reader.
 */
public class MSWisepadDeviceController extends Service {
	private boolean hasError;
	// Binder given to clients
	private LocalBinder binder = new LocalBinder();

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private class ReaderEventListener implements com.bbpos.b.a_2.c_2 {
		@Override
		public void a(ab request) {
			// Both branches enter the same PIN-entry state. Only the prompt differs: the MAG-card
			// prompt when onlineRequired is set, the ICC-card prompt otherwise.
			if (onlineRequired) {
				setTransactionState(TransactionState.WisePadTransactionState_Pin_Entry_Request);
				if (listener != null)
					listener.onRequestWisePadCheckCardProcess(
							CheckCardProcess.CheckCardProcess_PIN_ENTRY_MAG_CARD, null);
			} else {
				setTransactionState(TransactionState.WisePadTransactionState_Pin_Entry_Request);
				if (listener != null)
					listener.onRequestWisePadCheckCardProcess(
							CheckCardProcess.CheckCardProcess_PIN_ENTRY_ICC_CARD, null);
			}
		}

		@Override
		public void a(aa result, Hashtable<String, String> aDecodeData) {
			
			CardCheckResult checkResult = CardCheckResult.PIN_UNKNOWN_ERROR;
			Boolean approved = false;
			Boolean bypassed = false;
			// Reset the PIN bypass flag
			SessionState.setPinBypassed(false);
			if (result == aa.ENTERED) {
				
				transactionData.setPinEntered(true);
				SessionState.setPinEntered(true);
				SessionState.setPinRequired(false);
				transactionData.setPinRequired(false);
				checkResult = CardCheckResult.PIN_ENTERED;
				// SessionState always takes the epb and ksn values. transactionData gets them only
				// when the data source is APP.
				if (aDecodeData.containsKey("epb")) {
					SessionState.epb = aDecodeData.get("epb");
					if (SessionState.dataSource == DataSource.APP) {
						transactionData.setEpb(aDecodeData.get("epb"));
					}
				}
				// Cleared before the optional copy, so a ksn from an earlier PIN entry never
				// survives when this result has no "ksn" key.
				SessionState.ksn = "";
				transactionData.setKsn("");
				if (aDecodeData.containsKey("ksn")) {
					SessionState.ksn = aDecodeData.get("ksn");
					if (SessionState.dataSource == DataSource.APP) {
						transactionData.setKsn(aDecodeData.get("ksn"));
					}
				}

				approved = true;

			} else if (result == aa.BYPASS) {
				checkResult = CardCheckResult.PIN_BYPASS;
				approved = true;
				bypassed = true;
				// Mark the PIN as bypassed
				SessionState.setPinBypassed(true);
				
			} else if (result == aa.CANCEL) {
				checkResult = CardCheckResult.PIN_CANCEL;
			} else if (result == aa.TIMEOUT) {
				checkResult = CardCheckResult.PIN_TIMEOUT;
			} else if (result == aa.WRONG_PIN_LENGTH) {
				checkResult = CardCheckResult.PIN_WRONG_PIN_LENGTH;
			} else if (result == aa.INCORRECT_PIN) {
				checkResult = CardCheckResult.PIN_INCORRECT_PIN;
			}
			final boolean approved2 = approved;
			final boolean bypassed2 = bypassed;

			final Handler handler = new Handler();

			// Bypass results are posted to the handler, while entered results reach the listener
			// immediately. Either way the online-process request below is posted 100 ms later, so
			// the listener sees the PIN result first.
			if (approved2) {
				if (bypassed2) {
					handler.post(new Runnable() {
						public void run() {

							setTransactionState(TransactionState.WisePadTransactionState_Pin_Entry_Results);
							Hashtable<String, Object> data = new Hashtable<String, Object>();
							data.put("cardData", transactionData);
							listener.onReturnWisePadOfflineCardTransactionResults(CardCheckResult.PIN_BYPASS, data);

						}
					});
				} else {

					setTransactionState(TransactionState.WisePadTransactionState_Pin_Entry_Results);
					Hashtable<String, Object> data = new Hashtable<String, Object>();
					data.put("cardData", transactionData);
					if (listener != null)
						listener.onReturnWisePadOfflineCardTransactionResults(
								CardCheckResult.PIN_ENTERED, data);
					handler.post(new Runnable() {

						public void run() {
						}
					});
				}
				if (onlineRequired) {
					handler.postDelayed(new Runnable() {
						public void run() {

							setTransactionState(TransactionState.WisePadTransactionState_MAG_Online_Process);
							Hashtable<String, Object> data = new Hashtable<String, Object>();
							data.put("cardData", transactionData);
							listener.onReturnWisePadOfflineCardTransactionResults(
									CardCheckResult.ON_REQUEST_ONLINEPROCESS, data);
						}
					}, 100);
				}
				
			} else {

				setTransactionState(TransactionState.WisePadTransactionState_Pin_Entry_Results);
				Hashtable<String, Object> data = new Hashtable<String, Object>();
				data.put("cardData", transactionData);
				if (listener != null)
					listener.onReturnWisePadOfflineCardTransactionResults(checkResult,data);
			}
			// Cleared after the delayed runnable has been scheduled. That runnable does not read
			// the flag, so clearing it here does not cancel the online request.
			onlineRequired = false;

		}

		@Override
		public void k() {
			
			try {

				// Blocks the calling thread for one second before calling reader.o(true). An
				// interrupted sleep is ignored and the call still runs.
				Thread.sleep(1000);
			} catch (Exception ex) {
			}
			
			reader.o(true);
		}

		@Override
		public void e(String tlv) {
			
			// An ICC read clears any earlier fallback and resets stopped before the TLV data is
			// parsed. The online-process state and request follow only when a listener is set.
			setTransactionState(TransactionState.WisePadTransactionState_ICC_Card);
			stopped = false;
			SessionState.setFallback(false);
			transactionData.setFallback(false);
			transactionData.setCardType(CardType.ICC_CARD);
			SessionState.setCardType(CardType.ICC_CARD);
			processCardData(tlv);
			if (listener !=null){
				setTransactionState(TransactionState.WisePadTransactionState_ICC_Online_Process);

				Hashtable<String,Object> data = new Hashtable<String,Object>();
				data.put("cardData", transactionData);
				listener.onReturnWisePadOfflineCardTransactionResults(CardCheckResult.ON_REQUEST_ONLINEPROCESS, data);	
			}
		}

		@Override
		public void b(String tlv) {
			// stopped is set only when no error is recorded. a(ag) reads it to choose between
			// ending the transaction and sending an auto reversal.
			if (!hasError) {
				stopped = true;
			}
		}

		@Override
		public void a(String resultString) {
			

			// Process EMV tags
			applyEmvTagsBasic(resultString);

			// Card details are copied into SessionState only while a session is active.
			if (SessionState.isSessionActive()) {
				SessionState.setTrack2Data(transactionData.getTrack2Data());
				SessionState.setCardNumber(transactionData.getCardNumber());
				SessionState.setExpiryDate(transactionData.getExpiryDate());
			}
		}
		
		@Override
		public void a(ag result) {
			boolean suceeded = false;
			// "E2" is passed for TERMINATED or ICC_CARD_REMOVED and "E1" for DECLINED. Approved
			// and all other results pass an empty string.
			String sResult = "";
			if (result != ag.APPROVED) {
				if (result == ag.TERMINATED
						|| result == ag.ICC_CARD_REMOVED) {
					sResult = "E2";
				} else if (result == ag.DECLINED) {
					sResult = "E1";
					
				}
				
			}
			if (stopped && SessionState.isOnlineRequestSent() && SessionState.isSessionActive()){
				// The transaction ends directly when the reversal flag is the string "false" (any
				// case) or a reversal was already sent. Otherwise an auto reversal notification
				// goes out first.
				if(SessionState.getReversalFlag().equalsIgnoreCase("false") || SessionState.isReversalSent()){
					stopped = false;
					endTransaction(null, true);
					suceeded = true;
				}else{
					sendAutoReversalNotification(sResult);
					suceeded = true;
					
				}
			}else{
				if (SessionState.isOnlineRequestSent()){
					endTransaction(null, true);
				}
			}
			// Listener outcomes are reported only once the session is no longer active. An active
			// session is closed through endTransaction instead.
			if (!SessionState.isSessionActive()) {
				
				setTransactionState(TransactionState.WisePadTransactionState_Ready);
				if (result == ag.TERMINATED) {
					if (listener != null)
						listener.onReturnWisePadOfflineCardTransactionResults(CardCheckResult.TRANSACTION_TERMINATED, null);
				} else if (result == ag.DECLINED) {
					if (listener != null)
						listener.onReturnWisePadOfflineCardTransactionResults(CardCheckResult.TRANSACTION_DECLINED, null);
				} else if (result == ag.CANCELED_OR_TIMEOUT) {
					if (listener != null)
						listener.onReturnWisePadOfflineCardTransactionResults(CardCheckResult.TRANSACTION_CANCELED_OR_TIMEOUT, null);
				} else if (result == ag.CAPK_FAIL) {
					if (listener != null)
						listener.onReturnWisePadOfflineCardTransactionResults(CardCheckResult.TRANSACTION_CAPK_FAIL, null);
				} else if (result == ag.NOT_ICC) {
					// NOT_ICC and NO_EMV_APPS are the only outcomes that mark fallback, in both
					// SessionState and transactionData.
					SessionState.setFallback(true);
					transactionData.setFallback(true);
					if (listener != null)
						listener.onReturnWisePadOfflineCardTransactionResults(CardCheckResult.TRANSACTION_NOT_ICC, null);
				} else if (result == ag.SELECT_APP_FAIL) {
					if (listener != null)
						listener.onReturnWisePadOfflineCardTransactionResults(CardCheckResult.TRANSACTION_SELECT_APP_FAIL, null);
				} else if (result == ag.DEVICE_ERROR) {
					if (listener != null)
						listener.onReturnWisePadOfflineCardTransactionResults(CardCheckResult.TRANSACTION_DEVICE_ERROR, null);
				} else if (result == ag.APPLICATION_BLOCKED) {
					if (listener != null)
						listener.onReturnWisePadOfflineCardTransactionResults(CardCheckResult.TRANSACTION_APPLICATION_BLOCKED, null);
				} else if (result == ag.ICC_CARD_REMOVED) {
					if (listener != null)
						listener.onReturnWisePadOfflineCardTransactionResults(CardCheckResult.TRANSACTION_ICC_CARD_REMOVED, null);
				} else if (result == ag.CARD_BLOCKED) {
					if (listener != null)
						listener.onReturnWisePadOfflineCardTransactionResults(CardCheckResult.TRANSACTION_CARD_BLOCKED, null);
				} else if (result == ag.CARD_NOT_SUPPORTED) {
					if (listener != null)
						listener.onReturnWisePadOfflineCardTransactionResults(CardCheckResult.TRANSACTION_CARD_NOT_SUPPORTED, null);
				} else if (result == ag.CONDITION_NOT_SATISFIED) {
					if (listener != null)
						listener.onReturnWisePadOfflineCardTransactionResults(CardCheckResult.TRANSACTION_CONDITION_NOT_SATISFIED, null);
				} else if (result == ag.INVALID_ICC_DATA) {
					if (listener != null)
						listener.onReturnWisePadOfflineCardTransactionResults(CardCheckResult.TRANSACTION_INVALID_ICC_DATA, null);
				} else if (result == ag.MISSING_MANDATORY_DATA) {
					if (listener != null)
						listener.onReturnWisePadOfflineCardTransactionResults(CardCheckResult.TRANSACTION_MISSING_MANDATORY_DATA, null);
				} else if (result == ag.NO_EMV_APPS) {
					SessionState.setFallback(true);
					transactionData.setFallback(true);
					if (listener != null)
						listener.onReturnWisePadOfflineCardTransactionResults(CardCheckResult.TRANSACTION_NO_EMV_APPS, null);
				} else if (result == ag.CARD_SCHEME_NOT_MATCHED) {
					if (listener != null)
						listener.onReturnWisePadOfflineCardTransactionResults(CardCheckResult.TRANSACTION_CARD_SCHEME_NOT_MATCHED, null);
				} else if (result == ag.CANCELED) {
					if (listener != null)
						listener.onReturnWisePadOfflineCardTransactionResults(CardCheckResult.TRANSACTION_CANCELED, null);
				} else if (result == ag.TIMEOUT) {
					if (listener != null)
						listener.onReturnWisePadOfflineCardTransactionResults(CardCheckResult.TRANSACTION_TIMEOUT, null);
				} else {
					if (listener != null)
						listener.onReturnWisePadOfflineCardTransactionResults(CardCheckResult.UNKNOWN_ERROR, null);
				}
				
				
				
			}
			
			if (!SessionState.isSessionActive()) {
				SessionState.setCardInserted(false);
				SessionState.setCardSwiped(false);
			}		
			// suceeded is true only when the stopped branch above already ended the transaction or
			// sent a reversal.
			if ((!suceeded) && (SessionState.isSessionActive())){
				endTransaction(null, true);
			}			

		}
	}

	/**
	 * Card entry modes.
	 */
	public enum CardEntryMode {
		/**
		 * Swipe only
		 */
		SWIPE,

		/**
		 * Insert only
		 */
		INSERT,
		/**
		 * Tap only
		 */
		TAP,
		/**
		 * Swipe or insert
		 */
		SWIPE_OR_INSERT,

		/**
		 * Swipe or insert or tap
		 */
		SWIPE_OR_INSERT_OR_TAP,

	}

	/**
	 * Listener for device state changes and other events.
	 */
	public DeviceListener listener;

	// Notifies the connection state when no paired device could be selected
	private class ConnectionCheckTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			return buildResult(params);
		}

		@Override
		protected void onPostExecute(String result) {
			// AsyncTask runs onPostExecute on the main thread, so handleResult runs there.
			handleResult(result);
		}

		protected String buildResult(String... params) {
			// Always empty. handleResult does not use its argument.
			return "";
		}

		protected void handleResult(String result) {
			// The connection state is reported only when no paired device could be selected.
			if (!selectPairedDevice()) {
				notifyConnectionState();
			}
		}
	}
	com.bbpos.b.a.b_2 deviceHandler = null;
	/**
	 * Class for interacting with the main interface of the service.
	 */
	public class LocalBinder extends Binder {
		public MSWisepadDeviceController getService() {
			// Return this instance so clients can call public methods
			return MSWisepadDeviceController.this;
		}
	}
	
	public DataListener cardType = null;
	Boolean connecting = false;
	Hashtable<String,Object> extraData = new Hashtable<String,Object>();

	/**
	 * A new controller starts in the Ready state. Terminal card results also return it to Ready.
	 */
	private TransactionState transactionState = TransactionState.WisePadTransactionState_Ready;
	
	/** Reader used to connect to the device. */
	private com.bbpos.b.a_2 reader;
	private ArrayList<BluetoothDevice> foundDevices = new ArrayList<BluetoothDevice>();
	/**
	 * Set outside this code and cleared at the end of every PIN result callback.
	 */
	private boolean onlineRequired = false;
	private boolean stopped = false;
	private CardData transactionData = new CardData();
	
	String deviceName = "";
	String cardNumber = "";
	String keyText = "";
}
