/* Part of the backend stand-in (see BackendServer): the service and organization tabs and the union membership forms.
   Unions (区局集团, seed/union_unions.json) hold work units (seed/union_companies.json); seed/union_profiles.json
   gives the seed members their union data. Applications to join, transfers and new unit unions are kept
   as the app sends them; the click statistics of the tiles are counted per type. */
package com.tj.zgnews.backend;

import static com.tj.zgnews.backend.BackendServer.empty;
import static com.tj.zgnews.backend.BackendServer.fail;
import static com.tj.zgnews.backend.BackendServer.ok;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

public class UnionApi {
    /** The kinds of tile click that Stat/setUnionView counts (StatUtils.reportServiceClicked). */
    private static final Set<String> CLICK_TYPES = Set.of("1", "2", "3", "4", "5", "6", "7");
    private final BackendServer server;
    private final Map<String, Integer> clicks = new ConcurrentHashMap<>();
    /** Transfer requests not yet handled, by member number. */
    private final Map<String, Map<String, String>> transfers = new ConcurrentHashMap<>();
    /** Applications to found a unit union, by unified social credit code. */
    private final Map<String, Map<String, String>> newUnions = new ConcurrentHashMap<>();

    public UnionApi(BackendServer server) {
        this.server = server;
    }

    void register() {
        Seed seed = server.seed();
        for (JsonObject profile : seed.list("union_profiles")) {
            JsonObject user = server.users().user(profile.get("uid").getAsString());
            if (user != null) {
                profile.entrySet().forEach(e -> user.add(e.getKey(), e.getValue()));
            }
        }
        server.route("Stat/setUnionView", r -> {
            if (!CLICK_TYPES.contains(r.get("type")) || r.get("device") == null) {
                return fail("参数错误");
            }
            clicks.merge(r.get("type"), 1, Integer::sum);
            return ok(null);
        });
        server.route("User/getUnionList", r -> listed(seed.list("union_unions"), r, u -> true, false));
        server.route("User/getUnionListByUname", r -> listed(seed.list("union_unions"), r, u -> true, false));
        server.route("User/getCompany", r -> {
            String qjjtcode = r.get("qjjtcode");
            if (qjjtcode == null || qjjtcode.isEmpty()) {
                return fail("请先选择所属工会");
            }
            return listed(seed.list("union_companies"), r, c -> qjjtcode.equals(c.get("qjjtcode").getAsString()), true);
        });
        server.route("User/memberApply", this::apply);
        server.route("User/isMemberChangeSubmit", r -> {
            JsonObject user = byMemid(r.get("memid"));
            if (user == null || !isMember(user)) {
                return fail("您不是工会会员");
            }
            return transfers.containsKey(r.get("memid")) ? fail("您已提交过转会申请，请等待审核") : ok(null);
        });
        server.route("User/memberChange", this::transfer);
        server.route("User/createTeam", this::createUnion);
    }

    /** The entries whose name holds the keyword, as CompanyBean; paged when asked to. */
    private Object listed(List<JsonObject> all, BackendServer.Request r, Predicate<JsonObject> filter, boolean paged) {
        String keyword = r.get("keyword") == null ? "" : r.get("keyword").trim();
        List<Object> found = new ArrayList<>();
        for (JsonObject entry : all) {
            if (filter.test(entry) && entry.get("name").getAsString().contains(keyword)) {
                Map<String, Object> bean = new LinkedHashMap<>();
                for (String key : new String[]{"id", "name", "uncode", "unname"}) {
                    bean.put(key, entry.get(key).getAsString());
                }
                found.add(bean);
            }
        }
        if (paged) {
            found = Seed.page(found, r.getInt("page", 1), r.getInt("pagesize", 15));
        }
        return found.isEmpty() ? empty() : ok(found);
    }

