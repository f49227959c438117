/* Part of the backend stand-in (see BackendServer): the psychological services: online consultation and booking. */
package com.tj.zgnews.backend;

import static com.tj.zgnews.backend.BackendServer.empty;
import static com.tj.zgnews.backend.BackendServer.fail;
import static com.tj.zgnews.backend.BackendServer.ok;
import static com.tj.zgnews.backend.BackendServer.reply;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Organisations (seed/psy_orgs.json, each with its bookable periods), online consultations
 * (seed/psy_consults.json) and bookings (seed/psy_appointments.json), kept per mobile number: the
 * logged-in user's, or the phone the app sends for a guest. A consultation's status is "1" until
 * answered, "2" after; a booking's status is "2" (to attend) until cancelled ("4"), done ("5") or
 * missed ("7"). Bookings are for tomorrow up to seven days ahead, on a day the organisation is on
 * duty, one per person and day; three missed bookings bar a person from booking.
 */
public class PsyApi {
    static final int CONSULTS_PER_DAY = 2;
    static final int MISSED_LIMIT = 3;
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("y-M-d");
    private final BackendServer server;
    private final Map<String, JsonObject> orgs = new LinkedHashMap<>();
    private final List<JsonObject> consults = new ArrayList<>();
    private final List<JsonObject> appointments = new ArrayList<>();
    private int nextId = 7000;

    public PsyApi(BackendServer server) {
        this.server = server;
    }

