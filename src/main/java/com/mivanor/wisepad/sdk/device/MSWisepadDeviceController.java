package com.mivanor.wisepad.sdk.device;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;

import com.bbpos.bbdevice001.BBDeviceController;
import com.bbpos.bbdevice001.BBDeviceController.BBDeviceControllerListener;
import com.bbpos.bbdevice001.BBDeviceController.Error;
import com.bbpos.bbdevice001.BBDeviceController.SessionError;
import com.bbpos.bbdevice001.CapkInfo;
import com.bbpos.bbdevice001.DeviceController.EmvResult;
import com.bbpos.bbdevice001.DeviceController.KeypadType;
import com.bbpos.bbdevice001.DeviceController.PinEntryResult;
import com.bbpos.bbdevice001.ota.BBDeviceOTAController;
import com.mivanor.wisepad.sdk.common.CardData;
import com.mivanor.wisepad.sdk.common.CommandCodes;
import com.mivanor.wisepad.sdk.common.SessionState;
import com.mivanor.wisepad.sdk.common.SessionState.DataSource;
import com.mivanor.wisepad.sdk.common.TransactionResult;
import com.mivanor.wisepad.sdk.device.DeviceListener.CardCheckResult;
import com.mivanor.wisepad.sdk.device.DeviceListener.CardType2;
import com.mivanor.wisepad.sdk.device.DeviceListener.CheckCardStep;
import com.mivanor.wisepad.sdk.tlv.ErrorReporter;
import com.mivanor.wisepad.sdk.tlv.TlvParser;
import com.mivanor.wisepad.sdk.tlv.TlvTag;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

/**
 * Clients bind to reach this instance through LocalBinder. onBind registers the issuer-script
 * receiver. onUnbind stops the device, unregisters that receiver and marks the session inactive,
 * so an online result broadcast only reaches the reader while a client is bound.
 */
public class MSWisepadDeviceController extends Service {
	/**
	 * Returned from onBind. getService hands the client this same service object, so a client in
	 * the same process can call the public methods such as startSession and startEmvTransaction
	 * directly.
	 */
	public class LocalBinder extends Binder {
		public MSWisepadDeviceController getService() {
			return MSWisepadDeviceController.this;
		}
	}

	/**
	 * Entry modes a caller can request. startEmvTransaction and startCheckCard translate each to
	 * BBDeviceController.CardInputMode through if/else branches. TAP has no branch in either
	 * method, so choosing it puts no checkCardMode entry into the table sent to the controller.
	 */
	public enum CardEntryMode {
		SWIPE, INSERT, TAP, SWIPE_OR_INSERT, SWIPE_OR_INSERT_OR_TAP
	}

