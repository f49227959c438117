/* Part of the backend stand-in (see BackendServer): the articles: details, related news, read marks, albums, web and video news, and their pages. */
package com.tj.zgnews.backend;

import static com.tj.zgnews.backend.BackendServer.empty;
import static com.tj.zgnews.backend.BackendServer.fail;
import static com.tj.zgnews.backend.BackendServer.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Details come from seed/news.json (n1's) joined with seed/article.json (text and share link by
 * nid), seed/album.json (photos by pid) and seed/video.json (video by vid). Counts and a user's
 * collected and liked items come from CommentApi, which keeps them.
 */
public class ArticleApi {
    /**
     * At most this many items go into one related-news reply.
     */
    private static final int RELATED = 4;
    private final BackendServer server;
    /** Visits counted per nid: Stat/setView. */
    private final Map<String, Integer> visits = new ConcurrentHashMap<>();

    public ArticleApi(BackendServer server) {
        this.server = server;
    }

    /**
     * Installs this class's routes on the server; each handler takes the request r and returns an
     * ok, fail or empty reply built by BackendServer.
     */
    void register() {
        server.route("News/newsinfo", r -> {
            JsonObject news = news(r.get("nid"));
            // detail treats a null user as one who has neither collected nor liked the article.
            return news == null ? fail("新闻不存在") : ok(detail(news, server.users().user(r.get("uid"))));
        });
        server.route("Stat/setView", r -> {
            JsonObject news = news(r.get("nid"));
            if (news == null || isEmpty(r.get("device"))) {
                return fail("参数错误");
            }
            // A missing num counts as 1, and so does a num below 1; two calls with num 3 leave 6
            // visits for that nid.
            visits.merge(r.get("nid"), Math.max(1, r.getInt("num", 1)), Integer::sum);
            return ok(new ArrayList<>());
        });
        server.route("News/getRelateNews", r -> {
            JsonObject news = news(r.get("nid"));
            if (news == null) {
                return fail("新闻不存在");
            }
            List<Object> related = new ArrayList<>();
            // Items are taken in seed order: the first four others with the same tid, never the
            // article itself; the loop still runs to the end but adds nothing more.
            for (JsonObject other : server.seed().list("news")) {
                if (related.size() < RELATED && other.get("tid").equals(news.get("tid")) && !other.get("nid").equals(news.get("nid"))) {
                    related.add(Seed.plain(other));
                }
            }
            // When no other item shares the tid, the reply is empty() rather than an empty list.
            if (related.isEmpty()) {
                return empty();
            }
            Map<String, Object> list = new LinkedHashMap<>();
            list.put("list", related);
            return ok(list);
        });
        server.route("Album/getAlbumInfo", r -> {
            JsonObject album = keyed("album", r.get("pid"));
            // An album's pid must also be the nid of a news item, which supplies its title,
            // comment count and time.
            JsonObject news = news(r.get("pid"));
            if (album == null || news == null) {
                return fail("图集不存在");
            }
            // The copy keeps these edits off the record that keyed returned.
            JsonObject shown = album.deepCopy();
            shown.remove("pid");
            shown.add("title", news.get("title"));
            shown.add("comcount", news.get("comcount"));
            shown.add("create_time", news.get("create_time"));
            return ok(Seed.plain(shown));
        });
        server.route("Video/getVideoInfo", r -> {
            JsonObject video = keyed("video", r.get("vid"));
            JsonObject news = news(r.get("vid"));
            if (video == null || news == null) {
                return fail("视频不存在");
            }
            JsonObject shown = video.deepCopy();
            shown.add("title", news.get("title"));
            // The video's main picture is the first entry of the news item's imgs.
            shown.add("mainpic", news.getAsJsonArray("imgs").get(0));
            return ok(Seed.plain(shown));
        });
        // an article's or topic's page (newsurl web/news/NID.html): its title and text
        server.route("web/news/*", r -> {
            // Pages of both news and news_list items are served; each item gets a text field,
            // which is the article's content, or the item's outline when there is no article.
            List<JsonObject> all = server.seed().list("news");
            all.addAll(server.seed().list("news_list"));
            for (JsonObject item : all) {
                JsonObject article = keyed("article", item.get("nid").getAsString());
                item.add("text", article == null ? item.get("outline") : article.get("content"));
            }
            return pageOf(all, r.route, "newsurl", "title");
        });
    }

    /** The page of the seed item whose link field ends with the route: its title field and its text. */
    static byte[] pageOf(Iterable<? extends JsonElement> items, String route, String link, String title) {
        // This is the body when no item matches.
        String body = "页面不存在";
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            // A link matches only when it ends with a slash and then the whole route, so route
            // "12.html" does not match a link ending "/112.html"; when several items match, the
            // last one wins.
            if (item.get(link).getAsString().endsWith("/" + route)) {
                body = "<h1>" + item.get(title).getAsString() + "</h1><p>" + item.get("text").getAsString() + "</p>";
            }
        }
        // The charset meta lets the Chinese text decode as UTF-8.
        return ("<html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** Visits counted for the nid so far. */
    public int visits(String nid) {
        // A nid that was never visited gives 0.
        return visits.getOrDefault(nid, 0);
    }

    private Map<String, Object> detail(JsonObject news, JsonObject user) {
        JsonObject article = keyed("article", news.get("nid").getAsString());
        Map<String, Object> detail = Seed.map(news);
        // The text comes from the article; without one, the news item's own content is used, or ""
        // when it has none.
        detail.put("content", article == null ? String.valueOf(detail.getOrDefault("content", "")) : article.get("content").getAsString());
        detail.put("shareurl", article == null ? news.get("newsurl").getAsString() : article.get("shareurl").getAsString());
        CommentApi marks = CommentApi.of(server);
        String nid = news.get("nid").getAsString();
        String uid = user == null ? null : user.get("uid").getAsString();
        // The counts come from CommentApi and replace the seed's values; they are sent as strings.
        detail.put("comcount", String.valueOf(marks.commentCount(nid)));
        detail.put("praisecount", String.valueOf(marks.praiseCount(nid)));
        detail.put("favoritecount", String.valueOf(marks.favoriteCount(nid)));
        // A null uid is passed on when there is no user; the flags are "1" or "0".
        detail.put("isfavorite", marks.isFavorite(uid, nid) ? "1" : "0");
        detail.put("ispraise", marks.isPraised(uid, nid) ? "1" : "0");
        return detail;
    }

    private JsonObject news(String nid) {
        List<JsonObject> all = server.seed().list("news");
        // News is searched before legal_news, so the first record with a given nid wins.
        all.addAll(server.seed().list("legal_news"));
        for (JsonObject news : all) {
            if (news.get("nid").getAsString().equals(nid)) {
                return news;
            }
        }
        return null;
    }

    /** The record of seed/NAME.json whose first field ("nid", "pid" or "vid") is the key. */
    private JsonObject keyed(String name, String key) {
        for (JsonObject record : server.seed().list(name)) {
            // The key is taken from the record's first field in its JSON order and compared as a
            // string.
            if (record.entrySet().iterator().next().getValue().getAsString().equals(key)) {
                return record;
            }
        }
        return null;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
