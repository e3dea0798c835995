package stubserver.pay;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the payment SDK's server (not the real service): an HTTP server on 127.0.0.1 that
 * answers the SDK's calls (POST webox/api/&lt;method&gt;, a JSON body naming merchantId, walletId
 * and deviceNo) with all state in memory: wallets with balance (cents), pay password, real name,
 * bank cards and one certificate per device; orders behind tokens; SMS codes it "sends".
 *
 * Replies carry status SUCCESS / FAIL with code and cause. A call marked isEncryption is refused
 * (code EM0000998) unless the device holds a certificate of the wallet, issued by generateCert
 * after the SMS check; an unknown token is refused with EJ0000998. Tests: start(0), url() as the SDK's server address
 * (WbxSdkConstants.GlobalConfig.setServerAddress), createOrder for a token, lastSms for codes.
 * Orders opened by the app's API stand-in in this process (its balance-wallet recharge, withdraw,
 * red packet and transfer tokens) come from its {@link Ledger}, which also keeps those wallets' balance.
 */
public final class PayServer {
    private static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServer http;
    private final Map<String, Wallet> wallets = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);
    private static volatile Ledger ledger;

    /** The API stand-in's side of its balance-wallet orders (one shared in-memory settle path). */
    public interface Ledger {
        /** {type, amount in cents} of the order opened under this token for the wallet, or null. */
        Object[] order(String walletId, String token);

        /** The wallet's balance in cents, or null when it is not one of the ledger's wallets. */
        Long balance(String walletId);

        /** Pays the order (the money coming from a bank card when fromCard); false when it cannot. */
        boolean settle(String token, boolean fromCard);
    }

    public static void link(Ledger l) {
        ledger = l;
    }

    static final class Card {
        String id;
        String bankName;
        String cardNo;
        String phone;
        String type;
        boolean bound;
    }

    static final class Order {
        String token;
        String type;
        boolean linked;
        Wallet wallet;
        long amount;
        String orderNo;
        String status = "UNPAID";
        String kaptchaId;
    }

    static final class Wallet {
        String key;
        String name = "";
        String idCardNo = "";
        String mobile = "13800000000";
        String password;
        long balance;
        boolean facePay;
        boolean paycodeOpen;
        String sms;
        String frontPic;
        final List<Card> cards = new ArrayList<>();
        final Map<String, String[]> certs = new LinkedHashMap<>();
    }

    private PayServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/webox/api/", this::serve);
        http.start();
    }

    public static PayServer start(int port) throws IOException {
        return new PayServer(port);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8091).url());
    }

    // ---- set-up and inspection ----

    public synchronized void openWallet(String merchantId, String walletId, String name, String idCardNo, long balance) {
        Wallet w = wallet(merchantId, walletId);
        w.name = name;
        w.idCardNo = idCardNo;
        w.balance = balance;
    }

    public synchronized String addCard(String merchantId, String walletId, String bankName, String cardNo) {
        Wallet w = wallet(merchantId, walletId);
        Card c = newCard(w, bankName, cardNo, w.mobile);
        c.bound = true;
        return c.id;
    }

    /** An order of the wallet (type RECHARGE, WITHHOLDING, REDPACKET, TRANSFER or APP_PAY); returns its token. */
    public synchronized String createOrder(String merchantId, String walletId, String type, long amount) {
        Order o = new Order();
        o.token = "T" + ids.incrementAndGet();
        o.type = type;
        o.wallet = wallet(merchantId, walletId);
        o.amount = amount;
        orders.put(o.token, o);
        return o.token;
    }

    public synchronized long balance(String merchantId, String walletId) {
        return wallet(merchantId, walletId).balance;
    }

    public synchronized String orderStatus(String token) {
        Order o = orders.get(token);
        return o == null ? null : o.status;
    }

    public synchronized String lastSms(String merchantId, String walletId) {
        return wallet(merchantId, walletId).sms;
    }

    public synchronized int certCount(String merchantId, String walletId) {
        return wallet(merchantId, walletId).certs.size();
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        JsonObject reply;
        try {
            String method = ex.getRequestURI().getPath().substring("/webox/api/".length());
            JsonElement body = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            synchronized (this) {
                reply = handle(method, body.isJsonObject() ? body.getAsJsonObject() : new JsonObject());
            }
        } catch (Exception e) {
            reply = fail("UNKNOWN", "请求无效: " + e.getMessage());
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(HttpURLConnection.HTTP_OK, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String field(JsonObject b, String name) {
        JsonElement e = b.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("status", "SUCCESS");
        return o;
    }

    private static JsonObject fail(String code, String cause) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "FAIL");
        o.addProperty("code", code);
        o.addProperty("cause", cause);
        return o;
    }

    private Wallet wallet(String merchantId, String walletId) {
        return wallets.computeIfAbsent(merchantId + "/" + walletId, k -> {
            Wallet w = new Wallet();
            w.key = k;
            return w;
        });
    }

    private Card newCard(Wallet w, String bankName, String cardNo, String phone) {
        Card c = new Card();
        c.id = "C" + ids.incrementAndGet();
        c.bankName = bankName;
        c.cardNo = cardNo;
        c.phone = phone;
        c.type = "DEBIT_CARD";
        w.cards.add(c);
        return c;
    }

    private Card card(Wallet w, String id) {
        for (Card c : w.cards) if (c.id.equals(id)) return c;
        return null;
    }

    private static String mask(String s, int keep) {
        return s.length() <= keep ? s : "*".repeat(s.length() - keep) + s.substring(s.length() - keep);
    }

    private JsonObject cardJson(Card c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("bankName", c.bankName);
        o.addProperty("bankCardNumberDesc", c.cardNo.substring(c.cardNo.length() - 4));
        // The card list loads the bank's logo; none is served here, so it shows its default icon.
        o.addProperty("bankLogoUrl", url() + "webox/logo/" + c.id);
        o.addProperty("bankCardType", c.type);
        o.addProperty("usable", true);
        o.addProperty("supportCredit", true);
        o.addProperty("needKaptcha", false);
        return o;
    }

    private JsonArray boundCards(Wallet w) {
        JsonArray a = new JsonArray();
        for (Card c : w.cards) if (c.bound) a.add(cardJson(c));
        return a;
    }

    private JsonObject walletJson(Wallet w) {
        JsonObject o = new JsonObject();
        o.addProperty("nameDesc", w.name.isEmpty() ? "" : "*" + w.name.substring(1));
        o.addProperty("mobileDesc", mask(w.mobile, 4));
        o.addProperty("idCardNoDesc", w.idCardNo.isEmpty() ? "" : mask(w.idCardNo, 4));
        return o;
    }

    private String sendSms(Wallet w) {
        w.sms = String.format("%06d", RANDOM.nextInt(1_000_000));
        return "K" + ids.incrementAndGet();
    }

    private JsonObject handle(String method, JsonObject b) {
        Wallet w = wallet(field(b, "merchantId"), field(b, "walletId"));
        String device = field(b, "deviceNo");
        boolean issuing = method.equals("generateCert") || method.equals("generateCertBySecretKey");
        if (!issuing && b.has("isEncryption") && b.get("isEncryption").getAsBoolean() && !w.certs.containsKey(device)) {
            return fail("EM0000998", "数字证书无效，请重新安装");
        }
        switch (method) {
            case "authSms": {
                sendSms(w);
                JsonObject o = ok();
                o.addProperty("phoneDesc", mask(w.mobile, 4));
                return o;
            }
            case "generateCert": {
                if (w.sms == null || !w.sms.equals(field(b, "smsCode"))) return fail("UNKNOWN", "短信验证码错误");
                w.sms = null;
                byte[] pfx = new byte[256];
                RANDOM.nextBytes(pfx);
                w.certs.put(device, new String[]{field(b, "deviceName"), field(b, "osVersion")});
                JsonObject o = ok();
                o.addProperty("pfx", Base64.getEncoder().encodeToString(pfx));
                o.addProperty("needUploadIdCard", w.frontPic == null);
                return o;
            }
            case "queryCertList": {
                JsonArray items = new JsonArray();
                for (Map.Entry<String, String[]> e : w.certs.entrySet()) {
                    JsonObject i = new JsonObject();
                    i.addProperty("deviceNo", e.getKey());
                    i.addProperty("deviceDesc", e.getValue()[0]);
                    i.addProperty("osVersion", e.getValue()[1]);
                    items.add(i);
                }
                JsonObject o = ok();
                o.addProperty("totalCount", items.size());
                o.add("certItems", items);
                return o;
            }
            case "deleteCert":
            case "deleteCertLogic":
                return w.certs.remove(field(b, "certDeviceNo")) == null ? fail("UNKNOWN", "证书不存在") : ok();
            case "authUser":
                if (!w.name.isEmpty() && (!w.name.equals(field(b, "realName")) || !w.idCardNo.equalsIgnoreCase(field(b, "idCardNo")))) {
                    return fail("UNKNOWN", "身份信息与钱包所有人不符");
                }
                w.name = field(b, "realName");
                w.idCardNo = field(b, "idCardNo");
                return ok();
            case "realNameInfo": {
                JsonObject o = ok();
                o.addProperty("nameDesc", walletJson(w).get("nameDesc").getAsString());
                o.addProperty("idCardNoDesc", walletJson(w).get("idCardNoDesc").getAsString());
                o.addProperty("idCardType", "身份证");
                o.addProperty("nationality", "中国");
                o.addProperty("idCardPicStatus", w.frontPic == null ? "未上传" : "已上传");
                return o;
            }
            case "idCardPicSubmit":
                if (field(b, "frontPic").isEmpty() || field(b, "backPic").isEmpty()) return fail("UNKNOWN", "请上传身份证正反面");
                w.frontPic = field(b, "frontPic");
                return ok();
            case "validateAndQueryInfo":
                return validate(w, b);
            case "checkTradePassword":
            case "faceScanConfigOpen":
            case "paycodeOpen":
            case "paycodeFreePasswordPayOpen": {
                String given = b.has("password") ? field(b, "password") : field(b, "payPassWord");
                if (w.password == null || !w.password.equals(given)) return fail("UNKNOWN", "支付密码错误");
                if (method.equals("faceScanConfigOpen")) w.facePay = true;
                if (method.equals("paycodeOpen")) w.paycodeOpen = true;
                JsonObject o = ok();
                o.addProperty("token", field(b, "token"));
                return o;
            }
            case "faceScanConfigClose":
                w.facePay = false;
                return ok();
            case "paycodeClose":
                w.paycodeOpen = false;
                return ok();
            case "setTradePassword":
                if (w.password != null) return fail("UNKNOWN", "支付密码已设置");
                return setPassword(w, field(b, "password"));
            case "setPayPassWordValidOriginal":
                if (w.password == null || !w.password.equals(field(b, "originPassword"))) return fail("UNKNOWN", "原支付密码错误");
                return setPassword(w, field(b, "password"));
            case "setPayPassWordForForgetPassword":
                return setPassword(w, field(b, "password"));
            case "getAllBankCards":
            case "queryPaymentModelList":
            case "paycodeQueryPaymentModelList": {
                JsonObject o = ok();
                o.addProperty("queryStatus", "SUCCESS");
                o.addProperty("balance", String.valueOf(balance(w)));
                o.addProperty("availBankCardType", "ALL");
                o.addProperty("supportCredit", true);
                o.add("bindCards", boundCards(w));
                return o;
            }
            case "unbind": {
                Card c = card(w, field(b, "bindCardId"));
                if (c == null) return fail("UNKNOWN", "银行卡不存在");
                w.cards.remove(c);
                return ok();
            }
            case "agreementQuery": {
                JsonObject o = ok();
                o.add("agreementList", new JsonArray());
                o.addProperty("allConfirmed", true);
                return o;
            }
            case "bindCardSubmit": {
                String cardNo = field(b, "cardNo");
                if (!cardNo.matches("\\d{12,19}")) return fail("UNKNOWN", "银行卡号有误");
                for (Card c : w.cards) if (c.bound && c.cardNo.equals(cardNo)) return fail("EJ0000518", "银行卡已绑定");
                Card c = newCard(w, "银行", cardNo, field(b, "phone"));
                sendSms(w); // a new bind's code goes out with the card, as the SMS page's cool timer implies
                JsonObject o = ok();
                o.addProperty("bindCardId", c.id);
                o.addProperty("bindStatus", "PROCESS");
                o.addProperty("cardType", c.type);
                o.addProperty("bankName", c.bankName);
                o.addProperty("needRedirect", "false");
                return o;
            }
            case "sendBindCardPhoneSms":
            case "sendCaptcha": {
                JsonObject o = ok();
                String kaptchaId = sendSms(w);
                Order order = orders.get(field(b, "token"));
                if (order != null) order.kaptchaId = kaptchaId;
                o.addProperty("kaptchaId", kaptchaId);
                return o;
            }
            case "authBindCardPhoneSms": {
                Card c = card(w, field(b, "bindCardId"));
                if (c == null) return fail("UNKNOWN", "银行卡不存在");
                if (w.sms == null || !w.sms.equals(field(b, "smsCode"))) return fail("UNKNOWN", "短信验证码错误");
                w.sms = null;
                c.bound = true;
                return ok();
            }
            case "bindQueryResult": {
                Card c = card(w, field(b, "bindCardId"));
                JsonObject o = ok();
                o.addProperty("bindStatus", c != null && c.bound ? "SUCCESS" : "FAIL");
                o.addProperty("bindCardId", field(b, "bindCardId"));
                if (c != null) o.addProperty("bankName", c.bankName);
                return o;
            }
            case "deposit":
            case "withdraw":
            case "redEnvelope":
            case "transfer":
            case "onAppPayConfirm":
            case "onlinePayConfirm":
                if (w.password == null || !w.password.equals(field(b, "payPassWord"))) return fail("UNKNOWN", "支付密码错误");
                return pay(w, method, field(b, "token"), field(b, "bindCardId"));
            case "rechargeSubmitKaptcha":
            case "redpacketSubmitKaptcha":
            case "transferSubmitKaptcha":
            case "apppaySubmitKaptcha": {
                Order order = orders.get(field(b, "token"));
                if (order == null || order.kaptchaId == null || !order.kaptchaId.equals(field(b, "kaptchaId"))
                        || w.sms == null || !w.sms.equals(field(b, "smsCode"))) {
                    return fail("UNKNOWN", "短信验证码错误");
                }
                w.sms = null;
                Card card = w.cards.isEmpty() ? null : w.cards.get(0);
                return pay(w, method, order.token, card == null ? "" : card.id);
            }
            case "paycodeAuthSource": {
                JsonObject o = ok();
                o.add("authItems", new JsonArray());
                o.addProperty("hasPassword", w.password != null);
                o.add("wallet", walletJson(w));
                return o;
            }
            case "paycodeGenerate": {
                JsonObject o = ok();
                o.addProperty("open", w.paycodeOpen);
                JsonArray codes = new JsonArray();
                for (int i = 0; w.paycodeOpen && i < Math.max(1, b.has("count") ? b.get("count").getAsInt() : 1); i++) {
                    JsonObject c = new JsonObject();
                    c.addProperty("payCode", String.format("28%016d", Math.abs(RANDOM.nextLong()) % 10_000_000_000_000_000L));
                    c.addProperty("index", i);
                    codes.add(c);
                }
                o.add("payCodes", codes);
                return o;
            }
            default:
                return fail("UNKNOWN", "不支持的接口: " + method);
        }
    }

    private JsonObject setPassword(Wallet w, String password) {
        if (!password.matches("\\d{6}")) return fail("UNKNOWN", "支付密码须为6位数字");
        w.password = password;
        return ok();
    }

    private static final Map<String, String> PAY_METHOD = Map.of(
            "deposit", "RECHARGE", "rechargeSubmitKaptcha", "RECHARGE",
            "withdraw", "WITHHOLDING",
            "redEnvelope", "REDPACKET", "redpacketSubmitKaptcha", "REDPACKET",
            "transfer", "TRANSFER", "transferSubmitKaptcha", "TRANSFER",
            "onAppPayConfirm", "APP_PAY", "apppaySubmitKaptcha", "APP_PAY", "onlinePayConfirm", "APP_PAY");

    /** Pays an order: money moves between the balance ("BALANCE") and the chosen bank card. */
    private JsonObject pay(Wallet w, String method, String token, String bindCardId) {
        Order o = order(w, token);
        if (o == null || o.wallet != w || !o.type.equals(PAY_METHOD.get(method))) return fail("UNKNOWN", "订单不存在");
        if (!o.status.equals("UNPAID")) return fail("UNKNOWN", "订单已支付");
        boolean fromBalance = "BALANCE".equals(bindCardId);
        Card card = fromBalance ? null : card(w, bindCardId);
        if (!fromBalance && (card == null || !card.bound)) return fail("UNKNOWN", "银行卡不可用");
        if (fromBalance && o.type.equals("RECHARGE")) return fail("UNKNOWN", "充值须使用银行卡");
        if (fromBalance && o.type.equals("WITHHOLDING")) return fail("UNKNOWN", "提现须使用银行卡");
        boolean out = o.type.equals("WITHHOLDING") || fromBalance;
        if (out && balance(w) < o.amount) return fail("UNKNOWN", "余额不足");
        if (o.linked) {
            if (!ledger.settle(o.token, !fromBalance)) return fail("UNKNOWN", "订单无法支付");
        } else if (o.type.equals("RECHARGE")) {
            w.balance += o.amount;
        } else if (out) {
            w.balance -= o.amount;
        }
        o.status = "PAID";
        o.orderNo = "O" + ids.incrementAndGet();
        JsonObject r = ok();
        r.addProperty("orderNo", o.orderNo);
        r.addProperty("amount", String.valueOf(o.amount));
        return r;
    }

    /** The order behind a token: this server's own, or one the ledger opened for the wallet. */
    private Order order(Wallet w, String token) {
        Order o = orders.get(token);
        Object[] linked = o != null || ledger == null ? null : ledger.order(w.key.substring(w.key.indexOf('/') + 1), token);
        if (linked != null) {
            o = new Order();
            o.token = token;
            o.type = (String) linked[0];
            o.amount = (Long) linked[1];
            o.wallet = w;
            o.linked = true;
            orders.put(token, o);
        }
        return o;
    }

    private long balance(Wallet w) {
        Long linked = ledger == null ? null : ledger.balance(w.key.substring(w.key.indexOf('/') + 1));
        return linked != null ? linked : w.balance;
    }

    private JsonObject validate(Wallet w, JsonObject b) {
        Order o = order(w, field(b, "token"));
        if (o == null || o.wallet != w) return fail("EJ0000998", "登录凭证已失效");
        JsonObject r = ok();
        JsonArray items = new JsonArray();
        if (w.name.isEmpty()) items.add("AUTH_USER");
        r.add("authItems", items);
        r.addProperty("hasPassword", w.password != null);
        r.add("wallet", walletJson(w));
        r.addProperty("amount", String.valueOf(o.amount));
        r.addProperty("balance", String.valueOf(balance(w)));
        r.addProperty("feeAmount", "0");
        boolean cardOnly = o.type.equals("RECHARGE") || o.type.equals("WITHHOLDING");
        r.addProperty("paymentModel", cardOnly ? "BANK_CARD" : "ALL");
        r.addProperty("payAuthType", "PAY_PASSWORD");
        r.addProperty("availBankCardType", "ALL");
        JsonArray cards = new JsonArray();
        if (!cardOnly) {
            JsonObject balance = new JsonObject();
            balance.addProperty("id", "BALANCE");
            balance.addProperty("bankName", "余额");
            balance.addProperty("bankCardType", "BALANCE");
            balance.addProperty("usable", balance(w) >= o.amount);
            cards.add(balance);
        }
        cards.addAll(boundCards(w));
        r.add("bindCards", cards);
        return r;
    }
}
