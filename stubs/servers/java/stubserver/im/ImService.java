package stubserver.im;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.oss.OssServer;

/**
 * Stand-in IM server logic (not the real service), state in memory: accounts, friends and friend
 * requests, groups and members, the messages of each conversation, and per account and
 * conversation the count of messages not yet confirmed as delivered. Each conversation's messages
 * get increasing ids (time ordered, as the SDK's ids) in the order the server receives them. They
 * carry the server's own worker id, so none equals a seq the SDK makes (worker 0) in the same
 * millisecond: the SDK stores its sent row under that seq as mid, and a pull that met such a mid
 * would take the server's copy as already stored.
 */
final class ImService {
    static final int RECALL_WINDOW_MS = 3 * 60 * 1000;
    /** The error of a join that needs a manager's approval (the app then opens the apply screen). */
    static final int NEEDS_APPROVAL = 100010;
    static final String RECALLED = "{\"code\": 80,\"message\":\"消息被撤回\"}";
    private static final long EPOCH = 1577836800000L;
    private static final long WORKER = 1L << 12;

    static final class ImError extends RuntimeException {
        final int code;

        ImError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class Account {
        String password, displayName, avatar = "", extra = "";
    }

    static final class Friend {
        String alias = "", localExt = "";
        int status;
    }

    static final class Request {
        String id, from, to, remark;
        int status;
        long time;
    }

    static final class Member {
        String mid, alias, localExt = "";
        int type, status;
        long joinTime;
    }

    static final class Group {
        String gid, name, portrait = "", owner, notice = "", noticeBy = "";
        int mute, joinType, historyMessage = 1, status, scan, approve;
        long createDt, noticeDt;
        final Map<String, Member> members = new LinkedHashMap<>();
        final Map<String, String> localExt = new HashMap<>();
        final JsonObject remoteExt = new JsonObject();
    }

    /** An application to join a group: status 0 waits, 1 passed, 2 rejected. */
    static final class Apply {
        String id, gid, mid, explain, rejectReason = "", approver = "";
        int status;
        long time;
    }

    static final class Msg {
        long messageId, msgId, seq, sendTime;
        String from, target, content, pushContent;
        int convType, contentType;
        JsonElement mentionedTarget;
    }

    static final class ConvState {
        int unread, mentioned, isTop, muted;
        String localExt = "";
    }

    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Map<String, Friend>> friends = new HashMap<>();
    private final List<Request> requests = new ArrayList<>();
    private final Map<String, Group> groups = new HashMap<>();
    private final List<Apply> applies = new ArrayList<>();
    private final Map<String, List<Msg>> conversations = new HashMap<>();
    private final Map<String, Map<String, ConvState>> states = new HashMap<>();
    /** Per account, the silent notifications kept while it was offline, until its next offline sync. */
    private final Map<String, List<JsonObject>> silent = new HashMap<>();
    private long lastId;

    synchronized void account(String userId, String password) {
        Account account = accounts.computeIfAbsent(userId, k -> new Account());
        account.password = password;
        if (account.displayName == null) {
            account.displayName = userId;
        }
    }

    synchronized boolean checkPassword(String userId, String password) {
        Account account = accounts.get(userId);
        return account != null && account.password.equals(password);
    }

    synchronized void setProfile(String userId, String displayName, String avatar, String extra) {
        Account account = accounts.get(userId);
        account.displayName = displayName;
        account.avatar = avatar;
        account.extra = extra;
    }

    synchronized void makeFriends(String a, String b) {
        friends.computeIfAbsent(a, k -> new HashMap<>()).put(b, new Friend());
        friends.computeIfAbsent(b, k -> new HashMap<>()).put(a, new Friend());
    }

    private long nextId() {
        lastId = Math.max(lastId + 1, (System.currentTimeMillis() - EPOCH) << 22 | WORKER);
        return lastId;
    }

    private Account user(String userId) {
        Account account = accounts.get(userId);
        if (account == null) {
            throw new ImError(404, "no such user");
        }
        return account;
    }

    private Group group(String gid) {
        Group group = groups.get(gid);
        if (group == null || group.status == 2) {
            throw new ImError(404, "no such group");
        }
        return group;
    }

    private Member activeMember(Group group, String mid) {
        Member member = group.members.get(mid);
        if (member == null || member.status == 2) {
            throw new ImError(403, "not a member of the group");
        }
        return member;
    }

    private Member manager(Group group, String mid) {
        Member member = activeMember(group, mid);
        if (member.type == 0) {
            throw new ImError(403, "only the owner or a manager may do this");
        }
        return member;
    }

    private ConvState state(String userId, String convId) {
        return states.computeIfAbsent(userId, k -> new HashMap<>()).computeIfAbsent(convId, k -> new ConvState());
    }

