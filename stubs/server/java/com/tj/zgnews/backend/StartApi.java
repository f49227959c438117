/* Part of the backend stand-in (see BackendServer): the paths that the app's start calls:
   App, WelcomeActivity, InitService and MainActivity; and the app packages offered for download. */
package com.tj.zgnews.backend;

import static com.tj.zgnews.backend.BackendServer.empty;
import static com.tj.zgnews.backend.BackendServer.ok;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class StartApi {
    private final BackendServer server;

    public StartApi(BackendServer server) {
        this.server = server;
    }

    void register() {
        Seed seed = server.seed();
        server.route("AppSetting/getInfo", r -> ok(Seed.plain(seed.object("settings").get("appColor"))));
        server.route("Version/getAdCacheMore", r -> {
            JsonObject ads = seed.object("welcome_ads");
            if (ads.getAsJsonArray("ads").size() == 0) {
                return empty();
            }
            Map<String, Object> reply = ok(Seed.plain(ads.get("ads")));
            reply.put("interval", ads.get("interval").getAsString());
            return reply;
        });
        server.route("Type/getTypeListCache", r -> {
            Map<String, Object> data = new HashMap<>();
            data.put("common", Seed.plain(seed.json("channels")));
            return ok(data);
        });
        server.route("ThirdConfig/getByflag", r -> {
            JsonObject urls = seed.object("settings").getAsJsonObject("thirdUrls");
            // and the web-page tiles' links (seed/welfare_pages.json, WelfareApi's)
            seed.object("welfare_pages").getAsJsonObject("thirdUrls").entrySet().forEach(e -> urls.add(e.getKey(), e.getValue()));
            String flag = r.get("flag");
            if (flag == null || !urls.has(flag)) {
                return empty();
            }
            Map<String, Object> data = new HashMap<>();
            data.put("value", urls.get(flag).getAsString());
            return ok(data);
        });
        server.route("UserCredit/hgTip", r -> {
            JsonObject tip = seed.object("settings").getAsJsonObject("hgTip");
            Map<String, Object> data = new HashMap<>();
            data.put("switch", tip.get("switch").getAsInt());
            Map<String, Object> reply = ok(data);
            reply.put("msg", tip.get("msg").getAsString());
            return reply;
        });
        server.route("Stat/setAppView", r -> ok(null));
        server.route("Versionv2/getVersionInfo", r -> ok(Seed.plain(seed.object("settings").get("version"))));
        // the update package, and the party-dues app that TopDangwuView offers (download.example):
        // the build's own resource package (package com.tj.zgnews, unsigned)
        Function<BackendServer.Request, Object> apk = r -> {
            try {
                return Files.readAllBytes(Paths.get("target/resources.ap_"));
            } catch (IOException e) {
                return new byte[0];
            }
        };
        server.route("download/zgnews.apk", apk);
        server.route("app/android.apk", apk);
    }
}
