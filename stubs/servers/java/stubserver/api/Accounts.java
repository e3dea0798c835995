package stubserver.api;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The API stand-in's accounts, in memory: users and their sessions, the codes "sent" by SMS or
 * mail, the image captchas, and the msgid tickets a checked code is exchanged for. Tests read the
 * codes and captchas here. Handlers run while holding this object's lock (ApiServer).
 */
public final class Accounts {
    static final long CODE_LIFETIME_MS = 10 * 60 * 1000;
    private static final SecureRandom RANDOM = new SecureRandom();

    public static final class User {
        public final int id;
        public final String accid;
        final String salt = random("0123456789abcdef", 16);
        final String imPassword = random("abcdefghijklmnopqrstuvwxyz0123456789", 16);
        final long created = System.currentTimeMillis();
        /** The profile fields the app sets: name, icon, sign, gender, birth, ex; and cx_no, the account number (Talk ID) given at registration. */
        final Map<String, String> profile = new LinkedHashMap<>();
        String phone, email, pwd, token, wxOpenid, googleOpenid;

        User(int id) {
            this.id = id;
            this.accid = random("abcdefghijklmnopqrstuvwxyz0123456789", 32);
        }

        public String profile(String field) {
            return profile.get(field);
        }
    }

    private final List<User> users = new ArrayList<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Long> codeTimes = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, String> tickets = new HashMap<>();
    private int nextId = 10001;
    private int nextTicket = 1;

    /** The last code sent to a phone number or mail address, or null. */
    public synchronized String lastCode(String phoneOrEmail) {
        return codes.get(phoneOrEmail);
    }

    /** The text of the last image captcha made for a phone number or mail address, or null. */
    public synchronized String lastCaptcha(String phoneOrEmail) {
        return captchas.get(phoneOrEmail);
    }

    /** The user with this phone number, mail address or accid, or null. */
    public synchronized User find(String account) {
        if (account == null || account.isEmpty()) {
            return null;
        }
        for (User user : users) {
            if (account.equals(user.phone) || account.equalsIgnoreCase(String.valueOf(user.email)) || account.equals(user.accid)) {
                return user;
            }
        }
        return null;
    }

    /** The user a WeChat or Google openid is bound to, or null. */
    synchronized User findByOpenid(String openid) {
        for (User user : users) {
            if (!openid.isEmpty() && (openid.equals(user.wxOpenid) || openid.equals(user.googleOpenid))) {
                return user;
            }
        }
        return null;
    }

    /** Deletes a cancelled account: its phone and mail address are free to register again. */
    synchronized void remove(User user) {
        users.remove(user);
    }

    synchronized User create(String phone, String email) {
        User user = new User(nextId++);
        user.phone = phone;
        user.email = email;
        user.profile.put("cx_no", String.valueOf(80000000 + user.id));
        users.add(user);
        return user;
    }

    /** The user whose session the request carries (kik_username or accid, and kik_usertoken), or null. */
    synchronized User session(ApiServer.Request request) {
        String accid = request.param("kik_username").isEmpty() ? request.param("accid") : request.param("kik_username");
        User user = find(accid);
        return user != null && user.token != null && user.token.equals(request.param("kik_usertoken")) ? user : null;
    }

    /** Starts a new session of the user; earlier sessions end. */
    synchronized String newSession(User user) {
        user.token = random("0123456789abcdef", 32);
        return user.token;
    }

    synchronized String sendCode(String target) {
        String code = random("0123456789", 6);
        codes.put(target, code);
        codeTimes.put(target, System.currentTimeMillis());
        return code;
    }

    /** Whether the code is the last one sent to the target and still fresh. */
    synchronized boolean checkCode(String target, String code) {
        Long sent = codeTimes.get(target);
        return sent != null && System.currentTimeMillis() - sent < CODE_LIFETIME_MS && code.equals(codes.get(target));
    }

    synchronized String newCaptcha(String target) {
        String text = random("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 4);
        captchas.put(target, text);
        return text;
    }

    /** A captcha is used once; the check is case-insensitive. */
    synchronized boolean checkCaptcha(String target, String text) {
        String expected = captchas.remove(target);
        return expected != null && expected.equalsIgnoreCase(text);
    }

    /** A msgid that proves, once, that the target's code was checked. */
    synchronized int newTicket(String target) {
        int msgid = nextTicket++;
        tickets.put(String.valueOf(msgid), target);
        return msgid;
    }

    synchronized boolean takeTicket(String target, String msgid) {
        return target.equals(tickets.get(msgid)) && tickets.remove(msgid) != null;
    }

    static String random(String alphabet, int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        }
        return sb.toString();
    }
}
