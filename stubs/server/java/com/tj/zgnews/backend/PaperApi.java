/* Part of the backend stand-in (see BackendServer): the e-paper and the smart-government hub. */
package com.tj.zgnews.backend;

import static com.tj.zgnews.backend.BackendServer.empty;
import static com.tj.zgnews.backend.BackendServer.fail;
import static com.tj.zgnews.backend.BackendServer.ok;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The e-paper: its editions (seed/paper_list.json) and their pages, on host paper.example, where
 * each article link hands its title and URL to the app's bridge szbListner.getInfo.
 * The government accounts (seed/zhengwu_accounts.json): type 1 the 天津V officials, 2 the leaders,
 * 3 the departments; followed through CommentApi's User/focusOnUser, each with the nids of its news.
 */
public class PaperApi {
    private final BackendServer server;

    public PaperApi(BackendServer server) {
        this.server = server;
    }

    void register() {
        Seed seed = server.seed();
        server.route("Paper/PaperList", r -> {
            List<Object> editions = new ArrayList<>();
            for (JsonObject edition : seed.list("paper_list")) {
                edition.remove("articles");
                edition.addProperty("url", "{base}paper.example/szb/" + edition.remove("id").getAsString() + "/index.html");
                editions.add(Seed.plain(edition));
            }
            return editions.isEmpty() ? empty() : ok(editions);
        });
        // an edition's page (szb/ID/index.html) and its articles (szb/ID/N.html)
        server.route("szb/*", r -> {
            String[] parts = r.route.split("/");
            JsonObject edition = null;
            for (JsonObject e : seed.list("paper_list")) {
                edition = parts.length == 3 && e.get("id").getAsString().equals(parts[1]) ? e : edition;
            }
            String base = server.url() + "paper.example/szb/" + parts[parts.length > 1 ? 1 : 0] + "/";
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body>");
            if (edition == null) {
                html.append("版面不存在");
            } else if (parts[2].equals("index.html")) {
                html.append("<h1>").append(edition.get("name").getAsString()).append("</h1>");
                int n = 0;
                for (JsonElement a : edition.getAsJsonArray("articles")) {
                    JsonObject info = new JsonObject();
                    info.addProperty("title", a.getAsJsonObject().get("title").getAsString());
                    info.addProperty("url", base + (++n) + ".html");
                    html.append("<p><a href=\"javascript:void(0)\" onclick='szbListner.getInfo(")
                            .append(new Gson().toJson(info.toString())).append(")'>")
                            .append(info.get("title").getAsString()).append("</a></p>");
                }
            } else {
                JsonObject a = article(edition, parts[2].replace(".html", ""));
                html.append(a == null ? "文章不存在" : "<h1>" + a.get("title").getAsString() + "</h1><p>" + a.get("content").getAsString() + "</p>");
            }
            return html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
        });

        // the accounts of a type that the user follows
        server.route("Writer/myConcerns", r -> {
            String uid = r.get("uid");
            if (server.users().user(uid) == null) {
                return fail("请先登录");
            }
            List<Object> rows = new ArrayList<>();
            for (JsonObject account : accounts(seed, r.get("type"))) {
                if (CommentApi.of(server).isFollowing(uid, account.get("uid").getAsString())) {
                    rows.add(row(account, r));
                }
            }
            List<Object> page = Seed.page(rows, r.getInt("Page", 1), r.getInt("PageSize", 15));
            return page.isEmpty() ? empty() : ok(page);
        });
    }

    /** Writer/writerList without classId or id (SubscribeApi hands these on): the government accounts of a type. */
    Object accountsOfType(BackendServer.Request r) {
        List<Object> rows = new ArrayList<>();
        for (JsonObject account : accounts(server.seed(), r.get("type"))) {
            rows.add(row(account, r));
        }
        List<Object> page = Seed.page(rows, r.getInt("Page", 1), r.getInt("PageSize", 15));
        return page.isEmpty() ? empty() : ok(page);
    }

    /** The nids of the news of the government accounts of the type that the user follows. */
    static Set<String> followedNids(BackendServer server, String uid, String type) {
        Set<String> nids = new LinkedHashSet<>();
        for (JsonObject account : accounts(server.seed(), type)) {
            if (CommentApi.of(server).isFollowing(uid, account.get("uid").getAsString())) {
                account.getAsJsonArray("nids").forEach(nid -> nids.add(nid.getAsString()));
            }
        }
        return nids;
    }

    private static List<JsonObject> accounts(Seed seed, String type) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject account : seed.list("zhengwu_accounts")) {
            if (account.get("type").getAsString().equals(type)) {
                found.add(account);
            }
        }
        return found;
    }

    private Map<String, Object> row(JsonObject account, BackendServer.Request r) {
        String id = account.get("uid").getAsString();
        account.remove("nids");
        account.addProperty("fans", String.valueOf(CommentApi.of(server).fans(id)));
        account.addProperty("isfocus", CommentApi.of(server).isFollowing(r, id) ? "1" : "0");
        return Seed.map(account);
    }

    private static JsonObject article(JsonObject edition, String number) {
        try {
            return edition.getAsJsonArray("articles").get(Integer.parseInt(number) - 1).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
