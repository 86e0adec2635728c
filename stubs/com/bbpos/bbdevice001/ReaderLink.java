// Stand-in for the card reader hardware (a BBPOS WisePad, a device that can't be had here). The
// channel below CommandDispatcher talks to this simulated reader instead of a Bluetooth or serial
// link: it reads the host's command frames and answers in the reader protocol of CommandCodes as a
// reader with a card. It connects, reports a card inserted or swiped, asks for and takes the
// amount (and the terminal time and the application when it needs them), takes the PIN, hands the
// card data for online processing, and approves or declines as the gateway's answer (tag 8A)
// says. The card comes from the app's default shared preferences:
//   reader_standin_card_entry    "insert" (default) or "swipe"
//   reader_standin_pan           card number; without it no card is presented and the check times out
//   reader_standin_expiry        YYMM
//   reader_standin_name          cardholder name, e.g. DOE/JOHN
//   reader_standin_service_code  magnetic stripe service code (default 201, a chip card)
//   reader_standin_pin           the PIN the cardholder keys in; without it the PIN is bypassed
//   reader_standin_apps          application labels separated by ';' (more than one asks for a choice)
//   reader_standin_data_key      the key the reader encrypts card data and PIN blocks with; the
//                                gateway is given the same key
//   reader_standin_battery       battery percentage (default 100)
package com.bbpos.bbdevice001;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class ReaderLink {

    private static final Charset ASCII = Charset.forName("US-ASCII");
    private static final String APPROVED_CODE = "3030";

    private enum Step {
        IDLE, WAITING_FOR_CARD, CARD_INSERTED, CARD_SWIPED, EMV, ONLINE
    }

    private final SharedPreferences settings;
    private final String deviceId;
    private final ByteQueue toReader = new ByteQueue();
    private final ByteQueue toHost = new ByteQueue();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
    private final SecureRandom random = new SecureRandom();
    private final Thread readerThread;
    private volatile boolean open = true;

    private Step step = Step.IDLE;
    private ScheduledFuture<?> pending;
    private byte[] lastFrame;
    private int transactionCounter = 0;

    private boolean startEmvWithCardCheck;
    private boolean timeKnown;
    private String amount;
    private String currencyCode;
    private String transactionType;
    private int selectedApp;
    private boolean appChosen;
    private boolean pinTaken;
    private Card card;
    private String ksn;
    private String epb;
    private String cryptogram;

    private ReaderLink(Context context, String deviceId) {
        this.settings = PreferenceManager.getDefaultSharedPreferences(context);
        this.deviceId = deviceId;
        readerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                readCommands();
            }
        }, "reader-stand-in");
        readerThread.start();
    }

    static ReaderLink open(Context context, BluetoothDevice device) throws IOException {
        if (device == null) {
            throw new IOException("no reader to connect to");
        }
        return new ReaderLink(context, device.getAddress());
    }

    static ReaderLink openSerial(Context context) throws IOException {
        return new ReaderLink(context, "serial");
    }

    InputStream getInputStream() {
        return toHost.input;
    }

    OutputStream getOutputStream() {
        return toReader.output;
    }

    void close() {
        open = false;
        toReader.close();
        toHost.close();
        timer.shutdownNow();
    }

    // ---- host frames ----

    private void readCommands() {
        try {
            while (open) {
                byte[] header = toReader.read(5);
                if (header == null) {
                    return;
                }
                int length = ((header[3] & 0xFF) << 8) | (header[4] & 0xFF);
                byte[] rest = toReader.read(length + 1);
                if (rest == null) {
                    return;
                }
                byte[] frame = new byte[5 + rest.length];
                System.arraycopy(header, 0, frame, 0, 5);
                System.arraycopy(rest, 0, frame, 5, rest.length);
                byte[] covered = Arrays.copyOf(frame, length + 5);
                if (Checksum.calculate(covered) != frame[length + 5]) {
                    send(new Command(Command.READER_FRAME, new byte[] { frame[1], frame[2] }, (byte) 15, battery(), null));
                    continue;
                }
                final Command command = new Command(frame);
                timer.execute(new Runnable() {
                    @Override
                    public void run() {
                        handle(command);
                    }
                });
            }
        } catch (InterruptedException e) {
            // closed
        }
    }

    private void handle(Command command) {
        byte[] code = command.getCommand();
        if (command.getStatus() == 0x0F && lastFrame != null) {
            toHost.write(lastFrame);
            return;
        }
        List<TlvDecoder.Tlv> tlv = TlvDecoder.decode(HexUtil.bytesToHex(command.getData()));
        if (Arrays.equals(code, CommandCodes.GET_DEVICE_INFO)) {
            reply(code, deviceInfo());
        } else if (Arrays.equals(code, CommandCodes.CHECK_CARD)) {
            cancelPending();
            startEmvWithCardCheck = false;
            waitForCard(tlv);
        } else if (Arrays.equals(code, CommandCodes.START_EMV)) {
            reply(code, "");
            startEmv(tlv);
        } else if (Arrays.equals(code, CommandCodes.TERMINAL_TIME)) {
            reply(code, "");
            if (step == Step.EMV && !timeKnown) {
                timeKnown = true;
                advanceEmv();
            }
        } else if (Arrays.equals(code, CommandCodes.SET_AMOUNT)) {
            reply(code, "");
            if (step == Step.EMV && amount == null) {
                takeAmount(tlv);
                advanceEmv();
            }
        } else if (Arrays.equals(code, CommandCodes.REQUEST_SELECT_APPLICATION)) {
            reply(code, "");
            String index = TlvDecoder.findTag(tlv, CommandCodes.TAG_APPLICATION_INDEX).value;
            if (step == Step.EMV && !appChosen && index != null) {
                selectedApp = Integer.parseInt(index, 16);
                appChosen = true;
                advanceEmv();
            }
        } else if (Arrays.equals(code, CommandCodes.START_PIN_ENTRY)) {
            takePinForSwipe();
        } else if (Arrays.equals(code, CommandCodes.REQUEST_ONLINE_PROCESS)) {
            finishOnline(TlvDecoder.findTag(tlv, CommandCodes.TAG_ISSUER_DATA).value);
        } else if (Arrays.equals(code, CommandCodes.REQUEST_FINAL_CONFIRM)) {
            reply(code, "");
        } else if (Arrays.equals(code, CommandCodes.CANCEL_TRANSACTION) || Arrays.equals(code, CommandCodes.ABORT)) {
            cancelPending();
            step = Step.IDLE;
            reply(code, "");
        } else if (Arrays.equals(code, CommandCodes.RESET_DEVICE) || Arrays.equals(code, CommandCodes.POWER_OFF)) {
            cancelPending();
            step = Step.IDLE;
            reply(code, "");
        } else {
            send(new Command(Command.READER_FRAME, code, (byte) 13, battery(), null));
        }
    }

    // ---- card check ----

    private void waitForCard(List<TlvDecoder.Tlv> tlv) {
        String modeValue = TlvDecoder.findTag(tlv, CommandCodes.TAG_CHECK_CARD_MODE).value;
        String mode = modeValue == null ? "SWIPE_OR_INSERT" : HexUtil.hexToAscii(modeValue);
        String timeoutValue = TlvDecoder.findTag(tlv, "DF60").value;
        int timeout = timeoutValue == null ? 60 : Integer.parseInt(timeoutValue, 16);
        step = Step.WAITING_FOR_CARD;
        event(CommandCodes.WAITING_FOR_CARD, HexUtil.encodeTlv(HexUtil.asciiToHex(mode), CommandCodes.TAG_CHECK_CARD_MODE));

        final Card presented = Card.fromSettings(settings);
        final boolean swipe = presented != null && "swipe".equalsIgnoreCase(settings.getString("reader_standin_card_entry", "insert"));
        boolean accepted = presented != null && (swipe ? mode.contains("SWIPE") : mode.contains("INSERT"));
        if (!accepted) {
            pending = timer.schedule(new Runnable() {
                @Override
                public void run() {
                    step = Step.IDLE;
                    reply(CommandCodes.CHECK_CARD, result("NO_CARD"));
                }
            }, timeout, TimeUnit.SECONDS);
            return;
        }
        // The configured card counts as presented 300 milliseconds after the check starts, whereas
        // a real reader reports only once a cardholder inserts or swipes a card.
        pending = timer.schedule(new Runnable() {
            @Override
            public void run() {
                card = presented;
                ksn = nextKsn();
                if (swipe) {
                    step = Step.CARD_SWIPED;
                    reply(CommandCodes.CHECK_CARD, result("MCR") + keyValues(swipeData()));
                } else if (startEmvWithCardCheck) {
                    step = Step.EMV;
                    advanceEmv();
                } else {
                    step = Step.CARD_INSERTED;
                    reply(CommandCodes.CHECK_CARD, result("INSERTED_CARD"));
                }
            }
        }, 300, TimeUnit.MILLISECONDS);
    }

    private String swipeData() {
        String masked = card.pan.substring(0, 6) + repeat('X', card.pan.length() - 10) + card.pan.substring(card.pan.length() - 4);
        String track2 = card.pan + "=" + card.expiry + card.serviceCode + "00000000000";
        return "serviceCode=" + card.serviceCode + "\n"
                + "cardholderName=" + card.name + "\n"
                + "expiryDate=" + card.expiry + "\n"
                + "maskedPAN=" + masked + "\n"
                + "ksn=" + ksn + "\n"
                + "encTrack1=\n"
                + "encTrack2=" + encrypt(track2.getBytes(ASCII)) + "\n"
                + "partialTrack=" + card.pan.substring(0, 6) + "=" + card.expiry + "\n"
                + "track2Length=" + track2.length();
    }

    private void takePinForSwipe() {
        if (step != Step.CARD_SWIPED) {
            send(new Command(Command.READER_FRAME, CommandCodes.START_PIN_ENTRY, (byte) 12, battery(), null));
            return;
        }
        event(CommandCodes.REQUEST_PIN_ENTRY, HexUtil.encodeTlv(HexUtil.asciiToHex("KEYPAD"), CommandCodes.TAG_KEYPAD));
        if (card.pin == null) {
            reply(CommandCodes.START_PIN_ENTRY, result("BYPASS"));
        } else {
            epb = encrypt(pinBlock(card.pin, card.pan));
            reply(CommandCodes.START_PIN_ENTRY, result("ENTERED") + keyValues("epb=" + epb + "\nksn=" + ksn));
        }
    }

    // ---- EMV ----

    private void startEmv(List<TlvDecoder.Tlv> tlv) {
        timeKnown = TlvDecoder.findTag(tlv, "DF04").value != null;
        amount = null;
        appChosen = false;
        pinTaken = false;
        epb = null;
        if (TlvDecoder.findTag(tlv, "9F02").value != null) {
            takeAmount(tlv);
        }
        if (step == Step.CARD_INSERTED) {
            step = Step.EMV;
            advanceEmv();
        } else if (TlvDecoder.findTag(tlv, CommandCodes.TAG_CHECK_CARD_MODE).value != null) {
            cancelPending();
            startEmvWithCardCheck = true;
            waitForCard(tlv);
        } else {
            step = Step.IDLE;
            reply(CommandCodes.REQUEST_ONLINE_PROCESS, result("ICC_CARD_REMOVED"));
        }
    }

    private void takeAmount(List<TlvDecoder.Tlv> tlv) {
        amount = TlvDecoder.findTag(tlv, "9F02").value;
        currencyCode = TlvDecoder.findTag(tlv, "5F2A").value;
        transactionType = TlvDecoder.findTag(tlv, "9C").value;
    }

    private void advanceEmv() {
        if (!timeKnown) {
            event(CommandCodes.REQUEST_TERMINAL_TIME, "");
            return;
        }
        if (amount == null) {
            event(CommandCodes.REQUEST_SET_AMOUNT, "");
            return;
        }
        if (card.apps.length > 1 && !appChosen) {
            event(CommandCodes.REQUEST_SELECT_APPLICATION,
                    HexUtil.encodeTlv(HexUtil.asciiToHex(join(card.apps)), CommandCodes.TAG_APPLICATIONS));
            return;
        }
        if (card.pin != null && !pinTaken) {
            // No PIN is keyed in: the PIN from the settings becomes a block at once and PIN_OK is
            // shown, whereas a real reader waits for the cardholder at its keypad.
            pinTaken = true;
            event(CommandCodes.REQUEST_PIN_ENTRY, HexUtil.encodeTlv(HexUtil.asciiToHex("KEYPAD"), CommandCodes.TAG_KEYPAD));
            epb = encrypt(pinBlock(card.pin, card.pan));
            display("PIN_OK");
        }
        step = Step.ONLINE;
        event(CommandCodes.REQUEST_ONLINE_PROCESS, HexUtil.encodeTlv(iccData(), CommandCodes.TAG_ICC_DATA));
    }

    private String iccData() {
        String masked = card.pan.substring(0, 6) + repeat('F', card.pan.length() - 10) + card.pan.substring(card.pan.length() - 4);
        if (masked.length() % 2 == 1) {
            masked += "F";
        }
        String label = card.apps[appChosen ? selectedApp : 0];
        String date = new SimpleDateFormat("yyMMdd").format(new Date());
        String atc = HexUtil.bytesToHex(new byte[] { (byte) (transactionCounter >> 8), (byte) transactionCounter });
        byte[] un = new byte[4];
        random.nextBytes(un);
        String track2 = card.pan + "=" + card.expiry + card.serviceCode + "00000000000";
        cryptogram = cryptogram(amount + card.pan + atc + HexUtil.bytesToHex(un));
        StringBuilder tlv = new StringBuilder();
        tlv.append(HexUtil.encodeTlv(HexUtil.asciiToHex(card.name), "5F20"));
        tlv.append(HexUtil.encodeTlv(ksn, "C0"));
        if (epb != null) {
            tlv.append(HexUtil.encodeTlv(epb, "C1"));
        }
        tlv.append(HexUtil.encodeTlv(encrypt(track2.getBytes(ASCII)), "C2"));
        tlv.append(HexUtil.encodeTlv(card.aid(label), "4F"));
        tlv.append(HexUtil.encodeTlv(HexUtil.asciiToHex(label), "9F12"));
        // The terminal verification results and transaction status information are fixed values
        // here, whereas an EMV kernel sets them from the checks it runs during the transaction.
        tlv.append(HexUtil.encodeTlv("0000000000", "95"));
        tlv.append(HexUtil.encodeTlv("E800", "9B"));
        tlv.append(HexUtil.encodeTlv(masked, "C4"));
        // The expiry date always gets day 31 appended to the YYMM setting, rather than the date
        // being read from a card.
        tlv.append(HexUtil.encodeTlv(card.expiry + "31", "5F24"));
        tlv.append(HexUtil.encodeTlv(cryptogram, "9F26"));
        tlv.append(HexUtil.encodeTlv(amount, "9F02"));
        if (currencyCode != null) {
            tlv.append(HexUtil.encodeTlv(currencyCode, "5F2A"));
        }
        tlv.append(HexUtil.encodeTlv(date, "9A"));
        tlv.append(HexUtil.encodeTlv(transactionType == null ? "00" : transactionType, "9C"));
        tlv.append(HexUtil.encodeTlv(atc, "9F36"));
        tlv.append(HexUtil.encodeTlv(HexUtil.bytesToHex(un), "9F37"));
        return tlv.toString();
    }

    /**
     * The gateway's answer decides: 8A 3030 approves, any other answer declines, and no answer
     * (the host could not go online) ends the transaction.
     */
    private void finishOnline(String issuerData) {
        if (step != Step.ONLINE && step != Step.CARD_SWIPED) {
            reply(CommandCodes.REQUEST_ONLINE_PROCESS, result("TERMINATED"));
            return;
        }
        boolean chip = step == Step.ONLINE;
        step = Step.IDLE;
        if (issuerData == null || issuerData.length() == 0) {
            display("TRANSACTION_TERMINATED");
            reply(CommandCodes.REQUEST_ONLINE_PROCESS, result("TERMINATED"));
            return;
        }
        String responseCode = TlvDecoder.findTag(TlvDecoder.decode(issuerData), "8A").value;
        boolean approved = APPROVED_CODE.equalsIgnoreCase(responseCode);
        String data = "";
        if (chip) {
            String batch = HexUtil.encodeTlv(responseCode == null ? "3035" : responseCode, "8A")
                    + HexUtil.encodeTlv("0000000000", "95")
                    + HexUtil.encodeTlv("E800", "9B")
                    + HexUtil.encodeTlv(cryptogram(cryptogram + (approved ? "TC" : "AAC")), "9F26")
                    + HexUtil.encodeTlv(approved ? "40" : "00", "9F27");
            data = HexUtil.encodeTlv(batch, CommandCodes.TAG_BATCH_DATA);
        }
        display(approved ? "APPROVED" : "DECLINED");
        reply(CommandCodes.REQUEST_ONLINE_PROCESS, data + result(approved ? "APPROVED" : "DECLINED"));
        if (chip) {
            display("REMOVE_CARD");
        }
    }

    // ---- device ----

    private String deviceInfo() {
        String serial = HexUtil.bytesToHex(sha256(deviceId.getBytes(ASCII))).substring(0, 16);
        // The firmware version and charging state are fixed, the battery level comes from a
        // setting, and the serial number is a hash of the device address rather than a value read
        // from hardware.
        return keyValues("serialNumber=" + serial + "\n"
                + "firmwareVersion=1.0.0\n"
                + "batteryPercentage=" + settings.getString("reader_standin_battery", "100") + "\n"
                + "isCharging=false\n"
                + "emvKsn=" + ksnPrefix() + "0000\n"
                + "trackKsn=" + ksnPrefix() + "0000\n"
                + "pinKsn=" + ksnPrefix() + "0000");
    }

    private byte battery() {
        int percent;
        try {
            percent = Integer.parseInt(settings.getString("reader_standin_battery", "100"));
        } catch (NumberFormatException e) {
            percent = 100;
        }
        return (byte) (percent <= 5 ? 2 : percent <= 15 ? 1 : 0);
    }

    private String ksnPrefix() {
        return HexUtil.bytesToHex(sha256(("ksn|" + deviceId).getBytes(ASCII))).substring(0, 16);
    }

    private String nextKsn() {
        transactionCounter++;
        return ksnPrefix() + HexUtil.bytesToHex(new byte[] { (byte) (transactionCounter >> 8), (byte) transactionCounter });
    }

    // ---- frames ----

    private void reply(byte[] code, String tlv) {
        send(new Command(Command.READER_FRAME, code, (byte) 0, battery(), HexUtil.hexToBytes(tlv)));
    }

    private void event(byte[] event, String tlv) {
        String data = HexUtil.encodeTlv(HexUtil.bytesToHex(event), CommandCodes.TAG_EVENT) + tlv;
        send(new Command(Command.READER_FRAME, CommandCodes.ASYNC_EVENT, (byte) 0, battery(), HexUtil.hexToBytes(data)));
    }

    private void display(String text) {
        event(CommandCodes.DISPLAY_TEXT, HexUtil.encodeTlv(HexUtil.asciiToHex(text), CommandCodes.TAG_DISPLAY_TEXT));
    }

    private synchronized void send(Command command) {
        lastFrame = command.toFrame();
        toHost.write(lastFrame);
    }

    private static String result(String name) {
        return HexUtil.encodeTlv(HexUtil.asciiToHex(name), CommandCodes.TAG_RESULT);
    }

    private static String keyValues(String lines) {
        return HexUtil.encodeTlv(HexUtil.asciiToHex(lines), CommandCodes.TAG_KEY_VALUES);
    }

    private void cancelPending() {
        if (pending != null) {
            pending.cancel(false);
            pending = null;
        }
    }

    // ---- card data protection ----

    /**
     * AES-GCM under a key derived from the data key setting and the current KSN, as hex of the
     * 12-byte IV followed by the ciphertext. Without a data key the reader cannot protect card data
     * and sends nothing in its place.
     */
    private String encrypt(byte[] plain) {
        String dataKey = settings.getString("reader_standin_data_key", null);
        if (dataKey == null) {
            return "";
        }
        try {
            byte[] iv = new byte[12];
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(cardKey(dataKey, ksn), "AES"), new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(plain);
            byte[] out = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return HexUtil.bytesToHex(out);
        } catch (Exception e) {
            return "";
        }
    }

    /** SHA-256 of "card|", the data key and the KSN's bytes. */
    private static byte[] cardKey(String dataKey, String ksn) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update("card|".getBytes(ASCII));
        digest.update(dataKey.getBytes(Charset.forName("UTF-8")));
        digest.update(HexUtil.hexToBytes(ksn));
        return digest.digest();
    }

    /**
     * Cryptograms are the first 8 bytes of an HMAC-SHA256 keyed by a hash of the card number,
     * unlike EMV, where the card computes them with a session key derived from an issuer master
     * key.
     */
    private String cryptogram(String input) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(sha256(("arqc|" + card.pan).getBytes(ASCII)), "HmacSHA256"));
            return HexUtil.bytesToHex(Arrays.copyOf(mac.doFinal(input.getBytes(ASCII)), 8));
        } catch (Exception e) {
            return "0000000000000000";
        }
    }

    /**
     * ISO 9564 format 0: the PIN field XOR the PAN field.
     */
    private static byte[] pinBlock(String pin, String pan) {
        String pinField = "0" + Integer.toHexString(pin.length()).toUpperCase() + pin;
        while (pinField.length() < 16) {
            pinField += "F";
        }
        String digits = pan.substring(0, pan.length() - 1);
        String panField = "0000" + digits.substring(digits.length() - 12);
        byte[] a = HexUtil.hexToBytes(pinField);
        byte[] b = HexUtil.hexToBytes(panField);
        byte[] block = new byte[8];
        for (int i = 0; i < 8; i++) {
            block[i] = (byte) (a[i] ^ b[i]);
        }
        return block;
    }

    private static byte[] sha256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String repeat(char c, int count) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < count; i++) {
            out.append(c);
        }
        return out.toString();
    }

    private static String join(String[] parts) {
        StringBuilder out = new StringBuilder();
        for (String part : parts) {
            if (out.length() > 0) {
                out.append(';');
            }
            out.append(part);
        }
        return out.toString();
    }

    /**
     * The card in the reader, read from the settings when a card check starts.
     */
    private static final class Card {
        String pan;
        String expiry;
        String name;
        String serviceCode;
        String pin;
        String[] apps;

        static Card fromSettings(SharedPreferences settings) {
            String pan = settings.getString("reader_standin_pan", null);
            String expiry = settings.getString("reader_standin_expiry", null);
            if (pan == null || !pan.matches("[0-9]{12,19}") || expiry == null || !expiry.matches("[0-9]{4}")) {
                return null;
            }
            Card card = new Card();
            card.pan = pan;
            card.expiry = expiry;
            card.name = settings.getString("reader_standin_name", "");
            card.serviceCode = settings.getString("reader_standin_service_code", "201");
            card.pin = settings.getString("reader_standin_pin", null);
            card.apps = settings.getString("reader_standin_apps", "CREDIT").split(";");
            return card;
        }

        /**
         * The application identifier by card scheme (first digit of the number), with the
         * application's position as its suffix.
         */
        String aid(String label) {
            String rid = pan.startsWith("4") ? "A000000003" : pan.startsWith("5") || pan.startsWith("2") ? "A000000004"
                    : pan.startsWith("3") ? "A000000025" : pan.startsWith("6") ? "A000000524" : "A000000000";
            int position = Arrays.asList(apps).indexOf(label);
            return rid + "10" + HexUtil.bytesToHex(new byte[] { (byte) (0x10 + Math.max(position, 0)) });
        }
    }

    /**
     * A one-way byte pipe that does not tie its ends to threads, since the host writes from a new
     * thread for each command.
     */
    private static final class ByteQueue {
        private final LinkedBlockingQueue<byte[]> chunks = new LinkedBlockingQueue<byte[]>();
        private byte[] current = new byte[0];
        private int offset = 0;
        private volatile boolean closed = false;
        private static final byte[] END = new byte[0];

        final InputStream input = new InputStream() {
            @Override
            public int read() throws IOException {
                byte[] one = new byte[1];
                return read(one, 0, 1) < 0 ? -1 : (one[0] & 0xFF);
            }

            @Override
            public int read(byte[] buffer, int off, int len) throws IOException {
                try {
                    while (offset >= current.length) {
                        if (closed && chunks.isEmpty()) {
                            return -1;
                        }
                        byte[] next = chunks.take();
                        if (next == END) {
                            return -1;
                        }
                        current = next;
                        offset = 0;
                    }
                } catch (InterruptedException e) {
                    throw new IOException("interrupted");
                }
                int n = Math.min(len, current.length - offset);
                System.arraycopy(current, offset, buffer, off, n);
                offset += n;
                return n;
            }

            @Override
            public int available() {
                return current.length - offset;
            }

            @Override
            public void close() {
                ByteQueue.this.close();
            }
        };

        final OutputStream output = new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                write(new byte[] { (byte) b }, 0, 1);
            }

            @Override
            public void write(byte[] buffer, int off, int len) throws IOException {
                if (closed) {
                    throw new IOException("link closed");
                }
                ByteQueue.this.write(Arrays.copyOfRange(buffer, off, off + len));
            }

            @Override
            public void close() {
                ByteQueue.this.close();
            }
        };

        void write(byte[] bytes) {
            if (!closed) {
                chunks.add(bytes);
            }
        }

        byte[] read(int count) throws InterruptedException {
            byte[] out = new byte[count];
            int read = 0;
            try {
                while (read < count) {
                    int n = input.read(out, read, count - read);
                    if (n < 0) {
                        return null;
                    }
                    read += n;
                }
            } catch (IOException e) {
                throw new InterruptedException(e.getMessage());
            }
            return out;
        }

        void close() {
            if (!closed) {
                closed = true;
                chunks.add(END);
            }
        }
    }
}
