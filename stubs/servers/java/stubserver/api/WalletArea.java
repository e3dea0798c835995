/*
 * Serves the wallet requests in memory: register maps each path to a handler, withUser turns the
 * session into the caller's Wallet (made on first use by wallet), and withSxy also answers 30001
 * until bindSxyWallet has given that wallet an id. Every balance change goes through book, which
 * refuses to go below zero and puts the newest bill first; one counter, nextId, numbers bills,
 * cards, addresses and top-up orders and also ends each trade number. awaitPayment keeps a
 * payment-SDK order as payer, Payable, type and amount in cents under a random token, order and
 * balance answer in cents, and settle runs the Payable but drops the token only when it returns
 * null, so a failed payment stays open to try again. Money requests pass checkPayPassword, which
 * rebuilds sign2 through fields, sign and md5 and refuses after five wrong tries until a new pay
 * password is set.
 */
package stubserver.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import stubserver.api.Accounts.User;
import stubserver.api.ApiServer.Reply;
import stubserver.api.ApiServer.Request;
import stubserver.pay.PayServer;

/**
 * Wallet endpoints of the API stand-in, state in memory per user (handlers run under the server's
 * lock, as ApiServer calls them): the wallet balance and its bills,
 * the pay password (the MD5 of password + salt the app sends), bank cards, withdrawal accounts,
 * withdrawals, cashier top-ups, the balance lock, fingerprint pay, and the balance wallet (its own
 * balance, recharge and withdraw orders). Money requests are checked against the pay password
 * through their sign2 (SignUtils: sorted fields + paypwd, keyed with the salt). Orders that the
 * payment SDK pays (balance-wallet recharge, withdraw, red packets, transfers) wait until the pay
 * stand-in (PayServer, which reads them and the balance wallet's balance through this area as its
 * Ledger) or a test calls {@link #settle}. The login reply's wallet part comes from {@link #wuser}.
 */
public final class WalletArea implements ApiServer.Area, PayServer.Ledger {
    static final String WRONG_PAY_PWD = "10202";
    static final String PAY_PWD_LOCKED = "10203";
    static final String NO_PAY_PWD = "10204";
    static final String PAY_PWD_SET = "10205";
    static final String WRONG_SIGN = "10321";
    static final String LOW_BALANCE = "10310";
    static final String BAD_AMOUNT = "10311";
    static final String BAD_CARD = "10312";
    static final String WRONG_GESTURE = "10330";
    static final String NO_ORDER = "10340";
    static final String NO_WALLET = "30001";
    static final int PAY_PWD_TRIES = 5;
    static final int PAGE_SIZE = 20;
    private static final Map<String, String> BILL_TYPES = new LinkedHashMap<>();
    /** The order status the app reads for a red-packet bill: 8 sent, 7 received, 9 refunded; other bills "2". */
    private static final Map<String, String> ORDER_STATUSES = Map.of("3", "8", "4", "7", "5", "9");
    private static final Map<String, String> BANKS = new LinkedHashMap<>();

    static {
        BILL_TYPES.put("1", "Top-up");
        BILL_TYPES.put("2", "Withdrawal");
        BILL_TYPES.put("3", "Red packet sent");
        BILL_TYPES.put("4", "Red packet received");
        BILL_TYPES.put("5", "Red packet refund");
        BILL_TYPES.put("6", "Transfer");
        BANKS.put("622202", "ICBC");
        BANKS.put("622848", "ABC");
        BANKS.put("621700", "CCB");
        BANKS.put("621661", "BOC");
        BANKS.put("622588", "CMB");
    }

    /** One user's wallet. */
    public static final class Wallet {
        final User user;
        BigDecimal balance = money("0");
        BigDecimal sxyBalance = money("0");
        String payPwd;
        int pwdFails;
        String gesture;
        String balanceLock = "0";
        String smartLock = "0";
        boolean fingerprint;
        String sxyWalletId;
        String wxOpenid, wxNickname, aliNickname;
        final List<JsonObject> cards = new ArrayList<>();
        final List<JsonObject> addresses = new ArrayList<>();
        final List<JsonObject> bills = new ArrayList<>();

        Wallet(User user) {
            this.user = user;
        }

        public BigDecimal balance() {
            return balance;
        }
    }

    /** An order the payment SDK pays: run once when it is settled. */
    interface Payable {
        Reply pay(Wallet payer);
    }

    private final Map<String, Wallet> wallets = new HashMap<>();
    private final Map<String, JsonObject> trades = new HashMap<>();
    private final Map<String, JsonObject> cashierOrders = new HashMap<>();
    private final Map<String, Object[]> pending = new HashMap<>();
    private Accounts accounts;
    private ApiServer server;
    private int nextId = 1;

