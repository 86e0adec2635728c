// Replacement for the card payment gateway (the mswipe gateway server can't be had here): a small
// working HTTP(S) server for the SDK's gateway protocol (com.mivanor.wisepad.sdk.ServerConnector and
// TransactionProcessor). It keeps the merchants it is given and the sales it authorises:
//   wm00 reachability; wm10 merchant login against the merchants it keeps, opening a session;
//   wm20 card sale authorisation: decrypts the card data the reader protected, checks it (card
//        number check digit, expiry, PIN block, cryptogram, duplicate invoice), records the sale and
//        answers with its references, the issuer's answer for the reader (tag 8A 3030 approves,
//        3035 declines) and a receipt;
//   wm50 void lookup of a recorded sale by date, amount and last four digits;
//   wm51 void of a recorded sale.
// It listens on the loopback interface only, on the port it is started with (0 picks a free one);
// the app finds it through the setting the SDK reads (mswipe_gateway_url_<environment>, see url()).
// The cipher is the SDK's: AES-256-GCM, hex of a 12-byte IV and the ciphertext, keys the SHA-256 of
// "mswipe|E1|" / "mswipe|E2|" + the shared secret (setting mswipe_gateway_secret); card data is
// decrypted with the reader's data key (setting reader_standin_data_key of the reader stand-in).
// Plain Java 8 with the JDK's com.sun.net.httpserver; run on its own with
//   java gateway.GatewayServer gateway.properties
// (keys: port, secret, readerDataKey, tls.keystore, tls.password, merchant.<id>.password,
// merchant.<id>.name, .address, .bank, .mid, .tid, .currency, .tip, .convenience, .serviceTax,
// .convenienceEnabled, .pinBypass, .receipt, .autoReversal). For HTTPS, stubs/gateway/gateway-tls.p12
// holds a key for 127.0.0.1 (password gateway-test) whose certificate is in the app's res/raw/mivanor
// trust store.
package gateway;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;

public final class GatewayServer {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String APPROVED = "3030";
    private static final String DECLINED = "3035";

    /**
     * A merchant the gateway knows, with the settings its login returns and its receipt header.
     */
    public static final class Merchant {
        public final String id;
        public final String password;
        public String name = "";
        public String address = "";
        public String bank = "";
        public String mid = "";
        public String tid = "";
        public String currencyCode = "Rs";
        public boolean tipEnabled = false;
        public float conveniencePercentage = 0f;
        public float serviceTaxPercentage = 0f;
        public boolean convenienceEnabled = false;
        public boolean pinBypassAllowed = false;
        public boolean receiptEnabled = false;
        public boolean autoReversal = true;
        int nextStan = 1;
        int nextVoucher = 1;

        public Merchant(String id, String password) {
            this.id = id;
            this.password = password;
        }
    }

    /**
     * A card sale the gateway authorised or declined, and whether it has been voided.
     */
    public static final class Sale {
        public String merchantId;
        public String date;
        public String time;
        public BigDecimal baseAmount;
        public BigDecimal tipAmount;
        public BigDecimal totalAmount;
        public String invoiceNo;
        public String cardType;
        public String maskedPan;
        public String lastFourDigits;
        public boolean approved;
        public String message;
        public String stan = "";
        public String voucherNo = "";
        public String rrn = "";
        public String authCode = "";
        public String referenceId = "";
        public boolean voided = false;
        public String voidId = "";
    }

    private static final class Session {
        final Merchant merchant;
        final String referenceId;

        Session(Merchant merchant, String referenceId) {
            this.merchant = merchant;
            this.referenceId = referenceId;
        }
    }

    private final String sharedSecret;
    private final String readerDataKey;
    private final Map<String, Merchant> merchants = new LinkedHashMap<String, Merchant>();
    private final Map<String, Session> sessions = new HashMap<String, Session>();
    private final List<Sale> sales = new ArrayList<Sale>();
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;
    private ExecutorService executor;
    private String scheme = "http";

