package com.mivanor.wisepad.sdk.device;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Handler;

import com.mivanor.wisepad.sdk.c.CardData;
import com.mivanor.wisepad.sdk.c.SessionState;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Android Service that owns the card reader and the PIN reader and relays their card, PIN and
 * connection events to listener. Card and transaction details are kept in two places: the instance
 * field transactionData and the static SessionState.
 */
public class MSWisepadDeviceController extends Service {
    public DeviceListener listener;
    private com.bbpos.b.a_2 reader;
    private com.bbpos.b.a_2 pinReader;
    private boolean connected;
    private boolean hasError;
    private LocalBinder binder = new LocalBinder();
    com.bbpos.b.a.b_2 deviceHandler = null;
    public DataListener cardType = null;
    Boolean connecting = false;
    Hashtable<String, Object> extraData = new Hashtable<>();
    private ConnectionState connectionState = ConnectionState.WisePadConnection_NOT_CONNECTED;
    private TransactionState transactionState = TransactionState.WisePadTransactionState_Ready;
    private ArrayList<BluetoothDevice> foundDevices = new ArrayList<>();
    private boolean onlineRequired = false;
    private boolean stopped = false;
    private boolean autoStart = false;
    private boolean amountReceived = false;
    private CardData transactionData = new CardData();
    /**
     * Starting entry mode. resetSwipeAfterDelay reuses whatever value this holds when it fires.
     */
    private CardEntryMode cardEntryMode = CardEntryMode.SWIPE_OR_INSERT;
    String deviceName = "";
    String cardNumber = "";
    String keyText = "";

    /**
     * Background step always yields an empty string. On the main thread it tries
     * selectPairedDevice and calls notifyConnectionState only if that returns false. Params must
     * be passed as a String[]; any other array type makes the cast throw.
     */
    private class ConnectionCheckTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            return this.buildResult((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            this.handleResult((String) result);
        }

        protected String buildResult(String... url) {
            return "";
        }

        protected void handleResult(String result) {
            if (!MSWisepadDeviceController.this.selectPairedDevice()) {
                MSWisepadDeviceController.this.notifyConnectionState();
            }
        }
    }

    /**
     * Gives in-process clients the running service instance.
     */
    public class LocalBinder extends Binder {
        public MSWisepadDeviceController getService() {
            return MSWisepadDeviceController.this;
        }
    }

    public enum CardEntryMode {
        SWIPE,
        INSERT,
        TAP,
        SWIPE_OR_INSERT,
        SWIPE_OR_INSERT_OR_TAP
    }

    class DeviceEventListener implements com.bbpos.b.a_2.c_2 {