    @Override
    public void register(ApiServer server) {
        accounts = server.accounts();
        this.server = server;
        PayServer.link(this);
        server.on("wallet/walletConfig", r -> withUser(r, this::config));
        server.on("wallet/walletBalance", r -> withUser(r, this::balance));
        server.on("wallet/walletDetails", r -> withUser(r, this::details));
        server.on("wallet/filterOptions", r -> withUser(r, (w, q) -> Reply.ok(filterOptions())));
        server.on("wallet/tradeState", r -> withUser(r, this::tradeState));
        server.on("wallet/tradeStateOther", r -> withUser(r, this::tradeState));
        server.on("user/createPayPwd", r -> withUser(r, this::createPayPwd));
        server.on("user/forgetPayPwd", r -> withUser(r, this::forgetPayPwd));
        server.on("user/modifyPayPwd", r -> withUser(r, this::modifyPayPwd));
        server.on("wallet/payPwdVerify", r -> withUser(r, this::verifyPayPwd));
        server.on("wallet/bankCardDetails", r -> withUser(r, this::cardDetails));
        server.on("wallet/bindBankCard", r -> withUser(r, this::bindCard));
        server.on("wallet/bankCard", r -> withUser(r, this::cards));
        server.on("wallet/withdraw", r -> withUser(r, (w, q) -> withdraw(w, q, "bankcardno")));
        server.on("wallet/transfer", r -> withUser(r, (w, q) -> withdraw(w, q, "type")));
        server.on("recharge/createOrder", r -> withUser(r, this::createRechargeOrder));
        server.on("h5/cashier", this::cashier);
        server.on("wallet/balanceLockState", r -> withUser(r, this::lockState));
        server.on("wallet/modifyGestureCode", r -> withUser(r, this::modifyGesture));
        server.on("wallet/gestureVerify", r -> withUser(r, this::verifyGesture));
        server.on("wallet/updateLockSettings", r -> withUser(r, this::updateLock));
        server.on("withdraw/wexbinding", r -> withUser(r, this::bindWx));
        server.on("withdraw/getaliAuthorizeSign", r -> withUser(r, this::aliAuthSign));
        server.on("withdraw/alibinding", r -> withUser(r, this::bindAli));
        server.on("wallet/altUrlOne", r -> withUser(r, this::bindAddress));
        server.on("wallet/altUrlThree", r -> withUser(r, this::addresses));
        server.on("soter/supportSoter", r -> Reply.ok(false));
        server.on("soter/uploadPayAuthKey", r -> withUser(r, (w, q) -> Reply.fail(WRONG_SIGN, "the key is not signed by a trusted TEE")));
        server.on("soter/openFingerprintPay", r -> withUser(r, (w, q) -> Reply.fail(WRONG_SIGN, "no pay auth key uploaded")));
        for (String scene : new String[]{"singleRedpacket", "singleRedpacketNewest", "teamRedpacket", "teamRedpacketNewest",
                "exclusiveRedpacket", "exclusiveRedpacketNewest", "walletManagement", "bankCardWithdrawal", "payOrder"}) {
            server.on("soter/" + scene, r -> withUser(r, (w, q) -> Reply.fail(WRONG_SIGN, "fingerprint payment is not open")));
        }
        server.on("wallet/receiveCoins", r -> withUser(r, this::closeFingerprint));
        server.on("balance/macBinding", r -> withUser(r, this::bindSxyWallet));
        server.on("balance/balance", r -> withSxy(r, (w, q) -> Reply.ok(Map.of("balance", w.sxyBalance))));
        server.on("balance/businessInfo", r -> withSxy(r, this::businessInfo));
        server.on("balance/walletSwitch", this::walletSwitch);
        server.on("balance/rechargePreOrder", r -> withSxy(r, (w, q) -> preOrder(w, q, true)));
        server.on("balance/withdrawPreOrder", r -> withSxy(r, (w, q) -> preOrder(w, q, false)));
        server.on("balance/rechargeState", r -> withSxy(r, this::orderState));
        server.on("balance/withdrawState", r -> withSxy(r, this::orderState));
        server.on("balance/orderPayState", r -> withSxy(r, this::orderState));
        server.on("balance/transferToAddress", r -> withUser(r, this::transferToAddress));
    }

    // ---- state shared with the other areas and with tests

    /** The wallet of the user with this accid (made on first use), or null for no such user. */
    public Wallet wallet(String accid) {
        synchronized (accounts) {
            User user = accounts.find(accid);
            return user == null ? null : wallets.computeIfAbsent(user.accid, a -> new Wallet(user));
        }
    }

