package stubserver.api;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import stubserver.api.ApiServer.Reply;
import stubserver.api.ApiServer.Request;
import stubserver.api.WalletArea.Wallet;

/**
 * Wallet endpoints of the API stand-in beside WalletArea, state in memory: paying the orders of
 * the in-app web mall from the wallet balance (pay password) or a bound bank card (a code "sent"
 * by SMS to the card's phone, read through Accounts.lastCode), their trade states, deleting bills,
 * and the face check before a risky payment (the face service is not here, so a face order never
 * gets a result). Tests create mall orders with {@link #mallOrder}, as the mall's server would.
 */
public final class MallPayArea implements ApiServer.Area {
    static final String ORDER_PAID = "10341";
    /** SMSVerifyActivity takes this failure of a confirmation as the payment having gone through. */
    static final String ALREADY_CONFIRMED = "21406";
    static final String PAYMENT_BILL = "7";

    /** A mall order; paid once, by the wallet balance or a bank card. */
    private static final class Order {
        final BigDecimal amount;
        final String info;
        boolean paid;

        Order(BigDecimal amount, String info) {
            this.amount = amount;
            this.info = info;
        }
    }

    /** A bank-card payment waiting for the SMS code. */
    private static final class CardPayment {
        final Order order;
        final Wallet payer;
        final String phone;
        final String variate;

        CardPayment(Order order, Wallet payer, String phone, String variate) {
            this.order = order;
            this.payer = payer;
            this.phone = phone;
            this.variate = variate;
        }
    }

    private final Map<String, Order> orders = new HashMap<>();
    private final Map<String, CardPayment> cardPayments = new HashMap<>();
    private final Map<String, JsonObject> trades = new HashMap<>();
    private final Map<String, String> faceOrders = new HashMap<>();
    private ApiServer server;
    private int nextOrder = 1;

    @Override
    public void register(ApiServer server) {
        this.server = server;
        server.on("wallet/confirmPayOrder", r -> wallets().withUser(r, this::payFromBalance));
        server.on("wallet/payByBankCard", r -> wallets().withUser(r, this::payByCard));
        server.on("wallet/smsVerify", r -> wallets().withUser(r, this::resendCode));
        server.on("wallet/bankConsumeConfirm", r -> wallets().withUser(r, this::confirmCardPayment));
        for (String path : new String[]{"wallet/tradeState", "wallet/tradeStateOther"}) {
            ApiServer.Handler inner = server.handler(path);
            server.on(path, r -> wallets().withUser(r, (w, q) -> {
                JsonObject t = trades.get(q.param("tradeno"));
                return t != null && t.get("wuser_id").getAsString().equals(String.valueOf(w.user.id)) ? Reply.ok(t) : inner.handle(q);
            }));
        }
        server.on("wallet/acceptTransfer", r -> wallets().withUser(r, this::deleteBill));
        server.on("wallet/verifyCode", r -> wallets().withUser(r, this::faceOrder));
        server.on("redpackage/verifyTrade", r -> wallets().withUser(r, (w, q) -> w.user.accid.equals(faceOrders.get(q.param("tradeno")))
                ? Reply.fail(PersonalArea.FACE_NOT_VERIFIED, "the face verification has no result")
                : Reply.fail(WalletArea.NO_ORDER, "no such trade")));
    }

    /** A new mall order of this amount, as the mall's server registers it; answers its number. */
    public String mallOrder(String amount, String info) {
        synchronized (server.accounts()) {
            String no = "mall" + (1000 + nextOrder++);
            orders.put(no, new Order(WalletArea.money(amount), info));
            return no;
        }
    }

    /** Whether the mall order has been paid. */
    public boolean isPaid(String orderNo) {
        synchronized (server.accounts()) {
            return orders.get(orderNo).paid;
        }
    }

    private WalletArea wallets() {
        return server.area(WalletArea.class);
    }

    /** Why the request's order can't be paid, or null. */
    private Reply notPayable(Request r) {
        Order order = orders.get(r.param("payorder_no"));
        return order == null ? Reply.fail(WalletArea.NO_ORDER, "no such order")
                : order.paid ? Reply.fail(ORDER_PAID, "the order is already paid") : null;
    }

    private Reply payFromBalance(Wallet w, Request r) {
        Reply refused = notPayable(r);
        if (refused == null) {
            refused = wallets().checkPayPassword(w, r);
        }
        if (refused != null) {
            return refused;
        }
        Order order = orders.get(r.param("payorder_no"));
        String tradeno = wallets().newTradeNo();
        if (!wallets().book(w, false, PAYMENT_BILL, order.amount, false, tradeno)) {
            return Reply.fail(WalletArea.LOW_BALANCE, "insufficient balance");
        }
        JsonObject bill = w.bills.get(0);
        bill.addProperty("typeName", "Payment");
        bill.addProperty("detialTitle", order.info);
        order.paid = true;
        trade(w, tradeno, order);
        return Reply.ok(null);
    }