    private static String convKey(int convType, String a, String b) {
        return convType == 1 ? "g:" + b : "p:" + (a.compareTo(b) < 0 ? a + "|" + b : b + "|" + a);
    }

    private static String convIdFor(String userId, Msg m) {
        return m.convType == 1 || userId.equals(m.from) ? m.target : m.from;
    }

    private List<String> participants(Msg m) {
        List<String> users = new ArrayList<>();
        if (m.convType == 1) {
            for (Member member : groups.get(m.target).members.values()) {
                if (member.status != 2) {
                    users.add(member.mid);
                }
            }
        } else {
            users.add(m.from);
            if (!m.from.equals(m.target)) {
                users.add(m.target);
            }
        }
        return users;
    }

    private static String pushContent(Msg m) {
        if (m.pushContent != null) {
            return m.pushContent;
        }
        switch (m.contentType) {
            case 0: case 1: case 12: return m.content;
            case 2: return "[语音]";
            case 3: return "[图片]";
            case 4: return "[位置]";
            case 5: return "[文件]";
            case 6: return "[视频]";
            case 9: return "[链接]";
            case 10: return "[名片]";
            default: return "[消息]";
        }
    }

    private static boolean mentions(Msg m, String userId) {
        if (m.mentionedTarget == null || !m.mentionedTarget.isJsonArray()) {
            return false;
        }
        for (JsonElement e : m.mentionedTarget.getAsJsonArray()) {
            if (e.getAsString().equals("ALL") || e.getAsString().equals(userId)) {
                return true;
            }
        }
        return false;
    }

    /** Stores a message and tells every participant's clients about it (msgArrive). */
    private Msg deliver(ImServer server, Msg m, boolean notify) {
        m.messageId = nextId();
        if (m.msgId == 0) {
            m.msgId = nextId();
        }
        m.sendTime = System.currentTimeMillis();
        conversations.computeIfAbsent(convKey(m.convType, m.from, m.target), k -> new ArrayList<>()).add(m);
        for (String userId : participants(m)) {
            ConvState state = state(userId, convIdFor(userId, m));
            boolean mine = userId.equals(m.from);
            if (!mine) {
                state.unread++;
                if (mentions(m, userId)) {
                    state.mentioned = 1;
                }
            }
            if (notify) {
                JsonObject arrive = summary(userId, m, state, mine ? 0 : 1);
                arrive.addProperty("direction", mine ? 1 : 0);
                server.push(userId, "MN", arrive);
            }
        }
        return m;
    }

    private JsonObject summary(String userId, Msg m, ConvState state, int unread) {
        JsonObject o = new JsonObject();
        o.addProperty("convId", convIdFor(userId, m));
        o.addProperty("convType", m.convType);
        o.addProperty("messageId", m.messageId);
        o.addProperty("unread_num", unread);
        o.addProperty("mentioned", state.mentioned);
        o.addProperty("pushContent", pushContent(m));
        o.addProperty("contentType", m.contentType);
        o.addProperty("sendTime", m.sendTime);
        o.addProperty("muted", state.muted);
        o.addProperty("isTop", state.isTop);
        o.addProperty("localExt", state.localExt);
        o.addProperty("remoteExt", "");
        return o;
    }

    private static JsonObject messageJson(String viewer, Msg m) {
        JsonObject o = new JsonObject();
        o.addProperty("convType", m.convType);
        o.addProperty("from", m.from);
        o.addProperty("target", m.target);
        if (m.mentionedTarget != null) {
            o.add("mentionedTarget", m.mentionedTarget);
        }
        o.addProperty("contentType", m.contentType);
        o.addProperty("msgId", m.msgId);
        o.addProperty("messageId", m.messageId);
        o.addProperty("seq", m.seq);
        o.addProperty("content", m.content);
        o.addProperty("direction", viewer.equals(m.from) ? 1 : 0);
        o.addProperty("send_status", 1);
        o.addProperty("sendTime", m.sendTime);
        return o;
    }

    /** The conversation of userId with convId (a peer or a group), or null when not a participant. */
    private List<Msg> conversation(String userId, String convId) {
        Group group = groups.get(convId);
        if (group != null) {
            return group.members.containsKey(userId) ? conversations.getOrDefault(convKey(1, userId, convId), new ArrayList<>()) : null;
        }
        return conversations.getOrDefault(convKey(0, userId, convId), new ArrayList<>());
    }