    /** The wallet part of the login reply ("wuser"), and the balance wallet's binding. */
    void fillLogin(JsonObject cxuser, User user) {
        Wallet w = wallet(user.accid);
        JsonObject wuser = new JsonObject();
        wuser.addProperty("salt", user.salt);
        wuser.addProperty("balance", w.balance.toPlainString());
        wuser.addProperty("isSetPayPwd", String.valueOf(w.payPwd != null));
        wuser.addProperty("isBindingWexi", w.wxOpenid == null ? "0" : "1");
        wuser.addProperty("wexinickname", w.wxNickname);
        wuser.addProperty("isBindingAli", w.aliNickname == null ? "0" : "1");
        wuser.addProperty("alinickname", w.aliNickname);
        wuser.addProperty("openid", w.wxOpenid);
        wuser.addProperty("islock", w.balanceLock);
        cxuser.add("wuser", wuser);
        cxuser.addProperty("is_sxy_user", w.sxyWalletId == null ? "0" : "1");
        cxuser.addProperty("walletid", w.sxyWalletId == null ? "" : w.sxyWalletId);
    }

    /**
     * Pays the order the payment SDK was handed this token for, from the payer's balance wallet
     * (a red packet or transfer paid by bank card first tops it up by the amount).
     * Answers whether the order was waiting and is now paid.
     */
    @Override
    public boolean settle(String token, boolean fromCard) {
        synchronized (accounts) {
            Object[] order = pending.get(token);
            if (order == null) {
                return false;
            }
            Wallet payer = (Wallet) order[0];
            if (fromCard && ("REDPACKET".equals(order[2]) || "TRANSFER".equals(order[2]))) {
                book(payer, true, "1", BigDecimal.valueOf((Long) order[3], 2), true, newTradeNo());
            }
            if (((Payable) order[1]).pay(payer) != null) {
                return false;
            }
            pending.remove(token);
            return true;
        }
    }

    @Override
    public Object[] order(String walletId, String token) {
        synchronized (accounts) {
            Object[] order = pending.get(token);
            return order == null || !walletId.equals(((Wallet) order[0]).sxyWalletId) ? null : new Object[]{order[2], order[3]};
        }
    }

    @Override
    public Long balance(String walletId) {
        synchronized (accounts) {
            for (Wallet w : wallets.values()) {
                if (walletId.equals(w.sxyWalletId)) {
                    return w.sxyBalance.movePointRight(2).longValueExact();
                }
            }
            return null;
        }
    }

    /** Registers an order of the payment SDK's type (RECHARGE, WITHHOLDING, REDPACKET, TRANSFER) paid with the returned token. */
    String awaitPayment(Wallet payer, String type, BigDecimal amount, Payable payable) {
        String token = "pay" + Accounts.random("0123456789abcdef", 24);
        pending.put(token, new Object[]{payer, payable, type, amount.movePointRight(2).longValueExact()});
        return token;
    }

    /** Moves money in or out of a wallet and writes the bill; out fails (false) when it is short. */
    boolean book(Wallet w, boolean sxy, String type, BigDecimal amount, boolean in, String tradeno) {
        BigDecimal before = sxy ? w.sxyBalance : w.balance;
        BigDecimal after = in ? before.add(amount) : before.subtract(amount);
        if (after.signum() < 0) {
            return false;
        }
        if (sxy) {
            w.sxyBalance = after;
        } else {
            w.balance = after;
        }
        JsonObject bill = new JsonObject();
        bill.addProperty("id", String.valueOf(nextId++));
        bill.addProperty("tradeno", tradeno);
        bill.addProperty("type", type);
        bill.addProperty("typeName", BILL_TYPES.get(type));
        bill.addProperty("detialTitle", BILL_TYPES.get(type));
        bill.addProperty("operatetype", in ? "1" : "2");
        bill.addProperty("operateMoney", (in ? "+" : "-") + amount.toPlainString());
        bill.addProperty("overagebefore", before.toPlainString());
        bill.addProperty("overageafter", after.toPlainString());
        bill.addProperty("balance", after.toPlainString());
        bill.addProperty("wuserId", String.valueOf(w.user.id));
        bill.addProperty("createtime", now());
        bill.addProperty("orderstatus", ORDER_STATUSES.getOrDefault(type, "2"));
        bill.addProperty("tradeStatus", "2");
        bill.addProperty("isSxy", sxy);
        w.bills.add(0, bill);
        return true;
    }

