/* Part of the backend stand-in (see BackendServer): the video tab, live streams and their pages, and the city service page. */
package com.tj.zgnews.backend;

import static com.tj.zgnews.backend.BackendServer.empty;
import static com.tj.zgnews.backend.BackendServer.fail;
import static com.tj.zgnews.backend.BackendServer.ok;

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
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The video tab's channels are seed/video_types.json: each lists the nids of the video news of
 * seed/news.json that it shows (NewsApi's list of a video channel comes from {@link #typeNews});
 * the video list (Video/getVideoLastListCache) joins them with seed/video.json as
 * Video/getVideoInfo does. Live streams are seed/live_items.json (id = the rvalue of a live push);
 * their comments, collections (per uid) and likes (per uid, else device) are kept here.
 */
public class VideoApi {
    private final BackendServer server;
    private final Map<String, List<Map<String, String>>> liveComments = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> liveFavorites = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> livePraises = new ConcurrentHashMap<>();
    private final AtomicInteger nextCid = new AtomicInteger(7000);

    public VideoApi(BackendServer server) {
        this.server = server;
    }

    void register() {
        server.route("Type/getVideoTypeList", r -> {
            List<Object> common = new ArrayList<>();
            for (JsonObject type : server.seed().list("video_types")) {
                type.remove("nids");
                common.add(Seed.plain(type));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("common", common);
            return ok(data);
        });
        server.route("Video/getVideoLastListCache", r -> {
            if (type(server, r.get("videotype")) == null) {
                return fail("视频分类不存在");
            }
            List<Object> videos = new ArrayList<>();
            for (JsonObject news : typeNews(server, r.get("videotype"))) {
                JsonObject video = video(news.get("nid").getAsString());
                if (video != null) {
                    Map<String, Object> bean = new LinkedHashMap<>();
                    bean.put("vid", video.get("vid").getAsString());
                    bean.put("title", news.get("title").getAsString());
                    bean.put("mainpic", news.getAsJsonArray("imgs").get(0).getAsString());
                    bean.put("videourl", video.get("videourl").getAsString());
                    videos.add(bean);
                }
            }
            List<Object> page = Seed.page(videos, r.getInt("Page", 1), r.getInt("PageSize", 15));
            return page.isEmpty() ? empty() : ok(page);
        });

        server.route("Lives/liveInfo", r -> {
            JsonObject live = live(r.get("liveId"));
            return live == null ? fail("直播不存在") : ok(shown(live, r.get("uid"), NewsApi.reader(r)));
        });
        // a live stream's page (its newsurl, web/live/ID.html): its title and text
        server.route("web/live/*", r -> ArticleApi.pageOf(server.seed().list("live_items"), r.route, "newsurl", "title"));
        server.route("Lives/setLiveComment", r -> {
            JsonObject user = server.users().user(r.get("uid"));
            String content = r.get("content") == null ? "" : r.get("content").trim();
            String lid = r.get("lid");
            String cid = r.get("cid");
            if (user == null) {
                return fail("请先登录");
            }
            if (content.isEmpty()) {
                return fail("评论内容不能为空");
            }
            if (live(lid) == null) {
                return fail("直播不存在");
            }
            List<Map<String, String>> comments = liveComments.computeIfAbsent(lid, k -> Collections.synchronizedList(new ArrayList<>()));
            if (cid != null && !cid.isEmpty() && comments.stream().noneMatch(c -> cid.equals(c.get("cid")))) {
                return fail("回复的评论不存在");
            }
            Map<String, String> comment = new LinkedHashMap<>();
            comment.put("cid", String.valueOf(nextCid.incrementAndGet()));
            comment.put("parent", cid == null ? "" : cid);
            comment.put("uid", user.get("uid").getAsString());
            comment.put("nickname", user.get("nickname").getAsString());
            comment.put("content", content);
            comment.put("dateline", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            comments.add(comment);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("comcount", String.valueOf(commentCount(live(lid))));
            data.put("praisenum", "0");
            Map<String, Object> reply = ok(data);
            reply.put("msg", "评论成功");
            return reply;
        });
        server.route("Lives/setLiveFavorite", r -> {
            JsonObject live = live(r.get("lid"));
            if (server.users().user(r.get("uid")) == null) {
                return fail("请先登录");
            }
            if (live == null) {
                return fail("直播不存在");
            }
            Set<String> mine = liveFavorites.computeIfAbsent(r.get("uid"), k -> ConcurrentHashMap.newKeySet());
            boolean collected = mine.add(r.get("lid")) || !mine.remove(r.get("lid"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("status", collected ? "1" : "0");
            data.put("favcount", String.valueOf(count(live, "favoritecount", liveFavorites)));
            return ok(data);
        });
        server.route("Lives/dolivepraise", r -> {
            JsonObject live = live(r.get("lid"));
            String reader = NewsApi.reader(r);
            if (live == null) {
                return fail("直播不存在");
            }
            if (reader == null) {
                return fail("缺少设备");
            }
            if (!livePraises.computeIfAbsent(reader, k -> ConcurrentHashMap.newKeySet()).add(r.get("lid"))) {
                return fail("您已经点过赞");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("praisecount", String.valueOf(count(live, "praisecount", livePraises)));
            return ok(data);
        });
    }

    /**
     * The news of a video channel (seed/video_types.json), shown as video rows (type "8"); an
     * empty list for any other tid.
     */
    public static List<JsonObject> typeNews(BackendServer server, String tid) {
        List<JsonObject> list = new ArrayList<>();
        JsonObject type = type(server, tid);
        if (type != null) {
            for (JsonElement nid : type.getAsJsonArray("nids")) {
                for (JsonObject news : server.seed().list("news")) {
                    if (news.get("nid").getAsString().equals(nid.getAsString())) {
                        news.addProperty("type", "8");
                        list.add(news);
                    }
                }
            }
        }
        return list;
    }

    private static JsonObject type(BackendServer server, String tid) {
        for (JsonObject type : server.seed().list("video_types")) {
            if (type.get("tid").getAsString().equals(tid)) {
                return type;
            }
        }
        return null;
    }

    private JsonObject video(String vid) {
        for (JsonObject video : server.seed().list("video")) {
            if (video.get("vid").getAsString().equals(vid)) {
                return video;
            }
        }
        return null;
    }

    private JsonObject live(String id) {
        for (JsonObject live : server.seed().list("live_items")) {
            if (live.get("id").getAsString().equals(id)) {
                return live;
            }
        }
        return null;
    }

    private Map<String, Object> shown(JsonObject live, String uid, String reader) {
        Map<String, Object> bean = Seed.map(live);
        String id = live.get("id").getAsString();
        bean.put("comcount", String.valueOf(commentCount(live)));
        bean.put("praisecount", String.valueOf(count(live, "praisecount", livePraises)));
        bean.put("favoritecount", String.valueOf(count(live, "favoritecount", liveFavorites)));
        bean.put("ispraise", reader != null && livePraises.getOrDefault(reader, Collections.emptySet()).contains(id) ? "1" : "0");
        bean.put("isfavorite", uid != null && liveFavorites.getOrDefault(uid, Collections.emptySet()).contains(id) ? "1" : "0");
        return bean;
    }

    private int commentCount(JsonObject live) {
        return live.get("comcount").getAsInt() + liveComments.getOrDefault(live.get("id").getAsString(), Collections.emptyList()).size();
    }

    /** The seed count plus the uids (or devices) that marked the live stream. */
    private static int count(JsonObject live, String field, Map<String, Set<String>> marks) {
        int n = live.get(field).getAsInt();
        for (Set<String> items : marks.values()) {
            n += items.contains(live.get("id").getAsString()) ? 1 : 0;
        }
        return n;
    }
}
