/* Part of the backend stand-in (see BackendServer): the legal services: law library, consultation, aid and micro-class.
   The library's articles (seed/legal_news.json, column 1013) are news items, listed, searched and shown by NewsApi,
   SearchApi and ArticleApi; their PDFs are made here. Consultations (seed/legal_consults.json) and aid requests
   (seed/legal_aids.json) are kept per asker, who is the member of the mobile number sent. */
package com.tj.zgnews.backend;

import static com.tj.zgnews.backend.BackendServer.empty;
import static com.tj.zgnews.backend.BackendServer.fail;
import static com.tj.zgnews.backend.BackendServer.ok;
import static com.tj.zgnews.backend.BackendServer.reply;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class LegalApi {
    private static final Map<BackendServer, LegalApi> CURRENT = new java.util.concurrent.ConcurrentHashMap<>();
    private final BackendServer server;
    /** Consultations and aid requests, newest first, as the app reads them (createtime in seconds). */
    private final List<Map<String, Object>> consults = new ArrayList<>();
    private final List<Map<String, Object>> aids = new ArrayList<>();

    public LegalApi(BackendServer server) {
        this.server = server;
    }

    /** The part of the server as its last reset left it. */
    public static LegalApi of(BackendServer server) {
        return CURRENT.get(server);
    }

    void register() {
        CURRENT.put(server, this);
        Seed seed = server.seed();
        JsonObject consultSeed = seed.object("legal_consults");
        for (Map.Entry<String, JsonElement> account : consultSeed.getAsJsonObject("accounts").entrySet()) {
            JsonObject user = server.users().user(account.getKey());
            for (Map.Entry<String, JsonElement> field : account.getValue().getAsJsonObject().entrySet()) {
                if (user != null && !user.has(field.getKey())) {
                    user.add(field.getKey(), field.getValue());
                }
            }
        }
        load(consultSeed, "consults", consults);
        load(seed.object("legal_aids"), "aids", aids);

        server.route("Law/lawConsult", r -> {
            JsonObject user = member(r, "phone");
            if (user == null) {
                return fail("仅限工会会员咨询");
            }
            String problem = missing(r, "questioner", "请填写姓名", "title", "请填写标题", "question", "请填写咨询内容");
            String email = text(r.get("email"));
            if (problem == null && !email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                problem = "邮箱格式不正确";
            }
            if (problem != null) {
                return fail(problem);
            }
            Map<String, Object> consult = record(user);
            for (String key : new String[]{"phone", "questioner", "title", "question"}) {
                consult.put(key, r.get(key).trim());
            }
            consult.put("email", email);
            consult.put("answer", "");
            consult.put("answer_add", "");
            add(consults, consult);
            return reply("200", "提交成功，律师将尽快解答", null);
        });
        server.route("Law/lawConsultList", r -> {
            JsonObject user = server.users().user(r.get("uid"));
            if (user == null) {
                return fail("请先登录");
            }
            boolean newest = "1".equals(r.get("isNewest"));
            return page(consults, c -> newest || user.get("uid").getAsString().equals(c.get("creator")), r);
        });
        server.route("Law/lawApply", r -> {
            JsonObject user = member(r, "applicant_phone");
            if (user == null) {
                return fail("仅限工会会员申请");
            }
            String problem = missing(r, "applicant_man", "申请人不能为空", "applicant_reason", "申请原因不能为空",
                    "problem", "需解决的问题不能为空");
            if (problem != null) {
                return fail(problem);
            }
            Map<String, Object> aid = record(user);
            aid.put("applicant_phone", r.get("applicant_phone"));
            aid.put("applicant_man", r.get("applicant_man").trim());
            aid.put("applicant_reason", r.get("applicant_reason").trim());
            aid.put("problem", r.get("problem").trim());
            aid.put("solve_state", "待审核");
            aid.put("aid_lawyer", "");
            aid.put("lawyer_phone", "");
            add(aids, aid);
            return reply("200", "提交成功，请保持手机畅通", null);
        });
        server.route("Law/lawApplyList", r -> {
            JsonObject user = server.users().user(r.get("uid"));
            return user == null ? fail("请先登录") : page(aids, a -> user.get("uid").getAsString().equals(a.get("creator")), r);
        });
        // The PDF of a library article that has one (its pdfurl): one page of its title and text.
        server.route("law/pdf/*", r -> {
            String nid = r.route.substring("law/pdf/".length()).replace(".pdf", "");
            for (JsonObject article : seed.list("legal_news")) {
                if (article.get("nid").getAsString().equals(nid) && !article.get("pdfurl").getAsString().isEmpty()) {
                    return pdf(article.get("title").getAsString());
                }
            }
            return fail("文件不存在");
        });
    }

    /** The consultations in order, newest first. */
    public synchronized List<Map<String, Object>> consults() {
        return new ArrayList<>(consults);
    }

    public synchronized List<Map<String, Object>> aids() {
        return new ArrayList<>(aids);
    }

    /** The user of the mobile number sent under the key, when a union member (usertype 2 or 3) of the member number sent. */
    private JsonObject member(BackendServer.Request r, String mobileKey) {
        JsonObject user = server.users().byMobile(r.get(mobileKey));
        if (user == null || !("2".equals(r.get("usertype")) || "3".equals(r.get("usertype")))
                || !r.get("usertype").equals(user.get("usertype").getAsString())) {
            return null;
        }
        String memid = user.has("memid") ? user.get("memid").getAsString() : "";
        return memid.equals(text(r.get("memid"))) ? user : null;
    }

    /** The message of the first of the (key, message) pairs whose value is empty, or null. */
    private static String missing(BackendServer.Request r, String... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            if (text(r.get(pairs[i])).isEmpty()) {
                return pairs[i + 1];
            }
        }
        return null;
    }

    private static String text(String s) {
        return s == null ? "" : s.trim();
    }

    private synchronized void add(List<Map<String, Object>> list, Map<String, Object> item) {
        item.put("id", list.size() + 1);
        list.add(0, item);
    }

    private Map<String, Object> record(JsonObject user) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("creator", user.get("uid").getAsString());
        item.put("createtime", System.currentTimeMillis() / 1000);
        item.put("delflag", 0);
        return item;
    }

    /** The seed records (oldest last), their asker found by mobile and their time by days ago. */
    private void load(JsonObject seed, String name, List<Map<String, Object>> into) {
        long now = System.currentTimeMillis() / 1000;
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(name)) {
            records.add(e.getAsJsonObject());
        }
        records.sort((a, b) -> a.get("daysago").getAsInt() - b.get("daysago").getAsInt());
        for (JsonObject record : records) {
            String phone = record.has("phone") ? record.get("phone").getAsString() : record.get("applicant_phone").getAsString();
            JsonObject user = server.users().byMobile(phone);
            Map<String, Object> item = Seed.map(record);
            item.remove("daysago");
            item.put("creator", user == null ? "" : user.get("uid").getAsString());
            item.put("createtime", now - record.get("daysago").getAsLong() * 86400);
            item.put("delflag", 0);
            into.add(item);
        }
        for (int i = 0; i < into.size(); i++) {
            into.get(i).put("id", into.size() - i);
        }
    }

    /** Page "page" of "rows" items (default 1 and 15) of those that pass, or 209 when none. */
    private synchronized Object page(List<Map<String, Object>> list, Predicate<Map<String, Object>> keep, BackendServer.Request r) {
        List<Map<String, Object>> kept = new ArrayList<>();
        for (Map<String, Object> item : list) {
            if (keep.test(item)) {
                kept.add(item);
            }
        }
        List<Map<String, Object>> page = Seed.page(kept, r.getInt("page", 1), r.getInt("rows", 15));
        return page.isEmpty() ? empty() : ok(page);
    }

    /** A one-page PDF (A4) that shows the title in Helvetica (non-ASCII letters as '?'). */
    static byte[] pdf(String title) {
        String text = title.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "").replace("(", "").replace(")", "");
        String stream = "BT /F1 18 Tf 72 770 Td (" + text + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        int start = out.size();
        write(out, xref + "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        out.writeBytes(s.getBytes(StandardCharsets.ISO_8859_1));
    }
}