    /** A page of a conversation, newest first, of the messages with an id up to maxId (0: any). */
    private JsonArray page(String userId, String convId, long maxId, int page, int pageSize, boolean newerOnly) {
        JsonArray out = new JsonArray();
        List<Msg> all = conversation(userId, convId);
        if (all == null) {
            return out;
        }
        int skip = Math.max(page - 1, 0) * pageSize;
        for (int i = all.size() - 1; i >= 0 && out.size() < pageSize; i--) {
            Msg m = all.get(i);
            if (newerOnly ? m.messageId <= maxId : (maxId > 0 && m.messageId > maxId)) {
                continue;
            }
            if (skip-- > 0) {
                continue;
            }
            out.add(messageJson(userId, m));
        }
        return out;
    }

    private JsonObject friendJson(String viewer, String uid) {
        Account account = user(uid);
        Friend friend = friends.getOrDefault(viewer, new HashMap<>()).get(uid);
        JsonObject o = new JsonObject();
        o.addProperty("friend_uid", uid);
        o.addProperty("display_name", account.displayName);
        o.addProperty("avatar", account.avatar);
        o.addProperty("alias", friend == null || friend.alias.isEmpty() ? account.displayName : friend.alias);
        o.addProperty("status", friend == null ? 3 : friend.status);
        o.addProperty("type", 0);
        o.addProperty("user_status", 0);
        o.addProperty("localExt", friend == null ? "" : friend.localExt);
        o.addProperty("remoteExt", "");
        return o;
    }

    private JsonObject memberJson(Member m) {
        JsonObject o = new JsonObject();
        o.addProperty("mid", m.mid);
        o.addProperty("alias", m.alias);
        o.addProperty("type", m.type);
        o.addProperty("status", m.status);
        o.addProperty("avatar", user(m.mid).avatar);
        o.addProperty("joinTime", m.joinTime);
        o.addProperty("user_status", 0);
        o.addProperty("localExt", m.localExt);
        o.addProperty("remoteExt", "");
        return o;
    }

    private static int activeCount(Group g) {
        int n = 0;
        for (Member m : g.members.values()) {
            n += m.status == 2 ? 0 : 1;
        }
        return n;
    }

    private JsonObject groupJson(Group g, String viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("gid", g.gid);
        o.addProperty("name", g.name);
        o.addProperty("portrait", g.portrait);
        o.addProperty("owner", g.owner);
        o.addProperty("mute", g.mute);
        o.addProperty("join_type", g.joinType);
        o.addProperty("history_message", g.historyMessage);
        o.addProperty("member_count", activeCount(g));
        o.addProperty("member_total", activeCount(g));
        o.addProperty("create_dt", g.createDt);
        o.addProperty("status", g.status);
        o.addProperty("scan", g.scan);
        o.addProperty("approve", g.approve);
        o.addProperty("localExt", g.localExt.getOrDefault(viewer, ""));
        o.addProperty("remoteExt", g.remoteExt.size() == 0 ? "" : g.remoteExt.toString());
        return o;
    }

    /** A group notice (content type 12) of the event type (0 create, 11 add, 12 quit, 13 kick, 15 scan) naming who acted and on whom, sent to the group. */
    private void groupNotice(ImServer server, Group g, String operator, int type, List<String> operated) {
        JsonObject notice = new JsonObject();
        notice.addProperty("type", type);
        JsonObject op = new JsonObject();
        op.addProperty("uid", operator);
        op.addProperty("displayname", user(operator).displayName);
        notice.add("operator", op);
        JsonArray list = new JsonArray();
        for (String uid : operated) {
            JsonObject o = new JsonObject();
            o.addProperty("uid", uid);
            o.addProperty("displayname", user(uid).displayName);
            list.add(o);
        }
        notice.add("operated", list);
        Msg m = new Msg();
        m.convType = 1;
        m.from = operator;
        m.target = g.gid;
        m.contentType = 12;
        m.content = notice.toString();
        deliver(server, m, true);
    }

    private void addMembers(ImServer server, Group g, String operator, JsonArray members, int type) {
        List<String> added = new ArrayList<>();
        for (JsonElement e : members) {
            JsonObject o = e.getAsJsonObject();
            String mid = o.get("mid").getAsString();
            user(mid);
            Member existing = g.members.get(mid);
            if (existing != null && existing.status != 2) {
                continue;
            }
            Member member = new Member();
            member.mid = mid;
            member.alias = o.has("alias") && !o.get("alias").isJsonNull() ? o.get("alias").getAsString() : user(mid).displayName;
            member.joinTime = System.currentTimeMillis();
            g.members.put(mid, member);
            added.add(mid);
        }
        if (!added.isEmpty()) {
            groupNotice(server, g, operator, type, added);
        }
    }

