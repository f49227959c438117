/* Part of the backend stand-in (see BackendServer): the user's records: reading history, push inbox, messages and notices, feedback, level and points, sign-in calendar and settings. */
package com.tj.zgnews.backend;

import static com.tj.zgnews.backend.BackendServer.empty;
import static com.tj.zgnews.backend.BackendServer.fail;
import static com.tj.zgnews.backend.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

public class RecordsApi {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private final BackendServer server;
    private final Map<String, JsonObject> news = new HashMap<>();
    /** Per uid: favourites {id, nid, time} and reads {nid, day}, newest first. */
    private final Map<String, List<JsonObject>> favorites = new HashMap<>();
    private final Map<String, List<JsonObject>> history = new HashMap<>();
    private final List<JsonObject> pushes = new ArrayList<>();
    /** Feedback per member number, or per device for a user without one; newest first. */
    private final Map<String, List<Map<String, Object>>> feedback = new HashMap<>();
    private final List<Map<String, Object>> siteFeedback = new ArrayList<>();
    private final Map<String, Integer> exp = new HashMap<>();
    private final Map<String, TreeSet<LocalDate>> signs = new HashMap<>();

    public RecordsApi(BackendServer server) {
        this.server = server;
    }

    void register() {
        Seed seed = server.seed();
        for (JsonObject item : seed.list("news")) {
            news.put(item.get("nid").getAsString(), item);
        }
        for (Map.Entry<String, JsonElement> account : seed.object("records_accounts").entrySet()) {
            JsonObject user = server.users().user(account.getKey());
            if (user != null) {
                for (Map.Entry<String, JsonElement> field : account.getValue().getAsJsonObject().entrySet()) {
                    if (!user.has(field.getKey())) {
                        user.add(field.getKey(), field.getValue());
                    }
                }
            }
        }
        LocalDateTime now = LocalDateTime.now();
        perUser(seed.object("records_favorites"), favorites, f -> f.addProperty("time", now.minusDays(f.get("daysago").getAsInt()).format(TIME)));
        perUser(seed.object("records_history"), history, h -> h.addProperty("day", LocalDate.now().minusDays(h.get("daysago").getAsInt()).toString()));
        for (JsonElement push : seed.object("push").getAsJsonArray("notices")) {
            JsonObject p = push.getAsJsonObject();
            p.addProperty("pushtime", now.minusHours(p.get("hoursago").getAsInt()).format(TIME));
            pushes.add(p);
        }
        for (Map.Entry<String, JsonElement> member : seed.object("feedback").entrySet()) {
            if (member.getValue().isJsonArray()) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (JsonElement f : member.getValue().getAsJsonArray()) {
                    JsonObject item = f.getAsJsonObject();
                    list.add(suggestion(item.get("content").getAsString(), item.get("score").getAsString(),
                            now.minusDays(item.get("daysago").getAsInt()), item.get("reply").getAsString()));
                }
                feedback.put(member.getKey(), list);
            }
        }
        JsonObject level = seed.object("level");
        for (Map.Entry<String, JsonElement> e : level.getAsJsonObject("exp").entrySet()) {
            exp.put(e.getKey(), e.getValue().getAsInt());
        }
        for (Map.Entry<String, JsonElement> e : level.getAsJsonObject("signs").entrySet()) {
            TreeSet<LocalDate> days = new TreeSet<>();
            for (JsonElement d : e.getValue().getAsJsonArray()) {
                days.add(LocalDate.now().minusDays(d.getAsInt()));
            }
            signs.put(e.getKey(), days);
        }

