package com.mivanor.wisepad.sdk.common;

import android.graphics.Typeface;

import com.bbpos.bbdevice001.BBDeviceController;
import com.mivanor.network.HttpTask;
import com.mivanor.wisepad.sdk.device.DeviceListener;

/**
 * The SDK's state for the current card transaction and gateway session, shared by the device
 * controller, the gateway requests and the SDK screens. The card read last is kept here whatever
 * the data source; CardData carries its protected parts only for the APP source, and the gateway
 * requests take them from here otherwise. The typefaces of the SDK screens hang off the single
 * instance.
 */
public class SessionState {

    /**
     * Who embeds the SDK: the app itself, or the APK kit.
     */
    public enum DataSource {
        APP,
        APK_KIT
    }

    public static DataSource dataSource = DataSource.APP;

    /** Characters the reader shows next to the amount. */
    public static BBDeviceController.Symbol[] currencyCharacters = { BBDeviceController.Symbol.RUPEE };

    /** Shown before amounts on the SDK screens: the merchant's currency code, set at login. */
    public static String AMOUNT_PREFIX = "";

    public static String ksn = "";
    public static String pinKsn = "";
    public static String epb = "";
    public static String track = "";
    public static String partialTrack = "";
    public static String encryptedTrackData = "";

    public static boolean transactionRunning = false;
    public static long transactionStartTime = 0L;

    public static String merchantId = "";
    public static String clientId = HttpTask.clientId;
    public static String networkAddress = "";
    public static boolean requestInProgress = false;
    public static long lastResponseTime = 0L;

    private static String maskedPan = "";
    private static String cardHolderName = "";
    private static String expiryDate = "";
    private static String bin = "";
    private static String lastFourDigits = "";
    private static String serviceCode = "";
    private static String cardNumber = "";
    private static String track2Data = "";
    private static DeviceListener.CardType2 cardType = null;
    private static String aid = "";
    private static String appLabel = "";
    private static String tvr = "";
    private static String tsi = "";
    private static String appCryptogram = "";

    private static boolean cardReadDone = false;
    private static boolean pinEntryDone = false;
    private static boolean onlineDone = false;
    private static boolean fallback = false;
    private static boolean pinBypassed = false;
    private static boolean pinEntered = false;
    private static boolean signatureRequired = true;
    private static boolean emvCard = false;
    private static boolean cardSwiped = false;
    private static boolean deviceBusy = false;
    private static boolean transactionInProgress = false;
    private static boolean sessionActive = false;
    private static boolean transactionStarted = false;
    private static boolean reversalSent = false;
    private static String reversalFlag = "true";

    private static SessionState instance;

    public Typeface typeface = Typeface.DEFAULT;
    public Typeface defaultTypeface = Typeface.DEFAULT;
    public Typeface regularTypeface = Typeface.DEFAULT;
    public Typeface boldTypeface = Typeface.DEFAULT_BOLD;
    public Typeface mediumTypeface = Typeface.DEFAULT;
    public Typeface titleTypeface = Typeface.DEFAULT_BOLD;
    public Typeface infoTypeface = Typeface.DEFAULT;
    public Typeface messageTypeface = Typeface.DEFAULT;

    private SessionState() {
    }

    public static synchronized SessionState getInstance() {
        if (instance == null) {
            instance = new SessionState();
        }
        return instance;
    }

    /**
     * Forgets the card read last, before a new card check.
     */
    public static void resetCardData() {
        ksn = "";
        pinKsn = "";
        epb = "";
        track = "";
        partialTrack = "";
        encryptedTrackData = "";
        maskedPan = "";
        cardHolderName = "";
        expiryDate = "";
        bin = "";
        lastFourDigits = "";
        serviceCode = "";
        cardNumber = "";
        track2Data = "";
        cardType = null;
        aid = "";
        appLabel = "";
        tvr = "";
        tsi = "";
        appCryptogram = "";
        pinBypassed = false;
        pinEntered = false;
        signatureRequired = true;
    }

    public static void setCardReadDone(boolean done) {
        cardReadDone = done;
    }

    public static void setPinEntryDone(boolean done) {
        pinEntryDone = done;
    }

    public static void setOnlineDone(boolean done) {
        onlineDone = done;
    }

    public static void setMaskedPan(String value) {
        maskedPan = value;
    }

    public static void setCardHolderName(String value) {
        cardHolderName = value;
    }

    public static void setExpiryDate(String value) {
        expiryDate = value;
    }

    public static void setBin(String value) {
        bin = value;
    }

    public static void setLastFourDigits(String value) {
        lastFourDigits = value;
    }

    public static void setServiceCode(String value) {
        serviceCode = value;
    }

    public static void setCardNumber(String value) {
        cardNumber = value;
    }

    public static void setTrack2Data(String value) {
        track2Data = value;
    }

    public static void setCardType(DeviceListener.CardType2 value) {
        cardType = value;
    }

    public static void setAid(String value) {
        aid = value;
    }

    public static void setAppLabel(String value) {
        appLabel = value;
    }

    public static void setTvr(String value) {
        tvr = value;
    }

    public static void setTsi(String value) {
        tsi = value;
    }

    public static void setAppCryptogram(String value) {
        appCryptogram = value;
    }

    public static void setKsn(String value) {
        ksn = value;
    }

    public static void setPartialTrack(String value) {
        partialTrack = value;
    }

    /**
     * The protected track data of a swiped card.
     */
    public static void setEncTrack(String value) {
        track = value;
    }

    /**
     * Set when a chip could not be read, so a swipe of a chip card is then accepted.
     */
    public static void setFallback(boolean value) {
        fallback = value;
    }

    public static boolean isFallback() {
        return fallback;
    }

    public static void setPinBypassed(boolean value) {
        pinBypassed = value;
    }

    public static boolean isPinBypassed() {
        return pinBypassed;
    }

    public static void setPinEntered(boolean value) {
        pinEntered = value;
    }

    public static void setSignatureRequired(boolean value) {
        signatureRequired = value;
    }

    public static void setEmvCard(boolean value) {
        emvCard = value;
    }

    public static void setCardSwiped(boolean value) {
        cardSwiped = value;
    }

    public static void setDeviceBusy(boolean value) {
        deviceBusy = value;
    }

    public static void setTransactionInProgress(boolean value) {
        transactionInProgress = value;
    }

    /**
     * True while a sale is with the gateway: the reader's final result then ends the sale
     * through the controller's broadcasts instead of reaching the listener.
     */
    public static void setSessionActive(boolean value) {
        sessionActive = value;
    }

    public static boolean isSessionActive() {
        return sessionActive;
    }

    /**
     * True once the card data of the current transaction has been sent to the gateway.
     */
    public static void setTransactionStarted(boolean value) {
        transactionStarted = value;
    }

    public static boolean isTransactionStarted() {
        return transactionStarted;
    }

    /**
     * "false" when the merchant has auto reversal turned off, as its login says.
     */
    public static String getReversalFlag() {
        return reversalFlag;
    }

    public static void setReversalFlag(String value) {
        reversalFlag = value;
    }

    public static boolean isReversalSent() {
        return reversalSent;
    }

    public static void setReversalSent(boolean value) {
        reversalSent = value;
    }
}