	/**
	 * Connection lookup helper: the background step does nothing, and onPostExecute runs
	 * selectPairedDevice on the main thread. When the lookup returns false, the state it has just
	 * set (Bluetooth off, no device, several devices) is pushed to the listener. On true the
	 * lookup has already reported CONNECTING, or, in direct mode, has done nothing.
	 */
	private class ConnectionCheckTask extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... paramArgs) {
			// Returns the empty string from buildResult; no work happens off the main thread.
			return buildResult(paramArgs);
		}

		@Override
		protected void onPostExecute(String result) {
			// onPostExecute runs on the main thread, so selectPairedDevice and its listener
			// callbacks run there too.
			handleResult(result);
		}

		protected String buildResult(String... paramArgs) {
			return "";
		}

		protected void handleResult(String result) {
			if (selectPairedDevice()) {
			} else {
				notifyConnectionState();
			}
		}
	}

	/**
	 * Receiver of all reader events. It is public and may be null, since onDestroy clears it. Most
	 * callbacks check it before each call, and events raised while it is null are dropped.
	 */
	public DeviceListener listener;
	/**
	 * Created anew in registerIssuerScriptReceiver on each bind and passed to unregisterReceiver
	 * in onUnbind.
	 */
	BroadcastReceiver issuerScriptReceiver;
	/**
	 * Controller used when isWscModel is false; initReader leaves it null on WSC models. Its
	 * events arrive in ReaderEventListener, and all calls to it sit in the non-WSC branches.
	 */
	private BBDeviceController reader;
	/**
	 * Controller used when isWscModel is true, linked with startSerial and stopSerial. Its events
	 * arrive in DeviceEventListener, and initReader leaves it null on other models.
	 */
	private BBDeviceController pinReader;
	/**
	 * Set true when selectPairedDevice starts a connection attempt. Set false on a BT or serial
	 * disconnect and on FAIL_TO_START_BT or BLUETOOTH_PERMISSION_DENIED errors. While it is true,
	 * scanForDevices starts no new lookup outside direct mode. It is separate from
	 * connectionState, which only becomes CONNECTED in ConnectTask.
	 */
	private boolean connected;
	/**
	 * Set by a null sendOnlineResponse or a failed processCardData. Cleared when a card check or
	 * EMV start begins, or when a non-null response is sent. While it is set, onReturnReversalData
	 * leaves stopped false, so the transaction result takes the normal finish path instead of the
	 * auto-reversal broadcast.
	 */
	private boolean hasError;

	private LocalBinder binder = new LocalBinder();

	/**
	 * OTA controller, created in startSession only when encryption is requested on a non-WSC
	 * model; its results come back to CoreEventListener.
	 */
	BBDeviceOTAController deviceHandler = null;

	/**
	 * Receiver of OTA results and progress from CoreEventListener. The caller sets this public
	 * field, and while it is null those events are dropped.
	 */
	public DataListener cardType = null;

	/**
	 * True after a non-null sendOnlineResponse, false after a null one. finishTransaction clears
	 * it before its broadcast.
	 */
	Boolean connecting = false;

	Hashtable<String, Object> extraData = new Hashtable<String, Object>();

	/**
	 * Last known link state. The lookup and connect paths move it to CONNECTING or to an error
	 * value, and the disconnect and scan-timeout callbacks move it to DIS_CONNECTED. Only
	 * ConnectTask.onConnected sets CONNECTED, and startEmvTransaction does nothing unless it holds
	 * that value.
	 */
	private ConnectionState connectionState = ConnectionState.WisePadConnection_NOT_CONNECTED;
	/**
	 * Updated by nearly every controller callback, so getTransactionState reflects the current
	 * step. Inside this class it is read only by setTransactionAmount, which sends a stored amount
	 * at once only in the ICC_SetAmount step.
	 */
	private TransactionState transactionState = TransactionState.WisePadTransactionState_Ready;

	/**
	 * Candidate readers from the last paired-device lookup; selectPairedDevice clears it at the
	 * start of each lookup. getPairedDevices returns this same list object, so its contents change
	 * when the next lookup runs.
	 */
	private ArrayList<BluetoothDevice> foundDevices = new ArrayList<BluetoothDevice>();
	private boolean encryptionRequired = false;
	/**
	 * Set by onReturnReversalData when no error is recorded. Cleared at each card check start and
	 * each chip detection, and by the reader listener after a finish without reversal. In
	 * onReturnTransactionResult it selects the auto-reversal path.
	 */
	private boolean stopped = false;

	private boolean directConnect = false;
	/**
	 * When true, ConnectTask starts a card check with cardEntryMode as soon as it marks the
	 * connection CONNECTED.
	 */
	private boolean autoStart = false;
	/**
	 * Set when the reader asks for the amount. Together with the ICC_SetAmount state it lets
	 * setTransactionAmount send a later amount at once instead of storing it.
	 */
	private boolean amountPending = false;
	/**
	 * Set once setTransactionAmount has stored an amount. startEmvTransaction and startCheckCard
	 * do not clear it, so a stored amount answers the next onRequestSetAmount.
	 */
	private boolean amountReceived = false;
	/**
	 * Keeps the amount to one send per card check. It is set after the first setAmount call and
	 * cleared by startEmvTransaction and startCheckCard.
	 */
	private boolean amountSent = false;
	/**
	 * Amount text with commas removed, passed unchanged to setAmount; the default "0.00" holds
	 * until setTransactionAmount runs.
	 */
	private String amount = "0.00";
	/**
	 * Card data for the current transaction. A new object replaces it at each check card start and
	 * each check card result, so a listener that kept the object from an earlier event still holds
	 * the old data.
	 */
	private CardData transactionData = new CardData();
	/**
	 * Mode stored by startSession. restartCheckCard, the delayed retry after a magnetic head
	 * failure and the autostart in ConnectTask all use it, not the mode passed to
	 * startEmvTransaction.
	 */
	private CardEntryMode cardEntryMode = CardEntryMode.SWIPE_OR_INSERT;

	/**
	 * Last waiting-for-card step recorded by onWaitingForCard through setCheckCardProcessState.
	 */
	private DeviceListener.CheckCardStep checkCardProcessState = DeviceListener.CheckCardStep.CheckCardProcess_WAITING_FOR_CARD;
	/**
	 * GOODS or CASHBACK as mapped by setTransactionAmount. Only the non-WSC send inside
	 * setTransactionAmount passes it to the reader; the other setAmount calls pass GOODS.
	 */
	private BBDeviceController.TransactionType transactionType = BBDeviceController.TransactionType.GOODS;

	/**
	 * Chosen once in onCreate from Build.MODEL. It decides, in every branch below, whether reader
	 * or pinReader is used and which listener receives the events.
	 */
	private boolean isWscModel = false;
	private boolean reconnectPending = false;

	/**
	 * Device from the last onBTConnected. ConnectTask passes it to the listener together with the
	 * CONNECTED state.
	 */
	private BluetoothDevice selectedDevice = null;

	String lastMessage = "";
	String lastStatus = "";
	String lastCode = "";
	String lastTag = "";
	String lastValue = "";

	/**
	 * Set when a swiped or tapped card needs PIN entry under the service-code or BIN rules. It
	 * makes onRequestPinEntry report the magnetic-card step, turns an ENTER_PIN prompt into
	 * ENTER_PIN_BYPASS, and schedules the online request after the PIN result. Every check card
	 * result and the end of onReturnPinEntryResult clear it.
	 */
	private boolean onlineRequired = false;
	/**
	 * Records whether the last issuer-script broadcast carried a script.
	 */
	Boolean hasIssuerScript = false;
	String deviceName = "";
	String cardNumber = "";
	String keyText = "";

	@Override
	public void onCreate() {

		// isWscModel must be set before initReader runs, because initReader reads it to create
		// either pinReader or reader. The check is a prefix match on Build.MODEL.
		if (android.os.Build.MODEL.startsWith("BBPOS_WSC")) {
			isWscModel = true;
		} else {
			isWscModel = false;
		}

		super.onCreate();

		// Creates the single controller this service uses for its whole life.
		initReader();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// The receiver exists only while a client is bound; online results broadcast before
		// binding are not received.
		registerIssuerScriptReceiver();
		return binder;

	}

	@Override
	public boolean onUnbind(Intent intent) {
		// Drops the link before the receiver goes away. It then marks both the static session and
		// the current CardData inactive, so callbacks that arrive afterwards take their
		// inactive-session branches.
		stopDevice();
		unregisterIssuerScriptReceiver();
		SessionState.setSessionActive(false);
		transactionData.setSessionActive(false);
		return super.onUnbind(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clearing listener turns later controller callbacks into no-ops wherever they check it.
		listener = null;
		SessionState.setSessionActive(false);
		transactionData.setSessionActive(false);
	}

	/**
	 * Stores the session options and the listener. With encryption requested on a non-WSC model,
	 * it creates the OTA controller bound to reader and does not connect, even when autoConnect is
	 * true. Otherwise autoConnect starts connect(). Exceptions from setBBDeviceController are
	 * caught here.
	 */
	public void startSession(DeviceListener listener, boolean autoConnect, boolean direct, boolean auto, boolean enableEncryption, CardEntryMode entryMode) {

		this.directConnect = direct;
		this.autoStart = auto;
		this.cardEntryMode = entryMode;

		this.directConnect = false;

		this.listener = listener;

		if (enableEncryption && !isWscModel) {
			// getInstance receives a fresh CoreEventListener, whose results go to the cardType
			// field.
			this.deviceHandler = BBDeviceOTAController.getInstance(this, new CoreEventListener());

			try {

				this.deviceHandler.setBBDeviceController(this.reader);

			} catch (Exception e) {
				String errorMessage = e.toString() + "\n";
				StackTraceElement[] stackTrace = e.getStackTrace();
				for (int index = 0; index < stackTrace.length; index++) {
					errorMessage += stackTrace[index].toString() + "\n";
				}

			}

		} else {
			// Without autoConnect the caller connects later through ensureConnected or
			// connectToDevice.
			if (autoConnect) {
				connect();
			}

		}

	}

	/**
	 * Returns the live foundDevices list. After a lookup that reported
	 * MULTIPLE_PAIRED_DEVCIES_FOUND it holds every matching device, any of which can be passed to
	 * connectToDevice.
	 */
	public ArrayList<BluetoothDevice> getPairedDevices() {
		return foundDevices;
	}

	/**
	 * Starts connect() unless a connection is already in progress or up, so repeated calls do not
	 * start parallel lookups. Every other state, the error states included, starts a new attempt.
	 */
	public void ensureConnected() {
		if (this.connectionState != ConnectionState.WisePadConnection_CONNECTING && this.connectionState != ConnectionState.WisePadConnection_CONNECTED) {
			connect();
		}
	}

	/**
	 * On Bluetooth models this connects straight to the given device, skipping the paired-device
	 * lookup and leaving connected unchanged. On WSC models the device argument is ignored and
	 * connect() opens the serial link.
	 */
	public void connectToDevice(BluetoothDevice device) {

		if (!isWscModel) {
			// CONNECTING is reported with the device before connectBT; the outcome arrives later
			// as onBTConnected or an error callback.
			this.connectionState = ConnectionState.WisePadConnection_CONNECTING;

			if (this.listener != null) {
				this.listener.onReturnWisepadConnection(this.connectionState, device);
			}

			if (this.reader != null) {
				this.reader.connectBT(device);
			}
		} else {

			if (this.connectionState != ConnectionState.WisePadConnection_CONNECTING && this.connectionState != ConnectionState.WisePadConnection_CONNECTED) {
				connect();
			}
		}

	}

	/**
	 * Acts only when connectionState is CONNECTED, so a connection still being set up is not
	 * stopped here. The state changes later, in onBTDisconnected or onSerialDisconnected. Any
	 * exception is passed to ErrorReporter.report.
	 */
	public void stopDevice() {
		try {
			if (this.connectionState == ConnectionState.WisePadConnection_CONNECTED) {
				if (!isWscModel) {

					if (this.reader != null) {
						this.reader.disconnectBT();
					}

				} else {

					if (this.pinReader != null) {
						this.pinReader.stopSerial();
					}
				}
			}
		} catch (Exception e) {
			ErrorReporter.report("com.mivanor.wisepad.sdk", e, true, true);
		}
	}

	/**
	 * Both model branches do the same thing: run scanForDevices unless the link is already
	 * CONNECTED.
	 */
	private void connect() {
		if (!isWscModel) {
			if (this.connectionState != ConnectionState.WisePadConnection_CONNECTED) {
				scanForDevices();
			} else {
				this.connectionState = ConnectionState.WisePadConnection_CONNECTED;
			}

		} else {
			if (this.connectionState != ConnectionState.WisePadConnection_CONNECTED) {
				scanForDevices();
			} else {
				this.connectionState = ConnectionState.WisePadConnection_CONNECTED;
			}
		}

	}

	/**
	 * Starts a ConnectionCheckTask unless the link is CONNECTED. Outside direct mode, and always
	 * on WSC models, it also requires connected to be false, so an attempt already started by a
	 * lookup is not repeated until a disconnect or error clears the flag.
	 */
	private void scanForDevices() {
		if (!isWscModel) {
			if (this.directConnect) {
				if (this.connectionState != ConnectionState.WisePadConnection_CONNECTED) {
					new ConnectionCheckTask().execute(new String[0]);
				}
			} else {
				if (this.connectionState != ConnectionState.WisePadConnection_CONNECTED) {
					if (!this.connected) {
						new ConnectionCheckTask().execute(new String[0]);
					}
				}
			}

		} else {
			if (this.connectionState != ConnectionState.WisePadConnection_CONNECTED && !this.connected) {
				new ConnectionCheckTask().execute(new String[0]);
			}

		}

	}

	/**
	 * Runs on the main thread from ConnectionCheckTask. It returns false only when it ends in a
	 * state the caller must report: no adapter, Bluetooth off, or no or several matching devices.
	 * True means an attempt was started and CONNECTING reported, or that direct mode left nothing
	 * to do.
	 */
	private boolean selectPairedDevice() {
		// Cleared first so a failed lookup leaves no stale candidates.
		this.foundDevices.clear();

		if (!isWscModel) {
			// getDefaultAdapter returns null on hardware without Bluetooth; that case is reported
			// as BLUETOOTH_DISABLED, and a present but switched-off adapter as
			// BLUETOOTH_SWITCHEDOFF.
			if (BluetoothAdapter.getDefaultAdapter() == null) {
				this.connectionState = ConnectionState.WisePadConnection_BLUETOOTH_DISABLED;
				return false;
			} else {
				if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
					this.connectionState = ConnectionState.WisePadConnection_BLUETOOTH_SWITCHEDOFF;
					return false;
				} else {
					if (this.directConnect) {
					} else {
						// Look up the name of the previously connected device
						// and prefer that device
						SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
						// The stored name is compared case-sensitively with the full name of each
						// candidate below.
						String storedDeviceName = settings.getString("mswipeLastConnectedDeviceClassName", "");

						// a list of paired devices
						Set<BluetoothDevice> pairedDevices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();

						// getBondedDevices lists only devices already paired in system settings;
						// no discovery scan is started here.
						if (pairedDevices.size() > 0) {
							// Collect the paired devices whose names look
							// like a card reader
							for (BluetoothDevice device : pairedDevices) {
								// Devices whose name is null are skipped before any prefix test.
								if (device.getName() != null) {
									// Names match case-insensitively by prefix: for example
									// "wisepad-x", "WP-12" and "1084a" pass, while "Headset" does
									// not.
									if (device.getName().toLowerCase().startsWith("wisepad") ||
											device.getName().toLowerCase().startsWith("1084") ||
											device.getName().toLowerCase().startsWith("wp")) {
										// A candidate whose name equals the stored name replaces
										// all others and ends the loop. For example, with paired
										// candidates A, B and C in that order and B stored, the
										// list ends as [B] and C is never examined.
										if (storedDeviceName.equals(device.getName())) {
											this.foundDevices.clear();
											this.foundDevices.add(device);
											break;
										} else {
											this.foundDevices.add(device);
										}
									}
								}
							}
						}

						// Several candidates need a choice by the caller, exactly one is connected
						// at once, and none is reported as NO_PAIRED_DEVICES_FOUND.
						if (foundDevices.size() > 1) {
							this.connectionState = ConnectionState.WisePadConnection_MULTIPLE_PAIRED_DEVCIES_FOUND;
							return false;
						} else if (foundDevices.size() == 1) {
							// connected is set before connectBT so that scanForDevices starts no
							// second lookup while this attempt runs.
							this.connected = true;
							this.connectionState = ConnectionState.WisePadConnection_CONNECTING;
							if (listener != null) {
								// CONNECTING goes out with a null device; the chosen device
								// reaches the listener later through selectedDevice in
								// ConnectTask.
								listener.onReturnWisepadConnection(this.connectionState, null);
							}
							reader.connectBT(foundDevices.get(0));
						} else {
							this.connectionState = ConnectionState.WisePadConnection_NO_PAIRED_DEVICES_FOUND;
							return false;
						}

					}
					return true;
				}

			}

		} else {
			// WSC models need no adapter or pairing. The serial link is started, and
			// onSerialConnected follows when it is up.
			this.connected = true;
			this.connectionState = ConnectionState.WisePadConnection_CONNECTING;
			if (this.listener != null) {
				this.listener.onReturnWisepadConnection(this.connectionState, null);
			}
			this.pinReader.startSerial();
		}

		return true;
	}

	public ConnectionState getConnectionState() {
		return this.connectionState;
	}

	private void setTransactionState(TransactionState transactionState) {
		this.transactionState = transactionState;
	}

	public TransactionState getTransactionState() {
		return this.transactionState;
	}

	/**
	 * Only records the step; it sends nothing to the reader.
	 */
	public void setCheckCardProcessState(DeviceListener.CheckCardStep state) {
		this.checkCardProcessState = state;
	}

	/**
	 * Starts a card check in the given entry mode, as startEmvTransaction does.
	 */
	public void setCheckCardProcessState(CardEntryMode cardEntryMode) {
		// Called by resetSwipeAfterDelay and ConnectTask with the stored cardEntryMode.
		startEmvTransaction(cardEntryMode);
	}

	/**
	 * Reports the current state with no device; ConnectionCheckTask calls it after a failed
	 * lookup.
	 */
	private void notifyConnectionState() {
		if (this.listener != null) {
			this.listener.onReturnWisepadConnection(this.connectionState, null);
		}
	}

	/**
	 * True only in the CONNECTED state, which ConnectTask sets about six seconds after the link
	 * callback; both model branches give the same answer.
	 */
	public Boolean isConnected() {

		if (!isWscModel) {
			if (this.connectionState == ConnectionState.WisePadConnection_CONNECTED) {
				return true;
			} else {
				return false;
			}
		} else {
			if (this.connectionState == ConnectionState.WisePadConnection_CONNECTED) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Asks the active controller for its device info. The reply arrives in onReturnDeviceInfo,
	 * which forwards it to listener.onReturnDeviceInfo.
	 */
	public void resetReader() {

		if (!isWscModel) {
			if (this.reader != null) {
				this.reader.getDeviceInfo();
			}
		} else {

			if (this.pinReader != null) {
				this.pinReader.getDeviceInfo();
			}
		}

	}

	/**
	 * Does nothing unless the link is CONNECTED. It moves the state to CheckCard, clears the
	 * per-transaction flags and the SessionState card data, and replaces transactionData.
	 * Bluetooth models first run checkCard and start EMV only when onReturnCheckCardResult reports
	 * an inserted card. WSC models go straight to startCheckCard, which starts EMV with the card
	 * mode included.
	 */
	public void startEmvTransaction(CardEntryMode cardEntryMode) {

		if (!isWscModel) {
			if (this.connectionState == ConnectionState.WisePadConnection_CONNECTED) {
				setTransactionState(TransactionState.WisePadTransactionState_CheckCard);
				this.hasError = false;
				this.stopped = false;
				this.amountPending = false;
				this.amountSent = false;
				// The done flags are cleared so the progress of the previous transaction does not
				// carry into this one.
				SessionState.setCardReadDone(false);
				SessionState.setPinEntryDone(false);
				SessionState.setOnlineDone(false);

				Hashtable<String, Object> checkCardHashtable = new Hashtable<String, Object>();

				// Each CardEntryMode maps to the CardInputMode of the same name; TAP has no branch
				// and sends no mode key.
				if (cardEntryMode == CardEntryMode.SWIPE) {
					checkCardHashtable.put("checkCardMode", BBDeviceController.CardInputMode.SWIPE);
				} else if (cardEntryMode == CardEntryMode.INSERT) {
					checkCardHashtable.put("checkCardMode", BBDeviceController.CardInputMode.INSERT);
				} else if (cardEntryMode == CardEntryMode.SWIPE_OR_INSERT) {
					checkCardHashtable.put("checkCardMode", BBDeviceController.CardInputMode.SWIPE_OR_INSERT);
				} else if (cardEntryMode == CardEntryMode.SWIPE_OR_INSERT_OR_TAP) {
					checkCardHashtable.put("checkCardMode", BBDeviceController.CardInputMode.SWIPE_OR_INSERT_OR_TAP);
				}

				// The timeout value is passed unchanged to checkCard.
				checkCardHashtable.put("checkCardTimeout", 90);

				SessionState.resetCardData();

				this.transactionData = new CardData();
				// The outcome arrives in ReaderEventListener.onReturnCheckCardResult.
				this.reader.checkCard(checkCardHashtable);
			}
		} else {
			if (this.connectionState == ConnectionState.WisePadConnection_CONNECTED) {
				setTransactionState(TransactionState.WisePadTransactionState_CheckCard);
				this.hasError = false;
				this.stopped = false;
				this.amountPending = false;
				this.amountSent = false;
				SessionState.setCardReadDone(false);
				SessionState.setPinEntryDone(false);
				SessionState.setOnlineDone(false);

				SessionState.resetCardData();

				this.transactionData = new CardData();
				// restartCheckCard uses the stored cardEntryMode field, not the cardEntryMode
				// parameter of this method.
				restartCheckCard();
			}
		}

	}

	/**
	 * Restarts EMV with the mode stored by startSession. It is called after an inserted-card
	 * result and, on WSC models, from startEmvTransaction.
	 */
	public void restartCheckCard() {
		startCheckCard(this.cardEntryMode);
	}

	/**
	 * Starts the EMV flow on the active controller after clearing the per-transaction flags; it
	 * does not check connectionState. On Bluetooth models no card mode is sent, because the
	 * checkCard call in startEmvTransaction has already found the card. On WSC models the table
	 * also carries checkCardMode, checkCardTimeout and the terminal time, since no checkCard call
	 * comes before it there.
	 */
	public void startCheckCard(CardEntryMode cardEntryMode) {
		if (!isWscModel) {
			this.hasError = false;
			this.stopped = false;
			this.amountPending = false;
			this.amountSent = false;
			SessionState.setCardReadDone(false);
			SessionState.setPinEntryDone(false);
			SessionState.setOnlineDone(false);

			SessionState.resetCardData();

			Hashtable<String, Object> startEmvHashtable = new Hashtable<String, Object>();
			// Sets the START option; the two timeouts below are passed unchanged.
			startEmvHashtable.put("emvOption", BBDeviceController.EmvOption.START);
			// 2 minutes
			startEmvHashtable.put("onlineProcessTimeout", 120);
			startEmvHashtable.put("pinEntryTimeout", 30);

			this.reader.startEmv(startEmvHashtable);
		} else {
			// The terminal time is the local time as twelve digits, two each for year, month, day,
			// hour, minute and second.
			SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmmss");
			Calendar calendar = Calendar.getInstance();

			String formattedDate = format.format(calendar.getTime());

			String terminalTime = formattedDate;

			Hashtable<String, Object> startEmvHashtable = new Hashtable<String, Object>();
			startEmvHashtable.put("terminalTime", terminalTime);
			startEmvHashtable.put("checkCardTimeout", 90);
			startEmvHashtable.put("pinEntryTimeout", 30);
			startEmvHashtable.put("onlineProcessTimeout", 120);
			startEmvHashtable.put("emvOption", BBDeviceController.EmvOption.START);

			if (cardEntryMode == CardEntryMode.SWIPE) {
				startEmvHashtable.put("checkCardMode", BBDeviceController.CardInputMode.SWIPE);
			} else if (cardEntryMode == CardEntryMode.INSERT) {
				startEmvHashtable.put("checkCardMode", BBDeviceController.CardInputMode.INSERT);
			} else if (cardEntryMode == CardEntryMode.SWIPE_OR_INSERT) {
				startEmvHashtable.put("checkCardMode", BBDeviceController.CardInputMode.SWIPE_OR_INSERT);
			} else if (cardEntryMode == CardEntryMode.SWIPE_OR_INSERT_OR_TAP) {
				startEmvHashtable.put("checkCardMode", BBDeviceController.CardInputMode.SWIPE_OR_INSERT_OR_TAP);
			}

			SessionState.setCardReadDone(false);
			SessionState.setPinEntryDone(false);

			this.hasError = false;
			this.stopped = false;
			this.amountPending = false;
			this.amountSent = false;
			SessionState.setCardReadDone(false);
			SessionState.setPinEntryDone(false);
			SessionState.resetCardData();

			// Events from this call arrive in DeviceEventListener.
			this.pinReader.startEmv(startEmvHashtable);
		}

	}

	/**
	 * Passes the integer unchanged to selectApplication on whichever controller initReader
	 * created.
	 */
	public void setReaderVolume(int volume) {
		if (!isWscModel) {
			this.reader.selectApplication(volume);
		} else {

			this.pinReader.selectApplication(volume);
		}

	}

	/**
	 * Hands the host's online reply to the active controller. A null reply sets hasError, which
	 * stops a later onReturnReversalData from marking the transaction for auto-reversal. A
	 * non-null reply sets connecting, which finishTransaction clears.
	 */
	public void sendOnlineResponse(String response) {
		if (response == null) {
			connecting = false;
			this.hasError = true;
		} else {
			connecting = true;
			this.hasError = false;
		}

		if (!isWscModel) {
			this.reader.sendOnlineProcessResult(response);
		} else {
			this.pinReader.sendOnlineProcessResult(response);
		}

	}

	/**
	 * Returns the state to Ready and sends a null online result. This is the same input as a null
	 * sendOnlineResponse, but it leaves hasError and connecting unchanged.
	 */
	public void resetTransaction() {
		this.setTransactionState(TransactionState.WisePadTransactionState_Ready);

		String response = null;

		if (!isWscModel) {
			this.reader.sendOnlineProcessResult(response);
		} else {
			this.pinReader.sendOnlineProcessResult(response);
		}

	}

	/**
	 * Stores the amount and type and, if the reader is already waiting in the ICC_SetAmount step,
	 * sends the amount at once. Otherwise onRequestSetAmount sends the stored amount when the
	 * reader asks, so the two calls can come in either order; amountSent keeps the amount to one
	 * send per card check.
	 */
	public void setTransactionAmount(String amount, DeviceListener.TransactionType transactionType) {

		// A null type and every type other than CASHBACK map to GOODS.
		if (transactionType != null) {
			if (transactionType == DeviceListener.TransactionType.CASHBACK) {
				this.transactionType = BBDeviceController.TransactionType.CASHBACK;
			} else {
				this.transactionType = BBDeviceController.TransactionType.GOODS;
			}
		} else {
			this.transactionType = BBDeviceController.TransactionType.GOODS;
		}

		// Commas are dropped, so "1,250.00" becomes "1250.00". Other characters pass through
		// unchanged, and a null amount makes removeChar throw NullPointerException.
		this.amount = removeChar(amount, ',');
		this.amountReceived = true;

		if (this.amountPending) {
			if (this.transactionState == TransactionState.WisePadTransactionState_ICC_SetAmount) {
				if (!isWscModel) {
					if (!this.amountSent) {
						// The currency code is the fixed "356", the currency characters come from
						// SessionState, and the second argument is sent empty.
						this.reader.setAmount(this.amount, "", "356", this.transactionType, SessionState.currencyCharacters);
						this.amountSent = true;
					}
				} else {
					if (!this.amountSent) {
						// The WSC send always uses GOODS, not the mapped transactionType.
						this.pinReader.setAmount(this.amount, "", "356", BBDeviceController.TransactionType.GOODS, SessionState.currencyCharacters);
						this.amountSent = true;
					}

				}
			}
		}

	}

	/**
	 * Creates exactly one controller with its matching listener. The other field stays null, so
	 * every caller branches on isWscModel before using a controller.
	 */
	private void initReader() {

		if (isWscModel) {
			this.pinReader = BBDeviceController.getInstance(this, new DeviceEventListener());
		} else {
			this.reader = BBDeviceController.getInstance(this, new ReaderEventListener());
		}
	}

	/* EMV SPECIFIC METHODS */

	private void applyEmvTagsBasic(String dataStr) {

		// Used for batch data on both models. It copies tags 95, 9B and 9F26 into transactionData
		// and SessionState, using an empty string for any missing tag. The keys are lower-case hex
		// strings. Errors inside the try block are swallowed, but a failure in TlvParser.parse
		// itself happens before the try and propagates to the calling callback.
		HashMap<String, TlvTag> tlvMap = TlvParser.parse(dataStr);

		try {

			TlvTag tlvtag9f33;

			tlvtag9f33 = tlvMap.get("95");
			transactionData.setTvr((tlvtag9f33 == null) ? "" : tlvtag9f33.value);
			SessionState.setTvr(transactionData.getTvr());

			tlvtag9f33 = tlvMap.get("9b");
			transactionData.setTsi((tlvtag9f33 == null) ? "" : tlvtag9f33.value);
			SessionState.setTsi(transactionData.getTsi());

			tlvtag9f33 = tlvMap.get("9f26");
			transactionData.setAppCryptogram((tlvtag9f33 == null) ? "" : tlvtag9f33.value);
			SessionState.setAppCryptogram(transactionData.getAppCryptogram());

		} catch (Exception e) {
		}
	}

	private void processCardData(String dataStr) {

		// Fills transactionData and SessionState from the TLV data of an online-process request:
		// cardholder name, KSN and encrypted data, AID, application label, TVR, TSI, masked PAN
		// with its last four digits and BIN, expiry date and cryptogram. Any exception in the
		// outer block sets hasError and sends a null online result to the active controller.
		HashMap<String, TlvTag> tlvMap = TlvParser.parse(dataStr);

		try {

			String baseRR;

			int j, value;

			TlvTag tlvtag9f33;
			tlvtag9f33 = tlvMap.get("5f20");
			if (tlvtag9f33 != null) {
				// Tag 5F20 holds hex-encoded text, which hexToString turns back into characters,
				// for example "4A4F" into "JO".
				transactionData.setCardHolderName(hexToString(tlvtag9f33.value));
				SessionState.setCardHolderName(hexToString(tlvtag9f33.value));
			}

			// Concatenate the C0, C1 and C2 tags as tag, length and value
			baseRR = "";
			// Each tag that is present is appended as its name, its length field and its value, in
			// the order C0, C1, C2. Missing tags are skipped, so the result is empty when none of
			// them is present.
			tlvtag9f33 = tlvMap.get("c0");
			if (tlvtag9f33 != null) {
				transactionData.setKsn(tlvtag9f33.value);
				SessionState.ksn = tlvtag9f33.value;
				baseRR += "C0" + tlvtag9f33.length + tlvtag9f33.value;
			}

			tlvtag9f33 = tlvMap.get("c1");
			if (tlvtag9f33 != null) {
				baseRR += "C1" + tlvtag9f33.length + tlvtag9f33.value;
			}

			tlvtag9f33 = tlvMap.get("c2");
			if (tlvtag9f33 != null) {
				baseRR += "C2" + tlvtag9f33.length + tlvtag9f33.value;
			}
			// SessionState always receives the encrypted data; transactionData gets it only when
			// the data source is APP.
			SessionState.encryptedTrackData = baseRR;
			if (SessionState.dataSource == SessionState.DataSource.APP) {
				transactionData.setEncryptedTrackData(baseRR);
			}

			tlvtag9f33 = tlvMap.get("4f");
			// The AID falls back from tag 4F to 9F06 when 4F is missing or empty.
			transactionData.setAid((tlvtag9f33 == null) ? "" : tlvtag9f33.value);
			if (transactionData.getAid().length() < 1) {
				tlvtag9f33 = tlvMap.get("9f06");
				transactionData.setAid((tlvtag9f33 == null) ? "" : tlvtag9f33.value);
			}

			SessionState.setAid(transactionData.getAid());

			tlvtag9f33 = tlvMap.get("9f12");
			// The application label falls back from 9F12 to tag 50 when 9F12 is missing or empty;
			// both are decoded from hex.
			transactionData.setAppLabel((tlvtag9f33 == null) ? "" : hexToString(tlvtag9f33.value));
			if (transactionData.getAppLabel().length() < 1) {
				tlvtag9f33 = tlvMap.get("50");
				transactionData.setAppLabel((tlvtag9f33 == null) ? "" : hexToString(tlvtag9f33.value));
			}

			SessionState.setAppLabel(transactionData.getAppLabel());

			tlvtag9f33 = tlvMap.get("95");
			transactionData.setTvr((tlvtag9f33 == null) ? "" : tlvtag9f33.value);
			SessionState.setTvr(transactionData.getTvr());

			tlvtag9f33 = tlvMap.get("9b");
			transactionData.setTsi((tlvtag9f33 == null) ? "" : tlvtag9f33.value);
			SessionState.setTsi(transactionData.getTsi());

			tlvtag9f33 = tlvMap.get("c4");
			// The masked PAN comes from tag C4 and is empty when the tag is missing.
			transactionData.setMaskedPan((tlvtag9f33 == null) ? "" : tlvtag9f33.value);
			int mskLen = transactionData.getMaskedPan().length();
			// Example: the masked PAN "123456XXXXXX1234" has length 16, so characters 12 to 15
			// give "1234" and the first six give the BIN "123456". A PAN of four characters or
			// fewer is used whole, and extractDigits then drops mask characters, so "12XX" yields
			// "12".
			value = mskLen - 4;
			j = mskLen;

			String strKey = "";

			if (j > 4) {
				strKey = transactionData.getMaskedPan().substring(value, j);
			} else {
				strKey = transactionData.getMaskedPan();
			}

			strKey = MSWisepadDeviceController.this.extractDigits(strKey);

			transactionData.setLastFourDigits(strKey);
			SessionState.setLastFourDigits(strKey);

			// A PAN shorter than six characters is used whole as the BIN.
			if (j >= 6) {
				strKey = transactionData.getMaskedPan().substring(0, 6);
			} else {
				strKey = transactionData.getMaskedPan();
			}

			transactionData.setBin(strKey);

			SessionState.setBin(strKey);

			SessionState.setMaskedPan(transactionData.getMaskedPan());

			if (strKey.startsWith("34")) {
				// amex
			} else if (strKey.startsWith("37")) {
				// amex
			} else {

			}

			// An empty name becomes "XXXX-XXXX". Otherwise the text from the first "^" on is
			// dropped, so "ABC/DEF^X" becomes "ABC/DEF"; a "^" at index 0 is kept.
			if (transactionData.getCardHolderName().length() <= 0) {
				transactionData.setCardHolderName("XXXX-XXXX");
			} else {
				int index = transactionData.getCardHolderName().indexOf("^");
				if (index > 0) {
					try {
						transactionData.setCardHolderName(transactionData.getCardHolderName().substring(0, index));
					} catch (Exception ex) {
					}
				}
			}

			SessionState.setCardHolderName(transactionData.getCardHolderName());

			tlvtag9f33 = tlvMap.get("5f24");
			transactionData.setExpiryDate((tlvtag9f33 == null) ? "" : tlvtag9f33.value);

			tlvtag9f33 = tlvMap.get("9f26");
			transactionData.setAppCryptogram((tlvtag9f33 == null) ? "" : tlvtag9f33.value);

			try {
				String year = transactionData.getExpiryDate();
				// A six-character 5F24 value is cut to its first four characters before the swap.
				// Four characters "abcd" become "cdab". Five characters become characters 3-4
				// followed by 0-1, leaving out the middle one. Any other length is kept as is.
				if (year.length() == 6) {
					year = year.substring(0, 4);
				}
				if (year.length() == 5) {
					transactionData.setExpiryDate(year.substring(3, 5));
					transactionData.setExpiryDate(transactionData.getExpiryDate() + year.substring(0, 2));
				} else if (year.length() == 4) {
					transactionData.setExpiryDate(year.substring(2, 4));
					transactionData.setExpiryDate(transactionData.getExpiryDate() + year.substring(0, 2));
				} else {
					transactionData.setExpiryDate(year);
				}

				SessionState.setExpiryDate(transactionData.getExpiryDate());
			} catch (Exception e) {
				e.printStackTrace();
			}

		} catch (Exception e) {
			e.printStackTrace();
			this.hasError = true;
			// After a parse failure, the active controller gets a null online result, the same as
			// a null sendOnlineResponse would send.
			if (!isWscModel) {
				reader.sendOnlineProcessResult(null);
			} else {
				pinReader.sendOnlineProcessResult(null);
			}
		}

	}

	/**
	 * Reads two hex digits per character. A trailing odd digit is ignored ("414" gives "A"), an
	 * empty input gives an empty result, and a pair that is not hex throws NumberFormatException.
	 */
	private String hexToString(String hexStr) throws Exception {
		StringBuilder output = new StringBuilder();
		for (int i = 0; i < hexStr.length() - 1; i += 2) {
			String str = hexStr.substring(i, i + 2);
			output.append((char) Integer.parseInt(str, 16));
		}
		return output.toString();
	}

	/**
	 * Keeps only the ASCII digits 0 to 9, so "X1Y2" becomes "12".
	 */
	private String extractDigits(String str) {
		String result = "";
		for (int i = 0; i < str.length(); i++) {
			if ((str.charAt(i) >= '0') && (str.charAt(i) <= '9')) {
				result = result + str.charAt(i);
			}
		}
		return result;
	}

	/**
	 * Returns s with every occurrence of c removed; s must not be null.
	 */
	private String removeChar(String s, char c) {

		String r = "";

		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) == c) {
			} else {
				r += s.charAt(i);
			}
		}

		return r;
	}

	/**
	 * Broadcasts the reversal request with the code under "aOfflineDeclineTag". The code is "E1"
	 * for a declined result, "E2" for a terminated transaction or a removed card, and empty
	 * otherwise.
	 */
	private void sendAutoReversalNotification(String aOfflineDeclineTag) {
		Intent intent = new Intent("NOTIFICAION_processAutoReversalCardSaleNotification");
		intent.putExtra("aOfflineDeclineTag", aOfflineDeclineTag);
		sendBroadcast(intent);
	}

	/**
	 * Ends the host-side transaction. With restart set it clears the last command in CommandCodes.
	 * It marks SessionState as no longer running, clears connecting, and broadcasts
	 * NOTIFICATION_sendMSResponseListener; both branches send the same broadcast.
	 */
	private void finishTransaction(TransactionResult result, boolean restart) {
		if (restart) {
			CommandCodes.setLastCommand("");
		}

		SessionState.transactionRunning = false;
		SessionState.transactionStartTime = 0L;

		if (connecting) {
			connecting = false;

			sendBroadcast(new Intent("NOTIFICATION_sendMSResponseListener"));
		} else {
			sendBroadcast(new Intent("NOTIFICATION_sendMSResponseListener"));
		}

	}

    // Passes the issuer script of the online process result on to the active reader
    private void registerIssuerScriptReceiver() {
        // The issuerScript extra of each broadcast is passed unchanged to sendOnlineProcessResult
        // on the active controller. A missing extra sends null, as a null sendOnlineResponse does,
        // but leaves hasError and connecting unchanged.
        issuerScriptReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String issuerScript = intent.getStringExtra("issuerScript");
                if (issuerScript == null) {
                    hasIssuerScript = false;
                    if (!isWscModel) {
                        reader.sendOnlineProcessResult(null);
                    } else {
                        pinReader.sendOnlineProcessResult(null);
                    }
                } else {
                    hasIssuerScript = true;
                    if (!isWscModel) {
                        reader.sendOnlineProcessResult(issuerScript);
                    } else {
                        pinReader.sendOnlineProcessResult(issuerScript);
                    }
                }
            }
        };
        IntentFilter issuerScriptFilter = new IntentFilter("NOTIFICAION_sendOnlineProcessResultNotification");
        // From Android 13 an export flag can be passed. RECEIVER_NOT_EXPORTED limits delivery to
        // broadcasts sent from inside this app. Older versions have no flag parameter, so there
        // the sender must hold the app's own signature permission from the manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(issuerScriptReceiver, issuerScriptFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(issuerScriptReceiver, issuerScriptFilter, getPackageName() + ".permission.READER_BROADCAST", null);
        }
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered, so
     * this call depends on onBind having registered it first.
     */
    private void unregisterIssuerScriptReceiver() {
        unregisterReceiver(issuerScriptReceiver);
    }

    /**
     * Turns OTA results into DataListener calls on cardType. The key-injection, firmware and
     * config results share one mapping: SUCCESS becomes the COMPLTED stage at 100.0, each error
     * result becomes the ProcessStatus of the same name, and other values are ignored. Nothing is
     * sent while cardType is null.
     */
    class CoreEventListener implements BBDeviceOTAController.BBDeviceOTAControllerListener {
        @Override
        public void onReturnRemoteKeyInjectionResult(BBDeviceOTAController.OTAResult errorState, String errorMessage) {
            switch (errorState) {
                case BATTERY_LOW_ERROR:
                    if (cardType != null)
                        cardType.onProcessStatus(DataListener.ProcessStatus.BATTERY_LOW_ERROR);
                    break;
                case FAILED:
                    if (cardType != null)
                        cardType.onProcessStatus(DataListener.ProcessStatus.FAILED);
                    break;

                case DEVICE_COMM_ERROR:
                    if (cardType != null)
                        cardType.onProcessStatus(DataListener.ProcessStatus.DEVICE_COMM_ERROR);
                    break;
                case SERVER_COMM_ERROR:
                    if (cardType != null)
                        cardType.onProcessStatus(DataListener.ProcessStatus.SERVER_COMM_ERROR);
                    break;
                case SETUP_ERROR:
                    if (cardType != null)
                        cardType.onProcessStatus(DataListener.ProcessStatus.SETUP_ERROR);
                    break;
                case STOPPED:
                    if (cardType != null)
                        cardType.onProcessStatus(DataListener.ProcessStatus.STOPPED);
                    break;
                case SUCCESS:
                    if (cardType != null)
                        cardType.onProcessStage(DataListener.ProcessStage.COMPLTED, 100.0);
                    break;
                case NO_UPDATE_REQUIRED:
                    if (cardType != null)
                        cardType.onProcessStatus(DataListener.ProcessStatus.NO_UPDATE_REQUIRED);
                    break;
                default:
                    break;
            }

        }

        /**
         * Uses the same mapping as the key-injection result above.
         */
        @Override
        public void onReturnRemoteFirmwareUpdateResult(BBDeviceOTAController.OTAResult errorState, String errorMessage) {

            switch (errorState) {
                case BATTERY_LOW_ERROR:
                    if (cardType != null)
                        cardType.onProcessStatus(DataListener.ProcessStatus.BATTERY_LOW_ERROR);
                    break;
                case FAILED:
                    if (cardType != null)
                        cardType.onProcessStatus(DataListener.ProcessStatus.FAILED);
                    break;

                case DEVICE_COMM_ERROR:
                    if (cardType != null)
                        cardType.onProcessStatus(DataListener.ProcessStatus.DEVICE_COMM_ERROR);
                    break;
                case SERVER_COMM_ERROR:
                    if (cardType != null)
                        cardType.onProcessStatus(DataListener.ProcessStatus.SERVER_COMM_ERROR);
                    break;
                case SETUP_ERROR:
                    if (cardType != null)
                        cardType.onProcessStatus(DataListener.ProcessStatus.SETUP_ERROR);
                    break;
                case STOPPED:
                    if (cardType != null)
                        cardType.onProcessStatus(DataListener.ProcessStatus.STOPPED);
                    break;
                case SUCCESS:
                    if (cardType != null)
                        cardType.onProcessStage(DataListener.ProcessStage.COMPLTED, 100.0);
                    break;
                case NO_UPDATE_REQUIRED:
                    if (cardType != null)
                        cardType.onProcessStatus(DataListener.ProcessStatus.NO_UPDATE_REQUIRED);
                    break;
                default:
                    break;
            }
        }

        /**
         * Uses the same mapping as the key-injection result above.
         */
        @Override
        public void onReturnRemoteConfigUpdateResult(BBDeviceOTAController.OTAResult errorState, String errorMessage) {
            switch (errorState) {
                case BATTERY_LOW_ERROR:
                    if (cardType != null)
                        cardType.onProcessStatus(DataListener.ProcessStatus.BATTERY_LOW_ERROR);
                    break;
                case FAILED:
                    if (cardType != null)
                        cardType.onProcessStatus(DataListener.ProcessStatus.FAILED);
                    break;

                case DEVICE_COMM_ERROR:
                    if (cardType != null)
                        cardType.onProcessStatus(DataListener.ProcessStatus.DEVICE_COMM_ERROR);
                    break;
                case SERVER_COMM_ERROR:
                    if (cardType != null)
                        cardType.onProcessStatus(DataListener.ProcessStatus.SERVER_COMM_ERROR);
                    break;
                case SETUP_ERROR:
                    if (cardType != null)
                        cardType.onProcessStatus(DataListener.ProcessStatus.SETUP_ERROR);
                    break;
                case STOPPED:
                    if (cardType != null)
                        cardType.onProcessStatus(DataListener.ProcessStatus.STOPPED);
                    break;
                case SUCCESS:
                    if (cardType != null)
                        cardType.onProcessStage(DataListener.ProcessStage.COMPLTED, 100.0);
                    break;
                case NO_UPDATE_REQUIRED:
                    if (cardType != null)
                        cardType.onProcessStatus(DataListener.ProcessStatus.NO_UPDATE_REQUIRED);
                    break;
                default:
                    break;
            }

        }

        @Override
        public void onReturnOTAProgress(double percentage) {

          // Progress percentages are passed through unchanged as the PROGRESS stage.
          if (cardType != null)
                    cardType.onProcessStage(DataListener.ProcessStage.PROGRESS, percentage);
        }


    }

    /**
     * Callbacks of pinReader, used on WSC models. They update transactionState and SessionState,
     * map controller enums onto DeviceListener ones, and answer the controller's requests for the
     * amount, the terminal time and final confirmation through pinReader.
     */
    class DeviceEventListener implements BBDeviceControllerListener {

        @Override
        public void onReturnNfcDetectCardResult(BBDeviceController.NfcDetectCardResult nfcDetectCardState, Hashtable<String, Object> decodeData) {
            // Each NFC detection state maps to the NFC_ value of the same name, and decodeData is
            // passed through unchanged; other states are not reported.
            if (nfcDetectCardState == BBDeviceController.NfcDetectCardResult.WAITING_FOR_CARD) {
                if (listener != null)
                    listener.onReturnNfcDetectCardResult(DeviceListener.NfcCardState.NFC_WAITING_FOR_CARD, decodeData);
            } else if (nfcDetectCardState == BBDeviceController.NfcDetectCardResult.CARD_DETECTED) {
                if (listener != null)
                    listener.onReturnNfcDetectCardResult(DeviceListener.NfcCardState.NFC_CARD_DETECTED, decodeData);
            } else if (nfcDetectCardState == BBDeviceController.NfcDetectCardResult.WAITING_CARD_REMOVAL) {
                if (listener != null)
                    listener.onReturnNfcDetectCardResult(DeviceListener.NfcCardState.NFC_WAITING_CARD_REMOVAL, decodeData);
            } else if (nfcDetectCardState == BBDeviceController.NfcDetectCardResult.CARD_REMOVED) {
                if (listener != null)
                    listener.onReturnNfcDetectCardResult(DeviceListener.NfcCardState.NFC_CARD_REMOVED, decodeData);
            } else if (nfcDetectCardState == BBDeviceController.NfcDetectCardResult.TIMEOUT) {
                if (listener != null)
                    listener.onReturnNfcDetectCardResult(DeviceListener.NfcCardState.NFC_TIMEOUT, decodeData);
            } else if (nfcDetectCardState == BBDeviceController.NfcDetectCardResult.CARD_NOT_SUPPORTED) {
                if (listener != null)
                    listener.onReturnNfcDetectCardResult(DeviceListener.NfcCardState.NFC_CARD_NOT_SUPPORTED, decodeData);
            } else if (nfcDetectCardState == BBDeviceController.NfcDetectCardResult.MULTIPLE_CARD_DETECTED) {
                if (listener != null)
                    listener.onReturnNfcDetectCardResult(DeviceListener.NfcCardState.NFC_MULTIPLE_CARD_DETECTED, decodeData);
            }
        }

        @Override
        public void onReturnNfcDataExchangeResult(boolean success, Hashtable<String, String> dataExchangeResult) {
            // The NFC exchange result is passed through as is.
            if (listener != null)
                listener.onReturnNfcDataExchangeResult(success, dataExchangeResult);
        }

        @Override
        public void onWaitingForCard(BBDeviceController.CardInputMode checkCardStep) {

            // WaitingForCard is set before the mode is examined, so even a mode without a branch
            // changes the state, although it reports nothing.
            setTransactionState(TransactionState.WisePadTransactionState_WaitingForCard);

            if (checkCardStep == BBDeviceController.CardInputMode.SWIPE) {
                setCheckCardProcessState(DeviceListener.CheckCardStep.CheckCardProcess_WAITING_FOR_SWIPE);
                if (listener != null)
                    listener.onRequestWisePadCheckCardProcess(DeviceListener.CheckCardStep.CheckCardProcess_WAITING_FOR_SWIPE, null);
            } else if (checkCardStep == BBDeviceController.CardInputMode.INSERT) {
                setCheckCardProcessState(DeviceListener.CheckCardStep.CheckCardProcess_WAITING_FOR_INSERT);
                if (listener != null)
                    listener.onRequestWisePadCheckCardProcess(DeviceListener.CheckCardStep.CheckCardProcess_WAITING_FOR_INSERT, null);
            } else if (checkCardStep == BBDeviceController.CardInputMode.SWIPE_OR_INSERT) {
                setCheckCardProcessState(DeviceListener.CheckCardStep.CheckCardProcess_WAITING_FOR_CARD);
                if (listener != null)
                    listener.onRequestWisePadCheckCardProcess(DeviceListener.CheckCardStep.CheckCardProcess_WAITING_FOR_CARD, null);
            } else if (checkCardStep == BBDeviceController.CardInputMode.TAP) {
                setCheckCardProcessState(DeviceListener.CheckCardStep.CheckCardProcess_WAITING_FOR_TAP);
                if (listener != null)
                    listener.onRequestWisePadCheckCardProcess(DeviceListener.CheckCardStep.CheckCardProcess_WAITING_FOR_TAP, null);
            } else if (checkCardStep == BBDeviceController.CardInputMode.SWIPE_OR_TAP) {
                setCheckCardProcessState(DeviceListener.CheckCardStep.CheckCardProcess_WAITING_FOR_SWIPE_OR_TAP);
                if (listener != null)
                    listener.onRequestWisePadCheckCardProcess(DeviceListener.CheckCardStep.CheckCardProcess_WAITING_FOR_SWIPE_OR_TAP, null);
            } else if (checkCardStep == BBDeviceController.CardInputMode.INSERT_OR_TAP) {
                setCheckCardProcessState(DeviceListener.CheckCardStep.CheckCardProcess_WAITING_FOR_INSERT_OR_TAP);
                if (listener != null)
                    listener.onRequestWisePadCheckCardProcess(DeviceListener.CheckCardStep.CheckCardProcess_WAITING_FOR_INSERT_OR_TAP, null);
            } else if (checkCardStep == BBDeviceController.CardInputMode.SWIPE_OR_INSERT_OR_TAP) {
                setCheckCardProcessState(DeviceListener.CheckCardStep.CheckCardProcess_WAITING_FOR_SWIPE_OR_INSERT_OR_TAP);
                if (listener != null)
                    listener.onRequestWisePadCheckCardProcess(DeviceListener.CheckCardStep.CheckCardProcess_WAITING_FOR_SWIPE_OR_INSERT_OR_TAP, null);
            } else if (checkCardStep == BBDeviceController.CardInputMode.QR_CODE) {
                // QR_CODE is mapped only in this listener; ReaderEventListener has no branch for
                // it.
                setCheckCardProcessState(DeviceListener.CheckCardStep.CheckCardProcess_WAITING_FOR_QRCODE);
                if (listener != null)
                    listener.onRequestWisePadCheckCardProcess(DeviceListener.CheckCardStep.CheckCardProcess_WAITING_FOR_QRCODE, null);
            }
        }


        @Override
        public void onRequestSelectApplication(ArrayList<String> listApp) {

            /*
             * The card supports several applications; the list is passed on
             * so that one of them can be selected.
             */
            if (listener != null)
                listener.onRequestWisePadCheckCardProcess(DeviceListener.CheckCardStep.CheckCardProcess_SELECT_APPLICATION, listApp);
        }


        @Override
        public void onRequestSetAmount() {

            // The reader has asked for the amount. amountPending lets a later setTransactionAmount
            // send at once, because the state set next is ICC_SetAmount.
            amountPending = true;
            setTransactionState(TransactionState.WisePadTransactionState_ICC_SetAmount);
            // The amount is sent here only if setTransactionAmount has already stored one that was
            // not yet sent. GOODS is always used on this path.
            if (amountReceived && !amountSent) {

                pinReader.setAmount(removeChar(amount, ','),
                        "",
                        "356",
                        BBDeviceController.TransactionType.GOODS,
                        SessionState.currencyCharacters);
                amountSent = true;


            }
            // The listener gets the SET_AMOUNT step whether or not the amount was already sent.
            if (listener != null)
                listener.onRequestWisePadCheckCardProcess(DeviceListener.CheckCardStep.CheckCardProcess_SET_AMOUNT, null);
        }


        @Override
        public void onRequestTerminalTime() {
            // The reader asks for the current date and time
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMddHHmmss");
            String formattedDate = dateFormat.format(Calendar.getInstance().getTime());
            // The reply goes back through pinReader as twelve digits of local time.
            pinReader.sendTerminalTime(formattedDate);

        }

        @Override
        public void onReturnCancelCheckCardResult(boolean cancelled) {

            // The cancelled flag is not examined; the listener always gets CANCEL_CHECK_CARD.
            setTransactionState(TransactionState.WisePadTransactionState_CancelCheckCard);
            if (listener != null)
                listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.CANCEL_CHECK_CARD, null);
        }


    

        @Override
        public void onReturnCheckCardResult(BBDeviceController.CardReadResult arg0, Hashtable<String, String> decodeData) {
            // Clears the previous card's PIN and online flags and its card data. Then it branches
            // on the read result: MCR and TAP_CARD_DETECTED go to handleMagneticCard, and an
            // inserted card starts EMV through restartCheckCard. NOT_ICC sets fallback so that a
            // following swipe is not sent back to the chip, and MAG_HEAD_FAIL restarts the check
            // after 500 ms.
            SessionState.setPinEntryDone(Boolean.valueOf(false));
            SessionState.setOnlineDone(Boolean.valueOf(false));
            SessionState.resetCardData();
            MSWisepadDeviceController.this.transactionData = new CardData();
            MSWisepadDeviceController.this.onlineRequired = false;
            MSWisepadDeviceController.this.setTransactionState(TransactionState.WisePadTransactionState_Ready);
            if (arg0 == BBDeviceController.CardReadResult.MCR) {
                MSWisepadDeviceController.this.setTransactionState(TransactionState.WisePadTransactionState_MAG_Card);
                this.handleMagneticCard(arg0, decodeData);
            } else if (arg0 == BBDeviceController.CardReadResult.INSERTED_CARD) {
                MSWisepadDeviceController.this.setTransactionState(TransactionState.WisePadTransactionState_ICC_Card);
                MSWisepadDeviceController.this.stopped = false;
                SessionState.setFallback(Boolean.valueOf(false));
                MSWisepadDeviceController.this.transactionData.setFallback(false);
                MSWisepadDeviceController.this.transactionData.setCardType(DeviceListener.CardType2.ICC_CARD);
                SessionState.setCardType(DeviceListener.CardType2.ICC_CARD);
                // EMV runs with the stored cardEntryMode, and onRequestOnlineProcess later
                // receives the chip data.
                MSWisepadDeviceController.this.restartCheckCard();
            } else if (arg0 == BBDeviceController.CardReadResult.NOT_ICC) {
                // Fallback makes handleMagneticCard accept a swipe whose service code marks a chip
                // card, instead of answering USE_ICC_CARD.
                SessionState.setFallback(Boolean.valueOf(true));
                MSWisepadDeviceController.this.transactionData.setFallback(true);
                if (MSWisepadDeviceController.this.listener != null) {
                    MSWisepadDeviceController.this.listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.NOT_ICC, null);
                }
            } else if (arg0 == BBDeviceController.CardReadResult.NO_CARD) {
                if (MSWisepadDeviceController.this.listener != null) {
                    MSWisepadDeviceController.this.listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.NO_CARD, null);
                }
            } else if (arg0 == BBDeviceController.CardReadResult.BAD_SWIPE) {
                if (MSWisepadDeviceController.this.listener != null) {
                    MSWisepadDeviceController.this.listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.BAD_SWIPE, null);
                }
            } else if (arg0 == BBDeviceController.CardReadResult.MAG_HEAD_FAIL) {
                if (MSWisepadDeviceController.this.listener != null) {
                    MSWisepadDeviceController.this.listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.MAG_HEAD_FAIL, null);
                }

                // Only this listener retries after a magnetic head failure; ReaderEventListener
                // only reports it.
                this.resetSwipeAfterDelay();
            } else if (arg0 == BBDeviceController.CardReadResult.USE_ICC_CARD) {
                if (MSWisepadDeviceController.this.listener != null) {
                    MSWisepadDeviceController.this.listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.USE_ICC_CARD, null);
                }
            } else if (arg0 == BBDeviceController.CardReadResult.TAP_CARD_DETECTED) {
                MSWisepadDeviceController.this.setTransactionState(TransactionState.WisePadTransactionState_MAG_Card_TAP);
                this.handleMagneticCard(arg0, decodeData);
            }

        }

        /**
         * Waits 500 ms on a new thread, then restarts the card check through startEmvTransaction
         * with the stored mode, called from that background thread. An interrupt only shortens the
         * wait.
         */
        void resetSwipeAfterDelay() {
            (new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(500L);
                    } catch (Exception ignored) {
                    }

                    MSWisepadDeviceController.this.setCheckCardProcessState(MSWisepadDeviceController.this.cardEntryMode);
                }
            })).start();
        }

        /**
         * Copies the swipe or tap data into transactionData and SessionState, then decides the
         * next step. A zero or unreadable track2Length is a BAD_SWIPE. A chip service code without
         * fallback gets USE_ICC_CARD. Otherwise PIN entry starts when a service-code or BIN rule
         * asks for it, and if none does, the listener gets ON_REQUEST_ONLINEPROCESS with the card
         * data at once.
         */
        public void handleMagneticCard(BBDeviceController.CardReadResult arg0, Hashtable<String, String> decodeData) {
            Hashtable<String, Object> pinEntryConfigurations = new Hashtable<>();
            pinEntryConfigurations.put("pinEntryTimeout", 30);
            int trackLength = 0;
            // serviceCode has no empty-string default, unlike the fields below; the branches after
            // the track-length check call startsWith and endsWith on it.
            String serviceCode = decodeData.get("serviceCode");
            String cardholder = "";
            if (decodeData.get("cardholderName") == null) {
                cardholder = "";
            } else {
                cardholder = decodeData.get("cardholderName");
            }

            String track = decodeData.get("encTrack1") + decodeData.get("encTrack2");
            String expDate = "";
            if (decodeData.get("expiryDate") == null) {
                expDate = "";
            } else {
                expDate = decodeData.get("expiryDate");
            }

            String ccNo = "";
            if (decodeData.get("maskedPAN") == null) {
                ccNo = "";
            } else {
                ccNo = decodeData.get("maskedPAN");
            }

            String ksn = "";
            if (decodeData.get("ksn") == null) {
                ksn = "";
            } else {
                ksn = decodeData.get("ksn");
            }

            String partialTrack = "";
            if (decodeData.get("partialTrack") == null) {
                partialTrack = "";
            } else {
                partialTrack = decodeData.get("partialTrack");
            }

            String FormattedName;
            // Same name rule as processCardData: an empty name becomes "XXXX-XXXX", and otherwise
            // the text from a "^" at index 1 or later is dropped.
            if (cardholder.length() <= 0) {
                FormattedName = "XXXX-XXXX";
            } else {
                FormattedName = cardholder;
                int caret = cardholder.indexOf("^");
                if (caret > 0) {
                    try {
                        FormattedName = cardholder.substring(0, caret);
                    } catch (Exception ignored) {
                    }
                }
            }

            // Swap the year and month parts of the expiry date
            if (expDate.length() == 5) {
                // Five characters keep positions 3-4 and then 0-1, leaving out the middle
                // separator; lengths other than four and five pass unchanged.
                expDate = expDate.substring(3, 5) + expDate.substring(0, 2);
            } else if (expDate.length() == 4) {
                expDate = expDate.substring(2, 4) + expDate.substring(0, 2);
            }

            MSWisepadDeviceController.this.transactionData.setServiceCode(serviceCode);
            MSWisepadDeviceController.this.transactionData.setMaskedPan(ccNo);
            MSWisepadDeviceController.this.transactionData.setCardHolderName(FormattedName);
            MSWisepadDeviceController.this.transactionData.setExpiryDate(expDate);
            MSWisepadDeviceController.this.transactionData.setKsn(ksn);
            // These SessionState fields are written even when the track length later turns out to
            // be zero.
            SessionState.ksn = ksn;
            SessionState.track = track;
            SessionState.partialTrack = partialTrack;
            // Track data goes to transactionData only for the APP data source; SessionState always
            // gets it.
            if (SessionState.dataSource == SessionState.DataSource.APP) {
                MSWisepadDeviceController.this.transactionData.setTrack(track);
                MSWisepadDeviceController.this.transactionData.setPartialTrack(partialTrack);
            }

            String last4 = "";
            int accountStringLength = ccNo.length();
            // Same last-four and BIN extraction as processCardData, for example "1234" and
            // "123456" from "123456XXXXXX1234".
            if (accountStringLength > 4) {
                last4 = ccNo.substring(accountStringLength - 4, accountStringLength);
            } else {
                last4 = ccNo;
            }

            last4 = MSWisepadDeviceController.this.extractDigits(last4);
            MSWisepadDeviceController.this.transactionData.setLastFourDigits(last4);
            String bin = accountStringLength >= 6 ? ccNo.substring(0, 6) : ccNo;
            MSWisepadDeviceController.this.transactionData.setBin(bin);
            // The card type is MAG_AMEXCARD for BINs starting with 34 or 37 and MAG_CARD
            // otherwise; chip cards get ICC_CARD in the inserted-card and online-process paths.
            if (bin.startsWith("34") || bin.startsWith("37")) {
                MSWisepadDeviceController.this.transactionData.setCardType(DeviceListener.CardType2.MAG_AMEXCARD);
            } else {
                MSWisepadDeviceController.this.transactionData.setCardType(DeviceListener.CardType2.MAG_CARD);
            }

            SessionState.setExpiryDate(MSWisepadDeviceController.this.transactionData.getExpiryDate());
            SessionState.setCardHolderName(MSWisepadDeviceController.this.transactionData.getCardHolderName());
            SessionState.setMaskedPan(MSWisepadDeviceController.this.transactionData.getMaskedPan());
            SessionState.setBin(MSWisepadDeviceController.this.transactionData.getBin());
            SessionState.setServiceCode(MSWisepadDeviceController.this.transactionData.getServiceCode());
            SessionState.setCardNumber(MSWisepadDeviceController.this.transactionData.getMaskedPan());

            try {
                // A missing or non-numeric track2Length leaves trackLength at 0, which is handled
                // as a bad swipe.
                trackLength = Integer.parseInt(decodeData.get("track2Length"));
            } catch (Exception ignored) {
            }

            if (trackLength == 0) {
                if (MSWisepadDeviceController.this.listener != null) {
                    MSWisepadDeviceController.this.listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.BAD_SWIPE, null);
                }

            } else if (!SessionState.isFallback() && (serviceCode.startsWith("2") || serviceCode.startsWith("6"))) {
                // A service code starting with 2 or 6 is treated as a chip card. Unless an earlier
                // NOT_ICC result or prompt set fallback, the swipe is refused with USE_ICC_CARD
                // and no PIN entry starts.
                SessionState.setFallback(Boolean.valueOf(false));
                MSWisepadDeviceController.this.transactionData.setFallback(false);
                if (MSWisepadDeviceController.this.listener != null) {
                    MSWisepadDeviceController.this.listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.USE_ICC_CARD, null);
                }

            } else {
                // onlineRequired ends up true when any PIN rule matches. Each match calls
                // startPinEntry once, and the later checks are skipped because they test
                // onlineRequired first.
                MSWisepadDeviceController.this.onlineRequired = false;
                ArrayList prefixAL;
                int bin_nbr;
                // Service codes ending in 0 or 6 ask for a PIN
                if (serviceCode.endsWith("0") || serviceCode.endsWith("6")) {
                    MSWisepadDeviceController.this.onlineRequired = true;
                    MSWisepadDeviceController.this.pinReader.startPinEntry(pinEntryConfigurations);
                }

                int[] prefix;
                int x;
                // The BIN rules run only when the service code did not already ask for a PIN and
                // the PAN has at least six characters.
                if (!MSWisepadDeviceController.this.onlineRequired && ccNo.length() >= 6) {
                    bin_nbr = 0;

                    try {
                        // A non-numeric BIN, for example one with mask characters in its first six
                        // places, leaves bin_nbr at 0, which matches no rule below.
                        bin_nbr = Integer.parseInt(ccNo.substring(0, 6));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Card BINs and BIN ranges for which a PIN is requested on swipe
                    prefix = new int[]{512652, 557554, 549752, 549753, 519617, 521074, 526419, 531831, 512968, 514834, 532676, 535938, 557633, 557664, 557665, 521075, 514837, 531820, 532700, 555942, 532711, 514260, 528756, 532673, 532728, 558963, 511878, 528095, 535930, 543765, 557582, 557677, 428414, 434676, 461732, 437501, 437502, 437503, 442411, 462244, 483580, 483581, 462851};

                    int x1;
                    // Exact matches against the list; the first hit starts PIN entry and stops the
                    // loop.
                    for(x1 = 0; x1 < prefix.length; ++x1) {
                        if (bin_nbr == prefix[x1]) {
                            MSWisepadDeviceController.this.onlineRequired = true;
                            MSWisepadDeviceController.this.pinReader.startPinEntry(pinEntryConfigurations);
                            break;
                        }
                    }

                    if (!MSWisepadDeviceController.this.onlineRequired) {
                        // The ranges are inclusive: 500000 and 509999 both match, while 510000
                        // does not.
                        if (bin_nbr >= 500000 && bin_nbr <= 509999 || bin_nbr >= 600000 && bin_nbr <= 699999) {
                            MSWisepadDeviceController.this.onlineRequired = true;
                            MSWisepadDeviceController.this.pinReader.startPinEntry(pinEntryConfigurations);
                        } else if (bin_nbr >= 407660 && bin_nbr <= 407699 || bin_nbr >= 459150 && bin_nbr <= 459299) {
                            MSWisepadDeviceController.this.onlineRequired = true;
                            MSWisepadDeviceController.this.pinReader.startPinEntry(pinEntryConfigurations);
                        } else {
                            ArrayList<Integer> dinersPrefixes = new ArrayList<>();
                            dinersPrefixes.add(300000);
                            dinersPrefixes.add(305999);
                            dinersPrefixes.add(309500);
                            dinersPrefixes.add(309599);
                            dinersPrefixes.add(360000);
                            dinersPrefixes.add(369999);
                            dinersPrefixes.add(380000);
                            dinersPrefixes.add(399999);
                            dinersPrefixes.add(601100);
                            dinersPrefixes.add(601109);
                            dinersPrefixes.add(601120);
                            dinersPrefixes.add(601149);
                            dinersPrefixes.add(601174);
                            dinersPrefixes.add(601174);
                            dinersPrefixes.add(601177);
                            dinersPrefixes.add(601179);
                            dinersPrefixes.add(601186);
                            dinersPrefixes.add(601199);
                            dinersPrefixes.add(644000);
                            dinersPrefixes.add(659999);
                            prefixAL = dinersPrefixes;

                            // Pairs of lower and upper bounds
                            for(x = 0; x < prefixAL.size(); x += 2) {
                                // Example: bin_nbr 305000 lies in the first pair, 300000 to
                                // 305999, so PIN entry starts; 306000 is compared with the
                                // remaining nine pairs. The list must keep an even length, or
                                // get(x + 1) runs past its end.
                                if (bin_nbr >= (Integer)prefixAL.get(x) && bin_nbr <= (Integer)prefixAL.get(x + 1)) {
                                    MSWisepadDeviceController.this.onlineRequired = true;
                                    MSWisepadDeviceController.this.pinReader.startPinEntry(pinEntryConfigurations);
                                    break;
                                }
                            }

                            if (bin_nbr >= 777766 && bin_nbr <= 777766 && !MSWisepadDeviceController.this.onlineRequired) {
                                MSWisepadDeviceController.this.onlineRequired = true;
                                MSWisepadDeviceController.this.pinReader.startPinEntry(pinEntryConfigurations);
                            }
                        }
                    }
                }

                // When no PIN was requested, the swipe goes online at once; otherwise the online
                // request waits for onReturnPinEntryResult. While listener is null nothing is
                // sent, and the state stays at the card-type value set in onReturnCheckCardResult.
                if (!MSWisepadDeviceController.this.onlineRequired && MSWisepadDeviceController.this.listener != null) {
                    MSWisepadDeviceController.this.setTransactionState(TransactionState.WisePadTransactionState_MAG_Online_Process);
                    Hashtable<String, Object> returnValues = new Hashtable<>();
                    returnValues.put("cardData", MSWisepadDeviceController.this.transactionData);
                    MSWisepadDeviceController.this.listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.ON_REQUEST_ONLINEPROCESS, returnValues);
                }

            }
        }

        @Override
        public void onRequestPinEntry(BBDeviceController.KeypadType e) {
            // onlineRequired is true only for PIN entry started by handleMagneticCard, so it tells
            // a magnetic-card PIN request from a chip one; the state set is the same in both
            // cases.
            if (MSWisepadDeviceController.this.onlineRequired) {
                MSWisepadDeviceController.this.setTransactionState(TransactionState.WisePadTransactionState_Pin_Entry_Request);
                if (MSWisepadDeviceController.this.listener != null) {
                    MSWisepadDeviceController.this.listener.onRequestWisePadCheckCardProcess(DeviceListener.CheckCardStep.CheckCardProcess_PIN_ENTRY_MAG_CARD, null);
                }
            } else {
                MSWisepadDeviceController.this.setTransactionState(TransactionState.WisePadTransactionState_Pin_Entry_Request);
                if (MSWisepadDeviceController.this.listener != null) {
                    MSWisepadDeviceController.this.listener.onRequestWisePadCheckCardProcess(DeviceListener.CheckCardStep.CheckCardProcess_PIN_ENTRY_ICC_CARD, null);
                }
            }

        }

        @Override
        public void onReturnPinEntryResult(BBDeviceController.PinEntryResult arg0, Hashtable<String, String> decodeData) {
            // Records the PIN result in transactionData and SessionState and reports it. ENTERED
            // and BYPASS are posted to this thread's Handler, and when the PIN came from a swipe,
            // ON_REQUEST_ONLINEPROCESS follows 100 ms later, so the listener sees the PIN result
            // first. Other results are reported at once with their mapped PIN_ code, and any value
            // without a branch stays PIN_UNKNOWN_ERROR.
            DeviceListener.CardCheckResult result = DeviceListener.CardCheckResult.PIN_UNKNOWN_ERROR;
            Boolean encryptionReturned = Boolean.valueOf(false);
            Boolean bypass = Boolean.valueOf(false);
            SessionState.setPinBypassed(Boolean.valueOf(false));
            if (arg0 == BBDeviceController.PinEntryResult.ENTERED) {
                MSWisepadDeviceController.this.transactionData.setPinEntered(true);
                SessionState.setPinEntered(Boolean.valueOf(true));
                SessionState.setSignatureRequired(Boolean.valueOf(false));
                MSWisepadDeviceController.this.transactionData.setSignatureRequired(false);
                result = DeviceListener.CardCheckResult.PIN_ENTERED;
                // The encrypted PIN block goes to transactionData only for the APP data source;
                // SessionState always gets it.
                if (decodeData.containsKey("epb")) {
                    SessionState.epb = decodeData.get("epb");
                    if (SessionState.dataSource == SessionState.DataSource.APP) {
                        MSWisepadDeviceController.this.transactionData.setEpb(decodeData.get("epb"));
                    }
                }

                // pinKsn is reset to empty first, so a result without a ksn entry does not keep
                // the previous transaction's value.
                SessionState.pinKsn = "";
                MSWisepadDeviceController.this.transactionData.setPinKsn("");
                if (decodeData.containsKey("ksn")) {
                    SessionState.pinKsn = decodeData.get("ksn");
                    if (SessionState.dataSource == SessionState.DataSource.APP) {
                        MSWisepadDeviceController.this.transactionData.setPinKsn(decodeData.get("ksn"));
                    }
                }

                encryptionReturned = true;
            } else if (arg0 == BBDeviceController.PinEntryResult.BYPASS) {
                result = DeviceListener.CardCheckResult.PIN_BYPASS;
                encryptionReturned = true;
                bypass = true;
                SessionState.setPinBypassed(Boolean.valueOf(true));
            } else if (arg0 == BBDeviceController.PinEntryResult.CANCEL) {
                result = DeviceListener.CardCheckResult.PIN_CANCEL;
            } else if (arg0 == BBDeviceController.PinEntryResult.TIMEOUT) {
                result = DeviceListener.CardCheckResult.PIN_TIMEOUT;
            } else if (arg0 == BBDeviceController.PinEntryResult.WRONG_PIN_LENGTH) {
                result = DeviceListener.CardCheckResult.PIN_WRONG_PIN_LENGTH;
            } else if (arg0 == BBDeviceController.PinEntryResult.INCORRECT_PIN) {
                result = DeviceListener.CardCheckResult.PIN_INCORRECT_PIN;
            }

            // new Handler() binds to the calling thread's Looper. That thread must have one, and
            // the posted runnables run on it after this method returns.
            Handler h = new Handler();
            if (encryptionReturned) {
                if (bypass) {
                    h.post(new Runnable() {
                        @Override
                        public void run() {
                            MSWisepadDeviceController.this.setTransactionState(TransactionState.WisePadTransactionState_Pin_Entry_Results);
                            Hashtable<String, Object> returnValues = new Hashtable<>();
                            returnValues.put("cardData", MSWisepadDeviceController.this.transactionData);
                            MSWisepadDeviceController.this.listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.PIN_BYPASS, returnValues);
                        }
                    });
                } else {
                    h.post(new Runnable() {
                        @Override
                        public void run() {
                            MSWisepadDeviceController.this.setTransactionState(TransactionState.WisePadTransactionState_Pin_Entry_Results);
                            Hashtable<String, Object> returnValues = new Hashtable<>();
                            returnValues.put("cardData", MSWisepadDeviceController.this.transactionData);
                            MSWisepadDeviceController.this.listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.PIN_ENTERED, returnValues);
                        }
                    });
                }

                // onlineRequired is read here, before the reset at the end of the method, so the
                // delayed online request is scheduled from the value at call time.
                if (MSWisepadDeviceController.this.onlineRequired) {
                    h.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MSWisepadDeviceController.this.setTransactionState(TransactionState.WisePadTransactionState_MAG_Online_Process);
                            Hashtable<String, Object> magTransactionResults = new Hashtable<>();
                            magTransactionResults.put("cardData", MSWisepadDeviceController.this.transactionData);
                            MSWisepadDeviceController.this.listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.ON_REQUEST_ONLINEPROCESS, magTransactionResults);
                        }
                    }, 100L);
                }
            } else {
                MSWisepadDeviceController.this.setTransactionState(TransactionState.WisePadTransactionState_Pin_Entry_Results);
                Hashtable<String, Object> returnValues = new Hashtable<>();
                returnValues.put("cardData", MSWisepadDeviceController.this.transactionData);
                if (MSWisepadDeviceController.this.listener != null) {
                    MSWisepadDeviceController.this.listener.onReturnWisePadOfflineCardTransactionResults(result, returnValues);
                }
            }

            // Cleared so the next PIN request counts as a chip request unless handleMagneticCard
            // sets the flag again.
            MSWisepadDeviceController.this.onlineRequired = false;
        }

        @Override
        public void onRequestDisplayAsterisk(int arg0) {
            // Passes arg0 as a decimal string under "key", for example 3 as "3", together with the
            // PIN_Asterisk result.
            Hashtable<String, Object> returnValues = new Hashtable<>();
            returnValues.put("key", "" + arg0);
            MSWisepadDeviceController.this.setTransactionState(TransactionState.WisePadTransactionState_Pin_Entry_Asterisk);
            if (MSWisepadDeviceController.this.listener != null) {
                MSWisepadDeviceController.this.listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.PIN_Asterisk, returnValues);
            }

        }

        /**
         * LED and audio-tone requests are accepted and ignored.
         */
        @Override
        public void onRequestDisplayLEDIndicator(BBDeviceController.ContactlessStatus arg0) {
        }

        @Override
        public void onRequestProduceAudioTone(BBDeviceController.ContactlessStatusTone arg0) {
        }

        /**
         * Blocks the calling thread for one second before calling pinReader.sendFinalConfirmResult(true). An interrupt
         * skips the rest of the wait, and the call still happens.
         */
        @Override
        public void onRequestFinalConfirm() {
            try {
                Thread.sleep(1000L);
            } catch (Exception ignored) {
            }

            MSWisepadDeviceController.this.pinReader.sendFinalConfirmResult(true);
        }

        @Override
        public void onRequestOnlineProcess(String arg0) {
            // Called with the chip's TLV data when the EMV flow needs online processing. It marks
            // the card as ICC with fallback cleared, parses the data through processCardData, and
            // passes transactionData to the listener with ON_REQUEST_ONLINEPROCESS. The host
            // answers through sendOnlineResponse or the issuer-script broadcast.
            MSWisepadDeviceController.this.setTransactionState(TransactionState.WisePadTransactionState_ICC_Card);
            MSWisepadDeviceController.this.stopped = false;
            SessionState.setFallback(Boolean.valueOf(false));
            MSWisepadDeviceController.this.transactionData.setFallback(false);
            MSWisepadDeviceController.this.transactionData.setCardType(DeviceListener.CardType2.ICC_CARD);
            SessionState.setCardType(DeviceListener.CardType2.ICC_CARD);
            MSWisepadDeviceController.this.processCardData(arg0);
            if (MSWisepadDeviceController.this.listener != null) {
                MSWisepadDeviceController.this.setTransactionState(TransactionState.WisePadTransactionState_ICC_Online_Process);
                Hashtable<String, Object> returnValues = new Hashtable<>();
                returnValues.put("cardData", MSWisepadDeviceController.this.transactionData);
                MSWisepadDeviceController.this.listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.ON_REQUEST_ONLINEPROCESS, returnValues);
            }

        }

        @Override
        public void onReturnReversalData(String arg0) {
            // stopped records that reversal data arrived for a transaction with no recorded error;
            // onReturnTransactionResult then broadcasts an auto-reversal instead of finishing
            // normally. The reversal string itself is not kept.
            if (!MSWisepadDeviceController.this.hasError) {
                MSWisepadDeviceController.this.stopped = true;
            }

        }
    

        @Override
        public void onReturnBatchData(String tagsString) {
            // Copies TVR, TSI and cryptogram from the batch data, then, in an active session,
            // refreshes the masked PAN, name and EMV flag in SessionState from transactionData.
            applyEmvTagsBasic(tagsString);

            if (SessionState.isSessionActive()) {
                SessionState.setMaskedPan(transactionData.getMaskedPan());
                SessionState.setCardHolderName(transactionData.getCardHolderName());

                SessionState.setEmvCard(transactionData.isEmvCard());
            }
        }

        @Override
        public void onReturnTransactionResult(EmvResult transactionStatus) {
            // "E1" for a declined card, "E2" for a terminated transaction or a removed card
            String errorCode = "";
            // APPROVED, and every result other than TERMINATED, ICC_CARD_REMOVED and DECLINED,
            // leaves the code empty.
            if (transactionStatus == EmvResult.APPROVED) {
            } else if (transactionStatus == EmvResult.TERMINATED
                    || transactionStatus == EmvResult.ICC_CARD_REMOVED) {
                errorCode = "E2";
            } else if (transactionStatus == EmvResult.DECLINED) {
                errorCode = "E1";
            }

            boolean didSendReversal = false;
            // With stopped set and a transaction started in an active session, an auto-reversal is
            // broadcast and the finish at the end is skipped; otherwise a started transaction is
            // finished here.
            if (stopped && SessionState.isTransactionStarted() && SessionState.isSessionActive()) {
                sendAutoReversalNotification(errorCode);
                didSendReversal = true;
            } else if (SessionState.isTransactionStarted()) {
                finishTransaction(null, true);
            }

            // Outside a session the state returns to Ready and the EMV result is mapped one to one
            // onto TRANSACTION_ codes. Any value without a branch, APPROVED included, is reported
            // as UNKNOWN_ERROR.
            if (!SessionState.isSessionActive()) {
                setTransactionState(TransactionState.WisePadTransactionState_Ready);
                if (transactionStatus == EmvResult.TERMINATED) {
                    if (listener != null) {
                        listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.TRANSACTION_TERMINATED, null);
                    }
                } else if (transactionStatus == EmvResult.DECLINED) {
                    if (listener != null) {
                        listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.TRANSACTION_DECLINED, null);
                    }
                } else if (transactionStatus == EmvResult.CANCELED_OR_TIMEOUT) {
                    if (listener != null) {
                        listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.TRANSACTION_CANCELED_OR_TIMEOUT, null);
                    }
                } else if (transactionStatus == EmvResult.CAPK_FAIL) {
                    if (listener != null) {
                        listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.TRANSACTION_CAPK_FAIL, null);
                    }
                } else if (transactionStatus == EmvResult.NOT_ICC) {
                    // NOT_ICC and NO_EMV_APPS also set fallback, so handleMagneticCard accepts a
                    // following swipe of a chip card.
                    SessionState.setFallback(true);
                    transactionData.setFallback(true);
                    if (listener != null) {
                        listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.TRANSACTION_NOT_ICC, null);
                    }
                } else if (transactionStatus == EmvResult.SELECT_APP_FAIL) {
                    if (listener != null) {
                        listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.TRANSACTION_SELECT_APP_FAIL, null);
                    }
                } else if (transactionStatus == EmvResult.DEVICE_ERROR) {
                    if (listener != null) {
                        listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.TRANSACTION_DEVICE_ERROR, null);
                    }
                } else if (transactionStatus == EmvResult.APPLICATION_BLOCKED) {
                    if (listener != null) {
                        listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.TRANSACTION_APPLICATION_BLOCKED, null);
                    }
                } else if (transactionStatus == EmvResult.ICC_CARD_REMOVED) {
                    if (listener != null) {
                        listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.TRANSACTION_ICC_CARD_REMOVED, null);
                    }
                } else if (transactionStatus == EmvResult.CARD_BLOCKED) {
                    if (listener != null) {
                        listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.TRANSACTION_CARD_BLOCKED, null);
                    }
                } else if (transactionStatus == EmvResult.CARD_NOT_SUPPORTED) {
                    if (listener != null) {
                        listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.TRANSACTION_CARD_NOT_SUPPORTED, null);
                    }
                } else if (transactionStatus == EmvResult.CONDITION_NOT_SATISFIED) {
                    if (listener != null) {
                        listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.TRANSACTION_CONDITION_NOT_SATISFIED, null);
                    }
                } else if (transactionStatus == EmvResult.INVALID_ICC_DATA) {
                    if (listener != null) {
                        listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.TRANSACTION_INVALID_ICC_DATA, null);
                    }
                } else if (transactionStatus == EmvResult.MISSING_MANDATORY_DATA) {
                    if (listener != null) {
                        listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.TRANSACTION_MISSING_MANDATORY_DATA, null);
                    }
                } else if (transactionStatus == EmvResult.NO_EMV_APPS) {
                    SessionState.setFallback(true);
                    transactionData.setFallback(true);
                    if (listener != null) {
                        listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.TRANSACTION_NO_EMV_APPS, null);
                    }
                } else if (transactionStatus == EmvResult.CARD_SCHEME_NOT_MATCHED) {
                    if (listener != null) {
                        listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.TRANSACTION_CARD_SCHEME_NOT_MATCHED, null);
                    }
                } else if (transactionStatus == EmvResult.CANCELED) {
                    if (listener != null) {
                        listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.TRANSACTION_CANCELED, null);
                    }
                } else if (transactionStatus == EmvResult.TIMEOUT) {
                    if (listener != null) {
                        listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.TRANSACTION_TIMEOUT, null);
                    }
                } else {
                    if (listener != null) {
                        listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.UNKNOWN_ERROR, null);
                    }
                }
            }
            // The card flags are reset only outside a session; inside one they are left as they
            // are.
            if (!SessionState.isSessionActive()) {
                SessionState.setEmvCard(false);
                SessionState.setCardSwiped(false);
            }

            // didSendReversal keeps the transaction open after an auto-reversal broadcast;
            // otherwise an active session finishes it here.
            if (!didSendReversal && SessionState.isSessionActive()) {
                finishTransaction(null, true);
            }
        }

        @Override
        public void onError(Error errorState, String errorMessage) {
            // Returns to Ready and reports the error only outside an active session:
            // FAIL_TO_START_BT as a connection state, every other handled value as the
            // DeviceListener.ErrorCode of the same name. Inside a session the error is not
            // reported, and a started transaction is finished instead.
            setTransactionState(TransactionState.WisePadTransactionState_Ready);
            if (!SessionState.isSessionActive()) {
                if (errorState == Error.FAIL_TO_START_BT) {
                    // A failed Bluetooth start, like a denied Bluetooth permission, also resets
                    // connected and the state, so the next ensureConnected can start a fresh
                    // lookup.
                    connectionState = ConnectionState.WisePadConnection_DIS_CONNECTED;
                    connected = false;

                    if (listener != null) {
                        listener.onReturnWisepadConnection(ConnectionState.WisePadConnection_FAIL_TO_START_BT, null);
                    }
                } else if (errorState == Error.BLUETOOTH_PERMISSION_DENIED) {
                    connectionState = ConnectionState.WisePadConnection_DIS_CONNECTED;
                    connected = false;

                    if (listener != null) {
                        listener.onError(DeviceListener.ErrorCode.BLUETOOTH_PERMISSION_DENIED, errorMessage);
                    }
                } else if (errorState == Error.USB_DEVICE_PERMISSION_DENIED) {
                    if (listener != null) {
                        listener.onError(DeviceListener.ErrorCode.USB_DEVICE_PERMISSION_DENIED, errorMessage);
                    }
                } else if (errorState == Error.UNKNOWN) {
                    if (listener != null) {
                        listener.onError(DeviceListener.ErrorCode.UNKNOWN, errorMessage);
                    }
                } else if (errorState == Error.CMD_NOT_AVAILABLE) {
                    if (listener != null) {
                        listener.onError(DeviceListener.ErrorCode.CMD_NOT_AVAILABLE, errorMessage);
                    }
                } else if (errorState == Error.TIMEOUT) {
                    if (listener != null) {
                        listener.onError(DeviceListener.ErrorCode.TIMEOUT, errorMessage);
                    }
                } else if (errorState == Error.DEVICE_BUSY) {
                    if (listener != null) {
                        listener.onError(DeviceListener.ErrorCode.DEVICE_BUSY, errorMessage);
                    }
                } else if (errorState == Error.INPUT_OUT_OF_RANGE) {
                    if (listener != null) {
                        listener.onError(DeviceListener.ErrorCode.INPUT_OUT_OF_RANGE, errorMessage);
                    }
                } else if (errorState == Error.INPUT_INVALID_FORMAT) {
                    if (listener != null) {
                        listener.onError(DeviceListener.ErrorCode.INPUT_INVALID_FORMAT, errorMessage);
                    }
                } else if (errorState == Error.INPUT_INVALID) {
                    if (listener != null) {
                        listener.onError(DeviceListener.ErrorCode.INPUT_INVALID, errorMessage);
                    }
                } else if (errorState == Error.INPUT_INVALID_FORMAT) {
                    if (listener != null) {
                        listener.onError(DeviceListener.ErrorCode.INPUT_INVALID_FORMAT, errorMessage);
                    }
                } else if (errorState == Error.CASHBACK_NOT_SUPPORTED) {
                    if (listener != null) {
                        listener.onError(DeviceListener.ErrorCode.CASHBACK_NOT_SUPPORTED, errorMessage);
                    }
                } else if (errorState == Error.CRC_ERROR) {
                    if (listener != null) {
                        listener.onError(DeviceListener.ErrorCode.CRC_ERROR, errorMessage);
                    }
                } else if (errorState == Error.COMM_ERROR) {
                    if (listener != null) {
                        listener.onError(DeviceListener.ErrorCode.COMM_ERROR, errorMessage);
                    }
                } else if (errorState == Error.VOLUME_WARNING_NOT_ACCEPTED) {
                    if (listener != null) {
                        listener.onError(DeviceListener.ErrorCode.VOLUME_WARNING_NOT_ACCEPTED, errorMessage);
                    }
                } else if (errorState == Error.FAIL_TO_START_AUDIO) {
                    if (listener != null) {
                        listener.onError(DeviceListener.ErrorCode.FAIL_TO_START_AUDIO, errorMessage);
                    }
                } else if (errorState == Error.INVALID_FUNCTION_IN_CURRENT_CONNECTION_MODE) {
                    if (listener != null) {
                        listener.onError(DeviceListener.ErrorCode.INVALID_FUNCTION_IN_CURRENT_CONNECTION_MODE, errorMessage);
                    }
                } else if (errorState == Error.COMM_LINK_UNINITIALIZED) {
                    if (listener != null) {
                        listener.onError(DeviceListener.ErrorCode.COMM_LINK_UNINITIALIZED, errorMessage);
                    }
                } else if (errorState == Error.FAIL_TO_START_SERIAL) {
                    if (listener != null) {
                        listener.onError(DeviceListener.ErrorCode.FAIL_TO_START_SERIAL, errorMessage);
                    }
                } else if (errorState == Error.USB_DEVICE_NOT_FOUND) {
                    if (listener != null) {
                        listener.onError(DeviceListener.ErrorCode.USB_DEVICE_NOT_FOUND, errorMessage);
                    }
                } else if (errorState == Error.USB_NOT_SUPPORTED) {
                    if (listener != null) {
                        listener.onError(DeviceListener.ErrorCode.USB_NOT_SUPPORTED, errorMessage);
                    }
                } else if (errorState == Error.CHANNEL_BUFFER_FULL) {
                    if (listener != null) {
                        listener.onError(DeviceListener.ErrorCode.CHANNEL_BUFFER_FULL, errorMessage);
                    }
                } else if (errorState == Error.USB_NOT_SUPPORTED) {
                    if (listener != null) {
                        listener.onError(DeviceListener.ErrorCode.USB_NOT_SUPPORTED, errorMessage);
                    }
                } else if (errorState == Error.HARDWARE_NOT_SUPPORTED) {
                    if (listener != null) {
                        listener.onError(DeviceListener.ErrorCode.HARDWARE_NOT_SUPPORTED, errorMessage);
                    }
                } else if (errorState == Error.TAMPER) {
                    if (listener != null) {
                        listener.onError(DeviceListener.ErrorCode.TAMPER, errorMessage);
                    }
                } else if (errorState == Error.PCI_ERROR) {
                    if (listener != null) {
                        listener.onError(DeviceListener.ErrorCode.PCI_ERROR, errorMessage);
                    }
                } else if (errorState == Error.AUDIO_PERMISSION_DENIED) {
                    if (listener != null) {
                        listener.onError(DeviceListener.ErrorCode.AUDIO_PERMISSION_DENIED, errorMessage);
                    }
                } else if (errorState == Error.BLUETOOTH_LOCATION_PERMISSION_DENIED) {
                    if (listener != null) {
                        listener.onError(DeviceListener.ErrorCode.BLUETOOTH_LOCATION_PERMISSION_DENIED, errorMessage);
                    }
                } else if (errorState == Error.SERIAL_PERMISSION_DENIED) {
                    if (listener != null) {
                        listener.onError(DeviceListener.ErrorCode.SERIAL_PERMISSION_DENIED, errorMessage);
                    }
                } else if (errorState == Error.BTV4_NOT_SUPPORTED) {
                    if (listener != null) {
                        listener.onError(DeviceListener.ErrorCode.BTV4_NOT_SUPPORTED, errorMessage);
                    }
                }
            }

            // Outside a session the card flags are cleared; inside one only a started transaction
            // is finished.
            if (!SessionState.isSessionActive()) {
                SessionState.setEmvCard(false);
                SessionState.setCardSwiped(false);
            } else if (SessionState.isTransactionStarted()) {
                finishTransaction(null, true);
            }
        }
    

        @Override
        public void onRequestClearDisplay() {
        }
        /**
         * Maps each reader prompt to the matching DisplayMessage. listener is a public field
         * and may be null, so every branch checks it; with no listener the prompt is dropped.
         * Values not listed here are ignored.
         */
        @Override
        public void onRequestDisplayText(BBDeviceController.DisplayText abc) {
            // NOT_ICC_CARD and NO_EMV_APPS prompts set fallback and report NOT_ICC, so
            // handleMagneticCard accepts a following swipe with a chip service code.
            if ((abc == BBDeviceController.DisplayText.NOT_ICC_CARD)|| (abc== BBDeviceController.DisplayText.NO_EMV_APPS)) {
                setTransactionState(TransactionState.WisePadTransactionState_Ready);
                SessionState.setFallback(true);
                transactionData.setFallback(true);
                if (listener != null) {
                    listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.NOT_ICC, null);
                }
            } else if (abc==BBDeviceController.DisplayText.ENTER_PIN){
                // While onlineRequired is set, a PIN prompt is shown as ENTER_PIN_BYPASS instead
                // of ENTER_PIN.
                if (onlineRequired) {
                    if (listener != null) {
                        listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.ENTER_PIN_BYPASS);
                    }
                }else if (listener != null) {
                    listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.ENTER_PIN);
                }
            }else if (abc==BBDeviceController.DisplayText.REMOVE_CARD){
                // REMOVE_CARD also returns the state to Ready.
                setTransactionState(TransactionState.WisePadTransactionState_Ready);
                if (listener != null) {
                    listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.REMOVE_CARD);
                }
            }else if (abc==BBDeviceController.DisplayText.APPROVED){
            if (listener != null) {
                listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.APPROVED);
            }
        }else if(abc==BBDeviceController.DisplayText.CALL_YOUR_BANK){
                if (listener != null) {
                    listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.CALL_YOUR_BANK);
                }
            }else if (abc==BBDeviceController.DisplayText.DECLINED){
                if (listener != null) {
                    listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.DECLINED);
                }
            }else if (abc==BBDeviceController.DisplayText.ENTER_AMOUNT){
                if (listener != null) {
                    listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.ENTER_AMOUNT);
                }
            }else if (abc==BBDeviceController.DisplayText.INCORRECT_PIN){
                if (listener != null) {
                    listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.INCORRECT_PIN);
                }
            }else if (abc==BBDeviceController.DisplayText.INSERT_CARD){
                if (listener != null) {
                    listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.INSERT_CARD);
                }
            }
            else if (abc==BBDeviceController.DisplayText.NOT_ACCEPTED){
                if (listener != null) {
                    listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.NOT_ACCEPTED);
                }
            }
            else if (abc==BBDeviceController.DisplayText.PIN_OK){
                if (listener != null) {
                    listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.PIN_OK);
                }
            }
            else if (abc==BBDeviceController.DisplayText.PLEASE_WAIT){
                if (listener != null) {
                    listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.PLEASE_WAIT);
                }
            }
            else if (abc==BBDeviceController.DisplayText.USE_MAG_STRIPE){
                if (listener != null) {
                    listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.USE_MAG_STRIPE);
                }
            }
            else if (abc==BBDeviceController.DisplayText.TRY_AGAIN){
                if (listener != null) {
                    listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.TRY_AGAIN);
                }
            }
            else if (abc==BBDeviceController.DisplayText.REFER_TO_YOUR_PAYMENT_DEVICE){
                if (listener != null) {
                    listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.REFER_TO_YOUR_PAYMENT_DEVICE);
                }
            }
            else if (abc==BBDeviceController.DisplayText.TRANSACTION_TERMINATED){
                if (listener != null) {
                    listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.TRANSACTION_TERMINATED);
                }
            }
            else if (abc==BBDeviceController.DisplayText.PROCESSING){
                if (listener != null) {
                    listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.PROCESSING);
                }
            }
            else if (abc==BBDeviceController.DisplayText.LAST_PIN_TRY){
                if (listener != null) {
                    listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.LAST_PIN_TRY);
                }
            }
            else if (abc==BBDeviceController.DisplayText.PRESENT_CARD){
                if (listener != null) {
                    listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.PRESENT_CARD);
                }
            }
            else if (abc==BBDeviceController.DisplayText.SELECT_ACCOUNT){
                if (listener != null) {
                    listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.SELECT_ACCOUNT);
                }

            }else if(abc==BBDeviceController.DisplayText.APPROVED_PLEASE_SIGN){
                if (listener != null) {
                    listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.APPROVED_PLEASE_SIGN);
                }
            }else if(abc==BBDeviceController.DisplayText.PRESENT_CARD_AGAIN){
                if (listener != null) {
                    listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.PRESENT_CARD_AGAIN);
                }
            }else if(abc==BBDeviceController.DisplayText.AUTHORISING){
                if (listener != null) {
                    listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.AUTHORISING);
                }

            }
                else if(abc==BBDeviceController.DisplayText.INSERT_SWIPE_OR_TRY_ANOTHER_CARD){
                if (listener != null) {
                    listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.INSERT_SWIPE_OR_TRY_ANOTHER_CARD );
                }
            }
            else if(abc==BBDeviceController.DisplayText.INSERT_OR_SWIPE_CARD){
                if (listener != null) {
                    listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.INSERT_OR_SWIPE_CARD );
                }
            }
            else if(abc==BBDeviceController.DisplayText.MULTIPLE_CARDS_DETECTED){
                if (listener != null) {
                    listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.MULTIPLE_CARDS_DETECTED );
                }
            }

            else if(abc==BBDeviceController.DisplayText.TIMEOUT){
                if (listener != null) {
                    listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.TIMEOUT );
                }
            }
            else if(abc==BBDeviceController.DisplayText.APPLICATION_EXPIRED){
                if (listener != null) {
                    listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.APPLICATION_EXPIRED );
                }
            }
            else if(abc==BBDeviceController.DisplayText.FINAL_CONFIRM){
                if (listener != null) {
                    listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.FINAL_CONFIRM );
                }
            }else if(abc==BBDeviceController.DisplayText.SHOW_THANK_YOU){
                if (listener != null) {
                    listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.SHOW_THANK_YOU );
                }
            }
            else if(abc==BBDeviceController.DisplayText.PIN_TRY_LIMIT_EXCEEDED){
                if (listener != null) {
                    listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.PIN_TRY_LIMIT_EXCEEDED );
                }
            }else if(abc==BBDeviceController.DisplayText.CARD_INSERTED){
                if (listener != null) {
                    listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.CARD_INSERTED );
                }
            }
            else if(abc==BBDeviceController.DisplayText.CARD_REMOVED && listener != null)            {
                listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.CARD_REMOVED );

            }
        }
        /**
         * Session errors are accepted and dropped.
         */
        @Override
        public void onSessionError(BBDeviceController.SessionError type, String message) {
        }
        @Override
        public void onReturnSetPinPadButtonsResult(boolean isSuccess) {
        }
        @Override
        public void onPowerButtonPressed() {

        }
        @Override
        public void onEnterStandbyMode() {
        }


        @Override
        public void onPrintDataCancelled() {
        }
        @Override
        public void onPrintDataEnd() {
        }
        @Override
        public void onAudioAutoConfigError() {
        }
        @Override
        public void onReturnApduResult(boolean isSuccess, String orderID) {
        }

        @Override
        public void onReturnVasResult(BBDeviceController.VASResult type, Hashtable<String, Object> data) {
        }
        @Override
        public void onRequestKeypadResponse() {
        }
        @Override
        public void onBarcodeReaderConnected() {
        }
        @Override
        public void onBarcodeReaderDisconnected() {
        }
        @Override
        public void onReturnDisplayPromptResult(BBDeviceController.DisplayPromptResult displayText) {
        }
        @Override
        public void onBatteryLow(BBDeviceController.BatteryLevel batteryLevel) {
           // LOW and CRITICALLY_LOW become the display messages of the same name; other battery
           // levels are ignored.
           if(batteryLevel== BBDeviceController.BatteryLevel.LOW){
               if (listener != null) {
                   listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.LOW );
               }
            }
           else if(batteryLevel== BBDeviceController.BatteryLevel.CRITICALLY_LOW && listener != null){
               listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.CRITICALLY_LOW );

           }
        }

        @Override
        public void onPowerDown() {
        }
        @Override
        public void onNoAudioDeviceDetected() {
        }
        @Override
        public void onDeviceReset() {
        }


        @Override
        public void onSerialConnected() {
            // The WSC link is up. The busy flags are cleared, and ConnectTask marks the connection
            // CONNECTED after its wait. selectedDevice is not updated here, so the listener
            // receives whatever it last held.
            SessionState.setDeviceBusy(false);
            SessionState.setTransactionInProgress(false);

                new ConnectTask().execute(new String[0]);

        }

        @Override
        public void onSerialDisconnected() {
            // Resetting connected lets a later ensureConnected or connect start a new lookup; the
            // listener gets DIS_CONNECTED with no device.
            connected = false;
            connectionState = ConnectionState.WisePadConnection_DIS_CONNECTED;
            SessionState.setDeviceBusy(false);
            SessionState.setTransactionInProgress(false);

            if (listener != null) {
                listener.onReturnWisepadConnection(
                        connectionState, null);
            }
        }
        @Override
        public void onBTConnected(BluetoothDevice device) {
            // The busy and in-progress flags are cleared on each new link.
            SessionState.setDeviceBusy(false);
            SessionState.setTransactionInProgress(false);

            // The device is stored before ConnectTask is started, so selectedDevice is already set
            // when the task runs.
            selectedDevice = device;

            new ConnectTask().execute(new String[0]);
        }

        @Override
        public void onBTDisconnected() {
            // Same handling as onSerialDisconnected, for the Bluetooth link.
            connected = false;
            connectionState = ConnectionState.WisePadConnection_DIS_CONNECTED;
            SessionState.setDeviceBusy(false);
            SessionState.setTransactionInProgress(false);

            if (listener != null) {
                listener.onReturnWisepadConnection(
                        connectionState, null);
            }
        }

        @Override
        public void onUsbConnected() {
        }
        @Override
        public void onUsbDisconnected() {
        }


        @Override
        public void onBTScanTimeout() {
            // A scan timeout only sets DIS_CONNECTED; the listener is not notified, and connected
            // keeps its value.
            connectionState = ConnectionState.WisePadConnection_DIS_CONNECTED;
        }

        @Override
        public void onReturnDeviceInfo(Hashtable<String, String> decodeData) {
            // Carries the answer to the getDeviceInfo call made by resetReader.
            if (listener != null) {
                listener.onReturnDeviceInfo(decodeData);
            }
        }

        @Override
        public void onAudioDevicePlugged() {
        }
        @Override
        public void onAudioDeviceUnplugged() {
        }

        @Override
        public void onRequestPrintData(int currentTr31OpertionID, boolean isCardIn) {
        }
        @Override
        public void onReturnAmountConfirmResult(boolean isSuccess) {
        }





        /**
         * Parameter-verification and ICC power results are accepted and dropped.
         */
        @Override
        public void onReturnVerifyParameterResult(boolean isSuccess, Hashtable<String, Object> tags) {
        }


        @Override
        public void onReturnPowerOnIccResult(boolean isLastEmvMessageSuccess, String cid,
                      String kernelID,
                      int cvm) {
        }
        @Override
        public void onReturnPrintResult(BBDeviceController.PrinterStatus type) {
            
        }

        @Override
        public void onReturnAccountSelectionResult(BBDeviceController.AccountSelectionResult errorState, int scriptNumber) {
            
        }

        @Override
        public void onBTScanStopped() {
            
        }

        @Override
        public void onBTReturnScanResults(List<BluetoothDevice> devices) {
            
        }

        @Override
        public void onReturnEmvReportList(Hashtable<String, String> decodeData) {
            
        }

        @Override
        public void onReturnUpdateAIDResult(Hashtable<String, BBDeviceController.TlvStatus> decodeData) {
            
        }

        @Override
            public void onReturnEnableAccountSelectionResult(boolean emvOption) {

            }

            @Override
            public void onReturnRemoveCAPKResult(boolean isSuccess) {

            }

            @Override
            public void onReturnEmvCardNumber(boolean isSuccess, String amount) {

            }

            @Override
            public void onReturnEmvCardDataResult(boolean isSuccess, String amount) {

            }

            @Override
            public void onReturnEncryptPinResult(boolean isSuccess, Hashtable<String, String> promptMsgList) {

            }

            @Override
            public void onDeviceHere(boolean isSuccess) {

            }

            /**
             * CAPK, AID, account-selection and settings results have empty bodies in this
             * listener; unlike ReaderEventListener, it forwards no network settings results.
             */
            @Override
            public void onReturnCAPKList(List<CapkInfo> terminalInfoList) {

            }

            @Override
            public void onReturnCAPKDetail(CapkInfo terminalInfo) {

            }


            @Override
            public void onReturnCAPKLocation(String errorMsg) {

            }

            @Override
            public void onReturnEnableInputAmountResult(boolean isSuccess) {

            }

            @Override
            public void onReturnDisableInputAmountResult(boolean isSuccess) {

            }

            @Override
            public void onReturnReadAIDResult(Hashtable<String, String> decodeData) {

            }

            @Override
            public void onReturnEmvReport(String errorMsg) {

            }

            @Override
            public void onReturnUpdateCAPKResult(boolean isSuccess) {

            }

            @Override
            public void onReturnEncryptDataResult(boolean isSuccess, Hashtable<String, String> decodeData) {

            }

            @Override
            public void onReturnInjectSessionKeyResult(boolean isSuccess, Hashtable<String, String> tags) {

            }

            @Override
            public void onReturnPhoneNumber(BBDeviceController.PhoneEntryResult certType, String cert) {

            }

            @Override
            public void onReturnUpdateTerminalSettingResult(BBDeviceController.TlvStatus decodeData) {

            }
            @Override
            public void onReturnReadWiFiSettingsResult(boolean isSuccess, Hashtable<String, Object> decodeData) {

            }

            @Override
            public void onReturnPowerOffIccResult(boolean isSuccess) {

            }

            @Override
            public void onReturnUpdateGprsSettingsResult(boolean isSuccess, Hashtable<String, BBDeviceController.TlvStatus> cardData) {

            }

            @Override
            public void onReturnUpdateWiFiSettingsResult(boolean isSuccess, Hashtable<String, BBDeviceController.TlvStatus> cardData) {

            }

            @Override
            public void onReturnReadTerminalSettingResult(Hashtable<String, Object> decodeData) {

            }

            @Override
            public void onReturnReadGprsSettingsResult(boolean isSuccess, Hashtable<String, Object> gpData) {

            }

            @Override
            public void onReturnBarcode(Hashtable<String, Object> results) {

            }
    }

    /**
     * Callbacks of reader, used on non-WSC models over Bluetooth. They follow DeviceEventListener
     * with reader as the target. The differences are noted at each method: the transaction result
     * checks SessionState's reversal flag, PIN_ENTERED is reported synchronously, network settings
     * results are forwarded, and asterisk and serial events are ignored.
     */
    private class ReaderEventListener implements BBDeviceControllerListener {

        @Override
        public void onReturnNfcDetectCardResult(BBDeviceController.NfcDetectCardResult nfcState, Hashtable<String, Object> cardInfo)
        {
            // Same NFC mapping as DeviceEventListener.
            if (nfcState == BBDeviceController.NfcDetectCardResult.WAITING_FOR_CARD)
            {
                if(listener != null)
                {
                    listener.onReturnNfcDetectCardResult(DeviceListener.NfcCardState.NFC_WAITING_FOR_CARD, cardInfo);
                }
            }
            else if (nfcState == BBDeviceController.NfcDetectCardResult.CARD_DETECTED)
            {
                if(listener != null)
                {
                    listener.onReturnNfcDetectCardResult(DeviceListener.NfcCardState.NFC_CARD_DETECTED, cardInfo);
                }
            }
            else if (nfcState == BBDeviceController.NfcDetectCardResult.WAITING_CARD_REMOVAL)
            {
                if(listener != null)
                {
                    listener.onReturnNfcDetectCardResult(DeviceListener.NfcCardState.NFC_WAITING_CARD_REMOVAL, cardInfo);
                }
            }
            else if (nfcState == BBDeviceController.NfcDetectCardResult.CARD_REMOVED)
            {
                if(listener != null)
                {
                    listener.onReturnNfcDetectCardResult(DeviceListener.NfcCardState.NFC_CARD_REMOVED, cardInfo);
                }
            }
            else if (nfcState == BBDeviceController.NfcDetectCardResult.TIMEOUT)
            {
                if(listener != null)
                {
                    listener.onReturnNfcDetectCardResult(DeviceListener.NfcCardState.NFC_TIMEOUT, cardInfo);
                }
            }
            else if (nfcState == BBDeviceController.NfcDetectCardResult.CARD_NOT_SUPPORTED)
            {
                if(listener != null)
                {
                    listener.onReturnNfcDetectCardResult(DeviceListener.NfcCardState.NFC_CARD_NOT_SUPPORTED, cardInfo);
                }
            }
            else if (nfcState == BBDeviceController.NfcDetectCardResult.MULTIPLE_CARD_DETECTED)
            {
                if(listener != null)
                {
                    listener.onReturnNfcDetectCardResult(DeviceListener.NfcCardState.NFC_MULTIPLE_CARD_DETECTED, cardInfo);
                }
            }
        }

        @Override
        public void onReturnNfcDataExchangeResult(boolean success, Hashtable<String, String> dataExchangeResult) {
            if (listener != null) {
                listener.onReturnNfcDataExchangeResult(success, dataExchangeResult);
            }
        }

        @Override
        public void onWaitingForCard(BBDeviceController.CardInputMode cardMode)
        {
            // Same mapping as DeviceEventListener, without the QR_CODE branch.
            setTransactionState(TransactionState.WisePadTransactionState_WaitingForCard);
            if (cardMode == BBDeviceController.CardInputMode.SWIPE)
            {
                setCheckCardProcessState(DeviceListener.CheckCardStep.CheckCardProcess_WAITING_FOR_SWIPE);
                if (listener != null) {
                    listener.onRequestWisePadCheckCardProcess(DeviceListener.CheckCardStep.CheckCardProcess_WAITING_FOR_SWIPE, null);
                }
            }
            else if (cardMode == BBDeviceController.CardInputMode.INSERT)
            {
                setCheckCardProcessState(DeviceListener.CheckCardStep.CheckCardProcess_WAITING_FOR_INSERT);
                if (listener != null)
                {
                    listener.onRequestWisePadCheckCardProcess(DeviceListener.CheckCardStep.CheckCardProcess_WAITING_FOR_INSERT, null);
                }
            }
            else if (cardMode == BBDeviceController.CardInputMode.SWIPE_OR_INSERT)
            {
                setCheckCardProcessState(DeviceListener.CheckCardStep.CheckCardProcess_WAITING_FOR_CARD);
                if (listener != null)
                {
                    listener.onRequestWisePadCheckCardProcess(DeviceListener.CheckCardStep.CheckCardProcess_WAITING_FOR_CARD, null);
                }
            }
            else if (cardMode == BBDeviceController.CardInputMode.TAP)
            {
                setCheckCardProcessState(DeviceListener.CheckCardStep.CheckCardProcess_WAITING_FOR_TAP);
                if (listener != null)
                {
                    listener.onRequestWisePadCheckCardProcess(DeviceListener.CheckCardStep.CheckCardProcess_WAITING_FOR_TAP, null);
                }
            }
            else if (cardMode == BBDeviceController.CardInputMode.SWIPE_OR_TAP)
            {
                setCheckCardProcessState(DeviceListener.CheckCardStep.CheckCardProcess_WAITING_FOR_SWIPE_OR_TAP);
                if (listener != null)
                {
                    listener.onRequestWisePadCheckCardProcess(DeviceListener.CheckCardStep.CheckCardProcess_WAITING_FOR_SWIPE_OR_TAP, null);
                }
            }
            else if (cardMode == BBDeviceController.CardInputMode.INSERT_OR_TAP)
            {
                setCheckCardProcessState(DeviceListener.CheckCardStep.CheckCardProcess_WAITING_FOR_INSERT_OR_TAP);
                if (listener != null)
                {
                    listener.onRequestWisePadCheckCardProcess(DeviceListener.CheckCardStep.CheckCardProcess_WAITING_FOR_INSERT_OR_TAP, null);
                }
            }
            else if (cardMode == BBDeviceController.CardInputMode.SWIPE_OR_INSERT_OR_TAP)
            {
                setCheckCardProcessState(DeviceListener.CheckCardStep.CheckCardProcess_WAITING_FOR_SWIPE_OR_INSERT_OR_TAP);
                if (listener != null)
                {
                    listener.onRequestWisePadCheckCardProcess(DeviceListener.CheckCardStep.CheckCardProcess_WAITING_FOR_SWIPE_OR_INSERT_OR_TAP, null);
                }
            }
        }

        @Override
        public void onRequestSelectApplication(ArrayList<String> cardApplicationList) {
            // The listener receives the card's application list with the SELECT_APPLICATION step.
            if (listener != null)
            {
                listener.onRequestWisePadCheckCardProcess(DeviceListener.CheckCardStep.CheckCardProcess_SELECT_APPLICATION,cardApplicationList);
            }
        }

        @Override
        public void onRequestSetAmount() {
            // Same amount handshake as the WSC listener, sent through reader and always with
            // GOODS.
            amountPending = true;
            setTransactionState(TransactionState.WisePadTransactionState_ICC_SetAmount);

            if(amountReceived == true && amountSent == false) {
                reader.setAmount(removeChar(amount,','), "", "356", BBDeviceController.TransactionType.GOODS, SessionState.currencyCharacters);
                amountSent = true;
            }

            if(listener != null){
                listener.onRequestWisePadCheckCardProcess(DeviceListener.CheckCardStep.CheckCardProcess_SET_AMOUNT, null);
            }
        }

        @Override
        public void onRequestTerminalTime() {

            // Answers the reader's time request with twelve digits of local time.
            String timtStr = new SimpleDateFormat("yyMMddHHmmss").format(Calendar.getInstance().getTime());

            reader.sendTerminalTime(timtStr);
        }

        @Override
        public void onReturnCancelCheckCardResult(boolean isTimeOutError)
        {
            // isTimeOutError is not examined; CANCEL_CHECK_CARD is reported either way.
            setTransactionState(TransactionState.WisePadTransactionState_CancelCheckCard);

            if (listener != null)
            {
                listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.CANCEL_CHECK_CARD, null);
            }
        }

        @Override
        public void onReturnCheckCardResult(BBDeviceController.CardReadResult cardMode, Hashtable<String, String> cardData) {
            // Result of the checkCard started by startEmvTransaction. Unlike the WSC listener, it
            // clears cardReadDone instead of onlineDone. MCR and TAP_CARD_DETECTED go to
            // processCardData(cardMode, cardData), and an inserted card starts EMV through
            // restartCheckCard. MAG_HEAD_FAIL is only reported, with no retry.
            SessionState.setCardReadDone(false);
            SessionState.setPinEntryDone(false);
            SessionState.resetCardData();
            MSWisepadDeviceController.this.transactionData = new CardData();
            onlineRequired = false;

            setTransactionState(TransactionState.WisePadTransactionState_Ready);


            if (cardMode == BBDeviceController.CardReadResult.MCR) {
                setTransactionState(TransactionState.WisePadTransactionState_MAG_Card);

                processCardData(cardMode,cardData);
            } else if (cardMode == BBDeviceController.CardReadResult.INSERTED_CARD) {
                setTransactionState(TransactionState.WisePadTransactionState_ICC_Card);
                stopped = false;
                SessionState.setFallback(false);
                MSWisepadDeviceController.this.transactionData.setFallback(false);
                MSWisepadDeviceController.this.transactionData.setCardType(DeviceListener.CardType2.ICC_CARD);
                SessionState.setCardType(DeviceListener.CardType2.ICC_CARD);
                // startEmv runs with the stored cardEntryMode, and the chip data comes back in
                // onRequestOnlineProcess.
                restartCheckCard();
            } else if (cardMode == BBDeviceController.CardReadResult.NO_CARD) {
                if (listener != null) {
                    listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.NO_CARD, null);
                }
            } else if (cardMode == BBDeviceController.CardReadResult.NOT_ICC) {
                // Fallback lets a later swipe of a card with a chip service code go through
                // instead of being refused.
                SessionState.setFallback(true);
                MSWisepadDeviceController.this.transactionData.setFallback(true);

                if (listener != null) {
                    listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.NOT_ICC, null);
                }
            } else if (cardMode == BBDeviceController.CardReadResult.BAD_SWIPE) {
                if (listener != null) {
                    listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.BAD_SWIPE, null);
                }
            } else if (cardMode == BBDeviceController.CardReadResult.MAG_HEAD_FAIL) {
                if (listener != null) {
                    listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.MAG_HEAD_FAIL, null);
                }
            } else if (cardMode == BBDeviceController.CardReadResult.USE_ICC_CARD) {
                if (listener != null) {
                    listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.USE_ICC_CARD, null);
                }
            }
            else if (cardMode == BBDeviceController.CardReadResult.TAP_CARD_DETECTED) {
                setTransactionState(TransactionState.WisePadTransactionState_MAG_Card_TAP);

                processCardData(cardMode,cardData);
            }
        }


        /**
         * Magnetic and tap counterpart of handleMagneticCard for reader. It formats the name,
         * expiry date, last four digits and BIN, fills SessionState and transactionData, then
         * applies the same bad-swipe, chip-card and PIN rules, starting PIN entry through reader.
         * Unlike handleMagneticCard, it stores the track data only after a non-zero track2Length.
         */
        public void processCardData(BBDeviceController.CardReadResult cardMode,Hashtable<String, String> cardData)
        {
            Hashtable<String, Object> results = new Hashtable<String, Object>();
            results.put("pinEntryTimeout", 30);

            // The service code has no empty default; the checks after the track-length test call
            // startsWith and endsWith on it.
            String cardSvcCode = (String) cardData.get("serviceCode");
            String _cardName = cardData.get("cardholderName") == null ? "" : (String) cardData.get("cardholderName");
            String expiryDate = cardData.get("expiryDate") == null ? "" : (String) cardData.get("expiryDate");
            String maskedPAN = cardData.get("maskedPAN") == null ? "" : (String) cardData.get("maskedPAN");
            String encTrack = (String) cardData.get("encTrack1") + (String) cardData.get("encTrack2");
            String KSN = cardData.get("ksn") == null ? "" : (String) cardData.get("ksn");
            String partialTrack = cardData.get("partialTrack") == null ? "" : (String) cardData.get("partialTrack");

            // An empty name becomes "XXXX-XXXX", and otherwise the text from a "^" at index 1 or
            // later is dropped.
            if (_cardName.length() <= 0) {
                _cardName = "XXXX-XXXX";
            } else {
                int idx = _cardName.indexOf("^");
                if (idx > 0) {
                    try {
                        _cardName = _cardName.substring(0, idx);
                    } catch (Exception e) {
                    }
                }
            }
            // Four characters "abcd" become "cdab", and five characters keep positions 3-4
            // followed by 0-1.
            if (expiryDate.length() == 5) {
                expiryDate = expiryDate.substring(3, 5) + expiryDate.substring(0, 2);
            } else if (expiryDate.length() == 4) {
                expiryDate = expiryDate.substring(2, 4) + expiryDate.substring(0, 2);
            }
            int len = maskedPAN.length();
            // For example, "123456XXXXXX1234" gives "1234" here and "123456" as the BIN.
            String cardLast4 = len > 4 ? maskedPAN.substring(len - 4, len) : maskedPAN;
            cardLast4 = extractDigits(cardLast4);
            MSWisepadDeviceController.this.transactionData.setLastFourDigits(cardLast4);

            String bin6 = len >= 6 ? maskedPAN.substring(0, 6) : maskedPAN;
            MSWisepadDeviceController.this.transactionData.setBin(bin6);


            // MAG_AMEXCARD for BINs starting with 34 or 37, MAG_CARD otherwise; SessionState
            // receives the same type just below.
            if (bin6.startsWith("34") || bin6.startsWith("37")) {
                MSWisepadDeviceController.this.transactionData.setCardType(DeviceListener.CardType2.MAG_AMEXCARD);
            } else {
                MSWisepadDeviceController.this.transactionData.setCardType(DeviceListener.CardType2.MAG_CARD);
            }

            SessionState.setCardHolderName(_cardName);
            SessionState.setMaskedPan(maskedPAN);
            SessionState.setExpiryDate(expiryDate);
            SessionState.setBin(bin6);
            SessionState.setLastFourDigits(cardLast4);
            SessionState.setCardType(MSWisepadDeviceController.this.transactionData.getCardType());


            MSWisepadDeviceController.this.transactionData.setServiceCode(cardSvcCode);
            MSWisepadDeviceController.this.transactionData.setMaskedPan(maskedPAN);
            MSWisepadDeviceController.this.transactionData.setCardHolderName(_cardName);
            MSWisepadDeviceController.this.transactionData.setExpiryDate(expiryDate);
            MSWisepadDeviceController.this.transactionData.setKsn(KSN);
            SessionState.setKsn(KSN);
            SessionState.setPartialTrack(partialTrack);

            // A missing or non-numeric track2Length stays 0 and is reported as a bad swipe.
            int track2Length = 0;
            try {
                track2Length = Integer.parseInt(cardData.get("track2Length"));
            } catch (Exception e) {
            }

            if (track2Length == 0) {
                // Bad swipe
                if (listener != null) {
                    listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.BAD_SWIPE, null);
                }
            } else {
                // Encrypted track data reaches SessionState only for a readable swipe, and reaches
                // transactionData only for the APP data source.
                SessionState.setEncTrack(encTrack);
                if (SessionState.dataSource == SessionState.DataSource.APP) {
                    MSWisepadDeviceController.this.transactionData.setPartialTrack(partialTrack);
                    MSWisepadDeviceController.this.transactionData.setTrack(encTrack);
                }

                // ICC
                if (!SessionState.isFallback() && (cardSvcCode.startsWith("2") || cardSvcCode.startsWith("6"))) {
                    // Reached for a chip service code without fallback. The card has to be
                    // inserted, so USE_ICC_CARD is reported and no PIN entry starts.
                    SessionState.setFallback(false);
                    MSWisepadDeviceController.this.transactionData.setFallback(false);
                    if (listener != null) {
                        listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.USE_ICC_CARD, null);
                    }
                } else {
                    onlineRequired = false;
                    // A service code ending in 0 or 6 starts PIN entry and skips the BIN rules.
                    if (cardSvcCode.endsWith("0") || cardSvcCode.endsWith("6")) {
                        onlineRequired = true;
                        reader.startPinEntry(results);
                    } else {
                        if (maskedPAN.length() >= 6) {
                            int bin = 0;
                            try {
                                // A non-numeric BIN leaves bin at 0, which matches none of the
                                // rules below.
                                bin = Integer.parseInt(maskedPAN.substring(0, 6));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // card ranges that get a PIN entry request
                            int[] blacklistedBIN = new int[]{512652, 557554, 549752, 549753, 519617,
                                    521074, 526419, 531831, 512968, 514834, 532676, 535938, 557633,
                                    557664, 557665, 521075, 514837, 531820, 532700, 555942, 532711,
                                    514260, 528756, 532673, 532728, 558963, 511878, 528095, 535930,
                                    543765, 557582, 557677, 428414, 434676, 461732, 437501, 437502,
                                    437503, 442411, 462244, 483580, 483581, 462851};
                            // Exact matches against the list; the first hit starts PIN entry and
                            // ends the loop.
                            for (int i = 0; i < blacklistedBIN.length; i++) {
                                if (bin == blacklistedBIN[i]) {
                                    onlineRequired = true;
                                    reader.startPinEntry(results);
                                    break;
                                }
                            }
                            if (!onlineRequired) {
                                // The range checks are inclusive and tried in order, and the first
                                // match starts PIN entry. Example: 459200 matches the second
                                // branch, while 407700 matches none and goes online without a PIN.
                                if ((bin >= 500000 && bin <= 509999) || (bin >= 600000 && bin <= 699999)) {
                                    onlineRequired = true;
                                    reader.startPinEntry(results);
                                } else if ((bin >= 407660 && bin <= 407699) || bin >= 459150
                                        && bin <= 459299) {
                                    onlineRequired = true;
                                    reader.startPinEntry(results);
                                } else if ((bin >= 300000 && bin <= 305999)
                                        || (bin >= 309500 && bin <= 309599)
                                        || (bin >= 360000 && bin <= 369999)
                                        || (bin >= 380000 && bin <= 399999)
                                        || (bin >= 601100 && bin <= 601109)
                                        || (bin >= 601120 && bin <= 601149)
                                        || (bin >= 601174 && bin <= 601174)
                                        || (bin >= 601177 && bin <= 601179)
                                        || (bin >= 601186 && bin <= 601199)
                                        || (bin >= 644000 && bin <= 659999)) {
                                    onlineRequired = true;
                                    reader.startPinEntry(results);
                                } else if (bin >= 777766 && bin <= 777766) {
                                    onlineRequired = true;
                                    reader.startPinEntry(results);
                                }
                            }
                        }
                    }

                    // Without a PIN request the swipe goes online at once; with one,
                    // onReturnPinEntryResult sends the online request later.
                    if (!onlineRequired) {
                        if (listener != null) {
                            setTransactionState(TransactionState.WisePadTransactionState_MAG_Online_Process);
                            Hashtable _c = new Hashtable();
                            _c.put("cardData", MSWisepadDeviceController.this.transactionData);
                            listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.ON_REQUEST_ONLINEPROCESS, _c);
                        }
                    }
                }
            }
        }
    

		@Override
		public void onRequestPinEntry(KeypadType request) {
			// Same rule as the WSC listener: onlineRequired marks a PIN request that came from a
			// swipe.
			if (onlineRequired) {
				setTransactionState(TransactionState.WisePadTransactionState_Pin_Entry_Request);
				if (listener != null)
					listener.onRequestWisePadCheckCardProcess(
							CheckCardStep.CheckCardProcess_PIN_ENTRY_MAG_CARD, null);
			} else {
				setTransactionState(TransactionState.WisePadTransactionState_Pin_Entry_Request);
				if (listener != null)
					listener.onRequestWisePadCheckCardProcess(
							CheckCardStep.CheckCardProcess_PIN_ENTRY_ICC_CARD, null);
			}
		}

		@Override
		public void onReturnPinEntryResult(PinEntryResult result, Hashtable<String, String> aDecodeData) {
			
			// Same bookkeeping as the WSC listener. The difference is that PIN_ENTERED is reported
			// synchronously, before this method returns, while PIN_BYPASS and the follow-up online
			// request are posted to this thread's Handler.
			CardCheckResult checkResult = CardCheckResult.PIN_UNKNOWN_ERROR;
			Boolean approved = false;
			Boolean bypassed = false;
			// Reset the PIN bypass flag
			SessionState.setPinBypassed(false);
			if (result == PinEntryResult.ENTERED) {
				
				transactionData.setPinEntered(true);
				SessionState.setPinEntered(true);
				SessionState.setSignatureRequired(false);
				transactionData.setSignatureRequired(false);
				checkResult = CardCheckResult.PIN_ENTERED;
				if (aDecodeData.containsKey("epb")) {
					SessionState.epb = aDecodeData.get("epb");
					if (SessionState.dataSource == DataSource.APP) {
						transactionData.setEpb(aDecodeData.get("epb"));
					}
				}
				// pinKsn is reset first, so a result without a ksn entry leaves it empty rather
				// than holding the previous value.
				SessionState.pinKsn = "";
				transactionData.setPinKsn("");
				if (aDecodeData.containsKey("ksn")) {
					SessionState.pinKsn = aDecodeData.get("ksn");
					if (SessionState.dataSource == DataSource.APP) {
						transactionData.setPinKsn(aDecodeData.get("ksn"));
					}
				}

				approved = true;

			} else if (result == PinEntryResult.BYPASS) {
				checkResult = CardCheckResult.PIN_BYPASS;
				approved = true;
				bypassed = true;
				// Mark the PIN as bypassed
				SessionState.setPinBypassed(true);
				
			} else if (result == PinEntryResult.CANCEL) {
				checkResult = CardCheckResult.PIN_CANCEL;
			} else if (result == PinEntryResult.TIMEOUT) {
				checkResult = CardCheckResult.PIN_TIMEOUT;
			} else if (result == PinEntryResult.WRONG_PIN_LENGTH) {
				checkResult = CardCheckResult.PIN_WRONG_PIN_LENGTH;
			} else if (result == PinEntryResult.INCORRECT_PIN) {
				checkResult = CardCheckResult.PIN_INCORRECT_PIN;
			}
			// Copied into final locals so the anonymous runnables can read them.
			final boolean approved2 = approved;
			final boolean bypassed2 = bypassed;

			// Bound to the calling thread's Looper, which must exist; posted work runs there after
			// this method returns.
			final Handler handler = new Handler();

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
				// onlineRequired is read before the reset below, and the online request follows
				// 100 ms later.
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
			// Cleared so the next PIN request counts as a chip request.
			onlineRequired = false;

		}

		@Override
		public void onRequestFinalConfirm() {
			
			try {

				// Blocks the calling thread for one second before calling reader.sendFinalConfirmResult(true). An
				// interrupted sleep is ignored and the call still runs.
				Thread.sleep(1000);
			} catch (Exception ex) {
			}
			
			reader.sendFinalConfirmResult(true);
		}

		@Override
		public void onRequestOnlineProcess(String tlv) {
			
			// Same flow as the WSC listener: the chip TLV data is parsed into transactionData,
			// which goes to the listener with ON_REQUEST_ONLINEPROCESS.
			setTransactionState(TransactionState.WisePadTransactionState_ICC_Card);
			stopped = false;
			SessionState.setFallback(false);
			transactionData.setFallback(false);
			transactionData.setCardType(CardType2.ICC_CARD);
			SessionState.setCardType(CardType2.ICC_CARD);
			MSWisepadDeviceController.this.processCardData(tlv);
			if (listener !=null){
				setTransactionState(TransactionState.WisePadTransactionState_ICC_Online_Process);

				Hashtable<String,Object> data = new Hashtable<String,Object>();
				data.put("cardData", transactionData);
				listener.onReturnWisePadOfflineCardTransactionResults(CardCheckResult.ON_REQUEST_ONLINEPROCESS, data);	
			}
		}

		@Override
		public void onReturnReversalData(String tlv) {
			// Same rule as the WSC listener: reversal data marks the transaction stopped only when
			// no error is recorded.
			if (!hasError) {
				stopped = true;
			}
		}

		@Override
		public void onReturnBatchData(String resultString) {
			

			// Process EMV tags
			applyEmvTagsBasic(resultString);

			// Unlike the WSC listener, this refreshes track 2, card number and expiry date in
			// SessionState, not the masked PAN and name.
			if (SessionState.isSessionActive()) {
				SessionState.setTrack2Data(transactionData.getTrack2Data());
				SessionState.setCardNumber(transactionData.getCardNumber());
				SessionState.setExpiryDate(transactionData.getExpiryDate());
			}
		}
		
		@Override
		public void onReturnTransactionResult(EmvResult result) {
			// With stopped set, a started transaction and an active session, the reversal flag
			// decides the outcome. When SessionState.getReversalFlag() is "false", ignoring case,
			// or a reversal was already sent, stopped is cleared and the transaction finished;
			// otherwise an auto-reversal is broadcast. suceeded then skips the second
			// finishTransaction at the end, and the rest matches the WSC listener.
			boolean suceeded = false;
			String sResult = "";
			if (result != EmvResult.APPROVED) {
				if (result == EmvResult.TERMINATED
						|| result == EmvResult.ICC_CARD_REMOVED) {
					sResult = "E2";
				} else if (result == EmvResult.DECLINED) {
					sResult = "E1";
					
				}
				
			}
			if (stopped && SessionState.isTransactionStarted() && SessionState.isSessionActive()){
				// getReversalFlag must not return null here, because equalsIgnoreCase is called on
				// its result.
				if(SessionState.getReversalFlag().equalsIgnoreCase("false") || SessionState.isReversalSent()){
					stopped = false;
					finishTransaction(null, true);
					suceeded = true;
				}else{
					sendAutoReversalNotification(sResult);
					suceeded = true;
					
				}
			}else{
				if (SessionState.isTransactionStarted()){
					finishTransaction(null, true);
				}
			}
			// Outside a session the result is mapped onto TRANSACTION_ codes, and any value
			// without a branch, APPROVED included, becomes UNKNOWN_ERROR.
			if (!SessionState.isSessionActive()) {
				
				setTransactionState(TransactionState.WisePadTransactionState_Ready);
				if (result == EmvResult.TERMINATED) {
					if (listener != null)
						listener.onReturnWisePadOfflineCardTransactionResults(CardCheckResult.TRANSACTION_TERMINATED, null);
				} else if (result == EmvResult.DECLINED) {
					if (listener != null)
						listener.onReturnWisePadOfflineCardTransactionResults(CardCheckResult.TRANSACTION_DECLINED, null);
				} else if (result == EmvResult.CANCELED_OR_TIMEOUT) {
					if (listener != null)
						listener.onReturnWisePadOfflineCardTransactionResults(CardCheckResult.TRANSACTION_CANCELED_OR_TIMEOUT, null);
				} else if (result == EmvResult.CAPK_FAIL) {
					if (listener != null)
						listener.onReturnWisePadOfflineCardTransactionResults(CardCheckResult.TRANSACTION_CAPK_FAIL, null);
				} else if (result == EmvResult.NOT_ICC) {
					SessionState.setFallback(true);
					transactionData.setFallback(true);
					if (listener != null)
						listener.onReturnWisePadOfflineCardTransactionResults(CardCheckResult.TRANSACTION_NOT_ICC, null);
				} else if (result == EmvResult.SELECT_APP_FAIL) {
					if (listener != null)
						listener.onReturnWisePadOfflineCardTransactionResults(CardCheckResult.TRANSACTION_SELECT_APP_FAIL, null);
				} else if (result == EmvResult.DEVICE_ERROR) {
					if (listener != null)
						listener.onReturnWisePadOfflineCardTransactionResults(CardCheckResult.TRANSACTION_DEVICE_ERROR, null);
				} else if (result == EmvResult.APPLICATION_BLOCKED) {
					if (listener != null)
						listener.onReturnWisePadOfflineCardTransactionResults(CardCheckResult.TRANSACTION_APPLICATION_BLOCKED, null);
				} else if (result == EmvResult.ICC_CARD_REMOVED) {
					if (listener != null)
						listener.onReturnWisePadOfflineCardTransactionResults(CardCheckResult.TRANSACTION_ICC_CARD_REMOVED, null);
				} else if (result == EmvResult.CARD_BLOCKED) {
					if (listener != null)
						listener.onReturnWisePadOfflineCardTransactionResults(CardCheckResult.TRANSACTION_CARD_BLOCKED, null);
				} else if (result == EmvResult.CARD_NOT_SUPPORTED) {
					if (listener != null)
						listener.onReturnWisePadOfflineCardTransactionResults(CardCheckResult.TRANSACTION_CARD_NOT_SUPPORTED, null);
				} else if (result == EmvResult.CONDITION_NOT_SATISFIED) {
					if (listener != null)
						listener.onReturnWisePadOfflineCardTransactionResults(CardCheckResult.TRANSACTION_CONDITION_NOT_SATISFIED, null);
				} else if (result == EmvResult.INVALID_ICC_DATA) {
					if (listener != null)
						listener.onReturnWisePadOfflineCardTransactionResults(CardCheckResult.TRANSACTION_INVALID_ICC_DATA, null);
				} else if (result == EmvResult.MISSING_MANDATORY_DATA) {
					if (listener != null)
						listener.onReturnWisePadOfflineCardTransactionResults(CardCheckResult.TRANSACTION_MISSING_MANDATORY_DATA, null);
				} else if (result == EmvResult.NO_EMV_APPS) {
					SessionState.setFallback(true);
					transactionData.setFallback(true);
					if (listener != null)
						listener.onReturnWisePadOfflineCardTransactionResults(CardCheckResult.TRANSACTION_NO_EMV_APPS, null);
				} else if (result == EmvResult.CARD_SCHEME_NOT_MATCHED) {
					if (listener != null)
						listener.onReturnWisePadOfflineCardTransactionResults(CardCheckResult.TRANSACTION_CARD_SCHEME_NOT_MATCHED, null);
				} else if (result == EmvResult.CANCELED) {
					if (listener != null)
						listener.onReturnWisePadOfflineCardTransactionResults(CardCheckResult.TRANSACTION_CANCELED, null);
				} else if (result == EmvResult.TIMEOUT) {
					if (listener != null)
						listener.onReturnWisePadOfflineCardTransactionResults(CardCheckResult.TRANSACTION_TIMEOUT, null);
				} else {
					if (listener != null)
						listener.onReturnWisePadOfflineCardTransactionResults(CardCheckResult.UNKNOWN_ERROR, null);
				}
				
				
				
			}
			
			if (!SessionState.isSessionActive()) {
				SessionState.setEmvCard(false);
				SessionState.setCardSwiped(false);
			}		
			if ((!suceeded) && (SessionState.isSessionActive())){
				finishTransaction(null, true);
			}			

		}
	

        // Maps reader errors onto the listener's error codes
        @Override
        public void onError(Error errorState, String errorMessage) {

            // Same mapping as the WSC listener. The difference is at the end: outside a session it
            // clears the session and transaction-started flags instead of the card flags.
            setTransactionState(TransactionState.WisePadTransactionState_Ready);
            if (!SessionState.isSessionActive()) {

                // A failed Bluetooth start is reported as a connection state and resets connected,
                // so a later connect can start a new lookup.
                if (errorState == Error.FAIL_TO_START_BT) {
                    connectionState = ConnectionState.WisePadConnection_DIS_CONNECTED;
                    connected = false;
                    if (listener != null)
                        listener.onReturnWisepadConnection(ConnectionState.WisePadConnection_FAIL_TO_START_BT,null);

                } else {
                    if (errorState == Error.BLUETOOTH_PERMISSION_DENIED) {
                        connectionState = ConnectionState.WisePadConnection_DIS_CONNECTED;
                        connected = false;
                        if (listener != null)
                            listener.onError(DeviceListener.ErrorCode.BLUETOOTH_PERMISSION_DENIED, errorMessage);

                    } else if (errorState == Error.USB_DEVICE_PERMISSION_DENIED) {
                        if (listener != null)
                            listener.onError(DeviceListener.ErrorCode.USB_DEVICE_PERMISSION_DENIED,errorMessage);

                    } else if (errorState == Error.UNKNOWN) {
                        if (listener != null)
                            listener.onError(DeviceListener.ErrorCode.UNKNOWN, errorMessage);

                    } else if (errorState == Error.CMD_NOT_AVAILABLE) {
                        if (listener != null)
                            listener.onError(DeviceListener.ErrorCode.CMD_NOT_AVAILABLE,errorMessage);

                    } else if (errorState == Error.TIMEOUT) {
                        if (listener != null)
                            listener.onError(DeviceListener.ErrorCode.TIMEOUT, errorMessage);

                    } else if (errorState == Error.DEVICE_BUSY) {
                        if (listener != null)
                            listener.onError(DeviceListener.ErrorCode.DEVICE_BUSY,errorMessage);

                    } else if (errorState == Error.INPUT_OUT_OF_RANGE) {
                        if (listener != null)
                            listener.onError(DeviceListener.ErrorCode.INPUT_OUT_OF_RANGE,errorMessage);

                    } else if (errorState == Error.INPUT_INVALID_FORMAT) {
                        if (listener != null)
                            listener.onError(DeviceListener.ErrorCode.INPUT_INVALID_FORMAT,errorMessage);

                    } else if (errorState == Error.INPUT_INVALID) {
                        if (listener != null)
                            listener.onError(DeviceListener.ErrorCode.INPUT_INVALID,errorMessage);

                    } else if (errorState == Error.INPUT_INVALID_FORMAT) {
                        if (listener != null)
                            listener.onError(DeviceListener.ErrorCode.INPUT_INVALID_FORMAT, errorMessage);

                    } else if (errorState == Error.CASHBACK_NOT_SUPPORTED) {
                        if (listener != null)
                            listener.onError(DeviceListener.ErrorCode.CASHBACK_NOT_SUPPORTED,errorMessage);

                    } else if (errorState == Error.CRC_ERROR) {
                        if (listener != null)
                            listener.onError(DeviceListener.ErrorCode.CRC_ERROR, errorMessage);

                    } else if (errorState == Error.COMM_ERROR) {
                        if (listener != null)
                            listener.onError(DeviceListener.ErrorCode.COMM_ERROR, errorMessage);

                    } else if (errorState == Error.VOLUME_WARNING_NOT_ACCEPTED) {
                        if (listener != null)
                            listener.onError(DeviceListener.ErrorCode.VOLUME_WARNING_NOT_ACCEPTED,errorMessage);

                    } else if (errorState == Error.FAIL_TO_START_AUDIO) {
                        if (listener != null)
                            listener.onError(DeviceListener.ErrorCode.FAIL_TO_START_AUDIO, errorMessage);

                    } else if (errorState == Error.INVALID_FUNCTION_IN_CURRENT_CONNECTION_MODE) {
                        if (listener != null)
                            listener.onError(DeviceListener.ErrorCode.INVALID_FUNCTION_IN_CURRENT_CONNECTION_MODE, errorMessage);

                    } else if (errorState == Error.COMM_LINK_UNINITIALIZED) {
                        if (listener != null)
                            listener.onError(DeviceListener.ErrorCode.COMM_LINK_UNINITIALIZED,errorMessage);

                    } else if (errorState == Error.FAIL_TO_START_SERIAL) {
                        if (listener != null)
                            listener.onError(DeviceListener.ErrorCode.FAIL_TO_START_SERIAL,errorMessage);

                    } else if (errorState == Error.USB_DEVICE_NOT_FOUND) {
                        if (listener != null)
                            listener.onError(DeviceListener.ErrorCode.USB_DEVICE_NOT_FOUND,errorMessage);

                    } else if (errorState == Error.USB_NOT_SUPPORTED) {
                        if (listener != null)
                            listener.onError(DeviceListener.ErrorCode.USB_NOT_SUPPORTED,errorMessage);

                    } else if (errorState == Error.CHANNEL_BUFFER_FULL) {
                        if (listener != null)
                            listener.onError(DeviceListener.ErrorCode.CHANNEL_BUFFER_FULL,errorMessage);

                    } else if (errorState == Error.USB_NOT_SUPPORTED) {
                        if (listener != null)
                            listener.onError(DeviceListener.ErrorCode.USB_NOT_SUPPORTED,errorMessage);

                    } else if (errorState == Error.HARDWARE_NOT_SUPPORTED) {
                        if (listener != null)
                            listener.onError(DeviceListener.ErrorCode.HARDWARE_NOT_SUPPORTED,errorMessage);

                    } else if (errorState == Error.TAMPER) {
                        if (listener != null)
                            listener.onError(DeviceListener.ErrorCode.TAMPER,errorMessage);

                    } else if (errorState == Error.PCI_ERROR) {
                        if (listener != null)
                            listener.onError(DeviceListener.ErrorCode.PCI_ERROR,errorMessage);

                    } else if (errorState == Error.AUDIO_PERMISSION_DENIED) {
                        if (listener != null)
                            listener.onError(DeviceListener.ErrorCode.AUDIO_PERMISSION_DENIED,errorMessage);

                    } else if (errorState == Error.BLUETOOTH_LOCATION_PERMISSION_DENIED) {
                        if (listener != null)
                            listener.onError(DeviceListener.ErrorCode.BLUETOOTH_LOCATION_PERMISSION_DENIED,errorMessage);

                    } else if (errorState == Error.SERIAL_PERMISSION_DENIED) {
                        if (listener != null)
                            listener.onError(DeviceListener.ErrorCode.SERIAL_PERMISSION_DENIED,errorMessage);

                    } else if (errorState == Error.BTV4_NOT_SUPPORTED) {
                        if (listener != null)
                            listener.onError(DeviceListener.ErrorCode.BTV4_NOT_SUPPORTED,errorMessage);

                    }
                }
            }
            if (!SessionState.isSessionActive()) {
                SessionState.setSessionActive(false);
                SessionState.setTransactionStarted(false);
            } else {
                if (SessionState.isTransactionStarted()) {
                    finishTransaction(null, true);
                }
            }
        }

        @Override
        public void onPowerDown() {

        }

        @Override
        public void onSessionError(SessionError dataEvent, String cardholderName) {
        }

        @Override
        public void onPowerButtonPressed() {
        }

        @Override
        public void onReturnSetPinPadButtonsResult(boolean issuerReferral) {

        }

        @Override
        public void onEnterStandbyMode() {

        }

        @Override
        public void onPrintDataCancelled() {

        }

        @Override
        public void onPrintDataEnd() {
        }

        @Override
        public void onAudioAutoConfigError() {
        }

        @Override
        public void onReturnVasResult(BBDeviceController.VASResult arg0, Hashtable<String, Object> arg1) {

        }

        @Override
        public void onRequestKeypadResponse() {
        }

        @Override
        public void onBarcodeReaderConnected() {
        }

        @Override
        public void onBarcodeReaderDisconnected() {
        }

        @Override
        public void onReturnDisplayPromptResult(BBDeviceController.DisplayPromptResult arg0) {

        }

        @Override
        public void onRequestClearDisplay() {

        }

    

        /**
         * Same prompt mapping as the WSC listener, with the NOT_ICC_CARD and NO_EMV_APPS case
         * moved to the final else.
         */
        @Override
        public void onRequestDisplayText(BBDeviceController.DisplayText displayText) {
            if (displayText != BBDeviceController.DisplayText.NOT_ICC_CARD && displayText != BBDeviceController.DisplayText.NO_EMV_APPS) {
                if (displayText == BBDeviceController.DisplayText.ENTER_PIN) {
                    // While a swipe's PIN entry is running, the ENTER_PIN prompt is reported as
                    // ENTER_PIN_BYPASS.
                    if (onlineRequired) {
                        if (listener != null) {
                            listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.ENTER_PIN_BYPASS);
                        }
                    } else if (listener != null) {
                        listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.ENTER_PIN);
                    }
                } else if (displayText == BBDeviceController.DisplayText.REMOVE_CARD) {
                    // REMOVE_CARD also returns the state to Ready.
                    setTransactionState(TransactionState.WisePadTransactionState_Ready);
                    if (listener != null) {
                        listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.REMOVE_CARD);
                    }
                } else if (displayText == BBDeviceController.DisplayText.APPROVED) {
                    if (listener != null) {
                        listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.APPROVED);
                    }
                } else if (displayText == BBDeviceController.DisplayText.CALL_YOUR_BANK) {
                    if (listener != null) {
                        listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.CALL_YOUR_BANK);
                    }
                } else if (displayText == BBDeviceController.DisplayText.DECLINED) {
                    if (listener != null) {
                        listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.DECLINED);
                    }
                } else if (displayText == BBDeviceController.DisplayText.ENTER_AMOUNT) {
                    if (listener != null) {
                        listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.ENTER_AMOUNT);
                    }
                } else if (displayText == BBDeviceController.DisplayText.INCORRECT_PIN) {
                    if (listener != null) {
                        listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.INCORRECT_PIN);
                    }
                } else if (displayText == BBDeviceController.DisplayText.INSERT_CARD) {
                    if (listener != null) {
                        listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.INSERT_CARD);
                    }
                } else if (displayText == BBDeviceController.DisplayText.NOT_ACCEPTED) {
                    if (listener != null) {
                        listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.NOT_ACCEPTED);
                    }
                } else if (displayText == BBDeviceController.DisplayText.PIN_OK) {
                    if (listener != null) {
                        listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.PIN_OK);
                    }
                } else if (displayText == BBDeviceController.DisplayText.PLEASE_WAIT) {
                    if (listener != null) {
                        listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.PLEASE_WAIT);
                    }
                } else if (displayText == BBDeviceController.DisplayText.USE_MAG_STRIPE) {
                    if (listener != null) {
                        listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.USE_MAG_STRIPE);
                    }
                } else if (displayText == BBDeviceController.DisplayText.TRY_AGAIN) {
                    if (listener != null) {
                        listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.TRY_AGAIN);
                    }
                } else if (displayText == BBDeviceController.DisplayText.REFER_TO_YOUR_PAYMENT_DEVICE) {
                    if (listener != null) {
                        listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.REFER_TO_YOUR_PAYMENT_DEVICE);
                    }
                } else if (displayText == BBDeviceController.DisplayText.TRANSACTION_TERMINATED) {
                    if (listener != null) {
                        listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.TRANSACTION_TERMINATED);
                    }
                } else if (displayText == BBDeviceController.DisplayText.PROCESSING) {
                    if (listener != null) {
                        listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.PROCESSING);
                    }
                } else if (displayText == BBDeviceController.DisplayText.LAST_PIN_TRY) {
                    if (listener != null) {
                        listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.LAST_PIN_TRY);
                    }
                } else if (displayText == BBDeviceController.DisplayText.PRESENT_CARD) {
                    if (listener != null) {
                        listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.PRESENT_CARD);
                    }
                } else if (displayText == BBDeviceController.DisplayText.SELECT_ACCOUNT) {
                    if (listener != null) {
                        listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.SELECT_ACCOUNT);
                    }
                } else if (displayText == BBDeviceController.DisplayText.APPROVED_PLEASE_SIGN) {
                    if (listener != null) {
                        listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.APPROVED_PLEASE_SIGN);
                    }
                } else if (displayText == BBDeviceController.DisplayText.PRESENT_CARD_AGAIN) {
                    if (listener != null) {
                        listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.PRESENT_CARD_AGAIN);
                    }
                } else if (displayText == BBDeviceController.DisplayText.AUTHORISING) {
                    if (listener != null) {
                        listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.AUTHORISING);
                    }
                } else if (displayText == BBDeviceController.DisplayText.INSERT_SWIPE_OR_TRY_ANOTHER_CARD) {
                    if (listener != null) {
                        listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.INSERT_SWIPE_OR_TRY_ANOTHER_CARD);
                    }
                } else if (displayText == BBDeviceController.DisplayText.INSERT_OR_SWIPE_CARD) {
                    if (listener != null) {
                        listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.INSERT_OR_SWIPE_CARD);
                    }
                } else if (displayText == BBDeviceController.DisplayText.MULTIPLE_CARDS_DETECTED) {
                    if (listener != null) {
                        listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.MULTIPLE_CARDS_DETECTED);
                    }
                } else if (displayText == BBDeviceController.DisplayText.TIMEOUT) {
                    if (listener != null) {
                        listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.TIMEOUT);
                    }
                } else if (displayText == BBDeviceController.DisplayText.APPLICATION_EXPIRED) {
                    if (listener != null) {
                        listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.APPLICATION_EXPIRED);
                    }
                } else if (displayText == BBDeviceController.DisplayText.FINAL_CONFIRM) {
                    if (listener != null) {
                        listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.FINAL_CONFIRM);
                    }
                } else if (displayText == BBDeviceController.DisplayText.SHOW_THANK_YOU) {
                    if (listener != null) {
                        listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.SHOW_THANK_YOU);
                    }
                } else if (displayText == BBDeviceController.DisplayText.PIN_TRY_LIMIT_EXCEEDED) {
                    if (listener != null) {
                        listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.PIN_TRY_LIMIT_EXCEEDED);
                    }
                } else if (displayText == BBDeviceController.DisplayText.CARD_INSERTED) {
                    if (listener != null) {
                        listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.CARD_INSERTED);
                    }
                } else if (displayText == BBDeviceController.DisplayText.CARD_REMOVED && listener != null) {
                    listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.CARD_REMOVED);
                }
            } else {
                // card without a chip or without EMV applications: reported as a non-ICC card
                setTransactionState(TransactionState.WisePadTransactionState_Ready);
                SessionState.setFallback(true);
                transactionData.setFallback(true);
                if (listener != null) {
                    listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.NOT_ICC, null);
                }
            }
        }

        /**
         * Asterisk updates are ignored here, while the WSC listener reports them as PIN_Asterisk.
         */
        @Override
        public void onRequestDisplayAsterisk(int arg0) {
        }

        @Override
        public void onRequestDisplayLEDIndicator(BBDeviceController.ContactlessStatus errorCode) {
        }

        @Override
        public void onRequestProduceAudioTone(BBDeviceController.ContactlessStatusTone notification) {
        }

        @Override
        public void onBatteryLow(BBDeviceController.BatteryLevel batteryStatus) {
            // LOW and CRITICALLY_LOW become display messages of the same name; other levels are
            // ignored.
            if (batteryStatus == BBDeviceController.BatteryLevel.LOW) {
                if (listener != null) {
                    listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.LOW);
                }
            } else if (batteryStatus == BBDeviceController.BatteryLevel.CRITICALLY_LOW && listener != null) {
                listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.CRITICALLY_LOW);
            }
        }

        @Override
        public void onNoAudioDeviceDetected() {
        }

        @Override
        public void onDeviceReset() {
        }

        @Override
        public void onBTConnected(BluetoothDevice bluetoothDevice) {
            // Stores the connected device for ConnectTask, which reports it with CONNECTED after
            // its six-second wait.
            SessionState.setDeviceBusy(false);
            SessionState.setTransactionInProgress(false);
            selectedDevice = bluetoothDevice;
            new ConnectTask().execute();
        }

        @Override
        public void onBTDisconnected() {
            // Resetting connected lets ensureConnected start a new lookup, and the listener gets
            // DIS_CONNECTED with no device.
            connected = false;
            connectionState = ConnectionState.WisePadConnection_DIS_CONNECTED;

            SessionState.setDeviceBusy(false);
            SessionState.setTransactionInProgress(false);
            if (listener != null) {
                listener.onReturnWisepadConnection(connectionState, null);
            }

        }

        @Override
        public void onUsbConnected() {
        }

        @Override
        public void onUsbDisconnected() {
        }

        /**
         * Serial events are ignored here; startSerial and stopSerial are only called on pinReader.
         */
        @Override
        public void onSerialConnected() {
        }

        @Override
        public void onSerialDisconnected() {
        }

        @Override
        public void onBTScanTimeout() {
            // A scan timeout only sets DIS_CONNECTED, with no listener call.
            connectionState = ConnectionState.WisePadConnection_DIS_CONNECTED;
        }

        @Override
        public void onReturnDeviceInfo(Hashtable<String, String> decodeData) {
            // Carries the answer to resetReader's getDeviceInfo call.
            if (listener != null) {
                listener.onReturnDeviceInfo(decodeData);
            }
        }

        @Override
        public void onReturnReadGprsSettingsResult(boolean isSuccess, Hashtable<String, Object> statusDetails) {
            // Network settings results are forwarded with the matching NetworkSettingsResult. Read
            // results carry their details table, while update results pass null.
            if (listener != null) {
                listener.onReturnWispadNetwrokSettingInfo(DeviceListener.NetworkSettingsResult.WISEPAD_ReadGprsSettingsResult,
                        isSuccess, statusDetails);
            }
        }

        @Override
        public void onReturnBarcode(Hashtable<String, Object> decodeData) {
        }

        @Override
        public void onReturnUpdateGprsSettingsResult(boolean isSuccess, Hashtable<String, BBDeviceController.TlvStatus> settings) {
            // Update results carry only the success flag.
            if (listener != null) {
                listener.onReturnWispadNetwrokSettingInfo(DeviceListener.NetworkSettingsResult.WISEPAD_UpdateGprsSettingsResult,
                        isSuccess, null);
            }
        }

        @Override
        public void onReturnReadWiFiSettingsResult(boolean isSuccess, Hashtable<String, Object> statusDetails) {
            if (listener != null) {
                listener.onReturnWispadNetwrokSettingInfo(DeviceListener.NetworkSettingsResult.WISEPAD_ReadWiFiSettingsResult,
                        isSuccess, statusDetails);
            }
        }

        @Override
        public void onReturnPowerOffIccResult(boolean isSuccess) {
        }

        @Override
        public void onReturnUpdateWiFiSettingsResult(boolean isSuccess, Hashtable<String, BBDeviceController.TlvStatus> settings) {
            if (listener != null) {
                listener.onReturnWispadNetwrokSettingInfo(DeviceListener.NetworkSettingsResult.WISEPAD_UpdateWiFiSettingsResult,
                        isSuccess, null);
            }
        }

        /**
         * Terminal-setting reads are accepted and dropped.
         */
        @Override
        public void onReturnReadTerminalSettingResult(Hashtable<String, Object> decodeData) {
        }

        @Override
        public void onAudioDevicePlugged() {
        }

        @Override
        public void onAudioDeviceUnplugged() {
        }

        @Override
        public void onRequestPrintData(int arg0, boolean arg1) {
        }

        @Override
        public void onReturnAmountConfirmResult(boolean isOnlineComplete) {
        }

        @Override
        public void onReturnVerifyParameterResult(boolean isSuccess, Hashtable<String, Object> parameters) {
        }

        @Override
        public void onReturnPowerOnIccResult(boolean isSuccess, String message, String rawData, int power) {
        }

        @Override
        public void onReturnApduResult(boolean isSuccess, String tlv) {
        }

        @Override
        public void onReturnPrintResult(BBDeviceController.PrinterStatus emvCardDataResult) {
        }

        @Override
        public void onReturnAccountSelectionResult(BBDeviceController.AccountSelectionResult updateFirmwareResult, int blockNumber) {
        }

        @Override
        public void onBTScanStopped() {
        }

        @Override
        public void onBTReturnScanResults(List<BluetoothDevice> bluetoothDevices) {
        }

        /**
         * The EMV report, AID, CAPK, encryption and phone-entry callbacks from here on have empty
         * bodies, so their results are dropped.
         */
        @Override
        public void onReturnEmvReportList(Hashtable<String, String> decodeData) {
        }

        @Override
        public void onReturnUpdateAIDResult(Hashtable<String, BBDeviceController.TlvStatus> decodeData) {
        }

        @Override
        public void onReturnEnableAccountSelectionResult(boolean isSuccess) {
        }

        @Override
        public void onReturnRemoveCAPKResult(boolean onlineProcessNeeded) {
        }

        @Override
        public void onReturnEmvCardNumber(boolean isSuccess, String message) {
        }

        @Override
        public void onReturnEmvCardDataResult(boolean isSuccess, String message) {
        }

        @Override
        public void onReturnEncryptPinResult(boolean isSuccess, Hashtable<String, String> decodeData) {
        }

        @Override
        public void onDeviceHere(boolean isCardPresent) {
        }

        @Override
        public void onReturnCAPKList(List<CapkInfo> emvOption) {
        }

        @Override
        public void onReturnCAPKDetail(CapkInfo emvOption) {
        }

        @Override
        public void onReturnCAPKLocation(String fallbackReason) {
        }

        @Override
        public void onReturnEnableInputAmountResult(boolean isCardPresent) {
        }

        @Override
        public void onReturnDisableInputAmountResult(boolean isCardPresent) {
        }

        @Override
        public void onReturnReadAIDResult(Hashtable<String, String> decodeData) {
        }

        @Override
        public void onReturnEmvReport(String batchData) {
        }

        @Override
        public void onReturnUpdateCAPKResult(boolean isSuccess) {
        }

        @Override
        public void onReturnEncryptDataResult(boolean isSuccess, Hashtable<String, String> decodeData) {
        }

        @Override
        public void onReturnInjectSessionKeyResult(boolean isSuccess, Hashtable<String, String> decodeData) {
        }

        @Override
        public void onReturnPhoneNumber(BBDeviceController.PhoneEntryResult type, String data) {
        }

        @Override
        public void onReturnUpdateTerminalSettingResult(BBDeviceController.TlvStatus setting) {
        }
    }

    /**
     * Raw AsyncTask whose background step returns an empty string; on the main thread it calls
     * ensureConnected when isConnected is false. doInBackground casts its parameters to String[],
     * so it must be started with a String array, for example execute(new String[0]).
     */
    private class ReconnectTask extends AsyncTask
    {
        @Override
        protected Object doInBackground(Object[] params)
        {
            return runTask((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result)
        {
            onTaskDone((String) result);
        }

        protected String runTask(String... params)
        {
            return "";
        }

        protected void onTaskDone(String result)
        {
            if (!isConnected())
            {
                ensureConnected();
            }
        }
    }

    /**
     * Started from onBTConnected and onSerialConnected. The background step sleeps six seconds.
     * onConnected then runs on the main thread, marks the link CONNECTED, reports it with
     * selectedDevice and, if autoStart is set, starts a card check with the stored mode.
     */
    private class ConnectTask  extends AsyncTask<String, Void, String> {

        protected String waitForDevice(String... params) {
            String result = "";
            // wait before reporting the connection
            try {
                // Six seconds pass between the link callback and the CONNECTED state. In that time
                // isConnected is false and startEmvTransaction does nothing; an interrupt ends the
                // wait early.
                Thread.sleep(6000);
            } catch (Exception ex) {
            }
            return result;
        }

        /**
         * The only place connectionState becomes CONNECTED. The listener is told before the
         * optional autostart, so it sees CONNECTED before the first waiting-for-card event.
         */
        protected void onConnected(String deviceInfo) {

            // update connection state.

            connectionState = ConnectionState.WisePadConnection_CONNECTED;

            // alert client
            if (listener != null) {
                listener.onReturnWisepadConnection(connectionState,selectedDevice);
            }

            // auto start transaction
            if (isWscModel) {

                if (amountReceived) {
                }

                if(autoStart){
                    // Both model branches do the same here:
                    // setCheckCardProcessState(cardEntryMode) leads to startEmvTransaction, which
                    // now sees CONNECTED and starts the check.
                    setCheckCardProcessState(cardEntryMode);
                }
            }
            else {

                if(autoStart){
                    setCheckCardProcessState(cardEntryMode);
                }

            }

        }

        @Override
        protected String doInBackground(String... params) {
            return waitForDevice(params);
        }


        @Override
        protected void onPostExecute(String result) {
            onConnected(result);

        }


    }
}
