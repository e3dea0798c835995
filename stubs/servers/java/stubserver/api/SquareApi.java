/*
 * Serves the square calls from in-memory state, and each handler bound in register runs only after
 * signedIn finds a session. One counter, nextId, numbers topics, posts, comments and likes alike,
 * so a like's stored id is the like_id a viewer sees. Topic scores are recomputed on every call as
 * 100 per post, 10 per live comment and 1 per view, so ranks shift as content changes. Deleting a
 * comment only sets its status to 2, while deleting a post removes its comments. reports() hands
 * back a copy made under the accounts lock.
 */
package stubserver.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.api.Accounts.User;
import stubserver.api.ApiServer.Reply;
import stubserver.api.ApiServer.Request;

/**
 * Square endpoints of the API stand-in (the square calls of NimAccountApi): square profiles
 * (user/updateProfile), posts with topics, images and places, likes, comments and replies with
 * their likes, topics ranked by score, reports and the upload token, in memory. Post lists are 20
 * a page ("latest", "me", "recommend" by likes and comments, "nearby" by distance), and so are
 * comment lists ("hot" or "latest"; with comment_id, that comment's replies in order).
 */
public final class SquareApi implements ApiServer.Area {
    static final int PAGE = 20;
    static final String DEFAULT_TOPIC = "日常";

    static final class Profile {
        String nickname, ageGroup;
        int gender;
    }

    static final class Topic {
        int id, views;
        String name, time;
        int recommend;
    }

    static final class Post {
        int id;
        User author;
        String message, images, location, time;
        double lng, lat;
        final List<Topic> topics = new ArrayList<>();
        final Map<User, Integer> likes = new LinkedHashMap<>();
    }

    static final class Comment {
        int id, status = 1;
        Post post;
        Comment root, answers;
        User author;
        String message, time;
        final Map<User, Integer> likes = new LinkedHashMap<>();
    }

    private Accounts accounts;
    private final Map<User, Profile> profiles = new HashMap<>();
    private final List<Topic> topics = new ArrayList<>();
    private final List<Post> posts = new ArrayList<>();
    private final List<Comment> comments = new ArrayList<>();
    private final List<String> reports = new ArrayList<>();
    private int nextId = 1;

    @Override
    public void register(ApiServer server) {
        accounts = server.accounts();
        topic(DEFAULT_TOPIC).recommend = 1;
        server.on("user/updateProfile", r -> signedIn(r, this::updateProfile));
        server.on("square/squareHome", r -> signedIn(r, this::home));
        server.on("square/squareDynamicList", r -> signedIn(r, this::list));
        server.on("square/publishDynamic", r -> signedIn(r, this::publish));
        server.on("square/dynamicDetail", r -> signedIn(r, this::detail));
        server.on("square/queryPost", r -> signedIn(r, this::likePost));
        server.on("square/deletePost", r -> signedIn(r, this::deletePost));
        server.on("square/momentDetail", r -> signedIn(r, this::commentList));
        server.on("square/publishComment", r -> signedIn(r, this::publishComment));
        server.on("square/commentLike", r -> signedIn(r, this::likeComment));
        server.on("square/deleteComment", r -> signedIn(r, this::deleteComment));
        server.on("square/topicDetail", r -> signedIn(r, this::topicDetail));
        server.on("square/searchTopic", r -> signedIn(r, this::searchTopic));
        server.on("square/hotTopicList", r -> signedIn(r, (q, u) -> topicList(Math.max(1, number(q.param("page"))), PAGE)));
        server.on("square/topHotTopics", r -> signedIn(r, (q, u) -> topicList(1, 10)));
        server.on("square/report", r -> signedIn(r, this::report));
        server.on("square/uploadToken", r -> signedIn(r, (q, u) -> uploadToken()));
    }

    /** The reports received, each "reporter report_type related_id reason content images". */
    public List<String> reports() {
        synchronized (accounts) {
            return new ArrayList<>(reports);
        }
    }

