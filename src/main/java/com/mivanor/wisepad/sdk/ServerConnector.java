package com.mivanor.wisepad.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Xml;

import com.mivanor.connection.listener.ConnectionStateListener;
import com.mivanor.wisepad.sdk.common.BaseResponse;
import com.mivanor.wisepad.sdk.common.CardData;
import com.mivanor.wisepad.sdk.common.CardSaleResponse;
import com.mivanor.wisepad.sdk.common.CommandCodes;
import com.mivanor.wisepad.sdk.common.LoginResponse;
import com.mivanor.wisepad.sdk.common.ReceiptData;
import com.mivanor.wisepad.sdk.common.SessionState;
import com.mivanor.wisepad.sdk.common.VoidSaleResponse;
import com.mivanor.wisepad.sdk.d.ResponseCallback;
import com.mivanor.wisepad.sdk.device.DeviceListener;
import com.mivanor.wisepad.sdk.exception.DetailedException;
import com.mivanor.wisepad.sdk.exception.SdkException;
import com.mivanor.wisepad.sdk.manager.crypto.CryptoManager;
import com.mivanor.wisepad.sdk.manager.transaction.TransactionProcessor;
import com.mivanor.wisepad.sdk.tlv.SdkUtils;

import org.xmlpull.v1.XmlPullParser;

import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The SDK's connection to the payment gateway: merchant login, card sale, void lookup and void,
 * and the connection state. The gateway's address and the secret its cipher keys come from are
 * read from the app's default shared preferences, "mswipe_gateway_url_" + the environment in
 * lower case (e.g. mswipe_gateway_url_labs) and "mswipe_gateway_secret"; "mswipe_client_id", when set,
 * is the client id the requests carry.
 *
 * A request is an XML document posted to that address:
 * {@code <d act="..."><a><b>E1(reference)</b><c>E1(session code)</c><d>E1(merchant id)</d></a>
 * <b><c>E2(<zz>...</zz>)</c></b></d>}, E1 and E2 being SdkUtils.encrypt without and with a context.
 * The reply is either "false" + a separator + a message, or E2 of a {@code <zz>} element whose
 * {@code <a>} is "false" (with the message in {@code <c>}) or holds the answer. Commands: wm00
 * reachability, wm10 login, wm20 card sale, wm50 void lookup; voids (wm51) go through
 * TransactionProcessor.
 */
public class ServerConnector {

    public enum Environment2 {
        LABS
    }

    public enum ConnectionMode {
        SIM,
        WIFI,
        EHTERNET
    }

    private static ServerConnector shared = null;
    private static ConnectionMode networkSource = ConnectionMode.SIM;

    private final Context context;
    private final Environment2 environment;
    private final Handler mainHandler;
    private ConnectionStateListener connectionListener;
    private boolean connected = false;

    private ServerConnector(Context context, Environment2 environment, ConnectionStateListener listener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.environment = environment;
        this.connectionListener = listener;
        this.mainHandler = new Handler(this.context.getMainLooper());
    }

    /**
     * Makes the connector the process shares from now on and checks that the gateway answers.
     */
    public static synchronized ServerConnector create(Context context, Environment2 environment, ConnectionMode mode,
            ConnectionStateListener listener) {
        shared = new ServerConnector(context, environment, listener);
        networkSource = mode;
        shared.loadSettings();
        shared.connect();
        return shared;
    }

    /**
     * The shared connector for the environment, made if there is none yet; a non-null listener
     * replaces the one it reports the connection state to.
     */
    public static synchronized ServerConnector getInstance(Context context, Environment2 environment, ConnectionMode mode,
            ConnectionStateListener listener) {
        if (shared == null || shared.environment != environment) {
            return create(context, environment, mode, listener);
        }
        networkSource = mode;
        if (listener != null) {
            shared.connectionListener = listener;
        }
        shared.loadSettings();
        return shared;
    }

    public static void setNetworkSource(ConnectionMode mode) {
        networkSource = mode;
    }