    synchronized void mqtt(ImServer server, String clientId, String user, String topic, String payload) {
        JsonObject req = payload.startsWith("{") ? JsonParser.parseString(payload).getAsJsonObject() : new JsonObject();
        switch (topic) {
            case "MS": {
                JsonObject conv = req.getAsJsonObject("conv");
                JsonObject body = req.getAsJsonObject("payload");
                Msg m = new Msg();
                m.from = user;
                m.convType = conv.get("type").getAsInt();
                m.target = conv.get("target").getAsString();
                if (m.convType == 1) {
                    activeMember(group(m.target), user);
                } else {
                    user(m.target);
                }
                m.contentType = body.get("type").getAsInt();
                JsonElement content = body.get("content");
                m.content = content.isJsonPrimitive() ? content.getAsString() : content.toString();
                m.seq = body.get("seq").getAsLong();
                m.mentionedTarget = body.get("mentionedTarget");
                m.pushContent = body.has("pushContent") && !body.get("pushContent").isJsonNull() ? body.get("pushContent").getAsString() : null;
                deliver(server, m, true);
                break;
            }
            case "MR":
            case "MP":
            case "MPO":
                server.send(clientId, topic, page(user, req.get("target").getAsString(), req.get("messageId").getAsLong(),
                        req.get("page").getAsInt(), req.get("pagesize").getAsInt(), false));
                break;
            case "MPL":
                server.send(clientId, "MR", page(user, req.get("target").getAsString(), req.get("messageId").getAsLong(), 1, 60, true));
                break;
            case "MRMC": {
                JsonArray out = new JsonArray();
                for (Map.Entry<String, ConvState> e : states.getOrDefault(user, new HashMap<>()).entrySet()) {
                    List<Msg> all = conversation(user, e.getKey());
                    if (e.getValue().unread > 0 && all != null && !all.isEmpty()) {
                        out.add(summary(user, all.get(all.size() - 1), e.getValue(), e.getValue().unread));
                    }
                }
                server.send(clientId, topic, out);
                List<JsonObject> kept = silent.remove(user);
                if (kept != null) {
                    JsonArray notifications = new JsonArray();
                    kept.forEach(notifications::add);
                    server.send(clientId, "OSN", notifications);
                }
                break;
            }
            case "SN":
                silentNotify(server, user, req.get("targetId").getAsString(), req.get("notificationContent").getAsString(),
                        req.get("pushContent").getAsString(), req.get("sendToOnlineUsersOnly").getAsInt());
                break;
            case "MCF": {
                ConvState state = state(user, req.get("target").getAsString());
                state.unread = 0;
                state.mentioned = 0;
                break;
            }
            case "GUI":
                server.send(clientId, topic, friendJson(user, req.get("friend_uid").getAsString()));
                break;
            case "GMI": {
                Group g = groups.get(req.get("gid").getAsString());
                JsonObject out = new JsonObject();
                out.addProperty("gid", g.gid);
                JsonArray list = new JsonArray();
                for (JsonElement mid : req.getAsJsonArray("mids")) {
                    Member m = g.members.get(mid.getAsString());
                    if (m != null) {
                        list.add(memberJson(m));
                    }
                }
                out.add("list", list);
                server.send(clientId, topic, out);
                break;
            }
            case "RM":
                recall(server, user, req.get("msgId").getAsLong());
                break;
            default:
                // UpdatePushToken, the will on "DI" and the rest need no answer.
                break;
        }
    }

    /** Only the sender may recall, within three minutes of sending; others' requests change nothing. */
    private void recall(ImServer server, String user, long msgId) {
        for (List<Msg> all : conversations.values()) {
            for (Msg m : all) {
                if (m.msgId != msgId || m.contentType == 0) {
                    continue;
                }
                if (!m.from.equals(user) || System.currentTimeMillis() - m.sendTime >= RECALL_WINDOW_MS) {
                    return;
                }
                m.contentType = 0;
                m.content = RECALLED;
                m.pushContent = null;
                Msg record = new Msg();
                record.convType = m.convType;
                record.from = m.from;
                record.target = m.target;
                record.msgId = m.msgId;
                record.contentType = 0;
                record.content = RECALLED;
                deliver(server, record, false);
                JsonObject notice = new JsonObject();
                notice.addProperty("target", m.target);
                notice.addProperty("from", m.from);
                notice.addProperty("msgId", m.msgId);
                for (String uid : participants(m)) {
                    server.push(uid, "RMN", notice);
                }
                return;
            }
        }
    }