    public GatewayServer(String sharedSecret, String readerDataKey) {
        this.sharedSecret = sharedSecret;
        this.readerDataKey = readerDataKey;
    }

    public synchronized void addMerchant(Merchant merchant) {
        merchants.put(merchant.id, merchant);
    }

    /**
     * Starts serving HTTP on the loopback interface; port 0 picks a free port. Returns the port.
     */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        scheme = "http";
        return serve();
    }

    /**
     * Starts serving HTTPS on the loopback interface with the key in the PKCS12 key store.
     */
    public synchronized int startTls(int port, String keyStorePath, char[] password) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        InputStream in = new FileInputStream(keyStorePath);
        try {
            keyStore.load(in, password);
        } finally {
            in.close();
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        server = https;
        scheme = "https";
        return serve();
    }

    private int serve() {
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                exchange(exchange);
            }
        });
        server.start();
        return server.getAddress().getPort();
    }

    /**
     * The address to give the app in the setting mswipe_gateway_url_<environment>.
     */
    public synchronized String url() {
        InetSocketAddress address = server.getAddress();
        return scheme + "://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public synchronized List<Sale> sales() {
        return Collections.unmodifiableList(new ArrayList<Sale>(sales));
    }

    // ---- HTTP ----

    private void exchange(HttpExchange exchange) throws IOException {
        String reply;
        if (!"POST".equalsIgnoreCase(exchange.getRequestMethod())) {
            reply = "false:only POST is served";
        } else {
            reply = handle(new String(readAll(exchange.getRequestBody()), UTF8));
        }
        byte[] bytes = reply.getBytes(UTF8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /**
     * Answers one request document.
     */
    String handle(String body) {
        Element root;
        try {
            root = parse(body);
        } catch (Exception e) {
            return "false:invalid request";
        }
        String act = root.getAttribute("act");
        if ("wm00".equals(act)) {
            return "true";
        }
        Map<String, String> header;
        Map<String, String> payload;
        try {
            header = new HashMap<String, String>();
            Element a = child(root, "a");
            for (String name : new String[] { "b", "c", "d" }) {
                Element field = a == null ? null : child(a, name);
                header.put(name, field == null ? "" : decrypt("E1", text(field)));
            }
            Element b = child(root, "b");
            Element c = b == null ? null : child(b, "c");
            payload = fields(parse(decrypt("E2", c == null ? "" : text(c))));
        } catch (Exception e) {
            return "false:the request could not be decrypted";
        }
        Map<String, String> answer;
        synchronized (this) {
            if ("wm10".equals(act)) {
                answer = login(payload);
            } else if ("wm20".equals(act)) {
                answer = sale(header, payload);
            } else if ("wm50".equals(act)) {
                answer = voidLookup(header, payload);
            } else if ("wm51".equals(act)) {
                answer = voidSale(header, payload);
            } else {
                return "false:unknown command " + act;
            }
        }
        try {
            return encrypt("E2", toXml(answer));
        } catch (Exception e) {
            return "false:the answer could not be encrypted";
        }
    }

    // ---- commands ----

    private Map<String, String> login(Map<String, String> payload) {
        Merchant merchant = merchants.get(value(payload, "b"));
        if (merchant == null || !merchant.password.equals(value(payload, "c"))) {
            return failure("Invalid user id or password.");
        }
        String referenceId = "REF" + hex(8);
        String token = hex(16);
        sessions.put(token, new Session(merchant, referenceId));
        Map<String, String> answer = new LinkedHashMap<String, String>();
        answer.put("a", "true");
        answer.put("b", referenceId);
        answer.put("d", token);
        answer.put("e", merchant.currencyCode);
        answer.put("f", String.valueOf(merchant.tipEnabled));
        answer.put("g", String.valueOf(merchant.conveniencePercentage));
        answer.put("h", String.valueOf(merchant.serviceTaxPercentage));
        answer.put("i", String.valueOf(merchant.convenienceEnabled));
        answer.put("j", String.valueOf(merchant.pinBypassAllowed));
        answer.put("k", String.valueOf(merchant.receiptEnabled));
        answer.put("l", String.valueOf(merchant.autoReversal));
        return answer;
    }

    private Map<String, String> sale(Map<String, String> header, Map<String, String> payload) {
        Session session = sessions.get(header.get("c"));
        if (session == null || !session.referenceId.equals(value(payload, "b"))) {
            return failure("invalid session tokenizer.");
        }
        Merchant merchant = session.merchant;
        Sale sale = new Sale();
        sale.merchantId = merchant.id;
        Date now = new Date();
        sale.date = new SimpleDateFormat("yyyy-M-d").format(now);
        sale.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now);
        sale.invoiceNo = value(payload, "e");
        sale.cardType = value(payload, "i");
        sale.maskedPan = value(payload, "n");
        sales.add(sale);
        try {
            sale.baseAmount = new BigDecimal(value(payload, "c"));
            sale.tipAmount = value(payload, "d").length() == 0 ? BigDecimal.ZERO : new BigDecimal(value(payload, "d"));
        } catch (NumberFormatException e) {
            return decline(sale, "Invalid amount.");
        }
        sale.totalAmount = sale.baseAmount.add(sale.tipAmount);
        if (sale.baseAmount.signum() <= 0 || sale.tipAmount.signum() < 0) {
            return decline(sale, "Invalid amount.");
        }

        boolean chip = "ICC_CARD".equals(sale.cardType);
        String ksn = value(payload, "j");
        String track2;
        String pinBlock = value(payload, "l");
        try {
            if (chip) {
                Map<String, String> tlv = parseTlv(value(payload, "k"));
                if (tlv.containsKey("C0")) {
                    ksn = tlv.get("C0");
                }
                if (tlv.containsKey("C1")) {
                    pinBlock = tlv.get("C1");
                }
                track2 = new String(decryptCardData(ksn, tlv.get("C2")), UTF8);
            } else {
                track2 = new String(decryptCardData(ksn, value(payload, "k")), UTF8);
            }
        } catch (Exception e) {
            return decline(sale, "Card data could not be read.");
        }
        int separator = track2.indexOf('=');
        if (separator < 12 || track2.length() < separator + 5) {
            return decline(sale, "Card data could not be read.");
        }
        String pan = track2.substring(0, separator);
        String expiry = track2.substring(separator + 1, separator + 5);
        sale.lastFourDigits = pan.substring(pan.length() - 4);
        if (!luhn(pan)) {
            return decline(sale, "Invalid card number.");
        }
        String masked = sale.maskedPan.toUpperCase();
        if (masked.length() >= 10 && (!masked.startsWith(pan.substring(0, 6)) || !masked.endsWith(sale.lastFourDigits))) {
            return decline(sale, "Card data does not match the card.");
        }
        if (expired(expiry)) {
            return decline(sale, "Expired card.");
        }
        // Only the presence of the application cryptogram is checked here; an EMV issuer verifies
        // the cryptogram with the card's own key, which this server never does.
        if (chip && value(payload, "q").length() == 0) {
            return decline(sale, "Missing application cryptogram.");
        }
        // Only the layout of the format 0 block is checked, so any well-formed block passes; no
        // PIN value is compared, whereas a card issuer verifies the PIN itself.
        if (pinBlock.length() > 0) {
            try {
                if (!validPinBlock(decryptCardData(value(payload, "m").length() > 0 ? value(payload, "m") : ksn, pinBlock), pan)) {
                    return decline(sale, "Incorrect PIN.");
                }
            } catch (Exception e) {
                return decline(sale, "Incorrect PIN.");
            }
        }
        for (Sale earlier : sales) {
            if (earlier != sale && earlier.approved && !earlier.voided && earlier.merchantId.equals(merchant.id)
                    && sale.invoiceNo.length() > 0 && earlier.invoiceNo.equals(sale.invoiceNo)) {
                return decline(sale, "duplicate transactions exceeds, please execute the transaction by using the card again.");
            }
        }

        // Approval here rests only on the format, expiry and duplicate-invoice checks above; no
        // account, balance or limit is consulted, as a card issuer would do before answering.
        sale.approved = true;
        sale.message = "APPROVED";
        sale.stan = pad(merchant.nextStan++, 6);
        sale.voucherNo = pad(merchant.nextVoucher++, 6);
        sale.rrn = new SimpleDateFormat("yyMMdd").format(now) + pad(random.nextInt(1000000), 6);
        sale.authCode = hex(3);
        sale.referenceId = "S" + hex(8);
        // The eight bytes after 910A are an HMAC under the gateway's E2 key, not a response
        // cryptogram derived from the card's key as an EMV issuer would compute it.
        String issuerScript = "8A02" + APPROVED + "910A" + issuerAuthentication(value(payload, "q"), APPROVED) + "3030";

        Map<String, String> answer = new LinkedHashMap<String, String>();
        answer.put("a", "true");
        answer.put("b", issuerScript);
        answer.put("c", sale.message);
        answer.put("f", sale.stan);
        answer.put("g", sale.referenceId);
        answer.put("h", sale.authCode);
        answer.put("i", sale.rrn);
        answer.put("j", sale.voucherNo);
        answer.put("k", sale.date);
        answer.put("l", receipt(merchant, sale, payload, expiry));
        answer.put("m", merchant.id);
        answer.put("n", sale.totalAmount.toPlainString());
        answer.put("o", sale.lastFourDigits);
        return answer;
    }

    private Map<String, String> decline(Sale sale, String message) {
        sale.approved = false;
        sale.message = message;
        Map<String, String> answer = failure(message);
        answer.put("b", "8A02" + DECLINED);
        return answer;
    }

    private Map<String, String> voidLookup(Map<String, String> header, Map<String, String> payload) {
        Session session = sessions.get(header.get("c"));
        if (session == null || !session.merchant.id.equals(header.get("d"))) {
            return failure("invalid session tokenizer.");
        }
        if (!session.merchant.password.equals(value(payload, "e"))) {
            return failure("Invalid user id or password.");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(value(payload, "c").replace(",", ""));
        } catch (NumberFormatException e) {
            return failure("Invalid amount.");
        }
        Sale found = null;
        for (Sale sale : sales) {
            if (sale.approved && !sale.voided && sale.merchantId.equals(session.merchant.id) && sale.date.equals(value(payload, "b"))
                    && sale.totalAmount.compareTo(amount) == 0 && sale.lastFourDigits.equals(value(payload, "d"))) {
                found = sale;
            }
        }
        if (found == null) {
            return failure("No sale found to void.");
        }
        Map<String, String> answer = new LinkedHashMap<String, String>();
        answer.put("a", found.time);
        answer.put("b", found.lastFourDigits);
        answer.put("c", found.totalAmount.toPlainString());
        answer.put("f", found.stan);
        answer.put("g", found.voucherNo);
        answer.put("h", found.authCode);
        answer.put("i", found.rrn);
        return answer;
    }

    /**
     * Header b is the voucher number; payload c the card's last four digits, f the STAN and j
     * the amount, all of which must match the sale.
     */
    private Map<String, String> voidSale(Map<String, String> header, Map<String, String> payload) {
        Session session = sessions.get(header.get("c"));
        if (session == null || !session.merchant.id.equals(header.get("d"))) {
            return failure("invalid session tokenizer.");
        }
        Sale found = null;
        for (Sale sale : sales) {
            if (sale.approved && sale.merchantId.equals(session.merchant.id) && sale.voucherNo.equals(header.get("b"))) {
                found = sale;
            }
        }
        if (found == null) {
            return failure("No sale with that voucher number.");
        }
        if (found.voided) {
            return failure("The sale has already been voided.");
        }
        try {
            if (!found.stan.equals(value(payload, "f")) || !value(payload, "c").endsWith(found.lastFourDigits)
                    || (value(payload, "j").length() > 0 && found.totalAmount.compareTo(new BigDecimal(value(payload, "j").replace(",", ""))) != 0)) {
                return failure("The sale details do not match.");
            }
        } catch (NumberFormatException e) {
            return failure("Invalid amount.");
        }
        // A void here only flags the recorded sale in memory; nothing is reversed with a card
        // issuer.
        found.voided = true;
        found.voidId = "V" + hex(8);
        Map<String, String> answer = new LinkedHashMap<String, String>();
        answer.put("a", "true");
        answer.put("g", found.referenceId);
        answer.put("i", found.voidId);
        return answer;
    }

    private String receipt(Merchant merchant, Sale sale, Map<String, String> payload, String expiry) {
        Map<String, String> fields = new LinkedHashMap<String, String>();
        fields.put("BANKNAME", merchant.bank);
        fields.put("MERCHANTNAME", merchant.name);
        fields.put("MERCHANTADDRESS", merchant.address);
        fields.put("DATETIME", sale.time);
        fields.put("MID", merchant.mid);
        fields.put("TID", merchant.tid);
        fields.put("BATCHNO", "000001");
        fields.put("INVOICENO", sale.voucherNo);
        fields.put("REFNO", sale.invoiceNo);
        fields.put("SALETYPE", "SALE");
        fields.put("CARDNO", "XXXX-XXXX-XXXX-" + sale.lastFourDigits);
        fields.put("CARDTYPE", sale.cardType);
        fields.put("EXPDT", "XX/XX");
        fields.put("CARDHOLDERNAME", value(payload, "p"));
        fields.put("CURRENCY", merchant.currencyCode);
        fields.put("BASEAMOUNT", sale.baseAmount.toPlainString());
        fields.put("TIPAMOUNT", sale.tipAmount.toPlainString());
        fields.put("TOTALAMOUNT", sale.totalAmount.toPlainString());
        fields.put("AUTHCODE", sale.authCode);
        fields.put("RRNO", sale.rrn);
        fields.put("CERTIF", value(payload, "q"));
        fields.put("APPLICATIONIDENTIFIER", value(payload, "r"));
        fields.put("APPLICATIONNAME", value(payload, "s"));
        fields.put("TVR", value(payload, "t"));
        fields.put("TSI", value(payload, "u"));
        fields.put("ISPINVERIFIED", String.valueOf(value(payload, "l").length() > 0 || value(payload, "w").equals("true")));
        fields.put("STAN", sale.stan);
        StringBuilder xml = new StringBuilder("<mt2>");
        for (Map.Entry<String, String> field : fields.entrySet()) {
            xml.append('<').append(field.getKey()).append('>').append(escape(field.getValue())).append("</").append(field.getKey()).append('>');
        }
        return xml.append("</mt2>").toString();
    }

    private static Map<String, String> failure(String message) {
        Map<String, String> answer = new LinkedHashMap<String, String>();
        answer.put("a", "false");
        answer.put("c", message);
        return answer;
    }

    // ---- card checks ----

    private static boolean luhn(String pan) {
        int sum = 0;
        boolean twice = false;
        for (int i = pan.length() - 1; i >= 0; i--) {
            int digit = pan.charAt(i) - '0';
            if (digit < 0 || digit > 9) {
                return false;
            }
            if (twice) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            twice = !twice;
        }
        return sum % 10 == 0;
    }

    /**
     * expiry is YYMM; a card is good to the end of that month.
     */
    private static boolean expired(String expiry) {
        try {
            int year = 2000 + Integer.parseInt(expiry.substring(0, 2));
            int month = Integer.parseInt(expiry.substring(2, 4));
            Calendar now = Calendar.getInstance();
            int current = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1;
            return month < 1 || month > 12 || year * 12 + month < current;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * An ISO 9564 format 0 block for this card: 0, the PIN length (4 to 12), the PIN digits and
     * F padding, XOR the last twelve PAN digits before the check digit.
     */
    private static boolean validPinBlock(byte[] block, String pan) {
        if (block.length != 8) {
            return false;
        }
        String digits = pan.substring(0, pan.length() - 1);
        byte[] panField = fromHex("0000" + digits.substring(digits.length() - 12));
        byte[] pinField = new byte[8];
        for (int i = 0; i < 8; i++) {
            pinField[i] = (byte) (block[i] ^ panField[i]);
        }
        String field = toHex(pinField);
        int length = Character.digit(field.charAt(1), 16);
        if (field.charAt(0) != '0' || length < 4 || length > 12) {
            return false;
        }
        for (int i = 2; i < 16; i++) {
            char c = field.charAt(i);
            if (i < 2 + length ? !Character.isDigit(c) : c != 'F') {
                return false;
            }
        }
        return true;
    }

    /**
     * Eight bytes of HMAC-SHA256 over the card's cryptogram and the response code, under the E2 key.
     */
    private String issuerAuthentication(String cryptogram, String responseCode) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key("E2"), "HmacSHA256"));
            byte[] out = mac.doFinal((cryptogram + responseCode).getBytes(UTF8));
            byte[] first = new byte[8];
            System.arraycopy(out, 0, first, 0, 8);
            return toHex(first);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- crypto ----

    private byte[] key(String label) throws Exception {
        return MessageDigest.getInstance("SHA-256").digest(("mswipe|" + label + "|" + sharedSecret).getBytes(UTF8));
    }

    private String decrypt(String label, String hex) throws Exception {
        return new String(open(key(label), fromHex(hex.trim())), UTF8);
    }

    private String encrypt(String label, String text) throws Exception {
        byte[] iv = new byte[12];
        random.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key(label), "AES"), new GCMParameterSpec(128, iv));
        byte[] sealed = cipher.doFinal(text.getBytes(UTF8));
        byte[] out = new byte[iv.length + sealed.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(sealed, 0, out, iv.length, sealed.length);
        return toHex(out);
    }

    private byte[] decryptCardData(String ksn, String hex) throws Exception {
        if (readerDataKey == null || hex == null || hex.length() == 0) {
            throw new IllegalArgumentException("no card data");
        }
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update("card|".getBytes(UTF8));
        digest.update(readerDataKey.getBytes(UTF8));
        digest.update(fromHex(ksn));
        return open(digest.digest(), fromHex(hex));
    }

    private static byte[] open(byte[] key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, data, 0, 12));
        return cipher.doFinal(data, 12, data.length - 12);
    }

    // ---- formats ----

    private static Element parse(String xml) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setExpandEntityReferences(false);
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Document document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(UTF8)));
        return document.getDocumentElement();
    }

    private static Map<String, String> fields(Element zz) {
        Map<String, String> fields = new HashMap<String, String>();
        NodeList children = zz.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node node = children.item(i);
            if (node instanceof Element) {
                fields.put(((Element) node).getTagName(), text((Element) node));
            }
        }
        return fields;
    }

    private static Element child(Element parent, String name) {
        NodeList children = parent.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node node = children.item(i);
            if (node instanceof Element && ((Element) node).getTagName().equals(name)) {
                return (Element) node;
            }
        }
        return null;
    }

    private static String text(Element element) {
        return element.getTextContent() == null ? "" : element.getTextContent();
    }

    private static String toXml(Map<String, String> fields) {
        StringBuilder xml = new StringBuilder("<zz>");
        for (Map.Entry<String, String> field : fields.entrySet()) {
            xml.append('<').append(field.getKey()).append('>').append(escape(field.getValue())).append("</").append(field.getKey()).append('>');
        }
        return xml.append("</zz>").toString();
    }

    private static String escape(String value) {
        return value == null ? "" : value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String value(Map<String, String> fields, String key) {
        String value = fields.get(key);
        return value == null ? "" : value.trim();
    }

    /**
     * Top-level BER-TLV entries by upper-case tag.
     */
    private static Map<String, String> parseTlv(String hex) {
        Map<String, String> tags = new HashMap<String, String>();
        byte[] data = fromHex(hex);
        int i = 0;
        while (i < data.length) {
            int start = i;
            if ((data[i++] & 0x1F) == 0x1F) {
                while (i < data.length && (data[i] & 0x80) != 0) {
                    i++;
                }
                i++;
            }
            if (i >= data.length) {
                break;
            }
            String tag = toHex(java.util.Arrays.copyOfRange(data, start, i));
            int length = data[i++] & 0xFF;
            if ((length & 0x80) != 0) {
                int count = length & 0x7F;
                length = 0;
                for (int k = 0; k < count && i < data.length; k++) {
                    length = (length << 8) | (data[i++] & 0xFF);
                }
            }
            if (i + length > data.length) {
                break;
            }
            tags.put(tag, toHex(java.util.Arrays.copyOfRange(data, i, i + length)));
            i += length;
        }
        return tags;
    }

    private String hex(int bytes) {
        byte[] out = new byte[bytes];
        random.nextBytes(out);
        return toHex(out);
    }

    private static String pad(int number, int digits) {
        String text = Integer.toString(number);
        while (text.length() < digits) {
            text = "0" + text;
        }
        return text;
    }

    private static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    private static byte[] fromHex(String hex) {
        if (hex == null || hex.length() % 2 != 0) {
            throw new IllegalArgumentException("not hex");
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int high = Character.digit(hex.charAt(i * 2), 16);
            int low = Character.digit(hex.charAt(i * 2 + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("not hex");
            }
            out[i] = (byte) ((high << 4) | low);
        }
        return out;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // ---- running on its own ----

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("usage: java gateway.GatewayServer <gateway.properties>");
            System.exit(2);
        }
        Properties properties = new Properties();
        InputStream in = new FileInputStream(args[0]);
        try {
            properties.load(in);
        } finally {
            in.close();
        }
        GatewayServer gateway = new GatewayServer(properties.getProperty("secret"), properties.getProperty("readerDataKey"));
        for (String name : properties.stringPropertyNames()) {
            if (name.startsWith("merchant.") && name.endsWith(".password")) {
                String id = name.substring("merchant.".length(), name.length() - ".password".length());
                String prefix = "merchant." + id + ".";
                Merchant merchant = new Merchant(id, properties.getProperty(name));
                merchant.name = properties.getProperty(prefix + "name", "");
                merchant.address = properties.getProperty(prefix + "address", "");
                merchant.bank = properties.getProperty(prefix + "bank", "");
                merchant.mid = properties.getProperty(prefix + "mid", "");
                merchant.tid = properties.getProperty(prefix + "tid", "");
                merchant.currencyCode = properties.getProperty(prefix + "currency", merchant.currencyCode);
                merchant.tipEnabled = Boolean.parseBoolean(properties.getProperty(prefix + "tip", "false"));
                merchant.conveniencePercentage = Float.parseFloat(properties.getProperty(prefix + "convenience", "0"));
                merchant.serviceTaxPercentage = Float.parseFloat(properties.getProperty(prefix + "serviceTax", "0"));
                merchant.convenienceEnabled = Boolean.parseBoolean(properties.getProperty(prefix + "convenienceEnabled", "false"));
                merchant.pinBypassAllowed = Boolean.parseBoolean(properties.getProperty(prefix + "pinBypass", "false"));
                merchant.receiptEnabled = Boolean.parseBoolean(properties.getProperty(prefix + "receipt", "false"));
                merchant.autoReversal = Boolean.parseBoolean(properties.getProperty(prefix + "autoReversal", "true"));
                gateway.addMerchant(merchant);
            }
        }
        int port = Integer.parseInt(properties.getProperty("port", "0"));
        if (properties.getProperty("tls.keystore") != null) {
            gateway.startTls(port, properties.getProperty("tls.keystore"), properties.getProperty("tls.password", "").toCharArray());
        } else {
            gateway.start(port);
        }
        System.out.println("gateway listening at " + gateway.url());
    }
}
