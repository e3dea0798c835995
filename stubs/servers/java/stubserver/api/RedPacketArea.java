/*
 * Every endpoint gets the caller's wallet through WalletArea's withUser or withSxy, and packets
 * and transfers are kept in maps by id. A send builds a Packet through newPacket and split, books
 * the debit, stores the packet and then announces it. Each read or grab first calls expire or
 * expireTransfer, so a stale packet or transfer is refunded before its state is reported. take
 * moves the first remaining share, and finish does a transfer's booking, status change and message
 * together. The query endpoints answer through Reply.fail with a state code and the data, even
 * when the packet can still be claimed.
 */
package stubserver.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.api.ApiServer.Reply;
import stubserver.api.ApiServer.Request;
import stubserver.api.WalletArea.Wallet;
import stubserver.im.ImServer;

/**
 * Red packet and transfer endpoints of the API stand-in, state in memory (handlers run under the
 * server's lock, as ApiServer calls them). A packet is paid when it
 * is sent: from the wallet with the pay password (redpackage/*), or from the balance wallet once
 * the payment SDK settles it (balance/sendRedPacket). Its amount is split into random shares of at
 * least 0.01 that add up to it; each grab takes the next share into the grabber's wallet. After a
 * day the rest goes back to the sender. Transfers (transfer/*) wait for the receiver to accept
 * (money moves) or refund; after a day they are refunded. The app sends no chat message for a packet
 * or a transfer: once paid, this area sends it through the IM stand-in in the sender's name
 * (content type 22 / 20), and a transfer's new state (type 20 with its status) when it ends.
 */
public final class RedPacketArea implements ApiServer.Area {
    static final String CLAIMABLE_SINGLE = "10133";
    static final String CLAIMED_SINGLE = "10112";
    static final String EXPIRED_SINGLE = "10144";
    static final String ALL_CLAIMED = "10117";
    static final String GRABBED = "10118";
    static final String EXPIRED = "10119";
    static final String CLAIMABLE = "10123";
    static final String REFUSED = "432";
    static final String WAITING = "40001";
    static final String RECEIVED = "40002";
    static final String REFUNDED = "40003";
    static final String SENT_BACK = "40005";
    static final long LIFETIME_MS = 24 * 60 * 60 * 1000L;
    private static final SecureRandom RANDOM = new SecureRandom();

    /** A red packet: single (to one user), group (shares for the group) or directional (one member). */
    public static final class Packet {
        final String id = Accounts.random("0123456789abcdef", 32);
        final long created = System.currentTimeMillis();
        String kind, faccid, toaccid, tid, note, tradeno, sendTime;
        BigDecimal total;
        int count;
        boolean sxy, paid, refunded;
        final List<BigDecimal> shares = new ArrayList<>();
        final List<JsonObject> grabs = new ArrayList<>();

        /** The amounts taken so far, in grab order. */
        public List<BigDecimal> taken() {
            List<BigDecimal> taken = new ArrayList<>();
            for (JsonObject g : grabs) {
                taken.add(g.get("money").getAsBigDecimal());
            }
            return taken;
        }
    }

    private final Map<String, Packet> packets = new HashMap<>();
    private final Map<String, JsonObject> transfers = new HashMap<>();
    private ApiServer server;