    synchronized JsonElement http(ImServer server, String user, String name, JsonObject req) {
        JsonObject result = new JsonObject();
        Map<String, Friend> mine = friends.computeIfAbsent(user, k -> new HashMap<>());
        switch (name) {
            case "getMyInfo": {
                Account me = user(user);
                result.addProperty("userId", user);
                result.addProperty("display_name", me.displayName);
                result.addProperty("avatar", me.avatar);
                result.addProperty("type", 0);
                result.addProperty("extra", me.extra);
                return result;
            }
            case "getFriendList":
            case "getBlackList": {
                JsonArray list = new JsonArray();
                for (Map.Entry<String, Friend> e : mine.entrySet()) {
                    if (e.getValue().status == (name.equals("getFriendList") ? 0 : 2)) {
                        list.add(friendJson(user, e.getKey()));
                    }
                }
                result.add("list", list);
                return result;
            }
            case "getFriendInfo":
                return friendJson(user, req.get("friend_uid").getAsString());
            case "search": {
                JsonArray list = new JsonArray();
                String key = req.get("mobile").getAsString();
                for (Map.Entry<String, Account> e : accounts.entrySet()) {
                    if (e.getKey().equals(key) || e.getValue().displayName.equals(key)) {
                        JsonObject o = new JsonObject();
                        o.addProperty("friend_uid", e.getKey());
                        o.addProperty("display_name", e.getValue().displayName);
                        o.addProperty("avatar", e.getValue().avatar);
                        list.add(o);
                    }
                }
                result.add("list", list);
                return result;
            }
            case "sendFriendRequest": {
                String to = req.get("friend_uid").getAsString();
                user(to);
                Friend existing = mine.get(to);
                if (existing != null && existing.status == 0) {
                    throw new ImError(409, "already friends");
                }
                Request r = new Request();
                r.id = String.valueOf(nextId());
                r.from = user;
                r.to = to;
                r.remark = req.has("remark") ? req.get("remark").getAsString() : "";
                r.time = System.currentTimeMillis();
                requests.add(r);
                int pending = 0;
                for (Request q : requests) {
                    pending += q.to.equals(to) && q.status == 0 ? 1 : 0;
                }
                JsonObject notice = new JsonObject();
                notice.addProperty("num", pending);
                notice.addProperty("approval_num", 0);
                server.push(to, "FRN", notice);
                return null;
            }
            case "getRequestList": {
                JsonArray list = new JsonArray();
                for (Request r : requests) {
                    if (r.to.equals(user)) {
                        JsonObject o = new JsonObject();
                        o.addProperty("request_id", r.id);
                        o.addProperty("friend_uid", r.from);
                        o.addProperty("display_name", user(r.from).displayName);
                        o.addProperty("avatar", user(r.from).avatar);
                        o.addProperty("remark", r.remark);
                        o.addProperty("status", r.status);
                        o.addProperty("request_time", r.time);
                        list.add(o);
                    }
                }
                result.add("list", list);
                return result;
            }
            case "agreeRequest":
            case "deletFriendRequest": {
                String id = req.get("request_id").getAsString();
                for (Iterator<Request> it = requests.iterator(); it.hasNext(); ) {
                    Request r = it.next();
                    if (r.id.equals(id) && r.to.equals(user)) {
                        if (name.equals("agreeRequest")) {
                            r.status = 2;
                            makeFriends(r.from, r.to);
                        } else {
                            it.remove();
                        }
                        return null;
                    }
                }
                throw new ImError(404, "no such request");
            }
            case "deleteFriend":
                mine.remove(req.get("friend_uid").getAsString());
                return null;
            case "updateFriendAlias":
            case "blockFriend":
            case "unblockFriend":
            case "modifyFriendExtra": {
                Friend f = mine.get(req.get("friend_uid").getAsString());
                if (f == null) {
                    throw new ImError(404, "not a friend");
                }
                if (name.equals("updateFriendAlias")) {
                    f.alias = req.get("alias").getAsString();
                } else if (name.equals("modifyFriendExtra")) {
                    f.localExt = req.get("localExt").getAsString();
                } else {
                    f.status = name.equals("blockFriend") ? 2 : 0;
                }
                return null;
            }
            case "ConvMute":
            case "CancelConvMute":
            case "ConvTop":
            case "CancelConvTop":
            case "modifyConvExtra": {
                ConvState state = state(user, req.get("target").getAsString());
                if (name.equals("modifyConvExtra")) {
                    state.localExt = req.get("localExt").getAsString();
                } else if (name.endsWith("Mute")) {
                    state.muted = name.startsWith("Cancel") ? 0 : 1;
                } else {
                    state.isTop = name.startsWith("Cancel") ? 0 : 1;
                }
                return null;
            }
            case "createGroup": {
                Group g = new Group();
                g.gid = String.valueOf(nextId());
                g.name = req.get("name").getAsString();
                g.portrait = req.has("portrait") ? req.get("portrait").getAsString() : "";
                g.owner = user;
                g.createDt = System.currentTimeMillis();
                Member owner = new Member();
                owner.mid = user;
                owner.alias = user(user).displayName;
                owner.type = 2;
                owner.joinTime = g.createDt;
                g.members.put(user, owner);
                groups.put(g.gid, g);
                addMembers(server, g, user, req.getAsJsonArray("members"), 0);
                return groupJson(g, user);
            }
            case "getOssToken":
                return ossToken();
            case "mygrouplist": {
                JsonArray list = new JsonArray();
                for (Group g : groups.values()) {
                    Member me = g.members.get(user);
                    if (me != null && g.status != 2) {
                        JsonObject o = groupJson(g, user);
                        JsonArray members = new JsonArray();
                        members.add(memberJson(me));
                        o.add("members", members);
                        list.add(o);
                    }
                }
                result.add("list", list);
                return result;
            }
            case "groupApplyList": {
                JsonArray list = new JsonArray();
                for (int i = applies.size() - 1; i >= 0; i--) {
                    Apply a = applies.get(i);
                    boolean manage = canApprove(a.gid, user);
                    if (manage || a.mid.equals(user)) {
                        list.add(applyJson(a, manage && !a.mid.equals(user)));
                    }
                }
                result.add("list", list);
                return result;
            }
            case "deletGroupRequest": {
                String id = req.get("id").getAsString();
                for (Iterator<Apply> it = applies.iterator(); it.hasNext(); ) {
                    Apply a = it.next();
                    if (a.id.equals(id) && (a.mid.equals(user) || canApprove(a.gid, user))) {
                        it.remove();
                        return null;
                    }
                }
                throw new ImError(404, "no such request");
            }
            default:
                return groupRequest(server, user, name, req);
        }
    }

