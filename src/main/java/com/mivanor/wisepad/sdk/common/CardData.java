/*
 * Holds the card values as plain fields behind getter and setter pairs. Every string starts empty
 * rather than null, so a caller sees "" until a setter runs, and setters store what they are
 * given, null included, with no checks. The one derived value is emvCard, which only setCardType
 * writes. getTrack2Data and getCardNumber read the same fields as getTrack and getMaskedPan and
 * add no data of their own.
 */
package com.mivanor.wisepad.sdk.common;

import com.mivanor.wisepad.sdk.device.DeviceListener;

/**
 * The card read in the current transaction, as the device controller hands it to the app with
 * ON_REQUEST_ONLINEPROCESS: what identifies the card, its protected track or chip data and PIN
 * block with their key serial numbers, the EMV results, and flags about how it was read. The
 * protected data is filled in only when SessionState.dataSource is APP.
 */
public class CardData {

    /**
     * Values that identify the card. Each starts as an empty string, so reading one before the
     * controller fills it gives "" and not null.
     */
    private String maskedPan = "";
    private String cardHolderName = "";
    private String expiryDate = "";
    private String bin = "";
    private String lastFourDigits = "";
    private String serviceCode = "";
    /**
     * Null until setCardType runs, and while it is null isEmvCard stays false.
     */
    private DeviceListener.CardType2 cardType = null;

    /**
     * Key serial numbers, PIN block and track forms. They stay empty here unless the controller
     * copies them in, so an empty value can mean the data was never set on this object.
     */
    private String ksn = "";
    private String pinKsn = "";
    private String epb = "";
    private String track = "";
    private String partialTrack = "";
    private String encryptedTrackData = "";

    /**
     * EMV results of a chip read. They stay empty for a card that only had these left unset, such
     * as a swipe.
     */
    private String aid = "";
    private String appLabel = "";
    private String tvr = "";
    private String tsi = "";
    private String appCryptogram = "";

    private boolean fallback = false;
    private boolean pinEntered = false;
    /**
     * Starts true, so a card counts as needing a signature until setSignatureRequired(false) is
     * called.
     */
    private boolean signatureRequired = true;
    /**
     * Has no setter of its own; setCardType keeps it in step with cardType.
     */
    private boolean emvCard = false;
    private boolean sessionActive = false;

    public String getMaskedPan() {
        return maskedPan;
    }

    public void setMaskedPan(String maskedPan) {
        this.maskedPan = maskedPan;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getBin() {
        return bin;
    }

    public void setBin(String bin) {
        this.bin = bin;
    }

    public void setLastFourDigits(String lastFourDigits) {
        this.lastFourDigits = lastFourDigits;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public DeviceListener.CardType2 getCardType() {
        return cardType;
    }

    public void setCardType(DeviceListener.CardType2 cardType) {
        this.cardType = cardType;
        // emvCard is recomputed on every call. ICC_CARD gives true, and any other value, null
        // included, gives false, so setting a later type clears an earlier chip flag.
        this.emvCard = cardType == DeviceListener.CardType2.ICC_CARD;
    }

    public String getKsn() {
        return ksn;
    }

    public void setKsn(String ksn) {
        this.ksn = ksn;
    }

    public String getPinKsn() {
        return pinKsn;
    }

    public void setPinKsn(String pinKsn) {
        this.pinKsn = pinKsn;
    }

    public String getEpb() {
        return epb;
    }

    public void setEpb(String epb) {
        this.epb = epb;
    }

    public String getTrack() {
        return track;
    }

    public void setTrack(String track) {
        this.track = track;
    }

    public void setPartialTrack(String partialTrack) {
        this.partialTrack = partialTrack;
    }

    public String getEncryptedTrackData() {
        return encryptedTrackData;
    }

    public void setEncryptedTrackData(String encryptedTrackData) {
        this.encryptedTrackData = encryptedTrackData;
    }

    /**
     * The protected track 2 data, as the reader gave it.
     */
    public String getTrack2Data() {
        // There is no separate track 2 field. setTrack is the only way to change what this
        // returns, and getTrack returns the same string.
        return track;
    }

    /**
     * The card number as far as it is known here: the masked PAN.
     */
    public String getCardNumber() {
        // Returns the masked value and never a full number. Only setMaskedPan changes it.
        return maskedPan;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getAppLabel() {
        return appLabel;
    }

    public void setAppLabel(String appLabel) {
        this.appLabel = appLabel;
    }

    public String getTvr() {
        return tvr;
    }

    public void setTvr(String tvr) {
        this.tvr = tvr;
    }

    public String getTsi() {
        return tsi;
    }

    public void setTsi(String tsi) {
        this.tsi = tsi;
    }

    public String getAppCryptogram() {
        return appCryptogram;
    }

    public void setAppCryptogram(String appCryptogram) {
        this.appCryptogram = appCryptogram;
    }

    public void setFallback(boolean fallback) {
        this.fallback = fallback;
    }

    public boolean isFallback() {
        return fallback;
    }

    public void setPinEntered(boolean pinEntered) {
        this.pinEntered = pinEntered;
    }

    public boolean isPinEntered() {
        return pinEntered;
    }

    public void setSignatureRequired(boolean signatureRequired) {
        this.signatureRequired = signatureRequired;
    }

    /**
     * True only when the last setCardType call passed ICC_CARD.
     */
    public boolean isEmvCard() {
        return emvCard;
    }

    public void setSessionActive(boolean sessionActive) {
        this.sessionActive = sessionActive;
    }
}