    /**
     * User/memberApply: an application to join. With a password it is a new user's (who gets an
     * account of that mobile number); without, the logged-in user's of that mobile number.
     */
    private Object apply(BackendServer.Request r) {
        UserApi.Form form = new UserApi.Form(r);
        String idcard = form.get("idcard");
        String password = form.get("password");
        if (form.mobile == null) {
            return fail("手机号格式不正确");
        }
        if (blank(r.get("name")) || idcard == null || !idcard.matches("\\d{17}[\\dX]")) {
            return fail("姓名或身份证号不正确");
        }
        if (blank(r.get("political_status")) || blank(r.get("workunit")) || !"1".equals(r.get("sex")) && !"2".equals(r.get("sex"))) {
            return fail("请填写完整的入会信息");
        }
        if (r.get("qjjtcode") != null && union(r.get("qjjtcode")) == null) {
            return fail("所属工会不存在");
        }
        JsonObject user = server.users().byMobile(form.mobile);
        if (password != null) {
            if (user != null) {
                return fail("该手机号已注册，请登录后申请");
            }
            user = newAccount(form.mobile, password);
            if (user == null) {
                return fail("注册失败");
            }
        } else if (user == null) {
            return fail("用户不存在");
        }
        String type = user.get("usertype").getAsString();
        if ("2".equals(type) || "3".equals(type)) {
            return fail("您已是工会会员，无需提交入会申请");
        }
        if ("1".equals(type) && !"已拒绝".equals(Seed.plain(user.get("memberApply")))) {
            return fail("您的入会申请正在审核");
        }
        user.addProperty("usertype", "1");
        user.addProperty("memberApply", "审核中");
        user.addProperty("idcard", idcard);
        user.addProperty("idtype", r.get("idtype"));
        user.addProperty("sex", r.get("sex"));
        user.addProperty("political", r.get("political_status"));
        user.addProperty("orgname", r.get("workunit"));
        for (String key : new String[]{"qjjtcode", "uncode", "orgcode"}) {
            if (r.get(key) != null) {
                user.addProperty(key, r.get(key));
            }
        }
        if (r.get("belongunit") != null) {
            user.addProperty("unname", r.get("belongunit"));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uid", user.get("uid").getAsString());
        return BackendServer.reply("200", "入会申请已提交，请等待审核", data);
    }

    /** A new account through the users' own registration (UserApi, as User/appReg), or null when refused. */
    private JsonObject newAccount(String mobile, String password) {
        Object user = server.users().register(mobile, password, null, null, null);
        return user instanceof JsonObject ? (JsonObject) user : null;
    }

    /** User/memberChange: a member's transfer to a work unit of another union. */
    private Object transfer(BackendServer.Request r) {
        String memid = r.get("memid");
        JsonObject user = byMemid(memid);
        if (user == null || !isMember(user)) {
            return fail("您不是工会会员");
        }
        if (transfers.containsKey(memid)) {
            return fail("您已提交过转会申请，请等待审核");
        }
        JsonObject unit = company(r.get("dest_orgcode"));
        if (unit == null || !unit.get("qjjtcode").getAsString().equals(r.get("dest_qjjtcode"))
                || !unit.get("uncode").getAsString().equals(r.get("dest_uncode"))) {
            return fail("转入单位不存在");
        }
        if (unit.get("id").getAsString().equals(Seed.plain(user.get("orgcode")))) {
            return fail("转入单位与现单位相同");
        }
        if (!"1".equals(r.get("transferreason")) && !"2".equals(r.get("transferreason"))) {
            return fail("请选择转移原因");
        }
        transfers.put(memid, new LinkedHashMap<>(r.params));
        return BackendServer.reply("200", "转会申请已提交", null);
    }

    /** User/createTeam: an application to found the union of a work unit under a higher union. */
    private Object createUnion(BackendServer.Request r) {
        UserApi.Form form = new UserApi.Form(r);
        String code = r.get("social_code");
        if (form.mobile == null || blank(r.get("name"))) {
            return fail("姓名或手机号不正确");
        }
        if (code == null || !code.matches("[0-9A-Z]{18}")) {
            return fail("统一信用代码应为18位数字或大写字母");
        }
        boolean known = false;
        for (JsonObject union : server.seed().list("union_unions")) {
            known |= union.get("uncode").getAsString().equals(r.get("uncode")) && union.get("name").getAsString().equals(r.get("unname"));
        }
        if (!known) {
            return fail("上级工会不存在");
        }
        if (newUnions.putIfAbsent(code, new LinkedHashMap<>(r.params)) != null) {
            return fail("该单位已提交建会申请");
        }
        return BackendServer.reply("200", "建会申请已提交", null);
    }

    private JsonObject union(String id) {
        for (JsonObject union : server.seed().list("union_unions")) {
            if (union.get("id").getAsString().equals(id)) {
                return union;
            }
        }
        return null;
    }

    private JsonObject company(String id) {
        for (JsonObject company : server.seed().list("union_companies")) {
            if (company.get("id").getAsString().equals(id)) {
                return company;
            }
        }
        return null;
    }

    private JsonObject byMemid(String memid) {
        if (blank(memid)) {
            return null;
        }
        for (JsonObject seedUser : server.seed().list("users")) {
            JsonObject user = server.users().user(seedUser.get("uid").getAsString());
            if (user != null && memid.equals(Seed.plain(user.get("memid")))) {
                return user;
            }
        }
        return null;
    }

    private static boolean isMember(JsonObject user) {
        String type = user.get("usertype").getAsString();
        return "2".equals(type) || "3".equals(type);
    }

    private static boolean blank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