        server.route("Favorite/getFavoriteList", this::favoriteList);
        server.route("Favorite/setFavoriteDel", r -> {
            List<JsonObject> mine = favorites.get(r.get("uid"));
            synchronized (this) {
                if (mine == null || !mine.removeIf(f -> f.get("id").getAsString().equals(r.get("fid")))) {
                    return fail("收藏不存在");
                }
            }
            return BackendServer.reply("200", "取消收藏成功", null);
        });
        server.route("Stat/getHistoryListCache", this::historyList);
        server.route("MessagePush/getNoticeList", this::pushList);
        // The app asks "delNotice/id/ " (OkHttp drops the trailing space) and posts the id as a form field.
        server.route("MessagePush/delNotice/*", r -> {
            synchronized (this) {
                return pushes.removeIf(p -> p.get("id").getAsString().equals(r.get("id"))) ? ok(null) : fail("消息不存在");
            }
        });
        server.route("User/mymessages", this::messages);
        server.route("User/systemnotice", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonObject n : seed.list("records_notices")) {
                Map<String, Object> notice = new LinkedHashMap<>();
                notice.put("content", n.get("content").getAsString());
                notice.put("create_time", now.minusHours(n.get("hoursago").getAsInt()).format(TIME));
                list.add(notice);
            }
            return list.isEmpty() ? empty() : ok(Seed.page(list, r.getInt("Page", 1), r.getInt("PageSize", 15)));
        });
        server.route("Feed/send", this::sendFeedback);
        server.route("Feed/getList", r -> {
            String key = feedbackKey(r.get("memid"), r.get("device"));
            List<Map<String, Object>> mine = key == null ? null : feedback.get(key);
            if (mine == null || mine.isEmpty()) {
                return empty();
            }
            synchronized (this) {
                return ok(Seed.page(mine, r.getInt("page", 1), r.getInt("rows", 15)));
            }
        });
        server.route("Configs/setFeedback", r -> {
            String content = r.get("content");
            String email = r.get("email");
            if (content == null || content.trim().isEmpty()) {
                return fail("请输入反馈内容");
            }
            if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return fail("邮箱格式不正确");
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("siteid", r.get("siteid"));
            item.put("email", email);
            item.put("content", content);
            siteFeedback.add(item);
            return BackendServer.reply("200", "提交成功，感谢您的反馈", null);
        });
        server.route("User/myLevel", r -> {
            JsonObject user = server.users().user(r.get("uid"));
            return user == null ? fail("用户不存在") : ok(level(user, level));
        });
        server.route("User/userissign", r -> {
            if (server.users().user(r.get("uid")) == null) {
                return fail("请先登录");
            }
            TreeSet<LocalDate> days = signs.get(r.get("uid"));
            Map<String, Object> data = new HashMap<>();
            data.put("issign", days != null && days.contains(LocalDate.now()) ? "1" : "0");
            return ok(data);
        });
        server.route("User/usersign", r -> {
            String uid = r.get("uid");
            if (server.users().user(uid) == null) {
                return fail("请先登录");
            }
            synchronized (this) {
                if (!signs.computeIfAbsent(uid, u -> new TreeSet<>()).add(LocalDate.now())) {
                    return fail("今天已经签到过了");
                }
                exp.merge(uid, ruleScore(level, "签到"), Integer::sum);
            }
            return BackendServer.reply("200", "签到成功", null);
        });
    }

    /** Reads a seed file of {uid: [records]} into the map, each record given its time. */
    private static void perUser(JsonObject file, Map<String, List<JsonObject>> into, java.util.function.Consumer<JsonObject> dated) {
        for (Map.Entry<String, JsonElement> e : file.entrySet()) {
            if (!e.getValue().isJsonArray()) {
                continue;
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement item : e.getValue().getAsJsonArray()) {
                JsonObject record = item.getAsJsonObject();
                dated.accept(record);
                list.add(record);
            }
            into.put(e.getKey(), list);
        }
    }

    private synchronized Object favoriteList(BackendServer.Request r) {
        if (server.users().user(r.get("uid")) == null) {
            return fail("请先登录");
        }
        List<JsonObject> mine = favorites.getOrDefault(r.get("uid"), new ArrayList<>());
        if (mine.isEmpty()) {
            return empty();
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject f : Seed.page(mine, r.getInt("Page", 1), r.getInt("PageSize", 15))) {
            JsonObject item = news.get(f.get("nid").getAsString());
            Map<String, Object> data = new LinkedHashMap<>();
            for (String key : new String[]{"title", "tid", "nid", "rtype", "rvalue", "newsurl", "imgs"}) {
                data.put(key, Seed.plain(item.get(key)));
            }
            data.put("contentid", item.get("nid").getAsString());
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("id", f.get("id").getAsString());
            bean.put("type", item.get("rtype").getAsString());
            bean.put("create_time", f.get("time").getAsString());
            bean.put("data", data);
            list.add(bean);
        }
        Map<String, Object> page = new HashMap<>();
        page.put("list", list);
        return ok(page);
    }

    /** The user's reads grouped by day, today first, paged by day. */
    private synchronized Object historyList(BackendServer.Request r) {
        if (server.users().user(r.get("uid")) == null) {
            return fail("请先登录");
        }
        TreeMap<Long, List<Object>> days = new TreeMap<>();
        for (JsonObject read : history.getOrDefault(r.get("uid"), new ArrayList<>())) {
            long ago = ChronoUnit.DAYS.between(LocalDate.parse(read.get("day").getAsString()), LocalDate.now());
            JsonObject item = news.get(read.get("nid").getAsString());
            Map<String, Object> bean = new LinkedHashMap<>(Seed.map(item));
            bean.remove("outline");
            if (read.has("type")) {
                bean.put("type", read.get("type").getAsString());
            }
            days.computeIfAbsent(ago, d -> new ArrayList<>()).add(bean);
        }
        if (days.isEmpty()) {
            return empty();
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<Long, List<Object>> day : days.entrySet()) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("flag", day.getKey());
            entry.put("count", String.valueOf(day.getValue().size()));
            entry.put("newslist", day.getValue());
            list.add(entry);
        }
        return ok(Seed.page(list, r.getInt("Page", 1), r.getInt("PageSize", 15)));
    }

    /** Notices for everyone and for the member's founderid, newest first, paged. */
    private synchronized Object pushList(BackendServer.Request r) {
        String founder = r.get("founderid");
        List<Map<String, Object>> mine = new ArrayList<>();
        for (JsonObject p : pushes) {
            String to = p.get("founderid").getAsString();
            if (to.isEmpty() || to.equals(founder)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", p.get("id").getAsString());
                item.put("title", p.get("title").getAsString());
                item.put("pushtime", p.get("pushtime").getAsString());
                mine.add(item);
            }
        }
        mine.sort(Comparator.comparing(m -> (String) m.get("pushtime"), Comparator.reverseOrder()));
        if (mine.isEmpty()) {
            return empty();
        }
        return ok(Seed.page(mine, r.getInt("page", 1), r.getInt("pagesize", 15)));
    }

    private Object messages(BackendServer.Request r) {
        String uid = r.get("uid");
        if (server.users().user(uid) == null) {
            return fail("请先登录");
        }
        JsonObject me = server.users().user(uid);
        LocalDateTime now = LocalDateTime.now();
        JsonArray mine = server.seed().object("records_messages").getAsJsonArray(uid);
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement element : mine == null ? new JsonArray() : mine) {
            JsonObject m = element.getAsJsonObject();
            Map<String, Object> message = Seed.map(m);
            message.remove("hoursago");
            String time = now.minusHours(m.get("hoursago").getAsInt()).format(TIME);
            message.put("create_time", time);
            JsonObject to = m.getAsJsonObject("replyto");
            JsonObject item = news.get(to.get("nid").getAsString());
            Map<String, Object> replyto = new LinkedHashMap<>();
            replyto.put("nickname", me.get("nickname").getAsString());
            replyto.put("avatar_path", me.get("avatar_path").getAsString());
            replyto.put("comment", to.get("comment").getAsString());
            replyto.put("contenttype", "0");
            for (String key : new String[]{"rtype", "nid", "title", "type", "imgs"}) {
                replyto.put(key, Seed.plain(item.get(key)));
            }
            replyto.put("create_time", now.minusHours(m.get("hoursago").getAsInt() + 1).format(TIME));
            message.put("replyto", replyto);
            list.add(message);
        }
        if (list.isEmpty()) {
            return empty();
        }
        return ok(Seed.page(list, r.getInt("Page", 1), r.getInt("PageSize", 15)));
    }

    private Object sendFeedback(BackendServer.Request r) {
        JsonObject user = server.users().user(r.get("uid"));
        String content = r.get("content");
        if (user == null) {
            return fail("请先登录");
        }
        if (content == null || content.trim().isEmpty()) {
            return fail("请输入建议内容");
        }
        if (content.length() > 200) {
            return fail("请将字数控制在200字以内再试！");
        }
        String key = feedbackKey(r.get("memid"), r.get("device"));
        if (key == null) {
            return fail("缺少设备信息");
        }
        synchronized (this) {
            feedback.computeIfAbsent(key, k -> new ArrayList<>()).add(0,
                    suggestion(content, r.get("score"), LocalDateTime.now(), ""));
        }
        return BackendServer.reply("200", "提交成功，感谢您的建议", null);
    }

    /** A member's feedback goes under the member number; a non-member's under the device. */
    private static String feedbackKey(String memid, String device) {
        if (memid != null && !memid.isEmpty()) {
            return memid;
        }
        return device == null || device.isEmpty() ? null : "device:" + device;
    }

    private static Map<String, Object> suggestion(String content, String score, LocalDateTime time, String reply) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("content", content);
        item.put("score", score);
        item.put("create_time_format", time.format(TIME));
        item.put("reply", reply);
        return item;
    }

    private synchronized Map<String, Object> level(JsonObject user, JsonObject seed) {
        String uid = user.get("uid").getAsString();
        int points = exp.getOrDefault(uid, 0);
        JsonArray levels = seed.getAsJsonArray("levels");
        int level = 0;
        while (level + 1 < levels.size() && points >= levels.get(level + 1).getAsInt()) {
            level++;
        }
        int next = level + 1 < levels.size() ? levels.get(level + 1).getAsInt() : points;
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("uid", uid);
        info.put("avatar_path", user.get("avatar_path").getAsString());
        info.put("level", String.valueOf(level));
        info.put("exp1", String.valueOf(points));
        info.put("needscore", String.valueOf(next - points));
        info.put("exp", String.valueOf(next));
        info.put("percent", String.valueOf(next == 0 ? 100 : points * 100 / next));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userinfo", info);
        data.put("creditrule", Seed.plain(seed.get("rules")));
        return data;
    }

    private static int ruleScore(JsonObject seed, String rule) {
        for (JsonElement r : seed.getAsJsonArray("rules")) {
            if (rule.equals(r.getAsJsonObject().get("rulename").getAsString())) {
                return r.getAsJsonObject().get("addscore").getAsInt();
            }
        }
        return 0;
    }
}
