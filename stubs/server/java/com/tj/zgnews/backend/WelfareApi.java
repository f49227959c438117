/* Part of the backend stand-in (see BackendServer): free movie tickets, the shop and ticket pages, the web-page tiles and OA. */
package com.tj.zgnews.backend;

import static com.tj.zgnews.backend.BackendServer.empty;
import static com.tj.zgnews.backend.BackendServer.fail;
import static com.tj.zgnews.backend.BackendServer.ok;
import static com.tj.zgnews.backend.BackendServer.reply;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * The partner pages' notices, help and disclaimer links (by flag), the disclaimers each user has
 * agreed to, the entry-credit gates (UserCredit/checkUserCredit, by gate id: the user's third_limit
 * for the gate and the credits it needs) and the credits they take, the shop's sign-in cookie, the
 * education page link, and the Ele.me coupon activities with the coupons grabbed by mobile.
 */
public class WelfareApi {
    private final BackendServer server;
    private final JsonObject pages;
    private final JsonObject gates;
    /** Credits by uid. */
    private final Map<String, Integer> credits = new ConcurrentHashMap<>();
    /** "uid/flag" of every disclaimer agreed to. */
    private final Set<String> agreed = ConcurrentHashMap.newKeySet();
    private final List<JsonObject> cases;
    /** Mobiles that got a coupon, by case id. */
    private final Map<String, Set<String>> grabbed = new ConcurrentHashMap<>();

    public WelfareApi(BackendServer server) {
        this.server = server;
        pages = server.seed().object("welfare_pages");
        JsonObject credit = server.seed().object("welfare_credits");
        gates = credit.getAsJsonObject("gates");
        credit.getAsJsonObject("credits").entrySet().forEach(e -> credits.put(e.getKey(), e.getValue().getAsInt()));
        cases = server.seed().list("welfare_eleme");
    }

    /** The credits the user holds now. */
    public int credits(String uid) {
        return credits.getOrDefault(uid, 0);
    }

    void register() {
        server.route("Notice/getNotice", r -> {
            String content = byFlag("notices", r.get("flag"));
            if (content == null) {
                return empty();
            }
            Map<String, Object> data = new HashMap<>();
            data.put("content", content);
            return ok(data);
        });
        server.route("ThirdUse/getUse", r -> urlReply(byFlag("help", r.get("flag"))));
        server.route("ThirdAgreement/getAgree", r -> urlReply(byFlag("agreements", r.get("flag"))));
        // "200": the user has not agreed to the flag's disclaimer yet, so the app shows it.
        server.route("ThirdAgreement/isShow", r -> {
            if (user(r) == null || byFlag("agreements", r.get("flag")) == null) {
                return fail("无需阅读");
            }
            return agreed.contains(r.get("uid") + "/" + r.get("flag")) ? reply("202", "已同意", null) : reply("200", "请阅读免责声明", null);
        });
        server.route("ThirdAgreement/doAgree", r -> {
            if (user(r) == null || byFlag("agreements", r.get("flag")) == null) {
                return fail("参数错误");
            }
            agreed.add(r.get("uid") + "/" + r.get("flag"));
            return reply("200", "已同意", null);
        });
        server.route("UserCredit/checkUserCredit", this::checkCredit);
        // Each page the shop opens and each coupon grabbed takes the meal-coupon gate's credits.
        server.route("UserCredit/eleDecCredit", r -> {
            if (user(r) == null) {
                return fail("用户不存在");
            }
            int need = gates.getAsJsonObject("1").get("need").getAsInt();
            int left = credits(r.get("uid"));
            if (left < need) {
                return fail("积分不足");
            }
            credits.put(r.get("uid"), left - need);
            return reply("200", "扣除成功", null);
        });
        server.route("User/getPraiseLogin", r -> {
            JsonObject user = user(r);
            if (user == null) {
                return fail("用户不存在");
            }
            Map<String, Object> data = new HashMap<>();
            data.put("cookie_key", "open_cookie_" + user.get("uid").getAsString());
            data.put("cookie_value", Integer.toHexString((user.get("uid").getAsString() + r.get("device")).hashCode()));
            data.put("access_token", null);
            return ok(data);
        });
        server.route("User/getUserH5", r -> {
            String url = byFlag("h5", r.get("from"));
            if (url == null) {
                return fail("没有这个页面");
            }
            return ok(url + "?uid=" + r.get("uid") + "&mobile=" + r.get("mobile"));
        });
        server.route("union/mobile/eleme/caseList.jhtml", this::caseList);
        Function<BackendServer.Request, Object> ticket = this::ticket;
        server.route("union/mobile/eleme/ticket/getTicket/*", ticket);
        server.route("union/mobile/eleme/getTicket/*", ticket);
    }