    private boolean canApprove(String gid, String user) {
        Group g = groups.get(gid);
        Member m = g == null || g.status == 2 ? null : g.members.get(user);
        return m != null && m.status != 2 && m.type != 0;
    }

    private JsonObject applyJson(Apply a, boolean manage) {
        Group g = groups.get(a.gid);
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("gid", a.gid);
        o.addProperty("mid", a.mid);
        o.addProperty("manage", manage ? 1 : 0);
        o.addProperty("status", a.status);
        o.addProperty("approver", a.approver);
        o.addProperty("apply_time", a.time);
        o.addProperty("explain", a.explain);
        o.addProperty("reject_reason", a.rejectReason);
        o.addProperty("group_name", g.name);
        o.addProperty("portrait", g.portrait);
        o.addProperty("display_name", user(a.mid).displayName);
        o.addProperty("avatar", user(a.mid).avatar);
        o.addProperty("remoteExt", g.remoteExt.size() == 0 ? "" : g.remoteExt.toString());
        return o;
    }

    private Apply apply(JsonObject req, Group g) {
        for (Apply a : applies) {
            if (a.id.equals(req.get("id").getAsString()) && a.gid.equals(g.gid) && a.mid.equals(req.get("mid").getAsString())) {
                if (a.status != 0) {
                    throw new ImError(409, "the application is already handled");
                }
                return a;
            }
        }
        throw new ImError(404, "no such application");
    }

    /** Tells the group's owner and managers how many applications wait for them (the "FRN" notice). */
    private void notifyApprovers(ImServer server, Group g) {
        for (Member m : g.members.values()) {
            if (m.status == 2 || m.type == 0) {
                continue;
            }
            int friends = 0, approvals = 0;
            for (Request q : requests) {
                friends += q.to.equals(m.mid) && q.status == 0 ? 1 : 0;
            }
            for (Apply a : applies) {
                approvals += a.status == 0 && canApprove(a.gid, m.mid) ? 1 : 0;
            }
            JsonObject notice = new JsonObject();
            notice.addProperty("num", friends);
            notice.addProperty("approval_num", approvals);
            server.push(m.mid, "FRN", notice);
        }
    }

    private static JsonArray mids(String... mids) {
        JsonArray members = new JsonArray();
        for (String mid : mids) {
            JsonObject o = new JsonObject();
            o.addProperty("mid", mid);
            members.add(o);
        }
        return members;
    }