    @Override
    public void register(ApiServer server) {
        this.server = server;
        for (String p : new String[]{"sendAccountRedpacket", "sendAccountRedpacketNew", "sendRedPacket", "sendRedPacketNew",
                "sendRedPacketWithNote", "newestSendRedPacketWithNote", "sendRedPacketToAccount", "sendTeamRedpacket"}) {
            server.on("redpackage/" + p, r -> wallets().withUser(r, this::sendWithPassword));
        }
        server.on("balance/sendRedPacket", r -> wallets().withSxy(r, this::sendFromBalanceWallet));
        server.on("balance/redPacketMessageByInfo", r -> wallets().withUser(r, (w, q) -> querySingle(w, q.param("redpackageinfo"))));
        server.on("balance/redPacketMessage", r -> wallets().withUser(r, (w, q) -> openSingle(w, q.param("redpackageinfo"))));
        server.on("balance/queryGroupRedPacket", r -> wallets().withUser(r, (w, q) -> queryShared(w, q.param("groupredpackageinfo"))));
        server.on("balance/queryDirectionalRedPacket", r -> wallets().withUser(r, (w, q) -> queryShared(w, q.param("directionalredpackageinfo"))));
        server.on("balance/openGroupRedPacket", r -> wallets().withUser(r, (w, q) -> grab(w, q.param("groupredpackageinfo"))));
        server.on("balance/openDirectionalRedPacket", r -> wallets().withUser(r, (w, q) -> grab(w, q.param("directionalredpackageinfo"))));
        server.on("wallet/sendedRedpacketDetails", r -> wallets().withUser(r, this::sentDetails));
        server.on("transfer/sendTransfer", r -> wallets().withSxy(r, this::sendTransfer));
        server.on("transfer/updateTransferState", r -> wallets().withUser(r, (w, q) -> settleTransfer(w, q, true)));
        server.on("transfer/getTransferState", r -> wallets().withUser(r, (w, q) -> settleTransfer(w, q, false)));
        server.on("transfer/queryTransferInfo", r -> wallets().withUser(r, this::transferInfo));
        server.on("transfer/requestPayment", r -> wallets().withUser(r, (w, q) -> Reply.ok(null)));
    }

    private WalletArea wallets() {
        return server.area(WalletArea.class);
    }

    /** The packet with this id (its redpackageinfo), or null. */
    public Packet packet(String id) {
        synchronized (server.accounts()) {
            return packets.get(id);
        }
    }

    // ---- sending

    private Reply sendWithPassword(Wallet w, Request r) {
        Packet p = newPacket(w, r.param("tid"), r.param("num"), r.param("toaccid").isEmpty() ? r.param("accid") : r.param("toaccid"), r.param("money"), r.param("note"));
        if (p == null) {
            return Reply.fail(WalletArea.BAD_AMOUNT, "each share must be at least 0.01, at most 200 shares");
        }
        Reply wrong = wallets().checkPayPassword(w, r);
        if (wrong != null) {
            return wrong;
        }
        if (!wallets().book(w, false, "3", p.total, false, p.tradeno)) {
            return Reply.fail(WalletArea.LOW_BALANCE, "insufficient balance");
        }
        p.paid = true;
        packets.put(p.id, p);
        announce(p);
        return Reply.ok(p.id);
    }

    /** pack_type 1 single (accid), 2 group (tid, num), 3 one member of a group (tid, accid). */
    private Reply sendFromBalanceWallet(Wallet w, Request r) {
        String type = r.param("pack_type");
        Packet p = newPacket(w, "1".equals(type) ? "" : r.param("tid"), "2".equals(type) ? r.param("num") : "",
                "2".equals(type) ? "" : r.param("accid"), r.param("money"), r.param("content"));
        if (p == null || !type.matches("[123]")) {
            return Reply.fail(WalletArea.BAD_AMOUNT, "invalid red packet");
        }
        p.sxy = true;
        packets.put(p.id, p);
        return Reply.ok(wallets().awaitPayment(w, "REDPACKET", p.total, payer -> {
            if (!wallets().book(payer, true, "3", p.total, false, p.tradeno)) {
                return Reply.fail(WalletArea.LOW_BALANCE, "insufficient balance");
            }
            p.paid = true;
            announce(p);
            return null;
        }));
    }

