/* Part of the backend stand-in (see BackendServer): the government columns, party affairs, leaders, service directory and its pages, and government Q\&A. */
package com.tj.zgnews.backend;

import static com.tj.zgnews.backend.BackendServer.empty;
import static com.tj.zgnews.backend.BackendServer.fail;
import static com.tj.zgnews.backend.BackendServer.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

public class GovApi {
    /** Where the 问政 server's pictures and pages are, as the app's clients ask for them. */
    static final String WENZHENG = "{base}203.0.113.10/wenzheng/";
    private final BackendServer server;
    private final List<JsonObject> questions = new CopyOnWriteArrayList<>();
    private final List<byte[]> uploads = new CopyOnWriteArrayList<>();

    public GovApi(BackendServer server) {
        this.server = server;
    }

    void register() {
        Seed seed = server.seed();
        for (JsonElement q : seed.object("wenzheng").getAsJsonArray("questions")) {
            questions.add(q.getAsJsonObject());
        }
        // the three government columns (605/606/607) and the leaders' news: nids of seed/news.json
        server.route("Government/getColumnNews", r -> {
            JsonObject columns = seed.object("gov_columns");
            String cid = r.get("cid");
            return cid == null || !columns.has(cid) ? fail("栏目不存在") : newsPage(r, columns.getAsJsonArray(cid));
        });
        server.route("HighLevel/getAllHighLevels", r -> {
            List<Object> leaders = new ArrayList<>();
            for (JsonObject leader : seed.list("leaders")) {
                leader.remove("nids");
                leaders.add(Seed.map(leader));
            }
            return pageOrEmpty(Seed.page(leaders, r.getInt("Page", 1), r.getInt("PageSize", 15)));
        });
        server.route("HighLevel/getColumnNews", r -> {
            for (JsonObject leader : seed.list("leaders")) {
                if (leader.get("cid").getAsString().equals(r.get("cid"))) {
                    return newsPage(r, leader.getAsJsonArray("nids"));
                }
            }
            return fail("领导不存在");
        });
        server.route("Type/items", r -> {
            JsonObject items = seed.object("fuwu_items");
            String id = r.get("id");
            return id == null || !items.has(id) ? empty() : ok(Seed.plain(items.get(id)));
        });
        // a service's page (its link): its name and text
        server.route("web/fuwu/*", r -> {
            com.google.gson.JsonArray services = new com.google.gson.JsonArray();
            seed.object("fuwu_items").entrySet().forEach(e -> services.addAll(e.getValue().getAsJsonArray()));
            return ArticleApi.pageOf(services, r.route, "link", "name");
        });

        // 问政 (HttpClient3): banner, lists, pictures and questions
        server.route("Api/Gover/getFlashList", r -> ok(Seed.plain(seed.object("wenzheng").get("flash"))));
        server.route("Api/Goveronline/getList", r -> questionPage(r, q -> "1".equals(str(q, "ispublic")),
                Comparator.comparing((JsonObject q) -> str(q, "create_time")).reversed()));
        server.route("Api/Goveronline/getOrderList", r -> questionPage(r, q -> "1".equals(str(q, "ispublic")),
                Comparator.comparingInt((JsonObject q) -> q.get("viewnum").getAsInt()).reversed()));
        server.route("Api/Goveronline/getMyList", r -> {
            String uid = r.get("uid");
            if (server.users().user(uid) == null) {
                return fail("请先登录");
            }
            return questionPage(r, q -> uid.equals(str(q, "uid")),
                    Comparator.comparing((JsonObject q) -> str(q, "create_time")).reversed());
        });
        server.route("Api/Goveronline/addImg", r -> {
            String bpic = r.get("bpic");
            if (bpic == null || bpic.isEmpty()) {
                return fail("没有图片");
            }
            StringBuilder urls = new StringBuilder();
            for (String part : bpic.split(",")) {
                byte[] image;
                try {
                    image = Base64.getMimeDecoder().decode(part);
                } catch (IllegalArgumentException e) {
                    return fail("图片格式错误");
                }
                if (!isImage(image)) {
                    return fail("图片格式错误");
                }
                uploads.add(image);
                urls.append(urls.length() == 0 ? "" : ",").append(WENZHENG).append("uploads/").append(uploads.size()).append(".jpg");
            }
            return ok(urls.toString());
        });
        server.route("wenzheng/uploads/*", r -> {
            String name = r.route.substring(r.route.lastIndexOf('/') + 1).replace(".jpg", "");
            try {
                return uploads.get(Integer.parseInt(name) - 1);
            } catch (RuntimeException e) {
                return new byte[0];
            }
        });
        server.route("Api/Goveronline/send", r -> {
            String uid = r.get("uid");
            if (server.users().user(uid) == null) {
                return fail("请先登录");
            }
            for (String field : new String[]{"title", "content", "phone_num"}) {
                if (r.get(field) == null || r.get(field).trim().isEmpty()) {
                    return fail("请填写完整");
                }
            }
            JsonObject q = new JsonObject();
            q.addProperty("id", questions.size() + 1);
            q.addProperty("uid", uid);
            for (String field : new String[]{"title", "content", "phone_num", "address", "pic"}) {
                q.addProperty(field, r.get(field) == null ? "" : r.get(field));
            }
            q.addProperty("ispublic", "0".equals(r.get("ispublic")) ? "0" : "1");
            q.addProperty("viewnum", 0);
            q.addProperty("create_time", String.format("%tF %<tT", new java.util.Date()));
            questions.add(q);
            return BackendServer.reply("200", "提交成功", null);
        });
        // a question's page, as newsurl gives it
        server.route("wenzheng/detail/*", r -> {
            String id = r.route.substring(r.route.lastIndexOf('/') + 1).replace(".html", "");
            for (JsonObject q : questions) {
                if (str(q, "id").equals(id)) {
                    return ("<html><body><h1>" + str(q, "title") + "</h1><p>" + str(q, "content") + "</p></body></html>")
                            .getBytes(StandardCharsets.UTF_8);
                }
            }
            return "<html><body>问政不存在</body></html>".getBytes(StandardCharsets.UTF_8);
        });
    }

    private Map<String, Object> newsPage(BackendServer.Request r, com.google.gson.JsonArray nids) {
        Map<String, JsonObject> news = new LinkedHashMap<>();
        for (JsonObject item : server.seed().list("news")) {
            news.put(item.get("nid").getAsString(), item);
        }
        List<Object> column = new ArrayList<>();
        for (JsonElement nid : nids) {
            JsonObject item = news.get(nid.getAsString());
            if (item != null) {
                column.add(Seed.plain(item));
            }
        }
        return pageOrEmpty(Seed.page(column, r.getInt("Page", 1), r.getInt("PageSize", 15)));
    }

    private Map<String, Object> questionPage(BackendServer.Request r, Predicate<JsonObject> filter, Comparator<JsonObject> order) {
        List<Object> shown = new ArrayList<>();
        questions.stream().filter(filter).sorted(order).forEach(q -> {
            Map<String, Object> row = Seed.map(q);
            row.put("newsurl", WENZHENG + "detail/" + str(q, "id") + ".html");
            shown.add(row);
        });
        return pageOrEmpty(Seed.page(shown, r.getInt("Page", 1), r.getInt("PageSize", 15)));
    }

    private static Map<String, Object> pageOrEmpty(List<Object> page) {
        return page.isEmpty() ? empty() : ok(page);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static boolean isImage(byte[] b) {
        boolean jpeg = b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8;
        boolean png = b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G';
        return jpeg || png;
    }
}