    private JsonElement groupRequest(ImServer server, String user, String name, JsonObject req) {
        if (!req.has("gid")) {
            throw new ImError(404, "unknown request " + name);
        }
        Group g = group(req.get("gid").getAsString());
        switch (name) {
            case "getGroupInfo":
                return groupJson(g, user);
            case "getGroupMemberList": {
                activeMember(g, user);
                JsonArray list = new JsonArray();
                int pageSize = req.has("pagesize") ? req.get("pagesize").getAsInt() : g.members.size();
                int skip = Math.max(req.has("page") ? req.get("page").getAsInt() - 1 : 0, 0) * pageSize;
                for (Member m : g.members.values()) {
                    if (skip-- <= 0 && list.size() < pageSize) {
                        list.add(memberJson(m));
                    }
                }
                JsonObject result = new JsonObject();
                result.add("list", list);
                return result;
            }
            case "getGroupNotice": {
                activeMember(g, user);
                JsonObject result = new JsonObject();
                result.addProperty("content", g.notice);
                result.addProperty("alias", g.noticeBy.isEmpty() ? "" : user(g.noticeBy).displayName);
                result.addProperty("avatar", g.noticeBy.isEmpty() ? "" : user(g.noticeBy).avatar);
                result.addProperty("dt", g.noticeDt);
                return result;
            }
            case "addMember":
                activeMember(g, user);
                addMembers(server, g, user, req.getAsJsonArray("members"), 11);
                return null;
            case "ModifyAlias":
                activeMember(g, user).alias = req.get("alias").getAsString();
                return null;
            case "quitGroup":
                activeMember(g, user).status = 2;
                groupNotice(server, g, user, 12, List.of(user));
                return null;
            case "addMemberByScan": {
                Member me = g.members.get(user);
                if (me != null && me.status != 2) {
                    return null;
                }
                if (g.scan == 0) {
                    throw new ImError(403, "joining by QR code is closed");
                }
                if (g.approve == 1) {
                    throw new ImError(NEEDS_APPROVAL, "joining needs the approval of a manager");
                }
                addMembers(server, g, user, mids(user), 15);
                return null;
            }
            case "agreeAddMember":
                // The invitee agrees to an invitation card; mid is the member who invited.
                activeMember(g, req.get("mid").getAsString());
                addMembers(server, g, req.get("mid").getAsString(), mids(user), 11);
                return null;
            case "applyAddMember": {
                Member me = g.members.get(user);
                if (me != null && me.status != 2) {
                    throw new ImError(409, "already a member of the group");
                }
                Apply a = new Apply();
                a.id = String.valueOf(nextId());
                a.gid = g.gid;
                a.mid = user;
                a.explain = req.has("explain") && !req.get("explain").isJsonNull() ? req.get("explain").getAsString() : "";
                a.time = System.currentTimeMillis();
                applies.add(a);
                if (g.approve == 0) {
                    a.status = 1;
                    addMembers(server, g, user, mids(user), 11);
                } else {
                    notifyApprovers(server, g);
                }
                return null;
            }
            case "myApplyInfo":
                for (int i = applies.size() - 1; i >= 0; i--) {
                    if (applies.get(i).gid.equals(g.gid) && applies.get(i).mid.equals(user)) {
                        return applyJson(applies.get(i), false);
                    }
                }
                throw new ImError(404, "no application to this group");
            case "modifyGroupMemberExtra":
                activeMember(g, user).localExt = req.get("localExt").getAsString();
                return null;
            case "modifyGroupExtra":
            case "ModifyGroupExtra":
                activeMember(g, user);
                g.localExt.put(user, req.get("localExt").getAsString());
                return null;
            default:
                break;
        }
        manager(g, user);
        switch (name) {
            case "kickoffMember": {
                List<String> removed = new ArrayList<>();
                for (JsonElement mid : req.getAsJsonArray("mids")) {
                    Member m = g.members.get(mid.getAsString());
                    if (m != null && m.status != 2 && m.type != 2) {
                        removed.add(m.mid);
                    }
                }
                if (!removed.isEmpty()) {
                    groupNotice(server, g, user, 13, removed);
                    for (String mid : removed) {
                        g.members.get(mid).status = 2;
                    }
                }
                return null;
            }
            case "ModifyGroupName":
                g.name = req.get("name").getAsString();
                return null;
            case "ModifyGroupPortrait":
                g.portrait = req.get("portrait").getAsString();
                return null;
            case "modifyGroupNotice":
                g.notice = req.get("content").getAsString();
                g.noticeBy = user;
                g.noticeDt = System.currentTimeMillis();
                return null;
            case "GroupMute":
            case "CancelGroupMute":
                g.mute = name.equals("GroupMute") ? 1 : 0;
                return null;
            case "ModifyJoinType":
                g.joinType = req.get("join_type").getAsInt();
                return null;
            case "joinByAdmin":
            case "cancelJoinByAdmin":
                g.joinType = name.equals("joinByAdmin") ? 2 : 0;
                return null;
            case "openGroupApprove":
            case "closeGroupApprove":
                g.approve = name.startsWith("open") ? 1 : 0;
                return null;
            case "openGroupScan":
            case "closeGroupScan":
                g.scan = name.startsWith("open") ? 1 : 0;
                return null;
            case "passApproval": {
                Apply a = apply(req, g);
                a.status = 1;
                a.approver = activeMember(g, user).alias;
                addMembers(server, g, user, mids(a.mid), 11);
                return null;
            }
            case "rejectApproval": {
                Apply a = apply(req, g);
                a.status = 2;
                a.approver = activeMember(g, user).alias;
                a.rejectReason = req.has("reject_reason") && !req.get("reject_reason").isJsonNull() ? req.get("reject_reason").getAsString() : "";
                return null;
            }
            default:
                break;
        }
        if (!g.owner.equals(user)) {
            throw new ImError(403, "only the owner may do this");
        }
        switch (name) {
            case "SetManager":
                for (JsonElement mid : req.getAsJsonArray("mids")) {
                    activeMember(g, mid.getAsString()).type = 1;
                }
                return null;
            case "CancelManager":
                activeMember(g, req.get("mid").getAsString()).type = 0;
                return null;
            case "TransferOwner":
                activeMember(g, req.get("mid").getAsString()).type = 2;
                g.members.get(user).type = 0;
                g.owner = req.get("mid").getAsString();
                return null;
            case "DismissGroup":
                g.status = 2;
                return null;
            default:
                throw new ImError(404, "unknown request " + name);
        }
    }

