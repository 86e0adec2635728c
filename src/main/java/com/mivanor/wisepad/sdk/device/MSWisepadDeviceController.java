package com.mivanor.wisepad.sdk.device;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;

import com.mivanor.wisepad.sdk.data.CardData;
import com.mivanor.wisepad.sdk.data.CommandCodes;
import com.mivanor.wisepad.sdk.data.SessionState;
import com.mivanor.wisepad.sdk.data.TransactionResult;
import com.mivanor.wisepad.sdk.tlv.ErrorReporter;
import com.mivanor.wisepad.sdk.tlv.TlvParser;
import com.mivanor.wisepad.sdk.tlv.TlvTag;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Set;

public class MSWisepadDeviceController extends Service {
	public class LocalBinder extends Binder {
		public MSWisepadDeviceController getService() {
			return MSWisepadDeviceController.this;
		}
	}

	public enum CardEntryMode {
		SWIPE, INSERT, TAP, SWIPE_OR_INSERT, SWIPE_OR_INSERT_OR_TAP
	}

	/**
	 * The background step returns an empty result. The paired-device lookup runs in onPostExecute
	 * on the main thread, and the listener is notified here only when the lookup fails.
	 */
	private class ConnectionCheckTask extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... paramArgs) {
			return buildResult(paramArgs);
		}

		@Override
		protected void onPostExecute(String result) {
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

	public DeviceListener listener;
	BroadcastReceiver issuerScriptReceiver;
	private com.bbpos.b.a_2 reader;
	private com.bbpos.b.a_2 pinReader;
	private boolean connected;
	private boolean hasError;

	private LocalBinder binder = new LocalBinder();

	com.bbpos.b.a.b_2 deviceHandler = null;

	public DataListener cardType = null;

	Boolean connecting = false;

	Hashtable<String, Object> extraData = new Hashtable<String, Object>();

	private ConnectionState connectionState = ConnectionState.WisePadConnection_NOT_CONNECTED;
	private TransactionState transactionState = TransactionState.WisePadTransactionState_Ready;

	private ArrayList<BluetoothDevice> foundDevices = new ArrayList<BluetoothDevice>();
	private boolean encryptionRequired = false;
	private boolean stopped = false;

	private boolean directConnect = false;
	private boolean autoStart = false;
	private boolean amountPending = false;
	private boolean amountReceived = false;
	private boolean amountSent = false;
	private String amount = "0.00";
	private CardData transactionData = new CardData();
	private CardEntryMode cardEntryMode = CardEntryMode.SWIPE_OR_INSERT;

	private DeviceListener.CheckCardStep checkCardProcessState = DeviceListener.CheckCardStep.CheckCardProcess_WAITING_FOR_CARD;
	private com.bbpos.b.a_2.ah transactionType = com.bbpos.b.a_2.ah.GOODS;

	private boolean isWscModel = false;
	private boolean reconnectPending = false;

	private BluetoothDevice selectedDevice = null;

	String lastMessage = "";
	String lastStatus = "";
	String lastCode = "";
	String lastTag = "";
	String lastValue = "";

	@Override
	public void onCreate() {

		// The model prefix decides for the whole service lifetime whether reader or pinReader is
		// created. Only one of them is ever set, so every device call branches on this flag. It
		// must be set before initReader runs.
		if (android.os.Build.MODEL.startsWith("BBPOS_WSC")) {
			isWscModel = true;
		} else {
			isWscModel = false;
		}

		super.onCreate();

		initReader();
	}

	/**
	 * The receiver registered here is unregistered in onUnbind, so binds and unbinds must stay
	 * paired.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		registerIssuerScriptReceiver();
		return binder;

	}

	@Override
	public boolean onUnbind(Intent intent) {
		stopDevice();
		unregisterIssuerScriptReceiver();
		SessionState.setSessionActive(false);
		transactionData.setSessionActive(false);
		return super.onUnbind(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		listener = null;
		SessionState.setSessionActive(false);
		transactionData.setSessionActive(false);
	}

	public void startSession(DeviceListener listener, boolean autoConnect, boolean direct, boolean auto, boolean enableEncryption, CardEntryMode entryMode) {

		this.directConnect = direct;
		this.autoStart = auto;
		this.cardEntryMode = entryMode;

		this.directConnect = false;

		this.listener = listener;

		// On the encryption path, and never on WSC models, autoConnect is not acted on. Exceptions
		// from setting up the handler are swallowed.
		if (enableEncryption && !isWscModel) {
			this.deviceHandler = com.bbpos.b.a.b_2.a(this, new CoreEventListener());

			try {

				this.deviceHandler.a(this.reader);

			} catch (Exception e) {
				String errorMessage = e.toString() + "\n";
				StackTraceElement[] stackTrace = e.getStackTrace();
				for (int index = 0; index < stackTrace.length; index++) {
					errorMessage += stackTrace[index].toString() + "\n";
				}

			}

		} else {
			if (autoConnect) {
				connect();
			}

		}

	}

	public ArrayList<BluetoothDevice> getPairedDevices() {
		return foundDevices;
	}

	/**
	 * Skips connecting while a connection is in progress or established, so a second lookup is not
	 * started.
	 */
	public void ensureConnected() {
		if (this.connectionState != ConnectionState.WisePadConnection_CONNECTING && this.connectionState != ConnectionState.WisePadConnection_CONNECTED) {
			connect();
		}
	}

	public void connectToDevice(BluetoothDevice device) {

		// The listener hears CONNECTING before the reader is given the device. On WSC models the
		// device argument is ignored and the normal connect path runs.
		if (!isWscModel) {
			this.connectionState = ConnectionState.WisePadConnection_CONNECTING;

			if (this.listener != null) {
				this.listener.onReturnWisepadConnection(this.connectionState, device);
			}

			if (this.reader != null) {
				this.reader.c(device);
			}
		} else {

			if (this.connectionState != ConnectionState.WisePadConnection_CONNECTING && this.connectionState != ConnectionState.WisePadConnection_CONNECTED) {
				connect();
			}
		}

	}

	/**
	 * Acts only when CONNECTED. Exceptions are reported rather than thrown because onUnbind calls
	 * this.
	 */
	public void stopDevice() {
		try {
			if (this.connectionState == ConnectionState.WisePadConnection_CONNECTED) {
				if (!isWscModel) {

					if (this.reader != null) {
						this.reader.af();
					}

				} else {

					if (this.pinReader != null) {
						this.pinReader.ac();
					}
				}
			}
		} catch (Exception e) {
			ErrorReporter.report("com.mivanor.wisepad.sdk", e, true, true);
		}
	}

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
	 * Returns false only after setting a failure state, and handleResult then reports it. When it
	 * returns true, the listener has already been told CONNECTING or nothing is reported.
	 */
	private boolean selectPairedDevice() {
		// Cleared on every run so getPairedDevices reflects only the latest lookup.
		this.foundDevices.clear();

		if (!isWscModel) {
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
						String storedDeviceName = settings.getString("mswipeLastConnectedDeviceClassName", "");

						// a list of paired devices
						Set<BluetoothDevice> pairedDevices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();

						if (pairedDevices.size() > 0) {
							// Collect the paired devices whose names look
							// like a card reader
							for (BluetoothDevice device : pairedDevices) {
								if (device.getName() != null) {
									// Name prefixes are matched case-insensitively. The stored
									// last-device name must match exactly, and a match discards
									// earlier candidates and ends the search.
									if (device.getName().toLowerCase().startsWith("wisepad") ||
											device.getName().toLowerCase().startsWith("1084") ||
											device.getName().toLowerCase().startsWith("wp")) {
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

						// More than one candidate means the caller must choose, so no connection
						// is started. Exactly one candidate connects automatically.
						if (foundDevices.size() > 1) {
							this.connectionState = ConnectionState.WisePadConnection_MULTIPLE_PAIRED_DEVCIES_FOUND;
							return false;
						} else if (foundDevices.size() == 1) {
							// Setting connected keeps scanForDevices from starting another lookup
							// task while this connection is in progress.
							this.connected = true;
							this.connectionState = ConnectionState.WisePadConnection_CONNECTING;
							if (listener != null) {
								listener.onReturnWisepadConnection(this.connectionState, null);
							}
							reader.c(foundDevices.get(0));
						} else {
							this.connectionState = ConnectionState.WisePadConnection_NO_PAIRED_DEVICES_FOUND;
							return false;
						}

					}
					return true;
				}

			}

		} else {
			this.connected = true;
			this.connectionState = ConnectionState.WisePadConnection_CONNECTING;
			if (this.listener != null) {
				this.listener.onReturnWisepadConnection(this.connectionState, null);
			}
			this.pinReader.ab();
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

	public void setCheckCardProcessState(DeviceListener.CheckCardStep state) {
		this.checkCardProcessState = state;
	}

	private void notifyConnectionState() {
		if (this.listener != null) {
			this.listener.onReturnWisepadConnection(this.connectionState, null);
		}
	}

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

	public void resetReader() {

		if (!isWscModel) {
			if (this.reader != null) {
				this.reader.V();
			}
		} else {

			if (this.pinReader != null) {
				this.pinReader.V();
			}
		}

	}

	/**
	 * Does nothing unless CONNECTED. Each start replaces transactionData, so data from a previous
	 * card is discarded.
	 */
	public void startEmvTransaction(CardEntryMode cardEntryMode) {

		if (!isWscModel) {
			if (this.connectionState == ConnectionState.WisePadConnection_CONNECTED) {
				setTransactionState(TransactionState.WisePadTransactionState_CheckCard);
				this.hasError = false;
				this.stopped = false;
				this.amountPending = false;
				this.amountSent = false;
				SessionState.setCardReadDone(false);
				SessionState.setPinEntryDone(false);
				SessionState.setOnlineDone(false);

				Hashtable<String, Object> checkCardHashtable = new Hashtable<String, Object>();

				// TAP has no mapping, so with TAP no checkCardMode entry is sent.
				if (cardEntryMode == CardEntryMode.SWIPE) {
					checkCardHashtable.put("checkCardMode", com.bbpos.b.a_2.f.SWIPE);
				} else if (cardEntryMode == CardEntryMode.INSERT) {
					checkCardHashtable.put("checkCardMode", com.bbpos.b.a_2.f.INSERT);
				} else if (cardEntryMode == CardEntryMode.SWIPE_OR_INSERT) {
					checkCardHashtable.put("checkCardMode", com.bbpos.b.a_2.f.SWIPE_OR_INSERT);
				} else if (cardEntryMode == CardEntryMode.SWIPE_OR_INSERT_OR_TAP) {
					checkCardHashtable.put("checkCardMode", com.bbpos.b.a_2.f.SWIPE_OR_INSERT_OR_TAP);
				}

				// Timeouts in these tables are in seconds, matching the two-minute note on the 120
				// value.
				checkCardHashtable.put("checkCardTimeout", 90);

				SessionState.resetCardData();

				this.transactionData = new CardData();
				this.reader.h(checkCardHashtable);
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
				restartCheckCard();
			}
		}

	}

	/**
	 * Uses the entry mode given to startSession, not the one passed to startEmvTransaction.
	 */
	public void restartCheckCard() {
		startCheckCard(this.cardEntryMode);
	}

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
			startEmvHashtable.put("emvOption", com.bbpos.b.a_2.q.START);
			// 2 minutes
			startEmvHashtable.put("onlineProcessTimeout", 120);
			startEmvHashtable.put("pinEntryTimeout", 30);

			this.reader.j(startEmvHashtable);
		} else {
			// Terminal time is twelve digits with a two-digit year, taken from the device's local
			// clock.
			SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmmss");
			Calendar calendar = Calendar.getInstance();

			String formattedDate = format.format(calendar.getTime());

			String terminalTime = formattedDate;

			Hashtable<String, Object> startEmvHashtable = new Hashtable<String, Object>();
			startEmvHashtable.put("terminalTime", terminalTime);
			startEmvHashtable.put("checkCardTimeout", 90);
			startEmvHashtable.put("pinEntryTimeout", 30);
			startEmvHashtable.put("onlineProcessTimeout", 120);
			startEmvHashtable.put("emvOption", com.bbpos.b.a_2.q.START);

			if (cardEntryMode == CardEntryMode.SWIPE) {
				startEmvHashtable.put("checkCardMode", com.bbpos.b.a_2.f.SWIPE);
			} else if (cardEntryMode == CardEntryMode.INSERT) {
				startEmvHashtable.put("checkCardMode", com.bbpos.b.a_2.f.INSERT);
			} else if (cardEntryMode == CardEntryMode.SWIPE_OR_INSERT) {
				startEmvHashtable.put("checkCardMode", com.bbpos.b.a_2.f.SWIPE_OR_INSERT);
			} else if (cardEntryMode == CardEntryMode.SWIPE_OR_INSERT_OR_TAP) {
				startEmvHashtable.put("checkCardMode", com.bbpos.b.a_2.f.SWIPE_OR_INSERT_OR_TAP);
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

			this.pinReader.j(startEmvHashtable);
		}

	}

	public void setReaderVolume(int volume) {
		if (!isWscModel) {
			this.reader.b(volume);
		} else {

			this.pinReader.b(volume);
		}

	}

	/**
	 * A null response marks an error and clears connecting. A non-null one sets connecting, which
	 * finishTransaction clears.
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
			this.reader.m(response);
		} else {
			this.pinReader.m(response);
		}

	}

	/**
	 * The state returns to Ready before null is passed to the reader.
	 */
	public void resetTransaction() {
		this.setTransactionState(TransactionState.WisePadTransactionState_Ready);

		String response = null;

		if (!isWscModel) {
			this.reader.m(response);
		} else {
			this.pinReader.m(response);
		}

	}

	/**
	 * The amount is always stored with commas removed, e.g. "1,000.00" becomes "1000.00". It is
	 * sent to the reader only while an amount is pending in the ICC_SetAmount state.
	 */
	public void setTransactionAmount(String amount, DeviceListener.TransactionType transactionType) {

		// A null transaction type is treated as GOODS.
		if (transactionType != null) {
			if (transactionType == DeviceListener.TransactionType.CASHBACK) {
				this.transactionType = com.bbpos.b.a_2.ah.CASHBACK;
			} else {
				this.transactionType = com.bbpos.b.a_2.ah.GOODS;
			}
		} else {
			this.transactionType = com.bbpos.b.a_2.ah.GOODS;
		}

		this.amount = removeChar(amount, ',');
		this.amountReceived = true;

		if (this.amountPending) {
			if (this.transactionState == TransactionState.WisePadTransactionState_ICC_SetAmount) {
				if (!isWscModel) {
					// amountSent limits sending to once per check-card cycle. It is cleared when a
					// cycle starts.
					if (!this.amountSent) {
						this.reader.a(this.amount, "", "356", this.transactionType, SessionState.currencyCharacters);
						this.amountSent = true;
					}
				} else {
					if (!this.amountSent) {
						this.pinReader.a(this.amount, "", "356", com.bbpos.b.a_2.ah.GOODS, SessionState.currencyCharacters);
						this.amountSent = true;
					}

				}
			}
		}

	}

	private void initReader() {

		if (isWscModel) {
			this.pinReader = com.bbpos.b.a_2.a(this, new DeviceEventListener());
		} else {
			this.reader = com.bbpos.b.a_2.a(this, new ReaderEventListener());
		}
	}

	/* EMV SPECIFIC METHODS */

	private void applyEmvTagsBasic(String dataStr) {

		// Tags missing from the data are stored as empty strings. Any exception is swallowed
		// without flagging an error.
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

		HashMap<String, TlvTag> tlvMap = TlvParser.parse(dataStr);

		try {

			String baseRR;

			int j, value;

			TlvTag tlvtag9f33;
			tlvtag9f33 = tlvMap.get("5f20");
			if (tlvtag9f33 != null) {
				transactionData.setCardHolderName(hexToString(tlvtag9f33.value));
				SessionState.setCardHolderName(hexToString(tlvtag9f33.value));
			}

			// Concatenate the C0, C1 and C2 tags as tag, length and value
			baseRR = "";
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
			SessionState.encryptedTrackData = baseRR;
			// The encrypted data always goes to SessionState but is copied into the card data only
			// when the data source is APP.
			if (SessionState.dataSource == SessionState.DataSource.APP) {
				transactionData.setEncryptedTrackData(baseRR);
			}

			// AID comes from tag 4f, falling back to 9f06 only when 4f is absent or empty.
			tlvtag9f33 = tlvMap.get("4f");
			transactionData.setAid((tlvtag9f33 == null) ? "" : tlvtag9f33.value);
			if (transactionData.getAid().length() < 1) {
				tlvtag9f33 = tlvMap.get("9f06");
				transactionData.setAid((tlvtag9f33 == null) ? "" : tlvtag9f33.value);
			}

			SessionState.setAid(transactionData.getAid());

			// The label is hex-decoded from 9f12, falling back to tag 50 when 9f12 gives an empty
			// string.
			tlvtag9f33 = tlvMap.get("9f12");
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
			transactionData.setMaskedPan((tlvtag9f33 == null) ? "" : tlvtag9f33.value);
			// The last four characters of the masked PAN are taken, then only digits are kept,
			// e.g. "123456XXXXXX7890" gives "7890" and a tail "XX90" gives "90". A PAN of four
			// characters or fewer is used whole.
			int mskLen = transactionData.getMaskedPan().length();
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

			// The BIN is the first six characters of the masked PAN, or the whole PAN if shorter.
			// Mask characters are not stripped here.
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

			// An empty name is replaced by a fixed placeholder. Otherwise everything from the
			// first '^' on is dropped, e.g. "DOE/JOHN^" becomes "DOE/JOHN". A '^' in first
			// position is kept.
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

			// Expiry from tag 5f24 is reordered to month then year, e.g. "271231" is cut to "2712"
			// and becomes "1227". Five-character values likewise become their last two characters
			// followed by the first two. Any other length, including empty, is stored unchanged.
			try {
				String year = transactionData.getExpiryDate();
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
			if (!isWscModel) {
				reader.m(null);
			} else {
				pinReader.m(null);
			}
		}

	}

	/**
	 * Each pair of hex digits becomes one character, e.g. "4A4F" gives "JO". A trailing odd digit
	 * is ignored. A non-hex pair throws NumberFormatException, which the callers' catch blocks
	 * handle.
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
	 * Keeps ASCII digits only. Empty input gives an empty result.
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

	private void sendAutoReversalNotification(String aOfflineDeclineTag) {
		// Receivers must use this exact action string, spelling included.
		Intent intent = new Intent("NOTIFICAION_processAutoReversalCardSaleNotification");
		intent.putExtra("aOfflineDeclineTag", aOfflineDeclineTag);
		sendBroadcast(intent);
	}

	private void finishTransaction(TransactionResult result, boolean restart) {
		// Only a restart clears the last command code.
		if (restart) {
			CommandCodes.setLastCommand("");
		}

		SessionState.transactionRunning = false;
		SessionState.transactionStartTime = 0L;

		// Both branches broadcast the same intent. The only difference is that connecting is
		// cleared.
		if (connecting) {
			connecting = false;

			sendBroadcast(new Intent("NOTIFICATION_sendMSResponseListener"));
		} else {
			sendBroadcast(new Intent("NOTIFICATION_sendMSResponseListener"));
		}

	}

}