    private void loadSettings() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        com.mivanor.network.http.ServerConnector.setGatewayUrl(
                settings.getString("mswipe_gateway_url_" + environment.name().toLowerCase(Locale.US), null));
        CryptoManager.getInstance().setSharedSecret(settings.getString("mswipe_gateway_secret", null));
        SessionState.clientId = settings.getString("mswipe_client_id", SessionState.clientId);
    }

    // ---- connection state ----

    private void connect() {
        notifyConnection(1, "");
        new GatewayCall("wm00") {
            @Override
            void onReply(Map<String, String> fields, String error) {
                connected = error == null;
                notifyConnection(connected ? 0 : 2, error == null ? "" : error);
            }
        }.postPlain("<d act=\"wm00\"/>");
    }

    /**
     * Checks the gateway again when the connection was lost.
     */
    public void keepAlive(Context context) {
        if (!connected) {
            connect();
        }
    }

    public void disconnect() {
        connected = false;
        notifyConnection(2, "");
    }

    private void notifyConnection(final int state, final String message) {
        final ConnectionStateListener listener = connectionListener;
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (state == 0) {
                    listener.Connected(message);
                } else if (state == 1) {
                    listener.Connecting(message);
                } else {
                    listener.disConnect(message);
                }
            }
        });
    }

    // ---- requests ----

    /**
     * Logs the merchant in. On success the SDK keeps the session (CommandCodes), the currency and
     * the auto reversal setting; the callback gets a LoginResponse on the main thread.
     */
    public void login(final String userId, final String password, final ResponseCallback callback) throws Exception {
        checkCallback(callback);
        SdkUtils.resolveNetworkSource(context, networkSource);
        String payload = "<zz><a>" + escape(SessionState.clientId) + "</a><b>" + escape(userId) + "</b><c>" + escape(password)
                + "</c><d>" + SessionState.networkAddress + "</d></zz>";
        new GatewayCall("wm10") {
            @Override
            void onReply(Map<String, String> fields, String error) {
                final LoginResponse response;
                if (error != null) {
                    response = LoginResponse.failure(error);
                } else {
                    response = LoginResponse.approved(fields);
                    CommandCodes.setMerchantId(userId);
                    CommandCodes.setPassword(password);
                    CommandCodes.setSessionTokeniser(response.getSessionTokeniser());
                    CommandCodes.setReferenceId(response.getReferenceId());
                    SessionState.merchantId = userId;
                    SessionState.AMOUNT_PREFIX = response.getCurrencyCode();
                    SessionState.setReversalFlag(response.getReversalFlag());
                }
                deliver(callback, response);
            }
        }.post("", "", userId, payload, 20010);
    }

    /**
     * Looks up today's sale of that amount on the card ending in last4Digits; the callback gets a
     * VoidSaleResponse.
     */
    public void getVoidSaleDetails(String userId, String password, String date, String amount, String last4Digits,
            final ResponseCallback callback) throws Exception {
        checkCallback(callback);
        SdkUtils.resolveNetworkSource(context, networkSource);
        String payload = "<zz><a>" + escape(SessionState.clientId) + "</a><b>" + escape(date) + "</b><c>" + escape(amount) + "</c><d>"
                + escape(last4Digits) + "</d><e>" + escape(password) + "</e></zz>";
        new GatewayCall("wm50") {
            @Override
            void onReply(Map<String, String> fields, String error) {
                deliver(callback, error != null ? VoidSaleResponse.failure(error) : VoidSaleResponse.found(fields));
            }
        }.post("", CommandCodes.getCode(), userId, payload, 20023);
    }

    /**
     * Voids a sale found by getVoidSaleDetails; the callback gets a PaymentResult.
     */
    public void voidSale(String userId, String password, String date, String amount, String cardNo, String stanId,
            String voucherNo, String notes, ResponseCallback callback) throws Exception {
        new TransactionProcessor(context, callback).startTransaction(voucherNo, userId, "", cardNo, "", date, stanId, notes, amount,
                networkSource, TransactionProcessor.TransactionType.TRX_VOID);
    }

    /**
     * Sends the card read by the reader for authorisation of a sale; the callback gets a
     * CardSaleResponse on the main thread. The sale stays open (SessionState's session is
     * active) until endCardSale, so the reader's final result ends it through the device
     * controller's broadcasts.
     */
    public void cardSale(String referenceId, String sessionToken, String amount, String tipAmount, String invoiceNo,
            String mobileNo, String email, String notes, CardData cardData, final ResponseCallback callback) throws Exception {
        checkCallback(callback);
        SdkUtils.resolveNetworkSource(context, networkSource);
        if (CommandCodes.getCode().length() == 0) {
            CommandCodes.setSessionTokeniser(sessionToken);
            CommandCodes.setReferenceId(referenceId);
        }
        boolean chip = cardData.getCardType() == DeviceListener.CardType2.ICC_CARD;
        String protectedData = chip ? either(cardData.getEncryptedTrackData(), SessionState.encryptedTrackData)
                : either(cardData.getTrack(), SessionState.track);
        String payload = "<zz>"
                + "<a>" + escape(SessionState.clientId) + "</a>"
                + "<b>" + escape(referenceId) + "</b>"
                + "<c>" + escape(amount) + "</c>"
                + "<d>" + escape(tipAmount) + "</d>"
                + "<e>" + escape(invoiceNo) + "</e>"
                + "<f>" + escape(mobileNo) + "</f>"
                + "<g>" + escape(email) + "</g>"
                + "<h>" + escape(notes) + "</h>"
                + "<i>" + cardData.getCardType() + "</i>"
                + "<j>" + either(cardData.getKsn(), SessionState.ksn) + "</j>"
                + "<k>" + protectedData + "</k>"
                + "<l>" + either(cardData.getEpb(), SessionState.epb) + "</l>"
                + "<m>" + either(cardData.getPinKsn(), SessionState.pinKsn) + "</m>"
                + "<n>" + escape(cardData.getMaskedPan()) + "</n>"
                + "<o>" + escape(cardData.getExpiryDate()) + "</o>"
                + "<p>" + escape(cardData.getCardHolderName()) + "</p>"
                + "<q>" + cardData.getAppCryptogram() + "</q>"
                + "<r>" + cardData.getAid() + "</r>"
                + "<s>" + escape(cardData.getAppLabel()) + "</s>"
                + "<t>" + cardData.getTvr() + "</t>"
                + "<u>" + cardData.getTsi() + "</u>"
                + "<v>" + cardData.isFallback() + "</v>"
                + "<w>" + (cardData.isPinEntered() && !SessionState.isPinBypassed()) + "</w>"
                + "<x>" + SessionState.networkAddress + "</x>"
                + "</zz>";
        SessionState.setSessionActive(true);
        SessionState.setTransactionStarted(true);
        SessionState.setReversalSent(false);
        SessionState.transactionRunning = true;
        SessionState.transactionStartTime = System.currentTimeMillis();
        new GatewayCall("wm20") {
            @Override
            void onReply(Map<String, String> fields, String error) {
                CardSaleResponse response;
                if (error != null) {
                    response = CardSaleResponse.failure(error, fields.get("b"));
                } else {
                    ReceiptData receipt = null;
                    String receiptXml = fields.get("l");
                    if (receiptXml != null && receiptXml.length() > 0) {
                        try {
                            TransactionProcessor parser = new TransactionProcessor(context, null);
                            parser.parseReceipt(receiptXml);
                            receipt = parser.receipt;
                        } catch (Exception e) {
                            receipt = null;
                        }
                    }
                    response = CardSaleResponse.approved(fields, receipt);
                    if (CommandCodes.getUserId().length() == 0) {
                        CommandCodes.setMerchantId(response.getMerchantId());
                    }
                }
                deliver(callback, response);
            }
        }.post(referenceId, sessionToken, CommandCodes.getUserId(), payload, 20016);
    }

    /**
     * Voids an approved sale that the card then declined (the auto reversal); the callback gets
     * a PaymentResult.
     */
    public void reverseCardSale(CardSaleResponse sale, ResponseCallback callback) throws Exception {
        SessionState.setReversalSent(true);
        voidSale(sale.getMerchantId(), CommandCodes.getPin(), sale.getTrxDate(), sale.getAmount(), sale.getCardNo(), sale.getStanId(),
                sale.getVoucherNo(), "", callback);
    }

    /**
     * Closes the sale opened by cardSale once the reader has finished it.
     */
    public void endCardSale() {
        SessionState.setSessionActive(false);
        SessionState.setTransactionStarted(false);
        SessionState.transactionRunning = false;
        SessionState.transactionStartTime = 0L;
    }

    private void checkCallback(ResponseCallback callback) throws SdkException {
        if (callback == null) {
            throw new SdkException(SdkUtils.getErrorMessage(context, 20002), 101, SdkUtils.getErrorMessage(context, 20001));
        }
    }

    private void deliver(final ResponseCallback callback, final BaseResponse response) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                SessionState.requestInProgress = false;
                SessionState.lastResponseTime = System.currentTimeMillis();
                callback.onReponseData(response);
            }
        });
    }

    private static String either(String first, String second) {
        return (first != null && first.length() > 0) ? first : (second == null ? "" : second);
    }

    static String escape(String value) {
        if (value == null) {
            return "";
        }
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * One request to the gateway. onReply gets the fields of the reply's {@code <zz>} element and
     * null on approval, or the fields read so far and the text to show on failure; it runs on the
     * request's thread.
     */
    private abstract class GatewayCall extends com.mivanor.network.http.ServerConnector {

        private final String act;
        private boolean encrypted = true;

        GatewayCall(String act) {
            super(context);
            this.act = act;
        }

        abstract void onReply(Map<String, String> fields, String error);

        void postPlain(String body) {
            encrypted = false;
            CommandCodes.setLastCommand(act);
            postRedirect(body);
        }

        void post(String reference, String sessionCode, String merchantId, String payload, int failureCode) throws Exception {
            String body;
            try {
                body = "<d act=\"" + act + "\"><a>"
                        + "<b>" + SdkUtils.encrypt(reference == null ? "" : reference) + "</b>"
                        + "<c>" + SdkUtils.encrypt(sessionCode == null ? "" : sessionCode) + "</c>"
                        + "<d>" + SdkUtils.encrypt(merchantId == null ? "" : merchantId) + "</d>"
                        + "</a><b><c>" + SdkUtils.encrypt(payload, context) + "</c></b></d>";
            } catch (Exception e) {
                StringWriter errors = new StringWriter();
                e.printStackTrace(new PrintWriter(errors));
                DetailedException ex = new DetailedException(SdkUtils.getErrorMessage(context, 20004), 104,
                        SdkUtils.getErrorMessage(context, 20001));
                ex.setErrorDetails(errors.toString());
                throw ex;
            }
            SessionState.requestInProgress = true;
            CommandCodes.setLastCommand(act);
            postRedirect(body);
        }

        @Override
        public void handleResult(String postData, String errorCode, String errorMsg) {
            Map<String, String> fields = new HashMap<String, String>();
            if (errorCode.length() > 0) {
                onReply(fields, errorCode);
                return;
            }
            String reply = postData == null ? "" : postData.trim();
            if (reply.length() >= 5 && reply.substring(0, 5).equalsIgnoreCase("false")) {
                onReply(fields, reply.length() > 6 ? reply.substring(6) : SdkUtils.getErrorMessage(context, 20005));
                return;
            }
            if (!encrypted) {
                onReply(fields, reply.equalsIgnoreCase("true") ? null : SdkUtils.getErrorMessage(context, 20005));
                return;
            }
            try {
                fields = parse(SdkUtils.decrypt(reply, context));
            } catch (Exception e) {
                onReply(fields, SdkUtils.getErrorMessage(context, 20003));
                return;
            }
            String status = fields.get("a");
            if (status == null || status.length() == 0) {
                onReply(fields, SdkUtils.getErrorMessage(context, 20005));
            } else if (status.equalsIgnoreCase("false")) {
                String message = fields.get("c");
                onReply(fields, message != null && message.length() > 0 ? message : SdkUtils.getErrorMessage(context, 20005));
            } else {
                onReply(fields, null);
            }
        }

        /**
         * The text of each child of the root {@code <zz>}, by tag name.
         */
        private Map<String, String> parse(String xml) throws Exception {
            Map<String, String> fields = new HashMap<String, String>();
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            int depth = 0;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    depth++;
                    if (depth == 2) {
                        String name = parser.getName();
                        fields.put(name, parser.nextText());
                        depth--;
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    depth--;
                }
            }
            return fields;
        }
    }
}
