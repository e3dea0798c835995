package stubserver.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.api.Accounts.User;
import stubserver.api.ApiServer.Reply;
import stubserver.api.ApiServer.Request;
import stubserver.im.ImServer;
import stubserver.oss.OssServer;

/**
 * Friends-circle endpoints of the API stand-in (FriendsCircleApi): moments with images, likes and
 * comments, follows, reports and the OSS token for moment images, in memory. A user's feed holds
 * the user's own moments and those of the accounts the user follows (moments/addFriend), newest
 * first, 10 a page; the first comments of a moment's details and each comment page are 10 long.
 * Another user's like, comment or reply reaches the moment's author (a reply: the user replied to)
 * as a friends-circle notice, an IM silent notification, unless that user turned such notices off.
 */
public final class MomentsApi implements ApiServer.Area {
    static final String NOT_FOUND = "30404";
    static final String NOT_ALLOWED = "30403";
    static final int PAGE = 10;
    /** The type of the silent notifications that carry a friends-circle notice (FriendCircleNoticeReceiver). */
    static final String NOTICE_TYPE = "friend_circle_notice";
    static final int OP_COMMENT = 1, OP_LIKE = 2, OP_REPLY = 4;

    static final class Moment {
        int id;
        User author;
        String content, time;
        JsonArray images = new JsonArray();
        final Map<Integer, User> likes = new LinkedHashMap<>();
        final List<Comment> comments = new ArrayList<>();
    }

    static final class Comment {
        int id;
        Moment moment;
        User author, to;
        String content, time;
    }

    private ApiServer server;
    private Accounts accounts;
    private final List<Moment> moments = new ArrayList<>();
    private final Map<Integer, Set<String>> follows = new HashMap<>();
    private final List<String> reports = new ArrayList<>();
    private int nextId = 1;

    @Override
    public void register(ApiServer server) {
        this.server = server;
        accounts = server.accounts();
        server.on("moments/friendsCircleList", r -> signedIn(r, this::feed));
        server.on("moments/friendsCircleOf", r -> signedIn(r, this::momentsOf));
        server.on("moments/friendsCircleByAccid", r -> signedIn(r, this::momentsOf));
        server.on("moments/postDynamic", r -> signedIn(r, this::post));
        server.on("moments/ossToken", r -> signedIn(r, (q, u) -> Reply.ok(ossToken())));
        server.on("moments/likeMoment", r -> signedIn(r, this::like));
        server.on("moments/deleteLike", r -> signedIn(r, this::unlike));
        server.on("moments/sendComment", r -> signedIn(r, this::comment));
        server.on("moments/deleteComment", r -> signedIn(r, this::deleteComment));
        server.on("moments/deleteMoment", r -> signedIn(r, this::deleteMoment));
        server.on("moments/momentDetails", r -> signedIn(r, this::details));
        server.on("moments/commentPage", r -> signedIn(r, this::commentPage));
        server.on("moments/reportMoment", r -> signedIn(r, this::report));
        server.on("moments/addFriend", r -> signedIn(r, (q, u) -> follow(q, u, true)));
        server.on("moments/removeFriend", r -> signedIn(r, (q, u) -> follow(q, u, false)));
    }

    /** The reports received, each "reporter moment_id reasons content". */
    public List<String> reports() {
        synchronized (accounts) {
            return new ArrayList<>(reports);
        }
    }

    interface UserHandler {
        Reply handle(Request r, User user) throws Exception;
    }