    /** A group that the app server makes for an account (a tribe), with the given remote extension. */
    synchronized String createGroup(ImServer server, String owner, String name, String portrait, JsonObject remoteExt) {
        JsonObject req = new JsonObject();
        req.addProperty("name", name);
        req.addProperty("portrait", portrait);
        req.add("members", new JsonArray());
        String gid = ((JsonObject) http(server, owner, "createGroup", req)).get("gid").getAsString();
        for (Map.Entry<String, JsonElement> e : remoteExt.entrySet()) {
            groups.get(gid).remoteExt.add(e.getKey(), e.getValue());
        }
        return gid;
    }

    synchronized void sendAs(ImServer server, String from, int convType, String target, int contentType, String content) {
        if (convType == 1 ? !groups.containsKey(target) : !accounts.containsKey(target)) {
            return;
        }
        Msg m = new Msg();
        m.from = from;
        m.convType = convType;
        m.target = target;
        m.contentType = contentType;
        m.content = content;
        m.seq = nextId();
        deliver(server, m, true);
    }

    /**
     * A silent notification (SN) to the target's connected clients; while it has none, kept for its
     * next offline sync (OSN) unless it is for online users only.
     */
    synchronized void silentNotify(ImServer server, String from, String target, String content, String pushContent, int onlineOnly) {
        if (!accounts.containsKey(target)) {
            return;
        }
        JsonObject n = new JsonObject();
        n.addProperty("seq", nextId());
        n.addProperty("senderId", from);
        n.addProperty("targetId", target);
        n.addProperty("notificationContent", content);
        n.addProperty("pushContent", pushContent);
        n.addProperty("notificationTime", System.currentTimeMillis());
        n.addProperty("sendToOnlineUsersOnly", onlineOnly);
        if (server.push(target, "SN", n) == 0 && onlineOnly == 0) {
            silent.computeIfAbsent(target, k -> new ArrayList<>()).add(n);
        }
    }

    synchronized void setGroupExt(String gid, String key, String value) {
        group(gid).remoteExt.addProperty(key, value);
    }

    synchronized void setGroupProfile(String gid, String name, String portrait) {
        Group g = group(gid);
        g.name = name.isEmpty() ? g.name : name;
        g.portrait = portrait.isEmpty() ? g.portrait : portrait;
    }

    synchronized boolean isManager(String gid, String uid) {
        return canApprove(gid, uid);
    }

    synchronized int memberCount(String gid) {
        Group g = groups.get(gid);
        return g == null || g.status == 2 ? 0 : activeCount(g);
    }

    /** The groups both accounts are in: gid, name, owner and member count of each. */
    synchronized List<String[]> commonGroups(String a, String b) {
        List<String[]> out = new ArrayList<>();
        for (Group g : groups.values()) {
            Member x = g.members.get(a), y = g.members.get(b);
            if (g.status != 2 && x != null && y != null && x.status != 2 && y.status != 2) {
                out.add(new String[]{g.gid, g.name, g.owner, String.valueOf(activeCount(g))});
            }
        }
        return out;
    }

    /** Temporary object-store credentials for one upload. */
    static JsonObject ossToken() {
        String[] key = OssServer.issueCredential();
        JsonObject o = new JsonObject();
        o.addProperty("AccessKeyId", key[0]);
        o.addProperty("AccessKeySecret", key[1]);
        o.addProperty("SecurityToken", key[2]);
        o.addProperty("Expiration", System.currentTimeMillis() + 3600_000L);
        return o;
    }
}
