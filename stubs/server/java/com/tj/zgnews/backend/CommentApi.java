/* Part of the backend stand-in (see BackendServer): comments, replies, likes, reports, collections, shares and follows. */
package com.tj.zgnews.backend;

import static com.tj.zgnews.backend.BackendServer.empty;
import static com.tj.zgnews.backend.BackendServer.fail;
import static com.tj.zgnews.backend.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Comments are kept per nid (newest first), each with its replies and the uids that liked it.
 * Collections and content likes are kept per uid; the user is the one of the uid the app sends
 * (server.users().user(uid)). Follows are kept per reader (uid, else device: NewsApi.reader).
 * Other parts of the stand-in read the counts and flags through {@link #of(BackendServer)}.
 */
public class CommentApi {
    private static final Map<BackendServer, CommentApi> CURRENT = Collections.synchronizedMap(new WeakHashMap<>());
    /** Report reasons in the order of the app's picker (NewsCommentAdapter.ShowReport). */
    static final int REPORT_REASONS = 4;

    private final BackendServer server;
    private final Map<String, List<JsonObject>> comments = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> byCid = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> commentLikes = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> favorites = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> praises = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> follows = new ConcurrentHashMap<>();
    private final Map<String, Integer> shares = new ConcurrentHashMap<>();
    private final List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, JsonObject> news = new LinkedHashMap<>();
    private final Map<String, JsonObject> writers = new LinkedHashMap<>();
    private final AtomicInteger nextCid = new AtomicInteger(9000);

    public CommentApi(BackendServer server) {
        this.server = server;
    }

    /** The comment part of the server as its last reset left it. */
    public static CommentApi of(BackendServer server) {
        return CURRENT.get(server);
    }

    void register() {
        CURRENT.put(server, this);
        for (JsonObject item : server.seed().list("news")) {
            news.put(item.get("nid").getAsString(), item);
        }
        for (String accounts : new String[]{"writers", "zhengwu_accounts"}) {
            for (JsonObject writer : server.seed().list(accounts)) {
                writers.put(writer.get("uid").getAsString(), writer);
            }
        }
        for (JsonObject comment : server.seed().list("comments")) {
            String nid = comment.remove("nid").getAsString();
            comments.computeIfAbsent(nid, k -> Collections.synchronizedList(new ArrayList<>())).add(comment);
            byCid.put(comment.get("cid").getAsString(), comment);
            for (JsonElement child : comment.getAsJsonArray("children")) {
                child.getAsJsonObject().addProperty("parent", comment.get("cid").getAsString());
                byCid.put(child.getAsJsonObject().get("cid").getAsString(), child.getAsJsonObject());
            }
        }

        server.route("Comment/getCommentList", r -> {
            List<JsonObject> all = comments.getOrDefault(r.get("nid"), Collections.emptyList());
            List<JsonObject> page;
            synchronized (all) {
                page = Seed.page(all, r.getInt("Page", 1), r.getInt("PageSize", 15));
            }
            if (page.isEmpty()) {
                return empty();
            }
            List<Object> shown = new ArrayList<>();
            for (JsonObject comment : page) {
                shown.add(Seed.plain(shown(comment, r.get("uid"))));
            }
            return ok(shown);
        });
        server.route("Comment/setCommentv2", r -> {
            JsonObject user = server.users().user(r.get("uid"));
            String content = r.get("content") == null ? "" : r.get("content").trim();
            String cid = r.get("cid");
            if (user == null) {
                return fail("请先登录");
            }
            if (content.isEmpty()) {
                return fail("评论内容不能为空");
            }
            if (!news.containsKey(r.get("nid")) && !comments.containsKey(r.get("nid"))) {
                return fail("文章不存在");
            }
            JsonObject target = cid == null || cid.isEmpty() ? null : byCid.get(cid);
            if (cid != null && !cid.isEmpty() && (target == null || !r.get("nid").equals(nidOf(target)))) {
                return fail("回复的评论不存在");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("cid", String.valueOf(nextCid.incrementAndGet()));
            comment.addProperty("uid", user.get("uid").getAsString());
            comment.addProperty("nickname", user.get("nickname").getAsString());
            comment.addProperty("mediatype", "0");
            comment.addProperty("content", content);
            comment.addProperty("dateline", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            comment.addProperty("praise", "0");
            if (target == null) {
                comment.addProperty("avatar_path", user.get("avatar_path").getAsString());
                comment.addProperty("ulevel", user.get("ulevel").getAsString());
                comment.add("children", new JsonArray());
                comments.computeIfAbsent(r.get("nid"), k -> Collections.synchronizedList(new ArrayList<>())).add(0, comment);
            } else {
                // A reply to a reply joins the replies of the same comment.
                JsonObject parent = target.has("parent") ? byCid.get(target.get("parent").getAsString()) : target;
                comment.addProperty("parent", parent.get("cid").getAsString());
                synchronized (parent) {
                    parent.getAsJsonArray("children").add(comment);
                }
            }
            byCid.put(comment.get("cid").getAsString(), comment);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("comcount", String.valueOf(commentCount(r.get("nid"))));
            data.put("praisenum", "0");
            Map<String, Object> reply = ok(data);
            reply.put("msg", "评论成功");
            return reply;
        });
        server.route("Praise/praiseOnComment", r -> {
            JsonObject comment = r.get("cid") == null ? null : byCid.get(r.get("cid"));
            if (server.users().user(r.get("uid")) == null) {
                return fail("请先登录");
            }
            if (comment == null) {
                return fail("评论不存在");
            }
            if (!commentLikes.computeIfAbsent(r.get("cid"), k -> ConcurrentHashMap.newKeySet()).add(r.get("uid"))) {
                return fail("您已点赞");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("praisenum", String.valueOf(commentPraise(comment)));
            data.put("comcount", String.valueOf(commentCount(nidOf(comment))));
            return ok(data);
        });
        server.route("Configs/reportUser", r -> {
            String uid = r.get("uid");
            int reason = r.getInt("optionsRadios", -1);
            if (uid == null || (server.users().user(uid) == null && !isCommenter(uid))) {
                return fail("被举报的用户不存在");
            }
            if (reason < 0 || reason >= REPORT_REASONS) {
                return fail("请选择举报理由");
            }
            Map<String, String> report = new LinkedHashMap<>();
            report.put("uid", uid);
            report.put("reason", String.valueOf(reason));
            reports.add(report);
            return BackendServer.reply("200", "举报成功", null);
        });

        server.route("Favorite/isMyFavorite", r -> {
            if (server.users().user(r.get("uid")) == null) {
                return fail("请先登录");
            }
            return ok(favoriteStatus(r.get("typeid"), isFavorite(r.get("uid"), r.get("typeid"))));
        });
        server.route("Favorite/setFavorite", r -> {
            String nid = r.get("typeid");
            if (server.users().user(r.get("uid")) == null) {
                return fail("请先登录");
            }
            if (!news.containsKey(nid)) {
                return fail("内容不存在");
            }
            Set<String> mine = favorites.computeIfAbsent(r.get("uid"), k -> ConcurrentHashMap.newKeySet());
            boolean collected = mine.add(nid) || !mine.remove(nid);
            return ok(favoriteStatus(nid, collected));
        });
        server.route("Praise/praiseOnContent", r -> {
            String nid = r.get("nid");
            if (server.users().user(r.get("uid")) == null) {
                return fail("请先登录");
            }
            if (!news.containsKey(nid)) {
                return fail("内容不存在");
            }
            if (!praises.computeIfAbsent(r.get("uid"), k -> ConcurrentHashMap.newKeySet()).add(nid)) {
                return fail("您已经点过赞");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("praisecount", String.valueOf(praiseCount(nid)));
            return ok(data);
        });
        server.route("Stat/setShare", r -> {
            String nid = r.get("nid");
            if (!news.containsKey(nid)) {
                return fail("内容不存在");
            }
            shares.merge(nid, Math.max(1, r.getInt("num", 1)), Integer::sum);
            return BackendServer.reply("200", "成功", null);
        });

        server.route("User/focusOnUser", r -> follow(r, true));
        server.route("User/removeFocus", r -> follow(r, false));
        server.route("User/isFocusOnUser", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("status", isFollowing(r, r.get("focusid")) ? "1" : "0");
            data.put("favcount", String.valueOf(fans(r.get("focusid"))));
            return ok(data);
        });
    }

    private Object follow(BackendServer.Request r, boolean on) {
        String focusid = r.get("focusid");
        if (NewsApi.reader(r) == null) {
            return fail("缺少设备");
        }
        if (focusid == null || !writers.containsKey(focusid)) {
            return fail("订阅号不存在");
        }
        Set<String> mine = follows.computeIfAbsent(NewsApi.reader(r), k -> ConcurrentHashMap.newKeySet());
        if (on ? !mine.add(focusid) : !mine.remove(focusid)) {
            return fail(on ? "您已订阅" : "您未订阅");
        }
        return BackendServer.reply("200", on ? "订阅成功" : "取消订阅成功", null);
    }

    private JsonObject shown(JsonObject comment, String uid) {
        JsonObject shown = comment.deepCopy();
        shown.remove("parent");
        shown.addProperty("praise", String.valueOf(commentPraise(comment)));
        shown.addProperty("ispraise", likedBy(comment, uid) ? "1" : "0");
        JsonArray children = new JsonArray();
        synchronized (comment) {
            for (JsonElement child : comment.getAsJsonArray("children")) {
                JsonObject c = child.getAsJsonObject().deepCopy();
                c.remove("parent");
                c.addProperty("praise", String.valueOf(commentPraise(child.getAsJsonObject())));
                c.addProperty("ispraise", likedBy(child.getAsJsonObject(), uid) ? "1" : "0");
                children.add(c);
            }
        }
        shown.add("children", children);
        return shown;
    }

    private boolean likedBy(JsonObject comment, String uid) {
        return uid != null && commentLikes.getOrDefault(comment.get("cid").getAsString(), Collections.emptySet()).contains(uid);
    }

    private int commentPraise(JsonObject comment) {
        return comment.get("praise").getAsInt() + commentLikes.getOrDefault(comment.get("cid").getAsString(), Collections.emptySet()).size();
    }

    private String nidOf(JsonObject comment) {
        JsonObject top = comment.has("parent") ? byCid.get(comment.get("parent").getAsString()) : comment;
        for (Map.Entry<String, List<JsonObject>> entry : comments.entrySet()) {
            if (entry.getValue().contains(top)) {
                return entry.getKey();
            }
        }
        return null;
    }

    private boolean isCommenter(String uid) {
        for (JsonObject comment : byCid.values()) {
            if (uid.equals(comment.get("uid").getAsString())) {
                return true;
            }
        }
        return false;
    }

    private Map<String, Object> favoriteStatus(String nid, boolean collected) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("status", collected ? "1" : "0");
        data.put("favcount", String.valueOf(favoriteCount(nid)));
        return data;
    }

    private static int count(Map<String, Set<String>> perUser, String item) {
        int n = 0;
        for (Set<String> items : perUser.values()) {
            n += items.contains(item) ? 1 : 0;
        }
        return n;
    }

    private int seedCount(String nid, String field) {
        JsonObject item = news.get(nid);
        try {
            return item == null ? 0 : Integer.parseInt(item.get(field).getAsString());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Comments and replies on the item. */
    public int commentCount(String nid) {
        int n = 0;
        for (JsonObject comment : comments.getOrDefault(nid, Collections.emptyList())) {
            n += 1 + comment.getAsJsonArray("children").size();
        }
        return n;
    }

    public int praiseCount(String nid) {
        return seedCount(nid, "praisecount") + count(praises, nid);
    }

    public int favoriteCount(String nid) {
        return seedCount(nid, "favoritecount") + count(favorites, nid);
    }

    /** How many items the user has collected or liked. */
    public int marks(String uid) {
        return favorites.getOrDefault(uid, Collections.emptySet()).size() + praises.getOrDefault(uid, Collections.emptySet()).size();
    }

    public boolean isFavorite(String uid, String nid) {
        return uid != null && favorites.getOrDefault(uid, Collections.emptySet()).contains(nid);
    }

    public boolean isPraised(String uid, String nid) {
        return uid != null && praises.getOrDefault(uid, Collections.emptySet()).contains(nid);
    }

    public int shareCount(String nid) {
        return shares.getOrDefault(nid, 0);
    }

    public boolean isFollowing(String uid, String writerUid) {
        return uid != null && follows.getOrDefault("uid:" + uid, Collections.emptySet()).contains(writerUid);
    }

    /** Whether the reader of the request (uid, else device) follows the account. */
    boolean isFollowing(BackendServer.Request r, String writerUid) {
        String reader = NewsApi.reader(r);
        return reader != null && follows.getOrDefault(reader, Collections.emptySet()).contains(writerUid);
    }

    /** Seed fans plus the users who follow the account now. */
    public int fans(String writerUid) {
        JsonObject writer = writerUid == null ? null : writers.get(writerUid);
        return (writer == null ? 0 : writer.get("fans").getAsInt()) + count(follows, writerUid);
    }

    /** The reports made so far: uid and reason index. */
    public List<Map<String, String>> reports() {
        synchronized (reports) {
            return new ArrayList<>(reports);
        }
    }
}