    /** The sign2 check: the fields of the request with the stored pay password, keyed with the salt. */
    Reply checkPayPassword(Wallet w, Request r) {
        if (w.payPwd == null) {
            return Reply.fail(NO_PAY_PWD, "no pay password set");
        }
        if (w.pwdFails >= PAY_PWD_TRIES) {
            return Reply.fail(PAY_PWD_LOCKED, "pay password locked after too many wrong tries");
        }
        Map<String, String> fields = fields(r);
        fields.put("paypwd", w.payPwd);
        if (!sign(fields, w.user.salt).equals(r.param("sign2"))) {
            w.pwdFails++;
            return Reply.fail(WRONG_SIGN, "wrong pay password, " + (PAY_PWD_TRIES - w.pwdFails) + " tries left");
        }
        w.pwdFails = 0;
        return null;
    }

    /** The sign check of a request (its fields keyed with the user's salt). */
    static boolean signOk(Wallet w, Request r) {
        return sign(fields(r), w.user.salt).equals(r.param("sign"));
    }

    /** An amount of money with two decimals, or null when it is not a positive amount of cents. */
    static BigDecimal amount(String text) {
        try {
            BigDecimal value = new BigDecimal(text.trim());
            return value.signum() > 0 && value.scale() <= 2 ? money(text) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static BigDecimal money(String text) {
        return new BigDecimal(text.trim()).setScale(2, RoundingMode.UNNECESSARY);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    String newTradeNo() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (1000 + nextId++);
    }

    interface WalletHandler {
        Reply handle(Wallet w, Request r) throws Exception;
    }

    Reply withUser(Request r, WalletHandler handler) throws Exception {
        User user = accounts.session(r);
        if (user == null) {
            return Reply.fail(AccountApi.NO_SESSION, "not logged in");
        }
        return handler.handle(wallet(user.accid), r);
    }

    Reply withSxy(Request r, WalletHandler handler) throws Exception {
        return withUser(r, (w, q) -> w.sxyWalletId == null ? Reply.fail(NO_WALLET, "balance wallet not opened") : handler.handle(w, q));
    }

    // ---- wallet, bills and trades

    private Reply config(Wallet w, Request r) {
        JsonObject cxswitch = new JsonObject();
        for (String s : new String[]{"alipayswitch", "wxpayswitch", "aliwithdrawswitch", "wxwithdrawswitch", "bankpayswitch", "bankwithdrawswitch"}) {
            cxswitch.addProperty(s, "1");
        }
        JsonObject payconfig = new JsonObject();
        payconfig.addProperty("withdraw_min", "1.00");
        payconfig.addProperty("withdraw_max", "50000.00");
        payconfig.addProperty("withdraw_day_max", "50000.00");
        payconfig.addProperty("sxy_withdraw_min", "1.00");
        payconfig.addProperty("sxy_withdraw_max", "50000.00");
        for (String kind : new String[]{"ali", "wei", "card", "sxy"}) {
            payconfig.addProperty(kind + "_rate", rate(kind).toPlainString());
            payconfig.addProperty(kind + "_base_tax", baseFee(kind).toPlainString());
            // The balance-wallet withdraw screen reads sxy_tax as the smallest fee; the other withdrawals read *_tax as the cap.
            payconfig.addProperty(kind + "_tax", ("sxy".equals(kind) ? money("0.50") : maxFee(kind)).toPlainString());
        }
        JsonObject data = new JsonObject();
        data.add("cxswitch", cxswitch);
        data.add("payconfig", payconfig);
        return Reply.ok(data);
    }

    private static BigDecimal rate(String kind) {
        return new BigDecimal("card".equals(kind) ? "0.001" : "0.006");
    }

    private static BigDecimal baseFee(String kind) {
        return money("card".equals(kind) ? "2.00" : "0.10");
    }

    private static BigDecimal maxFee(String kind) {
        return money("25.00");
    }

    /** The withdrawal fee: the base fee plus the rate on the amount (cents cut), at most the cap. */
    static BigDecimal withdrawFee(String kind, BigDecimal amount) {
        BigDecimal fee = baseFee(kind).add(amount.multiply(rate(kind)).setScale(2, RoundingMode.DOWN));
        return fee.min(maxFee(kind));
    }

    private Reply balance(Wallet w, Request r) {
        return Reply.ok(Map.of("balance", w.balance.toPlainString(), "sxy_balance", w.sxyBalance.toPlainString()));
    }

    private Reply details(Wallet w, Request r) {
        String type = r.param("type");
        String month = r.param("yearmonth").replace("/", "-");
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject bill : w.bills) {
            if ((type.isEmpty() || type.equals(bill.get("type").getAsString()))
                    && (month.isEmpty() || bill.get("createtime").getAsString().startsWith(month))) {
                matching.add(bill);
            }
        }
        int page = r.param("page").isEmpty() ? 1 : Integer.parseInt(r.param("page"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(matching.size(), page * PAGE_SIZE); i++) {
            list.add(matching.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalNum", matching.size());
        data.add("dataList", list);
        return Reply.ok(data);
    }

    private static JsonArray filterOptions() {
        JsonArray options = new JsonArray();
        for (Map.Entry<String, String> e : BILL_TYPES.entrySet()) {
            JsonArray option = new JsonArray();
            option.add(e.getKey());
            option.add(e.getValue());
            options.add(option);
        }
        return options;
    }

    private JsonObject trade(Wallet w, String tradeno, String title, BigDecimal amount, String status) {
        JsonObject t = new JsonObject();
        t.addProperty("tradeno", tradeno);
        t.addProperty("title", title);
        t.addProperty("fee", amount.toPlainString());
        t.addProperty("orderstatus", status);
        t.addProperty("status", status);
        t.addProperty("wuser_id", String.valueOf(w.user.id));
        t.addProperty("createtime", now());
        t.addProperty("paytime", now());
        trades.put(tradeno, t);
        return t;
    }

    private Reply tradeState(Wallet w, Request r) {
        JsonObject t = trades.get(r.param("tradeno"));
        return t == null || !t.get("wuser_id").getAsString().equals(String.valueOf(w.user.id))
                ? Reply.fail(NO_ORDER, "no such trade") : Reply.ok(t);
    }

    // ---- pay password

    private Reply createPayPwd(Wallet w, Request r) {
        if (!signOk(w, r)) {
            return Reply.fail(WRONG_SIGN, "bad sign");
        }
        if (w.payPwd != null) {
            return Reply.fail(PAY_PWD_SET, "pay password already set");
        }
        return setPayPwd(w, r.param("paypwd"));
    }

    private Reply forgetPayPwd(Wallet w, Request r) {
        if (!signOk(w, r)) {
            return Reply.fail(WRONG_SIGN, "bad sign");
        }
        // The forgot-password screen verifies a code mailed to the account's address.
        boolean byPhone = w.user.phone != null && accounts.takeTicket(w.user.phone, r.param("msgid"));
        if (!byPhone && (w.user.email == null || !accounts.takeTicket(w.user.email, r.param("msgid")))) {
            return Reply.fail(AccountApi.WRONG_TICKET, "code not verified");
        }
        return setPayPwd(w, r.param("paypwd"));
    }

    private Reply modifyPayPwd(Wallet w, Request r) {
        if (!signOk(w, r)) {
            return Reply.fail(WRONG_SIGN, "bad sign");
        }
        Reply wrong = checkOldPwd(w, r.param("old_paypwd"));
        return wrong != null ? wrong : setPayPwd(w, r.param("new_paypwd"));
    }

    private Reply verifyPayPwd(Wallet w, Request r) {
        if (!signOk(w, r)) {
            return Reply.fail(WRONG_SIGN, "bad sign");
        }
        Reply wrong = checkOldPwd(w, r.param("paypwd"));
        return wrong != null ? wrong : Reply.ok(null);
    }

    /** A wrong password answers the tries left in resultData.remainTimes. */
    private Reply checkOldPwd(Wallet w, String digest) {
        if (w.payPwd == null) {
            return Reply.fail(NO_PAY_PWD, "no pay password set");
        }
        if (w.pwdFails >= PAY_PWD_TRIES) {
            return Reply.fail(PAY_PWD_LOCKED, "pay password locked after too many wrong tries");
        }
        if (!w.payPwd.equals(digest)) {
            w.pwdFails++;
            return Reply.fail(WRONG_PAY_PWD, "wrong pay password", Map.of("remainTimes", PAY_PWD_TRIES - w.pwdFails));
        }
        w.pwdFails = 0;
        return null;
    }

    private Reply setPayPwd(Wallet w, String digest) {
        if (!digest.matches("[0-9a-fA-F]{32}")) {
            return Reply.fail(AccountApi.MISSING_PARAM, "pay password missing");
        }
        w.payPwd = digest;
        w.pwdFails = 0;
        return Reply.ok(null);
    }

    // ---- bank cards, withdrawal accounts, withdrawals and top-ups

    private Reply cardDetails(Wallet w, Request r) {
        String cardno = r.param("cardno").replace(" ", "");
        if (!luhn(cardno)) {
            return Reply.fail(BAD_CARD, "invalid card number");
        }
        String bank = cardno.length() >= 6 ? BANKS.get(cardno.substring(0, 6)) : null;
        // This lookup answers success as "200", the other wallet calls as "0".
        return Reply.fail("200", "success", Map.of("cardname", bank == null ? "UnionPay" : bank, "bankcode", bank == null ? "UNIONPAY" : bank));
    }

    /** Card numbers carry a Luhn check digit. */
    static boolean luhn(String digits) {
        if (!digits.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        return sum % 10 == 0;
    }

    private Reply bindCard(Wallet w, Request r) {
        String cardno = r.param("cardno").replace(" ", "");
        String name = r.param("realname").isEmpty() ? r.param("holdername") : r.param("realname");
        String phone = r.param("phone").isEmpty() ? r.param("holdermobile") : r.param("phone");
        if (!luhn(cardno)) {
            return Reply.fail(BAD_CARD, "invalid card number");
        }
        if (name.isEmpty() || phone.isEmpty()) {
            return Reply.fail(AccountApi.MISSING_PARAM, "holder name or phone missing");
        }
        for (JsonObject card : w.cards) {
            if (card.get("cardNumber").getAsString().equals(cardno)) {
                return Reply.fail(BAD_CARD, "card already bound");
            }
        }
        JsonObject card = new JsonObject();
        card.addProperty("cardId", String.valueOf(nextId++));
        card.addProperty("cardNo", cardno);
        card.addProperty("cardNumber", cardno);
        card.addProperty("bankName", BANKS.getOrDefault(cardno.substring(0, 6), "UnionPay"));
        card.addProperty("phone", phone);
        card.addProperty("name", name);
        w.cards.add(card);
        return Reply.ok(null);
    }

    private Reply cards(Wallet w, Request r) {
        JsonObject data = new JsonObject();
        JsonArray list = new JsonArray();
        w.cards.forEach(list::add);
        data.add("list", list);
        JsonObject user = new JsonObject();
        user.addProperty("name", w.cards.isEmpty() ? "" : w.cards.get(0).get("name").getAsString());
        data.add("user", user);
        return Reply.ok(data);
    }

    /** Withdraws to a bound card (bankcardno = its id) or WeChat ("2") / Alipay ("1") account. */
    private Reply withdraw(Wallet w, Request r, String target) {
        BigDecimal amount = amount(r.param("money"));
        if (amount == null || amount.compareTo(money("1.00")) < 0 || amount.compareTo(money("50000.00")) > 0) {
            return Reply.fail(BAD_AMOUNT, "amount out of range");
        }
        String to = r.param(target);
        String kind;
        if ("bankcardno".equals(target)) {
            kind = "card";
            if (w.cards.stream().noneMatch(c -> c.get("cardId").getAsString().equals(to) || c.get("cardNumber").getAsString().equals(to))) {
                return Reply.fail(BAD_CARD, "no such card");
            }
        } else {
            kind = "1".equals(to) ? "ali" : "wei";
            if ("1".equals(to) ? w.aliNickname == null : w.wxOpenid == null) {
                return Reply.fail(BAD_CARD, "withdrawal account not bound");
            }
        }
        Reply wrong = checkPayPassword(w, r);
        if (wrong != null) {
            return wrong;
        }
        String tradeno = newTradeNo();
        if (!book(w, false, "2", amount, false, tradeno)) {
            return Reply.fail(LOW_BALANCE, "insufficient balance");
        }
        trade(w, tradeno, "Withdrawal", amount, "2").addProperty("note", "fee " + withdrawFee(kind, amount).toPlainString());
        return Reply.ok(tradeno);
    }

    private Reply createRechargeOrder(Wallet w, Request r) {
        BigDecimal amount = amount(r.param("amount"));
        if (amount == null) {
            return Reply.fail(BAD_AMOUNT, "invalid amount");
        }
        String orderNo = newTradeNo();
        JsonObject order = new JsonObject();
        order.addProperty("id", nextId++);
        order.addProperty("bizOrderNo", orderNo);
        order.addProperty("requestNo", orderNo);
        order.addProperty("orderAmount", amount);
        order.addProperty("orderCurrency", "USDT");
        order.addProperty("orderStatus", "0");
        order.addProperty("cashierUrl", server.url() + "h5/cashier?order=" + orderNo);
        order.addProperty("accid", w.user.accid);
        cashierOrders.put(orderNo, order);
        return Reply.ok(order);
    }

    /** The cashier page of a top-up order; "pay=1" is its pay button, which credits the wallet once. */
    private Reply cashier(Request r) {
        JsonObject order = cashierOrders.get(r.param("order"));
        String page;
        if (order == null) {
            page = "No such order.";
        } else if ("1".equals(r.param("pay")) && "0".equals(order.get("orderStatus").getAsString())) {
            Wallet w = wallet(order.get("accid").getAsString());
            BigDecimal amount = order.get("orderAmount").getAsBigDecimal();
            book(w, false, "1", amount, true, order.get("bizOrderNo").getAsString());
            trade(w, order.get("bizOrderNo").getAsString(), "Top-up", amount, "2");
            order.addProperty("orderStatus", "1");
            page = "Paid " + amount.toPlainString() + ".";
        } else if ("1".equals(order.get("orderStatus").getAsString())) {
            page = "This order is paid.";
        } else {
            page = "Order " + r.param("order") + ": " + order.get("orderAmount").getAsString() + " "
                    + order.get("orderCurrency").getAsString() + " <a href=\"cashier?order=" + r.param("order") + "&pay=1\">Pay</a>";
        }
        return Reply.bytes("text/html; charset=utf-8", ("<html><body>" + page + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private Reply bindWx(Wallet w, Request r) {
        if (r.param("openid").isEmpty()) {
            return Reply.fail(AccountApi.MISSING_PARAM, "openid missing");
        }
        w.wxOpenid = r.param("openid");
        w.wxNickname = r.param("nickname");
        return Reply.ok(w.wxNickname);
    }

    /** The Alipay auth info the app hands AuthTask: the app's own signed request for an auth code. */
    private Reply aliAuthSign(Wallet w, Request r) {
        String info = "apiname=com.alipay.account.auth&app_name=mc&biz_type=openservice&product_id=APP_FAST_LOGIN"
                + "&scope=kuaijie&target_id=" + w.user.accid + "&auth_type=AUTHACCOUNT&sign_type=RSA2";
        return Reply.ok(info + "&sign=" + md5(info + w.user.salt));
    }

    /** Alipay issues auth codes through its own app, which is not here: no code is ever valid. */
    private Reply bindAli(Wallet w, Request r) {
        return Reply.fail(BAD_CARD, "Alipay auth code not recognised");
    }

    private Reply bindAddress(Wallet w, Request r) {
        if (r.param("address").isEmpty() || r.param("currency").isEmpty() || r.param("chainType").isEmpty()) {
            return Reply.fail(AccountApi.MISSING_PARAM, "address, currency or chain missing");
        }
        JsonObject a = new JsonObject();
        a.addProperty("id", nextId++);
        a.addProperty("accountId", w.user.accid);
        a.addProperty("currency", r.param("currency"));
        a.addProperty("chainType", r.param("chainType"));
        a.addProperty("address", r.param("address"));
        a.addProperty("addressAlias", r.param("addressAlias"));
        a.addProperty("status", "1");
        a.addProperty("isSuccess", 1);
        w.addresses.add(a);
        return Reply.ok(null);
    }

    private Reply addresses(Wallet w, Request r) {
        JsonArray list = new JsonArray();
        w.addresses.forEach(list::add);
        JsonObject data = new JsonObject();
        data.addProperty("total", list.size());
        data.add("list", list);
        return Reply.ok(data);
    }

    /** A crypto withdrawal from the balance wallet to a bound address, checked with the pay password. */
    private Reply transferToAddress(Wallet w, Request r) {
        BigDecimal amount = amount(r.param("amount"));
        if (amount == null) {
            return Reply.fail(BAD_AMOUNT, "invalid amount");
        }
        if (w.addresses.stream().noneMatch(a -> a.get("id").getAsString().equals(r.param("addressId")))) {
            return Reply.fail(BAD_CARD, "no such address");
        }
        Reply wrong = checkPayPassword(w, r);
        if (wrong != null) {
            return wrong;
        }
        String tradeno = newTradeNo();
        return book(w, false, "2", amount, false, tradeno) ? Reply.ok(tradeno) : Reply.fail(LOW_BALANCE, "insufficient balance");
    }

    // ---- balance lock and fingerprint pay

    private Reply lockState(Wallet w, Request r) {
        JsonObject data = new JsonObject();
        data.addProperty("cxuser_id", String.valueOf(w.user.id));
        data.addProperty("balance_code", w.gesture == null ? "" : w.gesture);
        data.addProperty("balance_lock", w.balanceLock);
        data.addProperty("smart_lock", w.smartLock);
        return Reply.ok(data);
    }

    /** type 3 sets the first pattern, 2 changes it (old must match), 1 resets it after an SMS code (phone + msgid). */
    private Reply modifyGesture(Wallet w, Request r) {
        String type = r.param("type");
        String code = r.param("new_gesture_code");
        if (code.isEmpty()) {
            return Reply.fail(AccountApi.MISSING_PARAM, "gesture missing");
        }
        if ("3".equals(type) && w.gesture != null || "2".equals(type) && !r.param("old_gesture_code").equals(w.gesture)) {
            return Reply.fail(WRONG_GESTURE, "wrong gesture");
        }
        if ("1".equals(type) && !(r.param("phone").equals(w.user.phone) && accounts.takeTicket(w.user.phone, r.param("msgid")))) {
            return Reply.fail(AccountApi.WRONG_TICKET, "code not verified");
        }
        if (!type.matches("[123]")) {
            return Reply.fail(AccountApi.MISSING_PARAM, "unknown type");
        }
        w.gesture = code;
        w.balanceLock = "1";
        return Reply.ok(null);
    }

    private Reply verifyGesture(Wallet w, Request r) {
        return w.gesture != null && w.gesture.equals(r.param("gesture_code")) ? Reply.ok(null) : Reply.fail(WRONG_GESTURE, "wrong gesture");
    }

    private Reply updateLock(Wallet w, Request r) {
        if (w.gesture != null && !w.gesture.equals(r.param("gesture_code"))) {
            return Reply.fail(WRONG_GESTURE, "wrong gesture");
        }
        if (!r.param("balance_lock").isEmpty()) {
            w.balanceLock = r.param("balance_lock");
        }
        if (!r.param("smart_lock").isEmpty()) {
            w.smartLock = r.param("smart_lock");
        }
        return Reply.ok(null);
    }

    private Reply closeFingerprint(Wallet w, Request r) {
        w.fingerprint = false;
        return Reply.ok("closed");
    }

    // ---- balance wallet

    /** Opens (binds) the user's balance wallet; the wallet id is kept and answered again later. */
    private Reply bindSxyWallet(Wallet w, Request r) {
        if (w.sxyWalletId == null) {
            w.sxyWalletId = "W" + (100000000L + w.user.id);
        }
        return Reply.ok(w.sxyWalletId);
    }

    /** A one-time token that lets the payment SDK open the wallet's card list or security settings. */
    private Reply businessInfo(Wallet w, Request r) {
        return r.param("businessType").isEmpty() ? Reply.fail(AccountApi.MISSING_PARAM, "business type missing")
                : Reply.ok(awaitPayment(w, "APP_PAY", BigDecimal.ZERO, payer -> null));
    }

    private Reply walletSwitch(Request r) {
        JsonArray list = new JsonArray();
        for (String key : new String[]{"sxy_wallet_use", "sxy_wallet_red_payment_show"}) {
            JsonObject s = new JsonObject();
            s.addProperty("block_key", "sxy_wallet");
            s.addProperty("key", key);
            s.addProperty("block_status", 1);
            s.addProperty("status", 1);
            list.add(s);
        }
        return Reply.ok(list);
    }

    private Reply preOrder(Wallet w, Request r, boolean recharge) {
        BigDecimal amount = amount(r.param("money"));
        if (amount == null) {
            return Reply.fail(BAD_AMOUNT, "invalid amount");
        }
        String requestId = newTradeNo();
        JsonObject t = trade(w, requestId, recharge ? "Top-up" : "Withdrawal", amount, "1");
        t.addProperty("state", 1);
        String token = awaitPayment(w, recharge ? "RECHARGE" : "WITHHOLDING", amount, payer -> {
            if (!book(payer, true, recharge ? "1" : "2", amount, recharge, requestId)) {
                t.addProperty("state", 4);
                return Reply.fail(LOW_BALANCE, "insufficient balance");
            }
            t.addProperty("state", 3);
            t.addProperty("orderstatus", "2");
            return null;
        });
        return Reply.ok(Map.of("requestId", requestId, "token", token));
    }

    /** status 1 waits for payment, 3 is done, 4 failed. */
    private Reply orderState(Wallet w, Request r) {
        String no = r.param("requestId").isEmpty() ? r.param("payorder_no") : r.param("requestId");
        JsonObject t = trades.get(no);
        if (t == null || !t.get("wuser_id").getAsString().equals(String.valueOf(w.user.id))) {
            return Reply.fail(NO_ORDER, "no such order");
        }
        JsonObject data = new JsonObject();
        data.addProperty("status", t.has("state") ? t.get("state").getAsInt() : 3);
        data.addProperty("payorder_no", no);
        data.addProperty("amount", t.get("fee").getAsString());
        return Reply.ok(data);
    }

    // ---- signing

    /** The request's own fields: all but the session (cxuserid too), version and signatures. */
    static Map<String, String> fields(Request r) {
        Map<String, String> fields = new TreeMap<>(r.params());
        for (String k : new String[]{"kik_username", "kik_usertoken", "cxuserid", "current_version", "sign", "sign2"}) {
            fields.remove(k);
        }
        return fields;
    }

    /** SignUtils.buildSignature: "k=v&" of the sorted non-empty fields, then "key=" + salt, MD5 upper-case hex. */
    static String sign(Map<String, String> fields, String salt) {
        List<String> parts = new ArrayList<>();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            if (e.getValue() != null && !e.getValue().isEmpty()) {
                parts.add(e.getKey() + "=" + e.getValue() + "&");
            }
        }
        java.util.Collections.sort(parts);
        return md5(String.join("", parts) + "key=" + salt).toUpperCase();
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