    /** A packet with its shares cut, or null when the amount or count does not allow 0.01 a share. */
    private Packet newPacket(Wallet w, String tid, String num, String toaccid, String money, String note) {
        BigDecimal total = WalletArea.amount(money);
        int count = 1;
        if (!num.isEmpty()) {
            try {
                count = Integer.parseInt(num);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        if (total == null || count < 1 || count > 200 || total.movePointRight(2).longValueExact() < count) {
            return null;
        }
        Packet p = new Packet();
        p.kind = !num.isEmpty() ? "group" : tid.isEmpty() ? "single" : "directional";
        p.faccid = w.user.accid;
        p.toaccid = toaccid;
        p.tid = tid;
        p.note = note;
        p.total = total;
        p.tradeno = wallets().newTradeNo();
        p.sendTime = WalletArea.now();
        p.count = count;
        p.shares.addAll(split(total, count));
        return p;
    }

    /**
     * Random shares of at least 0.01 each that add up to the total: each share is drawn between
     * 0.01 and twice the mean of what is left, the last share takes the rest.
     */
    static List<BigDecimal> split(BigDecimal total, int count) {
        List<BigDecimal> shares = new ArrayList<>();
        long left = total.movePointRight(2).longValueExact();
        for (int n = count; n > 1; n--) {
            long max = Math.max(1, Math.min(left - (n - 1), left * 2 / n - 1));
            long cents = 1 + (long) (RANDOM.nextDouble() * max);
            cents = Math.min(cents, left - (n - 1));
            shares.add(BigDecimal.valueOf(cents, 2));
            left -= cents;
        }
        shares.add(BigDecimal.valueOf(left, 2));
        return shares;
    }

    // ---- receiving

    /** A day after sending, what is left goes back to the sender. */
    private void expire(Packet p) {
        if (p.paid && !p.refunded && !p.shares.isEmpty() && System.currentTimeMillis() - p.created > LIFETIME_MS) {
            BigDecimal rest = p.shares.stream().reduce(BigDecimal.ZERO, BigDecimal::add);
            p.shares.clear();
            p.refunded = true;
            wallets().book(wallets().wallet(p.faccid), p.sxy, "5", rest, true, p.tradeno);
        }
    }

    private Reply querySingle(Wallet w, String id) {
        Packet p = packets.get(id);
        if (p == null || !p.paid) {
            return Reply.fail(REFUSED, "no such red packet");
        }
        expire(p);
        String code = !p.grabs.isEmpty() ? CLAIMED_SINGLE : p.refunded ? EXPIRED_SINGLE : CLAIMABLE_SINGLE;
        if (p.sxy && !w.user.accid.equals(p.faccid) && w.sxyWalletId == null) {
            code = WalletArea.NO_WALLET;
        }
        return Reply.fail(code, "red packet state", singleData(p));
    }

    private Reply openSingle(Wallet w, String id) {
        Packet p = packets.get(id);
        if (p == null || !p.paid) {
            return Reply.fail(REFUSED, "no such red packet");
        }
        expire(p);
        if (!w.user.accid.equals(p.toaccid)) {
            return Reply.fail(REFUSED, "this red packet is not for you");
        }
        if (p.shares.isEmpty()) {
            return Reply.fail(REFUSED, p.refunded ? "the red packet has expired" : "the red packet has been claimed");
        }
        take(w, p);
        return Reply.ok(singleData(p));
    }

    private JsonObject singleData(Packet p) {
        JsonObject d = new JsonObject();
        d.addProperty("faccid", p.faccid);
        d.addProperty("taccid", p.grabs.isEmpty() ? p.toaccid : p.grabs.get(0).get("taccid").getAsString());
        d.addProperty("money", p.total);
        d.addProperty("content", p.note);
        d.addProperty("tax", 0);
        d.addProperty("endtime", p.grabs.isEmpty() ? "" : p.grabs.get(0).get("endtime").getAsString());
        d.addProperty("expiretime", p.sendTime);
        return d;
    }

    private Reply queryShared(Wallet w, String id) {
        Packet p = packets.get(id);
        if (p == null || !p.paid) {
            return Reply.fail(REFUSED, "no such red packet");
        }
        expire(p);
        String code;
        if (p.grabs.stream().anyMatch(g -> g.get("taccid").getAsString().equals(w.user.accid))) {
            code = GRABBED;
        } else if (p.refunded) {
            code = EXPIRED;
        } else if (p.shares.isEmpty()) {
            code = ALL_CLAIMED;
        } else {
            code = CLAIMABLE;
        }
        if (p.sxy && !w.user.accid.equals(p.faccid) && w.sxyWalletId == null) {
            code = WalletArea.NO_WALLET;
        }
        return Reply.fail(code, "red packet state", sharedData(p));
    }

    private Reply grab(Wallet w, String id) {
        Packet p = packets.get(id);
        if (p == null || !p.paid || "single".equals(p.kind)) {
            return Reply.fail(REFUSED, "no such red packet");
        }
        expire(p);
        if ("directional".equals(p.kind) && !w.user.accid.equals(p.toaccid)) {
            return Reply.fail(REFUSED, "this red packet is for another member");
        }
        if (p.grabs.stream().anyMatch(g -> g.get("taccid").getAsString().equals(w.user.accid))) {
            return Reply.fail(REFUSED, "you have already claimed this red packet");
        }
        if (p.shares.isEmpty()) {
            return Reply.fail(REFUSED, p.refunded ? "the red packet has expired" : "All red packets have been claimed");
        }
        take(w, p);
        return Reply.ok(sharedData(p));
    }

    private void take(Wallet w, Packet p) {
        BigDecimal share = p.shares.remove(0);
        wallets().book(w, p.sxy, "4", share, true, p.tradeno);
        JsonObject g = new JsonObject();
        g.addProperty("faccid", p.faccid);
        g.addProperty("taccid", w.user.accid);
        g.addProperty("tname", w.user.profile("name"));
        g.addProperty("money", share);
        g.addProperty("tax", 0);
        g.addProperty("endtime", WalletArea.now());
        g.addProperty("content", p.note);
        p.grabs.add(g);
    }

    private JsonObject sharedData(Packet p) {
        JsonObject d = new JsonObject();
        JsonArray list = new JsonArray();
        p.grabs.forEach(list::add);
        d.add("cxuserredpackagelist", list);
        d.addProperty("faccid", p.faccid);
        d.addProperty("receivenum", p.grabs.size());
        d.addProperty("totalnum", p.count);
        d.addProperty("totalfee", p.total.toPlainString());
        return d;
    }

    private Reply sentDetails(Wallet w, Request r) {
        for (Packet p : packets.values()) {
            if (p.tradeno.equals(r.param("tradeno")) && p.faccid.equals(w.user.accid)) {
                JsonObject d = new JsonObject();
                d.addProperty("tradeno", p.tradeno);
                d.addProperty("totalfee", p.total.toPlainString());
                d.addProperty("send_accid", p.faccid);
                d.addProperty("send_name", w.user.profile("name"));
                d.addProperty("send_time", p.sendTime);
                JsonArray list = new JsonArray();
                for (JsonObject g : p.grabs) {
                    JsonObject item = new JsonObject();
                    item.addProperty("accid", g.get("taccid").getAsString());
                    item.add("name", g.get("tname"));
                    item.add("time", g.get("endtime"));
                    item.addProperty("fee", g.get("money").getAsBigDecimal().toPlainString());
                    list.add(item);
                }
                d.add("receive_list", list);
                return Reply.ok(d);
            }
        }
        return Reply.fail(WalletArea.NO_ORDER, "no such red packet");
    }

    // ---- transfers

    /** A transfer from the balance wallet: waits for the payment SDK, then for the receiver. */
    private Reply sendTransfer(Wallet w, Request r) {
        BigDecimal amount = WalletArea.amount(r.param("money"));
        if (amount == null || wallets().wallet(r.param("to_accid")) == null || r.param("to_accid").equals(w.user.accid)) {
            return Reply.fail(WalletArea.BAD_AMOUNT, "invalid amount or receiver");
        }
        String id = Accounts.random("0123456789abcdef", 32);
        JsonObject t = new JsonObject();
        t.addProperty("transferinfo", id);
        t.addProperty("faccid", w.user.accid);
        t.addProperty("recaccid", r.param("to_accid"));
        t.addProperty("money", amount);
        t.addProperty("content", r.param("content"));
        t.addProperty("status", "0");
        String tradeno = wallets().newTradeNo();
        return Reply.ok(wallets().awaitPayment(w, "TRANSFER", amount, payer -> {
            if (!wallets().book(payer, true, "6", amount, false, tradeno)) {
                return Reply.fail(WalletArea.LOW_BALANCE, "insufficient balance");
            }
            t.addProperty("status", WAITING);
            t.addProperty("transfertime", WalletArea.now());
            t.addProperty("created", System.currentTimeMillis());
            t.addProperty("tradeno", tradeno);
            transfers.put(id, t);
            announce(t);
            return null;
        }));
    }

    /** The receiver accepts (money to the receiver) or refunds (money back); a day later it refunds itself. */
    private Reply settleTransfer(Wallet w, Request r, boolean accept) {
        JsonObject t = transfers.get(r.param("transferinfo"));
        if (t == null || !(w.user.accid.equals(t.get("recaccid").getAsString()) || w.user.accid.equals(t.get("faccid").getAsString()))) {
            return Reply.fail(WalletArea.NO_ORDER, "no such transfer");
        }
        expireTransfer(t);
        if (!WAITING.equals(t.get("status").getAsString())) {
            return Reply.ok(state(t));
        }
        if (!w.user.accid.equals(t.get("recaccid").getAsString())) {
            return Reply.fail(REFUSED, "only the receiver can accept or refund");
        }
        finish(t, accept ? RECEIVED : SENT_BACK);
        return Reply.ok(state(t));
    }

    private void expireTransfer(JsonObject t) {
        if (WAITING.equals(t.get("status").getAsString()) && System.currentTimeMillis() - t.get("created").getAsLong() > LIFETIME_MS) {
            finish(t, REFUNDED);
        }
    }

    /** RECEIVED: money to the receiver; SENT_BACK (by the receiver) or REFUNDED (expired): back to the sender. */
    private void finish(JsonObject t, String status) {
        boolean accept = RECEIVED.equals(status);
        Wallet to = wallets().wallet(accept ? t.get("recaccid").getAsString() : t.get("faccid").getAsString());
        wallets().book(to, true, "6", t.get("money").getAsBigDecimal(), true, t.get("tradeno").getAsString());
        t.addProperty("status", status);
        t.addProperty(REFUNDED.equals(status) ? "expiretime" : "endtime", WalletArea.now());
        announce(t);
    }

    /** The packet's chat message in the sender's name: to the receiver (single) or the group. */
    private static void announce(Packet p) {
        JsonObject c = new JsonObject();
        c.addProperty("content", p.note);
        c.addProperty("title", "Red packet");
        c.addProperty("status", "single".equals(p.kind) ? CLAIMABLE_SINGLE : CLAIMABLE);
        c.addProperty("redpackageinfo", p.id);
        c.addProperty("specified", "directional".equals(p.kind) ? p.toaccid : "");
        ImServer.sendAs(p.faccid, p.tid.isEmpty() ? 0 : 1, p.tid.isEmpty() ? p.toaccid : p.tid, 22, c);
    }

    /** The transfer's chat message with its state, in the sender's name to the receiver. */
    private static void announce(JsonObject t) {
        JsonObject c = new JsonObject();
        c.addProperty("transferinfo", t.get("transferinfo").getAsString());
        c.addProperty("content", t.get("money").getAsString());
        c.addProperty("status", t.get("status").getAsString());
        c.addProperty("description", t.get("content").getAsString());
        ImServer.sendAs(t.get("faccid").getAsString(), 0, t.get("recaccid").getAsString(), 20, c);
    }

    private Reply transferInfo(Wallet w, Request r) {
        JsonObject t = transfers.get(r.param("transferinfo"));
        if (t == null) {
            return Reply.fail(WalletArea.NO_ORDER, "no such transfer");
        }
        expireTransfer(t);
        return Reply.ok(state(t));
    }

    private static JsonObject state(JsonObject t) {
        JsonObject s = new JsonObject();
        for (String k : new String[]{"recaccid", "content", "money", "status", "transfertime", "endtime", "expiretime"}) {
            if (t.has(k)) {
                s.add(k, t.get(k));
            }
        }
        return s;
    }
}