    private String byFlag(String table, String flag) {
        JsonObject of = pages.getAsJsonObject(table);
        return flag == null || !of.has(flag) ? null : of.get(flag).getAsString();
    }

    private JsonObject user(BackendServer.Request r) {
        return server.users().user(r.get("uid"));
    }

    /** The MianzeEntity shape: the url beside code and msg. */
    private static Map<String, Object> urlReply(String url) {
        if (url == null) {
            return empty();
        }
        Map<String, Object> reply = reply("200", "成功", null);
        reply.put("url", url);
        return reply;
    }

    private Object checkCredit(BackendServer.Request r) {
        JsonObject user = user(r);
        String id = r.get("id");
        if (user == null) {
            return fail("请先登录");
        }
        if (id == null || !gates.has(id)) {
            return fail("参数错误");
        }
        JsonObject gate = gates.getAsJsonObject(id);
        JsonObject limits = user.getAsJsonObject("third_limit");
        String limit = gate.get("limit").getAsString();
        int need = gate.get("need").getAsInt();
        Map<String, Object> data = new HashMap<>();
        Map<String, Object> reply = reply("200", "", data);
        if (limits == null || !limits.has(limit) || limits.get(limit).getAsInt() != 1) {
            data.put("allow", 0);
            reply.put("msg", "您暂无" + gate.get("name").getAsString() + "的参与资格");
        } else if (credits(r.get("uid")) < need) {
            data.put("allow", 0);
            reply.put("msg", "您目前的入场积分不足" + need + "分，请先去获取积分！");
        } else {
            data.put("allow", 1);
        }
        return reply;
    }

    /** The activities, each with the asking mobile's status: "-1" joined, "0" not open, "1" open. */
    private Object caseList(BackendServer.Request r) {
        String mobile = r.get("mobile");
        if (mobile == null || server.users().byMobile(mobile) == null) {
            return fail("用户不存在");
        }
        long now = System.currentTimeMillis();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject c : cases) {
            Map<String, Object> row = Seed.map(c);
            row.put("case_status_", status(c, mobile, now));
            row.put("ticket_inside_", left(c));
            rows.add(row);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("_time_millis", String.valueOf(now));
        answer.put("_total", rows.size());
        answer.put("_rows", rows);
        return answer;
    }

    private Object ticket(BackendServer.Request r) {
        String name = r.route.substring(r.route.lastIndexOf('/') + 1);
        String id = name.replaceFirst("\\.jhtml$", "");
        String mobile = r.get("mobile");
        JsonObject c = cases.stream().filter(x -> id.equals(x.get("id_").getAsString())).findFirst().orElse(null);
        if (c == null) {
            return ticketReply(false, 404, "活动不存在");
        }
        if (mobile == null || server.users().byMobile(mobile) == null) {
            return ticketReply(false, 401, "请先登录");
        }
        synchronized (grabbed) {
            String status = status(c, mobile, System.currentTimeMillis());
            if ("-1".equals(status)) {
                return ticketReply(false, 2, "您已参与本场活动,请下次再试");
            }
            if (time(c.get("case_start_time_").getAsString()) > System.currentTimeMillis()) {
                return ticketReply(false, 3, "活动尚未开始");
            }
            if (left(c) <= 0) {
                return ticketReply(false, 4, "券已抢完");
            }
            grabbed.computeIfAbsent(id, k -> ConcurrentHashMap.newKeySet()).add(mobile);
            return ticketReply(true, 1, "抢券成功，" + c.get("case_title_").getAsString() + "已放入您的饿了么账户");
        }
    }

    private String status(JsonObject c, String mobile, long now) {
        if (grabbed.getOrDefault(c.get("id_").getAsString(), Set.of()).contains(mobile)) {
            return "-1";
        }
        return time(c.get("case_start_time_").getAsString()) > now || left(c) <= 0 ? "0" : "1";
    }

    private int left(JsonObject c) {
        return c.get("ticket_total_").getAsInt() - grabbed.getOrDefault(c.get("id_").getAsString(), Set.of()).size();
    }

    private static long time(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private static Map<String, Object> ticketReply(boolean success, int code, String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("success", success);
        answer.put("appcode", code);
        answer.put("appmsg", msg);
        return answer;
    }
}