        /**
         * Entry point for each card-check result. Every call first clears session card data,
         * replaces transactionData with a new CardData and sets state Ready, even for NO_CARD or
         * BAD_SWIPE. Nothing from a previous card survives, and a CardData handed to the listener
         * earlier is no longer updated.
         */
        @Override
        public void a(com.bbpos.b.a_2.g arg0, Hashtable<String, String> decodeData) {
            SessionState.setCardProcessed(Boolean.valueOf(false));
            SessionState.setOnlineProcessed(Boolean.valueOf(false));
            SessionState.resetCardData();
            MSWisepadDeviceController.this.transactionData = new CardData();
            MSWisepadDeviceController.this.onlineRequired = false;
            MSWisepadDeviceController.this.setTransactionState(TransactionState.WisePadTransactionState_Ready);
            if (arg0 == com.bbpos.b.a_2.g.MSR) {
                MSWisepadDeviceController.this.setTransactionState(TransactionState.WisePadTransactionState_MAG_Card);
                this.handleMagneticCard(arg0, decodeData);
            } else if (arg0 == com.bbpos.b.a_2.g.INSERTED_CARD) {
                // Inserting a chip card clears fallback, so a later swipe of a card whose service
                // code starts with 2 or 6 is refused again with USE_ICC_CARD.
                MSWisepadDeviceController.this.setTransactionState(TransactionState.WisePadTransactionState_ICC_Card);
                MSWisepadDeviceController.this.stopped = false;
                SessionState.setFallback(Boolean.valueOf(false));
                MSWisepadDeviceController.this.transactionData.setFallback(false);
                MSWisepadDeviceController.this.transactionData.setCardType(DeviceListener.CardType2.ICC_CARD);
                SessionState.setCardType(DeviceListener.CardType2.ICC_CARD);
                MSWisepadDeviceController.this.restartCheckCard();
            } else if (arg0 == com.bbpos.b.a_2.g.NOT_ICC) {
                // Setting fallback lets the next swipe of a card whose service code starts with 2
                // or 6 pass on to the PIN checks.
                SessionState.setFallback(Boolean.valueOf(true));
                MSWisepadDeviceController.this.transactionData.setFallback(true);
                if (MSWisepadDeviceController.this.listener != null) {
                    MSWisepadDeviceController.this.listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.NOT_ICC, null);
                }
            } else if (arg0 == com.bbpos.b.a_2.g.NO_CARD) {
                if (MSWisepadDeviceController.this.listener != null) {
                    MSWisepadDeviceController.this.listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.NO_CARD, null);
                }
            } else if (arg0 == com.bbpos.b.a_2.g.BAD_SWIPE) {
                if (MSWisepadDeviceController.this.listener != null) {
                    MSWisepadDeviceController.this.listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.BAD_SWIPE, null);
                }
            } else if (arg0 == com.bbpos.b.a_2.g.MAG_HEAD_FAIL) {
                if (MSWisepadDeviceController.this.listener != null) {
                    MSWisepadDeviceController.this.listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.MAG_HEAD_FAIL, null);
                }

                // Of the failure results, only MAG_HEAD_FAIL restarts the card check by itself.
                this.resetSwipeAfterDelay();
            } else if (arg0 == com.bbpos.b.a_2.g.USE_ICC_CARD) {
                if (MSWisepadDeviceController.this.listener != null) {
                    MSWisepadDeviceController.this.listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.BAD_SWIPE, null);
                }
            } else if (arg0 == com.bbpos.b.a_2.g.TAP_CARD_DETECTED) {
                MSWisepadDeviceController.this.setTransactionState(TransactionState.WisePadTransactionState_MAG_Card_TAP);
                this.handleMagneticCard(arg0, decodeData);
            }

        }

        /**
         * Waits 500 ms on a new thread so the callback thread is not held. An interrupt cuts the
         * wait short, but setCheckCardProcessState still runs with whatever cardEntryMode is
         * current at that moment.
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
         * Fills transactionData and SessionState from a swipe or tap, then picks one of three
         * outcomes. BAD_SWIPE is sent when track2Length is missing, unparsable or 0. USE_ICC_CARD
         * is sent when the service code starts with 2 or 6 and no fallback is active. Otherwise
         * the PIN checks run, and ON_REQUEST_ONLINEPROCESS is sent at once only if none of them
         * set onlineRequired; with a PIN, that request comes from the PIN-result callback instead.
         */
        public void handleMagneticCard(com.bbpos.b.a_2.g arg0, Hashtable<String, String> decodeData) {
            // The same configuration goes to every pinReader.i call below. On any path pinReader.i
            // is called at most once, because each later check runs only while onlineRequired is
            // still false.
            Hashtable<String, Object> pinEntryConfigurations = new Hashtable<>();
            pinEntryConfigurations.put("pinEntryTimeout", 30);
            int trackLength = 0;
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
            // Only the text before the first caret is kept, so "DOE/JOHN^X" gives "DOE/JOHN". A
            // caret at index 0 keeps the whole string, and an empty name becomes "XXXX-XXXX".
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
                // "12/26" becomes "2612". Lengths other than 4 and 5 are kept as given.
                expDate = expDate.substring(3, 5) + expDate.substring(0, 2);
            } else if (expDate.length() == 4) {
                // "1226" becomes "2612".
                expDate = expDate.substring(2, 4) + expDate.substring(0, 2);
            }

            MSWisepadDeviceController.this.transactionData.setServiceCode(serviceCode);
            MSWisepadDeviceController.this.transactionData.setMaskedPan(ccNo);
            MSWisepadDeviceController.this.transactionData.setCardholderName(FormattedName);
            MSWisepadDeviceController.this.transactionData.setExpiryDate(expDate);
            MSWisepadDeviceController.this.transactionData.setKsn(ksn);
            SessionState.ksn = ksn;
            SessionState.track = track;
            SessionState.partialTrack = partialTrack;
            if (SessionState.dataSource == SessionState.DataSource.APP) {
                MSWisepadDeviceController.this.transactionData.setTrack(track);
                MSWisepadDeviceController.this.transactionData.setPartialTrack(partialTrack);
            }

            String last4 = "";
            // "412345XXXXXX9876" gives last four "9876" and BIN "412345". A number of four
            // characters or fewer is taken whole for the last four, and one shorter than six is
            // taken whole for the BIN.
            int accountStringLength = ccNo.length();
            if (accountStringLength > 4) {
                last4 = ccNo.substring(accountStringLength - 4, accountStringLength);
            } else {
                last4 = ccNo;
            }

            last4 = MSWisepadDeviceController.this.extractDigits(last4);
            MSWisepadDeviceController.this.transactionData.setLastFourDigits(last4);
            String bin = accountStringLength >= 6 ? ccNo.substring(0, 6) : ccNo;
            MSWisepadDeviceController.this.transactionData.setBin(bin);
            // Only the first two characters of the BIN decide between MAG_AMEXCARD and MAG_CARD.
            if (bin.startsWith("34") || bin.startsWith("37")) {
                MSWisepadDeviceController.this.transactionData.setCardType(DeviceListener.CardType2.MAG_AMEXCARD);
            } else {
                MSWisepadDeviceController.this.transactionData.setCardType(DeviceListener.CardType2.MAG_CARD);
            }

            SessionState.setExpiryDate(MSWisepadDeviceController.this.transactionData.getExpiryDate());
            SessionState.setCardholderName(MSWisepadDeviceController.this.transactionData.getCardholderName());
            SessionState.setMaskedPan(MSWisepadDeviceController.this.transactionData.getBin());
            SessionState.setBin(MSWisepadDeviceController.this.transactionData.getLastFourDigits());
            SessionState.setServiceCode(MSWisepadDeviceController.this.transactionData.getServiceCode());
            SessionState.setCardNumber(MSWisepadDeviceController.this.transactionData.getMaskedPan());

            // A missing or non-numeric track2Length leaves trackLength at 0, which takes the
            // BAD_SWIPE branch.
            try {
                trackLength = Integer.parseInt(decodeData.get("track2Length"));
            } catch (Exception ignored) {
            }

            if (trackLength == 0) {
                if (MSWisepadDeviceController.this.listener != null) {
                    MSWisepadDeviceController.this.listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.BAD_SWIPE, null);
                }

            } else if (!SessionState.isFallback() && (serviceCode.startsWith("2") || serviceCode.startsWith("6"))) {
                // Reached only while no fallback is active. Once a NOT_ICC event has set fallback,
                // a swipe of such a card goes on to the PIN checks instead of being refused.
                SessionState.setFallback(Boolean.valueOf(false));
                MSWisepadDeviceController.this.transactionData.setFallback(false);
                if (MSWisepadDeviceController.this.listener != null) {
                    MSWisepadDeviceController.this.listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.USE_ICC_CARD, null);
                }

            } else {
                MSWisepadDeviceController.this.onlineRequired = false;
                ArrayList prefixAL;
                int bin_nbr;
                // Service codes ending in 0 or 6 ask for a PIN
                if (serviceCode.endsWith("0") || serviceCode.endsWith("6")) {
                    MSWisepadDeviceController.this.onlineRequired = true;
                    MSWisepadDeviceController.this.pinReader.i(pinEntryConfigurations);
                }

                int[] prefix;
                int x;
                if (!MSWisepadDeviceController.this.onlineRequired && ccNo.length() >= 6) {
                    // A BIN that fails to parse stays 0. That value matches no entry or range
                    // below, so no PIN is requested on BIN grounds.
                    bin_nbr = 0;

                    try {
                        bin_nbr = Integer.parseInt(ccNo.substring(0, 6));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Card BINs and BIN ranges for which a PIN is requested on swipe
                    prefix = new int[]{512652, 557554, 549752, 549753, 519617, 521074, 526419, 531831, 512968, 514834, 532676, 535938, 557633, 557664, 557665, 521075, 514837, 531820, 532700, 555942, 532711, 514260, 528756, 532673, 532728, 558963, 511878, 528095, 535930, 543765, 557582, 557677, 428414, 434676, 461732, 437501, 437502, 437503, 442411, 462244, 483580, 483581, 462851};

                    int x1;
                    // Exact-value match only. The loop stops at the first hit, so pinReader.i runs
                    // once.
                    for(x1 = 0; x1 < prefix.length; ++x1) {
                        if (bin_nbr == prefix[x1]) {
                            MSWisepadDeviceController.this.onlineRequired = true;
                            MSWisepadDeviceController.this.pinReader.i(pinEntryConfigurations);
                            break;
                        }
                    }

                    if (!MSWisepadDeviceController.this.onlineRequired) {
                        if (bin_nbr >= 500000 && bin_nbr <= 509999 || bin_nbr >= 600000 && bin_nbr <= 699999) {
                            MSWisepadDeviceController.this.onlineRequired = true;
                            MSWisepadDeviceController.this.pinReader.i(pinEntryConfigurations);
                        } else if (bin_nbr >= 407660 && bin_nbr <= 407699 || bin_nbr >= 459150 && bin_nbr <= 459299) {
                            MSWisepadDeviceController.this.onlineRequired = true;
                            MSWisepadDeviceController.this.pinReader.i(pinEntryConfigurations);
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
                                // Pairs are (x, x + 1), so (601174, 601174) matches that single
                                // BIN only.
                                if (bin_nbr >= (Integer)prefixAL.get(x) && bin_nbr <= (Integer)prefixAL.get(x + 1)) {
                                    MSWisepadDeviceController.this.onlineRequired = true;
                                    MSWisepadDeviceController.this.pinReader.i(pinEntryConfigurations);
                                    break;
                                }
                            }

                            // Both bounds are 777766, so only that exact BIN matches.
                            if (bin_nbr >= 777766 && bin_nbr <= 777766 && !MSWisepadDeviceController.this.onlineRequired) {
                                MSWisepadDeviceController.this.onlineRequired = true;
                                MSWisepadDeviceController.this.pinReader.i(pinEntryConfigurations);
                            }
                        }
                    }
                }

                // Without a listener nothing is reported, and the transaction state is left as the
                // checks above set it.
                if (!MSWisepadDeviceController.this.onlineRequired && MSWisepadDeviceController.this.listener != null) {
                    MSWisepadDeviceController.this.setTransactionState(TransactionState.WisePadTransactionState_MAG_Online_Process);
                    Hashtable<String, Object> returnValues = new Hashtable<>();
                    returnValues.put("cardData", MSWisepadDeviceController.this.transactionData);
                    MSWisepadDeviceController.this.listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.ON_REQUEST_ONLINEPROCESS, returnValues);
                }

            }
        }

        /**
         * Both branches set Pin_Entry_Request. onlineRequired only decides whether the listener is
         * told the MAG or the ICC PIN step.
         */
        @Override
        public void a(com.bbpos.b.a_2.ab e) {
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

        /**
         * Maps a PIN-entry outcome to a listener result. ENTERED and BYPASS are reported through
         * Runnables posted to a Handler, so they reach the listener only after this method
         * returns. Every other outcome is reported synchronously, including values not listed
         * here, which stay PIN_UNKNOWN_ERROR.
         */
        @Override
        public void a(com.bbpos.b.a_2.aa arg0, Hashtable<String, String> decodeData) {
            DeviceListener.CardCheckResult result = DeviceListener.CardCheckResult.PIN_UNKNOWN_ERROR;
            Boolean encryptionReturned = Boolean.valueOf(false);
            Boolean bypass = Boolean.valueOf(false);
            SessionState.setPinBypassed(Boolean.valueOf(false));
            if (arg0 == com.bbpos.b.a_2.aa.ENTERED) {
                MSWisepadDeviceController.this.transactionData.setPinEntered(true);
                SessionState.setPinEntered(Boolean.valueOf(true));
                SessionState.setSignatureRequired(Boolean.valueOf(false));
                MSWisepadDeviceController.this.transactionData.setSignatureRequired(false);
                result = DeviceListener.CardCheckResult.PIN_ENTERED;
                if (decodeData.containsKey("epb")) {
                    SessionState.epb = decodeData.get("epb");
                    // The encrypted PIN block goes into transactionData only when dataSource is
                    // APP. SessionState always receives it.
                    if (SessionState.dataSource == SessionState.DataSource.APP) {
                        MSWisepadDeviceController.this.transactionData.setEpb(decodeData.get("epb"));
                    }
                }

                // Cleared first, so a key serial number from an earlier PIN entry never carries
                // over when this result has no "ksn".
                SessionState.pinKsn = "";
                MSWisepadDeviceController.this.transactionData.setPinKsn("");
                if (decodeData.containsKey("ksn")) {
                    SessionState.pinKsn = decodeData.get("ksn");
                    if (SessionState.dataSource == SessionState.DataSource.APP) {
                        MSWisepadDeviceController.this.transactionData.setPinKsn(decodeData.get("ksn"));
                    }
                }

                encryptionReturned = true;
            } else if (arg0 == com.bbpos.b.a_2.aa.BYPASS) {
                result = DeviceListener.CardCheckResult.PIN_BYPASS;
                encryptionReturned = true;
                bypass = true;
                SessionState.setPinBypassed(Boolean.valueOf(true));
            } else if (arg0 == com.bbpos.b.a_2.aa.CANCEL) {
                result = DeviceListener.CardCheckResult.PIN_CANCEL;
            } else if (arg0 == com.bbpos.b.a_2.aa.TIMEOUT) {
                result = DeviceListener.CardCheckResult.PIN_TIMEOUT;
            } else if (arg0 == com.bbpos.b.a_2.aa.WRONG_PIN_LENGTH) {
                result = DeviceListener.CardCheckResult.PIN_WRONG_PIN_LENGTH;
            } else if (arg0 == com.bbpos.b.a_2.aa.INCORRECT_PIN) {
                result = DeviceListener.CardCheckResult.PIN_INCORRECT_PIN;
            }

            // The no-argument Handler binds to the Looper of the thread running this callback.
            // That thread must have a Looper, or construction throws.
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

                // Only a swipe that asked for a PIN continues to online processing here. Posting
                // 100 ms after the PIN result on the same Looper means the listener always sees
                // PIN_ENTERED or PIN_BYPASS before ON_REQUEST_ONLINEPROCESS.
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

            // This runs before the posted Runnables do. They never read onlineRequired, so
            // clearing it here does not cancel the scheduled online request.
            MSWisepadDeviceController.this.onlineRequired = false;
        }

        /**
         * The int is passed to the listener as its decimal string under "key".
         */
        @Override
        public void a(int arg0) {
            Hashtable<String, Object> returnValues = new Hashtable<>();
            returnValues.put("key", "" + arg0);
            MSWisepadDeviceController.this.setTransactionState(TransactionState.WisePadTransactionState_Pin_Entry_Asterisk);
            if (MSWisepadDeviceController.this.listener != null) {
                MSWisepadDeviceController.this.listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.PIN_Asterisk, returnValues);
            }

        }

        @Override
        public void a(com.bbpos.b.a_2.k arg0) {
        }

        @Override
        public void a(com.bbpos.b.a_2.l arg0) {
        }

        /**
         * Blocks the calling thread for one second before calling pinReader.o(true). An interrupt
         * skips the rest of the wait, and the call still happens.
         */
        @Override
        public void k() {
            try {
                Thread.sleep(1000L);
            } catch (Exception ignored) {
            }

            MSWisepadDeviceController.this.pinReader.o(true);
        }

        /**
         * Chip card path. Fallback is cleared and the card type set to ICC_CARD on transactionData
         * before processCardData runs. Ready for online processing is reported, and the
         * Online_Process state set, only when a listener exists.
         */
        @Override
        public void e(String arg0) {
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

        /**
         * A stop is recorded only while hasError is false.
         */
        @Override
        public void b(String arg0) {
            if (!MSWisepadDeviceController.this.hasError) {
                MSWisepadDeviceController.this.stopped = true;
            }

        }
    }
}