    private Reply signedIn(Request r, UserHandler handler) throws Exception {
        User user = accounts.session(r);
        return user == null ? Reply.fail(AccountApi.NO_SESSION, "not logged in") : handler.handle(r, user);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Temporary OSS credentials in the STS reply form, valid for the OSS stand-in. */
    static JsonObject ossToken() {
        String[] key = OssServer.issueCredential();
        JsonObject credentials = new JsonObject();
        credentials.addProperty("AccessKeyId", key[0]);
        credentials.addProperty("AccessKeySecret", key[1]);
        credentials.addProperty("SecurityToken", key[2]);
        credentials.addProperty("Expiration", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").format(new Date(System.currentTimeMillis() + 3600_000)));
        JsonObject data = new JsonObject();
        data.add("credentials", credentials);
        return data;
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private Moment moment(String id) {
        int wanted = number(id);
        for (Moment m : moments) {
            if (m.id == wanted) {
                return m;
            }
        }
        return null;
    }

    private boolean follows(User user, String accid) {
        return follows.getOrDefault(user.id, new HashSet<>()).contains(accid);
    }

    private static String name(User user) {
        return user.profile.getOrDefault("name", user.accid);
    }

    private static JsonObject owner(User user) {
        JsonObject o = new JsonObject();
        o.addProperty("accid", user.accid);
        o.addProperty("status", 1);
        return o;
    }

    private JsonObject json(Moment m, User viewer, int replies) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("user_id", String.valueOf(m.author.id));
        o.addProperty("accid", m.author.accid);
        o.addProperty("name", name(m.author));
        o.addProperty("icon", m.author.profile.getOrDefault("icon", ""));
        o.addProperty("content", m.content);
        o.addProperty("create_time", m.time);
        o.addProperty("link", "");
        o.addProperty("link_type", 0);
        o.addProperty("status", 1);
        o.addProperty("replynum", m.comments.size());
        o.addProperty("likenum", m.likes.size());
        int own = 0;
        JsonArray likes = new JsonArray();
        for (Map.Entry<Integer, User> like : m.likes.entrySet()) {
            JsonObject l = new JsonObject();
            l.addProperty("id", like.getKey());
            l.addProperty("user_id", String.valueOf(like.getValue().id));
            l.addProperty("accid", like.getValue().accid);
            l.addProperty("icon", like.getValue().profile.getOrDefault("icon", ""));
            likes.add(l);
            if (like.getValue() == viewer) {
                own = like.getKey();
            }
        }
        o.addProperty("likeid", own);
        o.add("likes", likes);
        o.add("images", m.images);
        o.add("replies", comments(m.comments.subList(0, Math.min(replies, m.comments.size()))));
        return o;
    }

    private static JsonArray comments(List<Comment> list) {
        JsonArray array = new JsonArray();
        for (Comment c : list) {
            JsonObject o = new JsonObject();
            o.addProperty("id", c.id);
            o.addProperty("moment_id", c.moment.id);
            o.addProperty("user_id", c.author.id);
            o.addProperty("accid", c.author.accid);
            o.addProperty("name", name(c.author));
            o.addProperty("icon", c.author.profile.getOrDefault("icon", ""));
            o.addProperty("content", c.content);
            o.addProperty("create_time", c.time);
            o.addProperty("to_user_name", c.to == null ? "" : name(c.to));
            array.add(o);
        }
        return array;
    }

    private Reply feed(Request r, User user) {
        int page = Math.max(1, number(r.param("page").isEmpty() ? "1" : r.param("page")));
        List<Moment> visible = new ArrayList<>();
        Set<String> recommended = new LinkedHashSet<>();
        for (int i = moments.size() - 1; i >= 0; i--) {
            Moment m = moments.get(i);
            if (m.author == user || follows(user, m.author.accid)) {
                visible.add(m);
            } else {
                recommended.add(m.author.accid);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE; i < Math.min(visible.size(), page * PAGE); i++) {
            list.add(json(visible.get(i), user, Integer.MAX_VALUE));
        }
        JsonObject data = new JsonObject();
        data.add("user", owner(user));
        data.add("moments", list);
        JsonArray friends = new JsonArray();
        recommended.forEach(friends::add);
        data.add("friends", friends);
        return Reply.ok(data);
    }

    private Reply momentsOf(Request r, User user) {
        User owner = accounts.find(r.param("to_accid"));
        if (owner == null) {
            return Reply.fail(NOT_FOUND, "no such user");
        }
        JsonArray list = new JsonArray();
        for (int i = moments.size() - 1; i >= 0; i--) {
            if (moments.get(i).author == owner) {
                list.add(json(moments.get(i), user, Integer.MAX_VALUE));
            }
        }
        JsonObject data = new JsonObject();
        data.add("user", owner(owner));
        data.add("moments", list);
        data.addProperty("followed", follows(user, owner.accid) ? "1" : "0");
        return Reply.ok(data);
    }

    private Reply post(Request r, User user) {
        String images = r.param("images");
        if (r.param("content").isEmpty() && images.isEmpty()) {
            return Reply.fail(AccountApi.MISSING_PARAM, "content or images missing");
        }
        Moment m = new Moment();
        m.id = nextId++;
        m.author = user;
        m.content = r.param("content");
        m.time = now();
        if (!images.isEmpty()) {
            for (JsonElement e : JsonParser.parseString(images).getAsJsonArray()) {
                JsonObject image = e.getAsJsonObject().deepCopy();
                if (!image.has("thumbnail") && image.has("url")) {
                    image.add("thumbnail", image.get("url"));
                }
                m.images.add(image);
            }
        }
        moments.add(m);
        JsonObject data = new JsonObject();
        data.addProperty("moment_id", m.id);
        return Reply.ok(data);
    }

    private Reply like(Request r, User user) {
        Moment m = moment(r.param("moment_id"));
        if (m == null) {
            return Reply.fail(NOT_FOUND, "no such moment");
        }
        int id = 0;
        for (Map.Entry<Integer, User> like : m.likes.entrySet()) {
            if (like.getValue() == user) {
                id = like.getKey();
            }
        }
        if (id == 0) {
            id = nextId++;
            m.likes.put(id, user);
            notice(m, user, m.author, OP_LIKE, "");
        }
        JsonObject data = new JsonObject();
        data.addProperty("likeid", id);
        return Reply.ok(data);
    }

    /** Tells another user of a like (the author's like_notify) or a comment or reply (comment_notify) by from. */
    private void notice(Moment m, User from, User to, int op, String text) {
        if (from == to || "0".equals(server.area(PersonalArea.class).settings(to.accid)[op == OP_LIKE ? 2 : 3])) {
            return;
        }
        JsonObject fromUser = new JsonObject();
        fromUser.addProperty("accid", from.accid);
        fromUser.addProperty("name", name(from));
        fromUser.addProperty("icon", from.profile.getOrDefault("icon", ""));
        JsonObject content = new JsonObject();
        content.addProperty("op", op);
        content.addProperty("opmsg", text);
        content.add("fromuser", fromUser);
        content.add("moment", json(m, to, 0));
        JsonObject notice = new JsonObject();
        notice.addProperty("type", NOTICE_TYPE);
        notice.add("content", content);
        ImServer.notify(from.accid, to.accid, notice.toString());
    }

    private Reply unlike(Request r, User user) {
        int id = number(r.param("id"));
        for (Moment m : moments) {
            if (m.likes.get(id) == user) {
                m.likes.remove(id);
                JsonObject data = new JsonObject();
                data.addProperty("likeid", id);
                return Reply.ok(data);
            }
        }
        return Reply.fail(NOT_FOUND, "no such like");
    }

    private Reply comment(Request r, User user) {
        Moment m = moment(r.param("moment_id"));
        if (m == null) {
            return Reply.fail(NOT_FOUND, "no such moment");
        }
        if (r.param("content").trim().isEmpty()) {
            return Reply.fail(AccountApi.MISSING_PARAM, "content missing");
        }
        Comment c = new Comment();
        c.id = nextId++;
        c.moment = m;
        c.author = user;
        c.content = r.param("content");
        c.time = now();
        if (!r.param("to_user").isEmpty()) {
            for (Comment other : m.comments) {
                if (String.valueOf(other.author.id).equals(r.param("to_user"))) {
                    c.to = other.author;
                }
            }
            if (c.to == null && String.valueOf(m.author.id).equals(r.param("to_user"))) {
                c.to = m.author;
            }
        }
        m.comments.add(c);
        notice(m, user, c.to == null ? m.author : c.to, c.to == null ? OP_COMMENT : OP_REPLY, c.content);
        JsonObject data = new JsonObject();
        data.add("reply", comments(List.of(c)).get(0));
        data.addProperty("replyid", c.id);
        return Reply.ok(data);
    }

    private Reply deleteComment(Request r, User user) {
        int id = number(r.param("id"));
        for (Moment m : moments) {
            for (Comment c : m.comments) {
                if (c.id == id) {
                    if (c.author != user && m.author != user) {
                        return Reply.fail(NOT_ALLOWED, "not your comment");
                    }
                    m.comments.remove(c);
                    return Reply.ok(new JsonObject());
                }
            }
        }
        return Reply.fail(NOT_FOUND, "no such comment");
    }

    private Reply deleteMoment(Request r, User user) {
        Moment m = moment(r.param("id"));
        if (m == null) {
            return Reply.fail(NOT_FOUND, "no such moment");
        }
        if (m.author != user) {
            return Reply.fail(NOT_ALLOWED, "not your moment");
        }
        moments.remove(m);
        return Reply.ok(new JsonObject());
    }

    private Reply details(Request r, User user) {
        Moment m = moment(r.param("moment_id"));
        if (m == null) {
            return Reply.fail(NOT_FOUND, "no such moment");
        }
        JsonObject data = new JsonObject();
        data.add("moment", json(m, user, PAGE));
        return Reply.ok(data);
    }

    private Reply commentPage(Request r, User user) {
        Moment m = moment(r.param("moment_id"));
        if (m == null) {
            return Reply.fail(NOT_FOUND, "no such moment");
        }
        int from = Math.max(0, (number(r.param("page")) - 1) * PAGE);
        JsonObject data = new JsonObject();
        data.add("replies", comments(m.comments.subList(Math.min(from, m.comments.size()), Math.min(from + PAGE, m.comments.size()))));
        return Reply.ok(data);
    }

    private Reply report(Request r, User user) {
        if (moment(r.param("moment_id")) == null) {
            return Reply.fail(NOT_FOUND, "no such moment");
        }
        reports.add(user.accid + " " + r.param("moment_id") + " " + r.param("reasons") + " " + r.param("content"));
        return Reply.ok(new JsonObject());
    }

    private Reply follow(Request r, User user, boolean on) {
        User other = accounts.find(r.param("other_accid"));
        if (other == null) {
            return Reply.fail(NOT_FOUND, "no such user");
        }
        Set<String> set = follows.computeIfAbsent(user.id, k -> new HashSet<>());
        if (on) {
            set.add(other.accid);
        } else {
            set.remove(other.accid);
        }
        return Reply.ok(new JsonObject());
    }
}