    void register() {
        Seed seed = server.seed();
        for (JsonObject org : seed.list("psy_orgs")) {
            orgs.put(org.get("id").getAsString(), org);
        }
        long now = System.currentTimeMillis();
        for (JsonObject c : seed.list("psy_consults")) {
            c.addProperty("createtime", now - c.remove("daysago").getAsLong() * 86_400_000L);
            if (c.has("answer_daysago")) {
                c.addProperty("answer_time", now - c.remove("answer_daysago").getAsLong() * 86_400_000L);
            }
            consults.add(c);
        }
        for (JsonObject a : seed.list("psy_appointments")) {
            a.addProperty("order_time", LocalDate.now().plusDays(a.remove("daysahead").getAsLong()).toString());
            a.addProperty("createtime", now - a.remove("createdaysago").getAsLong() * 86_400_000L);
            appointments.add(a);
        }

        server.route("Psych/organList", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject org : orgs.values()) {
                Map<String, Object> row = Seed.map(org);
                row.remove("periods");
                rows.add(row);
            }
            return ok(Map.of("rows", rows));
        });
        server.route("Psych/timeQuery", r -> {
            JsonObject org = orgs.get(r.get("companyid"));
            LocalDate day = day(r.get("order_time"));
            if (org == null) {
                return fail("机构不存在");
            }
            if (day == null) {
                return fail("请选择预约日期");
            }
            if (!onDuty(org, day)) {
                return fail("该机构当日不值班");
            }
            List<Map<String, Object>> slots = new ArrayList<>();
            for (JsonElement p : org.getAsJsonArray("periods")) {
                JsonObject period = p.getAsJsonObject();
                Map<String, Object> slot = new LinkedHashMap<>();
                slot.put("id", period.get("id").getAsString());
                slot.put("period", period.get("period").getAsString());
                slot.put("num", booked(period.get("id").getAsString(), day));
                slot.put("maxnum", period.get("maxnum").getAsInt());
                slots.add(slot);
            }
            return ok(slots);
        });
        server.route("Psych/getTimesAndNums", r -> {
            String mobile = owner(r, "phone");
            if (mobile == null) {
                return fail("请先登录");
            }
            String refusal = "2".equals(r.get("status")) ? bookingRefusal(mobile, r.get("companyid"), r.get("ordertime")) : consultRefusal(mobile);
            return refusal == null ? ok(true) : reply("200", refusal, false);
        });
        server.route("Psych/psyAdd", r -> {
            String mobile = owner(r, "login_phone");
            for (String field : new String[]{"question_name", "question_phone", "sex", "age", "question_status", "psy_district", "question_title", "question"}) {
                if (isEmpty(r.get(field))) {
                    return fail("请填写完整的咨询信息");
                }
            }
            String refusal = mobile == null ? "请先登录" : consultRefusal(mobile);
            if (refusal != null) {
                return fail(refusal);
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", String.valueOf(nextId++));
            c.addProperty("login_phone", mobile);
            for (String field : new String[]{"question_name", "question_phone", "sex", "age", "question_status", "psy_district", "question_title", "question", "question_mail"}) {
                c.addProperty(field, r.get(field));
            }
            c.addProperty("createtime", System.currentTimeMillis());
            c.addProperty("status", "1");
            consults.add(c);
            return ok(null);
        });
        server.route("Psych/psyListByMobile", r -> list(consults, owner(r, "queryvalue"), r));
        server.route("Psych/getPsyById", r -> {
            JsonObject c = find(consults, r.get("id"), owner(r, null));
            return c == null ? fail("咨询不存在") : ok(row(c));
        });
        server.route("Psych/breakAppointment", r -> {
            String mobile = owner(r, "phone");
            if (mobile == null) {
                return fail("请先登录");
            }
            boolean barred = missed(mobile) >= MISSED_LIMIT;
            return reply("200", barred ? "您已爽约" + MISSED_LIMIT + "次，暂停预约服务" : "成功", Map.of("forbidden", barred ? "1" : "0"));
        });
        server.route("Psych/appoAdd", r -> {
            String mobile = owner(r, "login_phone");
            for (String field : new String[]{"name", "phone", "sex", "age", "question_status", "question_easy", "companyid", "order_time", "periodId", "emergencyphone"}) {
                if (isEmpty(r.get(field))) {
                    return fail("请填写完整的预约信息");
                }
            }
            if (r.get("emergencyphone").equals(r.get("phone"))) {
                return fail("紧急联系人号码与预约号码不能一致");
            }
            String refusal = mobile == null ? "请先登录" : missed(mobile) >= MISSED_LIMIT ? "您已爽约" + MISSED_LIMIT + "次，暂停预约服务"
                    : bookingRefusal(mobile, r.get("companyid"), r.get("order_time"));
            if (refusal != null) {
                return fail(refusal);
            }
            JsonObject org = orgs.get(r.get("companyid"));
            LocalDate day = day(r.get("order_time"));
            JsonObject period = null;
            for (JsonElement p : org.getAsJsonArray("periods")) {
                if (p.getAsJsonObject().get("id").getAsString().equals(r.get("periodId"))) {
                    period = p.getAsJsonObject();
                }
            }
            if (period == null) {
                return fail("预约时段不存在");
            }
            if (booked(r.get("periodId"), day) >= period.get("maxnum").getAsInt()) {
                return fail("本时段已预约满");
            }
            JsonObject a = new JsonObject();
            a.addProperty("id", String.valueOf(nextId++));
            a.addProperty("login_phone", mobile);
            for (String field : new String[]{"name", "phone", "emergencyphone", "sex", "age", "question_status", "question_easy", "companyid", "periodId"}) {
                a.addProperty(field, r.get(field));
            }
            a.addProperty("order_time", day.toString());
            a.addProperty("createtime", System.currentTimeMillis());
            a.addProperty("status", "2");
            appointments.add(a);
            return ok(null);
        });
        server.route("Psych/appoListByMobile", r -> list(appointments, owner(r, "queryvalue"), r));
        server.route("Psych/appoDetail", r -> {
            JsonObject a = find(appointments, r.get("id"), owner(r, null));
            if (a == null) {
                return fail("预约不存在");
            }
            JsonObject org = orgs.get(a.get("companyid").getAsString());
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("companyIntroduction", org.get("introduction").getAsString());
            detail.put("companyAdderess", org.get("adderess").getAsString());
            detail.put("companyPhone", org.get("phone").getAsString());
            return ok(detail);
        });
        server.route("Psych/psyCancel", r -> {
            JsonObject a = find(appointments, r.get("id"), owner(r, null));
            if (a == null) {
                return fail("预约不存在");
            }
            if (!"2".equals(a.get("status").getAsString()) || !day(a.get("order_time").getAsString()).isAfter(LocalDate.now())) {
                return fail("该预约不能取消");
            }
            a.addProperty("status", "4");
            return ok(null);
        });
    }

    /** The mobile number a request speaks for: the logged-in user's, else the parameter's. */
    private String owner(BackendServer.Request r, String param) {
        JsonObject user = server.users().user(r.get("uid"));
        if (user != null) {
            return user.get("mobile").getAsString();
        }
        String mobile = param == null ? null : r.get(param);
        return isEmpty(mobile) ? null : mobile;
    }

    /** A page (page, rows) of the person's records, newest first, as the app's list beans. */
    private Object list(List<JsonObject> records, String mobile, BackendServer.Request r) {
        if (mobile == null) {
            return fail("请先登录");
        }
        List<Map<String, Object>> mine = new ArrayList<>();
        records.stream().filter(x -> mobile.equals(x.get("login_phone").getAsString()))
                .sorted(Comparator.comparingLong((JsonObject x) -> x.get("createtime").getAsLong()).reversed())
                .forEach(x -> mine.add(row(x)));
        List<Map<String, Object>> page = Seed.page(mine, r.getInt("page", 1), r.getInt("rows", 15));
        return page.isEmpty() ? empty() : ok(Map.of("rows", page));
    }

    private Map<String, Object> row(JsonObject record) {
        Map<String, Object> row = Seed.map(record);
        row.put("createtime", record.get("createtime").getAsLong());
        if (record.has("answer_time")) {
            row.put("answer_time", record.get("answer_time").getAsLong());
        }
        if (record.has("companyid")) {
            JsonObject org = orgs.get(record.get("companyid").getAsString());
            row.put("company", org.get("name").getAsString());
            for (JsonElement p : org.getAsJsonArray("periods")) {
                if (p.getAsJsonObject().get("id").getAsString().equals(record.get("periodId").getAsString())) {
                    row.put("starttime", p.getAsJsonObject().get("period").getAsString().split("-")[0]);
                }
            }
        }
        return row;
    }

    private static JsonObject find(List<JsonObject> records, String id, String mobile) {
        for (JsonObject x : records) {
            if (x.get("id").getAsString().equals(id) && (mobile == null || mobile.equals(x.get("login_phone").getAsString()))) {
                return x;
            }
        }
        return null;
    }

    /** Why the person may not send another consultation today, or null. */
    private String consultRefusal(String mobile) {
        long start = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        long today = consults.stream().filter(c -> mobile.equals(c.get("login_phone").getAsString())
                && c.get("createtime").getAsLong() >= start).count();
        return today >= CONSULTS_PER_DAY ? "每天最多提交" + CONSULTS_PER_DAY + "次咨询，请明天再来" : null;
    }

    /** Why the person may not book the organisation on the day, or null. */
    private String bookingRefusal(String mobile, String companyid, String date) {
        JsonObject org = orgs.get(companyid);
        LocalDate day = day(date);
        if (org == null || day == null) {
            return "请选择预约机构和日期";
        }
        LocalDate today = LocalDate.now();
        if (!day.isAfter(today) || day.isAfter(today.plusDays(7))) {
            return "仅可预约明天起一周内的日期";
        }
        if (!onDuty(org, day)) {
            return "该机构当日不值班";
        }
        for (JsonObject a : appointments) {
            if (mobile.equals(a.get("login_phone").getAsString()) && a.get("order_time").getAsString().equals(day.toString())
                    && "2".equals(a.get("status").getAsString())) {
                return "您在" + day + "已有预约，每天仅可预约一次";
            }
        }
        return null;
    }

    private long missed(String mobile) {
        return appointments.stream().filter(a -> mobile.equals(a.get("login_phone").getAsString()) && "7".equals(a.get("status").getAsString())).count();
    }

    private int booked(String periodId, LocalDate day) {
        return (int) appointments.stream().filter(a -> periodId.equals(a.get("periodId").getAsString())
                && day.toString().equals(a.get("order_time").getAsString()) && "2".equals(a.get("status").getAsString())).count();
    }

    private static boolean onDuty(JsonObject org, LocalDate day) {
        return Arrays.asList(org.get("duty_time").getAsString().split(",")).contains(String.valueOf(day.getDayOfWeek().getValue()));
    }

    private static LocalDate day(String text) {
        try {
            return LocalDate.parse(text, DAY);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
