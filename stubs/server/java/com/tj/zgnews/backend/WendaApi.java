/* Part of the backend stand-in (see BackendServer): the Q\&A topics, the union activities and the score lookup. */
package com.tj.zgnews.backend;

import static com.tj.zgnews.backend.BackendServer.empty;
import static com.tj.zgnews.backend.BackendServer.fail;
import static com.tj.zgnews.backend.BackendServer.ok;

import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

public class WendaApi {
    /** The Q\&A columns that SendQuestionActivity posts to, by tid. */
    private static final Map<String, String> COLUMNS = Map.of("13", "问答达人", "14", "问答广场");
    private final BackendServer server;
    private final List<JsonObject> topics = new CopyOnWriteArrayList<>();
    /** The covers posted with new topics, served at wenda/covers/N.jpg. */
    private final List<byte[]> covers = new CopyOnWriteArrayList<>();

    public WendaApi(BackendServer server) {
        this.server = server;
    }

    void register() {
        Seed seed = server.seed();
        topics.addAll(seed.list("wenda_topics"));

        // the topics of one column, newest first, with their poster
        server.route("Question/getTopic", r -> {
            List<Object> list = new ArrayList<>();
            topics.stream().filter(t -> r.get("tid") == null || t.get("tid").getAsString().equals(r.get("tid")))
                    .sorted(Comparator.comparingInt((JsonObject t) -> t.get("id").getAsInt()).reversed())
                    .forEach(t -> list.add(topic(t)));
            return pageOrEmpty(Seed.page(list, r.getInt("Page", 1), r.getInt("PageSize", 15)));
        });
        server.route("Question/createTopic", r -> {
            JsonObject user = r.get("uid") == null ? null : server.users().user(r.get("uid"));
            if (user == null) {
                return fail("请登录");
            }
            if (!COLUMNS.containsKey(String.valueOf(r.get("tid")))) {
                return fail("栏目不存在");
            }
            if (blank(r.get("title")) || blank(r.get("content"))) {
                return fail("标题和内容不能为空");
            }
            byte[] cover;
            try {
                cover = Base64.getMimeDecoder().decode(String.valueOf(r.get("headpic")));
                if (ImageIO.read(new ByteArrayInputStream(cover)) == null) {
                    return fail("封面图片无效");
                }
            } catch (IllegalArgumentException | IOException e) {
                return fail("封面图片无效");
            }
            covers.add(cover);
            JsonObject topic = new JsonObject();
            topic.addProperty("id", String.valueOf(topics.stream().mapToInt(t -> t.get("id").getAsInt()).max().orElse(0) + 1));
            topic.addProperty("tid", r.get("tid"));
            topic.addProperty("title", r.get("title"));
            topic.addProperty("content", r.get("content"));
            topic.addProperty("headpic", "{base}static.example/wenda/covers/" + covers.size() + ".jpg");
            topic.addProperty("praisenum", "0");
            topic.addProperty("commentnum", "0");
            topic.addProperty("status", "1");
            topic.addProperty("uid", r.get("uid"));
            topic.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            topics.add(topic);
            return ok(topic.get("id").getAsString());
        });
        server.route("wenda/covers/*", r -> {
            String name = r.route.substring(r.route.lastIndexOf('/') + 1).replace(".jpg", "");
            try {
                return covers.get(Integer.parseInt(name) - 1);
            } catch (RuntimeException e) {
                return new byte[0];
            }
        });

        // union activities: the recommended ones (flash) and the paged list
        server.route("Activity/getactivityFlashs", r -> {
            List<Object> list = new ArrayList<>();
            for (JsonObject a : seed.list("activities_list")) {
                if (a.get("flash").getAsInt() == 1 && site(a, r)) {
                    list.add(Seed.map(a));
                }
            }
            return list.isEmpty() ? empty() : ok(list);
        });
        server.route("Activity/getActivitys", r -> {
            List<Object> list = new ArrayList<>();
            for (JsonObject a : seed.list("activities_list")) {
                if (site(a, r)) {
                    list.add(Seed.map(a));
                }
            }
            return pageOrEmpty(Seed.page(list, r.getInt("Page", 1), r.getInt("PageSize", 15)));
        });

        // score lookup by the number on the entry form
        server.route("Activity/getID", r -> {
            String id = r.get("id") == null ? "" : r.get("id").trim();
            if (id.isEmpty()) {
                return fail("请输入编号");
            }
            for (JsonObject score : seed.list("score_records")) {
                if (score.get("id").getAsString().equalsIgnoreCase(id)) {
                    return ok(Seed.map(score));
                }
            }
            return fail("未查到编号 " + id + " 的成绩");
        });
    }

    private Map<String, Object> topic(JsonObject t) {
        Map<String, Object> topic = Seed.map(t);
        topic.put("tidname", COLUMNS.get(t.get("tid").getAsString()));
        JsonObject user = server.users().user(t.get("uid").getAsString());
        if (user != null) {
            topic.put("userinfo", Map.of("nickname", Seed.plain(user.get("nickname")), "avatar_path", Seed.plain(user.get("avatar_path"))));
        }
        return topic;
    }

    private static boolean site(JsonObject a, BackendServer.Request r) {
        return r.get("siteid") == null || a.get("siteid").getAsString().equals(r.get("siteid"));
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static Object pageOrEmpty(List<Object> page) {
        return page.isEmpty() ? empty() : ok(page);
    }
}