    private Reply signedIn(Request r, MomentsApi.UserHandler handler) throws Exception {
        User user = accounts.session(r);
        return user == null ? Reply.fail(AccountApi.NO_SESSION, "not logged in") : handler.handle(r, user);
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double decimal(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private Topic topic(String name) {
        String clean = name.trim().replaceFirst("^#", "");
        for (Topic t : topics) {
            if (t.name.equals(clean)) {
                return t;
            }
        }
        Topic t = new Topic();
        t.id = nextId++;
        t.name = clean;
        t.time = MomentsApi.now();
        topics.add(t);
        return t;
    }

    private int postsOf(Topic t) {
        return (int) posts.stream().filter(p -> p.topics.contains(t)).count();
    }

    private int commentsOf(Topic t) {
        return (int) comments.stream().filter(c -> c.post.topics.contains(t) && c.status == 1).count();
    }

    private int score(Topic t) {
        return postsOf(t) * 100 + commentsOf(t) * 10 + t.views;
    }

    private List<Topic> ranked() {
        List<Topic> list = new ArrayList<>(topics);
        list.sort(Comparator.comparingInt(this::score).reversed());
        return list;
    }

    private JsonObject json(Topic t) {
        int rank = ranked().indexOf(t) + 1;
        JsonObject o = new JsonObject();
        o.addProperty("id", t.id);
        o.addProperty("name", t.name);
        o.addProperty("type", 0);
        o.addProperty("status", 1);
        o.addProperty("recommend", t.recommend);
        o.addProperty("rank", rank);
        o.addProperty("hot_type", rank == 1 ? 1 : rank <= 3 ? 2 : 0);
        o.addProperty("score", score(t));
        o.addProperty("views", t.views);
        o.addProperty("likes", posts.stream().filter(p -> p.topics.contains(t)).mapToInt(p -> p.likes.size()).sum());
        o.addProperty("posts", postsOf(t));
        o.addProperty("comments", commentsOf(t));
        o.addProperty("image_url", "");
        o.addProperty("cover_url", "");
        o.addProperty("create_time", t.time);
        return o;
    }

    private void author(JsonObject o, User user) {
        Profile p = profiles.get(user);
        o.addProperty("user_id", user.id);
        o.addProperty("nickname", p != null ? p.nickname : user.profile.getOrDefault("name", user.accid));
        o.addProperty("gender", p != null ? p.gender : 0);
        o.addProperty("age_group", p != null ? p.ageGroup : "");
    }

    private JsonObject userJson(User user) {
        Profile p = profiles.get(user);
        if (p == null) {
            return null;
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", user.id);
        o.addProperty("nickname", p.nickname);
        o.addProperty("gender", p.gender);
        o.addProperty("age_group", p.ageGroup);
        o.addProperty("status", 1);
        o.addProperty("freeze_status", 0);
        o.addProperty("freeze_type", 0);
        o.addProperty("like_notify", 1);
        o.addProperty("comment_notify", 1);
        return o;
    }

    private JsonObject userData(User user) {
        JsonObject data = new JsonObject();
        data.add("user", userJson(user));
        return data;
    }

    /** Great-circle distance in metres. */
    static int distance(double lng1, double lat1, double lng2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (int) Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    private JsonObject json(Post p, User viewer, double lng, double lat) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        author(o, p.author);
        o.addProperty("content", p.message);
        o.addProperty("images", p.images);
        o.addProperty("location", p.location);
        o.addProperty("lng", p.lng);
        o.addProperty("lat", p.lat);
        o.addProperty("distance", lng > 0 && p.lng > 0 ? distance(lng, lat, p.lng, p.lat) : 0);
        o.addProperty("create_time", p.time);
        o.addProperty("likes", p.likes.size());
        o.addProperty("comments", (int) comments.stream().filter(c -> c.post == p && c.status == 1).count());
        o.addProperty("shares", 0);
        o.addProperty("like_id", p.likes.getOrDefault(viewer, 0));
        JsonArray list = new JsonArray();
        p.topics.forEach(t -> list.add(json(t)));
        o.add("topics", list);
        return o;
    }

    private Post post(String id) {
        int wanted = number(id);
        return posts.stream().filter(p -> p.id == wanted).findFirst().orElse(null);
    }

    private Comment comment(String id) {
        int wanted = number(id);
        return comments.stream().filter(c -> c.id == wanted).findFirst().orElse(null);
    }

    private Reply updateProfile(Request r, User user) {
        if (r.param("nickname").trim().isEmpty()) {
            return Reply.fail(AccountApi.MISSING_PARAM, "nickname missing");
        }
        Profile p = profiles.computeIfAbsent(user, u -> new Profile());
        p.nickname = r.param("nickname").trim();
        p.gender = number(r.param("gender"));
        p.ageGroup = r.param("age_group");
        return Reply.ok(userData(user));
    }

    private Reply home(Request r, User user) {
        List<Topic> ranked = ranked();
        JsonArray hot = new JsonArray(), recommended = new JsonArray();
        for (Topic t : ranked.subList(0, Math.min(10, ranked.size()))) {
            hot.add(json(t));
        }
        for (Topic t : ranked) {
            if (t.recommend == 1 || postsOf(t) > 0) {
                recommended.add(json(t));
            }
        }
        JsonObject data = userData(user);
        data.add("hotTopicList", hot);
        data.add("recommendTopicList", recommended);
        data.add("defaultTopic", json(topic(DEFAULT_TOPIC)));
        data.addProperty("square_tips", "");
        data.addProperty("topic_tips", "");
        data.addProperty("userPostCount", (int) posts.stream().filter(p -> p.author == user).count());
        return Reply.ok(data);
    }

    private Reply list(Request r, User user) {
        double lng = decimal(r.param("lng")), lat = decimal(r.param("lat"));
        int topicId = number(r.param("topic_id"));
        List<Post> list = new ArrayList<>();
        for (Post p : posts) {
            boolean inTopic = topicId <= 0 || p.topics.stream().anyMatch(t -> t.id == topicId);
            switch (r.param("filter")) {
                case "me":
                    inTopic &= p.author == user;
                    break;
                case "nearby":
                    inTopic &= p.lng > 0 && lng > 0;
                    break;
                default:
                    break;
            }
            if (inTopic) {
                list.add(0, p);
            }
        }
        if (r.param("filter").equals("recommend")) {
            list.sort(Comparator.comparingInt((Post p) -> p.likes.size() + (int) comments.stream().filter(c -> c.post == p).count()).reversed());
        } else if (r.param("filter").equals("nearby")) {
            list.sort(Comparator.comparingInt(p -> distance(lng, lat, p.lng, p.lat)));
        }
        int from = (Math.max(1, number(r.param("page"))) - 1) * PAGE;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(list.size(), from + PAGE); i++) {
            page.add(json(list.get(i), user, lng, lat));
        }
        JsonObject data = new JsonObject();
        data.add("posts", page);
        return Reply.ok(data);
    }

    private Reply publish(Request r, User user) {
        if (r.param("message").trim().isEmpty() && r.param("images").isEmpty()) {
            return Reply.fail(AccountApi.MISSING_PARAM, "message or images missing");
        }
        Post p = new Post();
        p.id = nextId++;
        p.author = user;
        p.message = r.param("message");
        p.images = r.param("images");
        p.location = r.param("location");
        p.lng = decimal(r.param("lng"));
        p.lat = decimal(r.param("lat"));
        p.time = MomentsApi.now();
        for (String name : r.param("topics").split(",")) {
            if (!name.trim().replaceFirst("^#", "").isEmpty() && !p.topics.contains(topic(name))) {
                p.topics.add(topic(name));
            }
        }
        if (p.topics.isEmpty()) {
            p.topics.add(topic(DEFAULT_TOPIC));
        }
        posts.add(p);
        return Reply.ok(new JsonObject());
    }

    private Reply detail(Request r, User user) {
        Post p = post(r.param("post_id"));
        if (p == null) {
            return Reply.fail(MomentsApi.NOT_FOUND, "no such post");
        }
        JsonObject data = new JsonObject();
        data.add("post", json(p, user, 0, 0));
        return Reply.ok(data);
    }

    private Reply likePost(Request r, User user) {
        Post p = post(r.param("post_id"));
        if (p == null) {
            return Reply.fail(MomentsApi.NOT_FOUND, "no such post");
        }
        if (p.likes.remove(user) == null) {
            p.likes.put(user, nextId++);
        }
        return Reply.ok(new JsonObject());
    }

    private Reply deletePost(Request r, User user) {
        Post p = post(r.param("post_id"));
        if (p == null) {
            return Reply.fail(MomentsApi.NOT_FOUND, "no such post");
        }
        if (p.author != user) {
            return Reply.fail(MomentsApi.NOT_ALLOWED, "not your post");
        }
        posts.remove(p);
        comments.removeIf(c -> c.post == p);
        return Reply.ok(new JsonObject());
    }

    private JsonObject json(Comment c, User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        author(o, c.author);
        o.addProperty("message", c.message);
        o.addProperty("create_time", c.time);
        o.addProperty("status", c.status);
        o.addProperty("likes", c.likes.size());
        o.addProperty("like_id", c.likes.getOrDefault(viewer, 0));
        if (c.answers != null && c.answers != c.root) {
            JsonObject reply = new JsonObject();
            author(reply, c.answers.author);
            o.add("reply", reply);
        }
        if (c.root == null) {
            List<Comment> replies = repliesOf(c);
            o.addProperty("replies", replies.size());
            if (!replies.isEmpty()) {
                o.add("last_reply", json(replies.get(replies.size() - 1), viewer));
            }
        }
        return o;
    }

    private List<Comment> repliesOf(Comment root) {
        List<Comment> list = new ArrayList<>();
        comments.stream().filter(c -> c.root == root).forEach(list::add);
        return list;
    }

    private Reply commentList(Request r, User user) {
        Post p = post(r.param("post_id"));
        if (p == null) {
            return Reply.fail(MomentsApi.NOT_FOUND, "no such post");
        }
        List<Comment> list = new ArrayList<>();
        Comment root = comment(r.param("comment_id"));
        if (root != null) {
            list.addAll(repliesOf(root));
        } else {
            for (Comment c : comments) {
                if (c.post == p && c.root == null && c.status == 1) {
                    list.add(0, c);
                }
            }
            if (r.param("orderby").equals("hot")) {
                list.sort(Comparator.comparingInt((Comment c) -> c.likes.size() + repliesOf(c).size()).reversed());
            }
        }
        int from = (Math.max(1, number(r.param("page"))) - 1) * PAGE;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(list.size(), from + PAGE); i++) {
            page.add(json(list.get(i), user));
        }
        JsonObject data = new JsonObject();
        data.add("comments", page);
        return Reply.ok(data);
    }

    private Reply publishComment(Request r, User user) {
        Post p = post(r.param("post_id"));
        if (p == null) {
            return Reply.fail(MomentsApi.NOT_FOUND, "no such post");
        }
        if (r.param("message").trim().isEmpty()) {
            return Reply.fail(AccountApi.MISSING_PARAM, "message missing");
        }
        Comment c = new Comment();
        if (!r.param("reply_id").isEmpty()) {
            c.answers = comment(r.param("reply_id"));
            if (c.answers == null || c.answers.post != p) {
                return Reply.fail(MomentsApi.NOT_FOUND, "no such comment");
            }
            c.root = c.answers.root != null ? c.answers.root : c.answers;
        }
        c.id = nextId++;
        c.post = p;
        c.author = user;
        c.message = r.param("message");
        c.time = MomentsApi.now();
        comments.add(c);
        JsonObject data = new JsonObject();
        data.addProperty("comment_id", c.id);
        return Reply.ok(data);
    }

    private Reply likeComment(Request r, User user) {
        Comment c = comment(r.param("comment_id"));
        if (c == null) {
            return Reply.fail(MomentsApi.NOT_FOUND, "no such comment");
        }
        int likeId = 0;
        if (c.likes.remove(user) == null) {
            likeId = nextId++;
            c.likes.put(user, likeId);
        }
        JsonObject data = new JsonObject();
        data.addProperty("like_id", likeId);
        return Reply.ok(data);
    }

    private Reply deleteComment(Request r, User user) {
        Comment c = comment(r.param("comment_id"));
        if (c == null || c.status != 1) {
            return Reply.fail(MomentsApi.NOT_FOUND, "no such comment");
        }
        if (c.author != user && c.post.author != user) {
            return Reply.fail(MomentsApi.NOT_ALLOWED, "not your comment");
        }
        c.status = 2;
        return Reply.ok(new JsonObject());
    }

    private Reply topicDetail(Request r, User user) {
        int id = number(r.param("topic_id"));
        Topic t = topics.stream().filter(x -> x.id == id).findFirst().orElse(null);
        if (t == null) {
            return Reply.fail(MomentsApi.NOT_FOUND, "no such topic");
        }
        t.views++;
        JsonObject data = new JsonObject();
        data.add("topic", json(t));
        return Reply.ok(data);
    }

    private Reply searchTopic(Request r, User user) {
        String text = r.param("name").trim().replaceFirst("^#", "");
        JsonArray list = new JsonArray();
        for (Topic t : ranked()) {
            if (t.name.contains(text)) {
                list.add(json(t));
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Reply.ok(data);
    }

    private Reply topicList(int page, int size) {
        List<Topic> ranked = ranked();
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(ranked.size(), page * size); i++) {
            list.add(json(ranked.get(i)));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Reply.ok(data);
    }

    private Reply report(Request r, User user) {
        if (r.param("reason").isEmpty()) {
            return Reply.fail(AccountApi.MISSING_PARAM, "reason missing");
        }
        reports.add(String.join(" ", user.accid, r.param("report_type"), r.param("related_id"), r.param("reason"),
                r.param("content"), r.param("images")));
        return Reply.ok(new JsonObject());
    }

    /** Upload credentials and the public address of the square bucket on the OSS stand-in. */
    private Reply uploadToken() {
        JsonObject data = MomentsApi.ossToken();
        data.addProperty("upload_url", System.getProperty("talk.oss.endpoint", "http://127.0.0.1") + "/cxsquare/");
        return Reply.ok(data);
    }
}