    /** Starts paying the order from a bound card (its id or number); the code goes to the card's phone. */
    private Reply payByCard(Wallet w, Request r) {
        Reply refused = notPayable(r);
        if (refused != null) {
            return refused;
        }
        Order order = orders.get(r.param("payorder_no"));
        BigDecimal money = WalletArea.amount(r.param("money"));
        if (money == null || money.compareTo(order.amount) != 0) {
            return Reply.fail(WalletArea.BAD_AMOUNT, "the amount is not the order's");
        }
        String card = r.param("bankcardno");
        JsonObject bound = w.cards.stream().filter(c -> c.get("cardId").getAsString().equals(card)
                || c.get("cardNumber").getAsString().equals(card)).findFirst().orElse(null);
        if (bound == null) {
            return Reply.fail(WalletArea.BAD_CARD, "no such card");
        }
        String tradeno = wallets().newTradeNo();
        CardPayment p = new CardPayment(order, w, bound.get("phone").getAsString(), r.param("variate"));
        cardPayments.put(tradeno, p);
        return codeSent(tradeno, p);
    }

    private Reply resendCode(Wallet w, Request r) {
        CardPayment p = cardPayments.get(r.param("outorderid"));
        return p == null || p.payer != w ? Reply.fail(WalletArea.NO_ORDER, "no such payment") : codeSent(r.param("outorderid"), p);
    }

    private Reply codeSent(String tradeno, CardPayment p) {
        server.accounts().sendCode(p.phone);
        JsonObject data = new JsonObject();
        data.addProperty("tradeno", tradeno);
        data.addProperty("fee", p.order.amount.toPlainString());
        data.addProperty("variate", p.variate);
        data.addProperty("expiretime", WalletArea.now());
        JsonObject result = new JsonObject();
        result.addProperty("status", "2");
        result.add("data", data);
        return Reply.ok(result);
    }

    private Reply confirmCardPayment(Wallet w, Request r) {
        String tradeno = r.param("outorderid");
        CardPayment p = cardPayments.get(tradeno);
        if (p == null || p.payer != w) {
            return trades.containsKey(tradeno) ? Reply.fail(ALREADY_CONFIRMED, "already paid") : Reply.fail(WalletArea.NO_ORDER, "no such payment");
        }
        if (!server.accounts().checkCode(p.phone, r.param("verifycode"))) {
            return Reply.fail(AccountApi.WRONG_CODE, "wrong or expired code");
        }
        if (p.order.paid) {
            return Reply.fail(ORDER_PAID, "the order is already paid");
        }
        cardPayments.remove(tradeno);
        p.order.paid = true;
        trade(w, tradeno, p.order);
        return Reply.ok(null);
    }

    private void trade(Wallet w, String tradeno, Order order) {
        JsonObject t = new JsonObject();
        t.addProperty("tradeno", tradeno);
        t.addProperty("title", order.info);
        t.addProperty("fee", order.amount.toPlainString());
        t.addProperty("orderstatus", "2");
        t.addProperty("status", "2");
        t.addProperty("wuser_id", String.valueOf(w.user.id));
        t.addProperty("createtime", WalletArea.now());
        t.addProperty("paytime", WalletArea.now());
        trades.put(tradeno, t);
    }

    /** Deletes one bill by its id, or all of them ("all"). */
    private Reply deleteBill(Wallet w, Request r) {
        String id = r.param("id");
        if ("all".equals(id)) {
            w.bills.clear();
            return Reply.ok(null);
        }
        return w.bills.removeIf(b -> b.get("id").getAsString().equals(id)) ? Reply.ok(null) : Reply.fail(WalletArea.NO_ORDER, "no such bill");
    }

    /** The face-verification order the face SDK is started with. */
    private Reply faceOrder(Wallet w, Request r) {
        String tradeno = wallets().newTradeNo();
        faceOrders.put(tradeno, w.user.accid);
        JsonObject data = new JsonObject();
        data.addProperty("faceId", Accounts.random("0123456789abcdef", 32));
        data.addProperty("tradeno", tradeno);
        data.addProperty("nonce", Accounts.random("0123456789abcdef", 32));
        data.addProperty("userId", w.user.accid);
        data.addProperty("version", "1.0.0");
        data.addProperty("wbappId", "");
        data.addProperty("sign", "");
        return Reply.ok(data);
    }
}
