/* Part of the backend stand-in (see BackendServer): the Me centre: member registration, the Me tab's header data, profile, account edits, invitation codes and scanned codes. */
package com.tj.zgnews.backend;

import static com.tj.zgnews.backend.BackendServer.empty;
import static com.tj.zgnews.backend.BackendServer.fail;
import static com.tj.zgnews.backend.BackendServer.ok;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MeApi {
    private static final Gson GSON = new Gson();
    private final BackendServer server;
    private final Map<String, byte[]> avatars = new ConcurrentHashMap<>();
    private final List<JsonObject> invites = new ArrayList<>();

    public MeApi(BackendServer server) {
        this.server = server;
    }

    void register() {
        Seed seed = server.seed();
        // the member data of the seed users: founder id, member card, unit, invitation code
        for (JsonObject profile : seed.list("me_profiles")) {
            JsonObject user = server.users().user(profile.get("uid").getAsString());
            if (user != null) {
                profile.entrySet().forEach(e -> user.add(e.getKey(), e.getValue()));
            }
        }
        invites.addAll(seed.list("invite_list"));

        // membership by the union's roll: code "1" a member, "5" not one
        server.route("User/infoStatus", r -> {
            UserApi.Form form = new UserApi.Form(r);
            String mobile = form.mobile;
            String idcard = form.get("idcard");
            if (mobile == null || idcard == null) {
                return fail("参数错误");
            }
            Map<String, Object> data = new HashMap<>();
            if (member(server, mobile) == null) {
                data.put("code", "5");
                data.put("msg", "不是会员");
            } else if (!onRoll(server, mobile, idcard)) {
                data.put("code", "2");
                data.put("msg", "身份证号与会员信息不符");
            } else {
                data.put("code", "1");
                data.put("msg", "会员");
            }
            return ok(data);
        });
        server.route("User/isRegUser", r -> {
            String mobile = new UserApi.Form(r).mobile;
            if (mobile == null) {
                return fail("参数错误");
            }
            Map<String, Object> data = new HashMap<>();
            data.put("flag", server.users().byMobile(mobile) == null ? "0" : "1");
            return ok(data);
        });
        // an applicant (usertype 1) on the union's roll may become a member
        server.route("User/isUp", r -> {
            JsonObject user = server.users().byMobile(new UserApi.Form(r).mobile);
            return user != null && mayUpgrade(user) ? ok(new HashMap<>()) : fail("暂无升级权限");
        });
        server.route("User/upMember", r -> {
            JsonObject user = byFounder(r.get("founderid"));
            if (user == null || !mayUpgrade(user)) {
                return fail("暂无升级权限");
            }
            user.addProperty("usertype", "2");
            user.addProperty("memberApply", "已通过");
            return ok(null);
        });
        // a member marked as officer on the roll may become an authorised officer (usertype 3)
        server.route("User/isUpOfficer", r -> {
            JsonObject user = byFounder(r.get("founderid"));
            String mobile = new UserApi.Form(r).mobile;
            return user != null && user.get("mobile").getAsString().equals(mobile) && mayBeOfficer(user) ? ok(null) : fail("不是授权的工会干部");
        });
        server.route("User/UpOfficer", r -> {
            JsonObject user = byFounder(r.get("founderid"));
            if (user == null || !user.get("mobile").getAsString().equals(r.get("mobile")) || !mayBeOfficer(user)) {
                return fail("不是授权的工会干部");
            }
            user.addProperty("usertype", "3");
            return ok(null);
        });
        server.route("User/appUpUser", this::updateUser);
        server.route("avatar/*", r -> avatars.getOrDefault(r.route.substring("avatar/".length()), Images.png(r.route)));
        server.route("User/isvitited", r -> {
            JsonObject invite = inviteOf(invitee(r));
            return invite == null ? empty() : ok(List.of(invitedBy(invite)));
        });
        server.route("User/sendinvitedcode", r -> {
            String invitee = invitee(r);
            JsonObject inviter = null;
            for (JsonObject profile : seed.list("me_profiles")) {
                if (profile.get("invitcode").getAsString().equalsIgnoreCase(String.valueOf(r.get("invitcode")))) {
                    inviter = server.users().user(profile.get("uid").getAsString());
                }
            }
            if (inviter == null || inviter.get("uid").getAsString().equals(r.get("uid"))) {
                return empty();
            }
            if (inviteOf(invitee) != null) {
                return fail("您已填写过邀请码");
            }
            JsonObject invitedUser = server.users().user(r.get("uid"));
            JsonObject invite = new JsonObject();
            invite.addProperty("inviter", inviter.get("uid").getAsString());
            invite.addProperty("uid", invitee);
            invite.addProperty("nickname", invitedUser == null ? "新用户" : invitedUser.get("nickname").getAsString());
            invite.add("avatar_path", invitedUser == null ? null : invitedUser.get("avatar_path"));
            invite.addProperty("invitcode_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
            invite.addProperty("downloaded", true);
            synchronized (invites) {
                invites.add(invite);
            }
            return ok(List.of(invitedBy(invite)));
        });
        server.route("User/myinvitelist/uid", r -> {
            if (server.users().user(r.get("uid")) == null) {
                return fail("请先登录");
            }
            List<Object> list = new ArrayList<>();
            int downloads = 0;
            synchronized (invites) {
                for (JsonObject invite : invites) {
                    if (invite.get("inviter").getAsString().equals(r.get("uid"))) {
                        JsonObject shown = invite.deepCopy();
                        list.add(Seed.plain(shown));
                        downloads += invite.get("downloaded").getAsBoolean() ? 1 : 0;
                    }
                }
            }
            Map<String, Object> reply = ok(null);
            reply.remove("data");
            reply.put("nums", String.valueOf(list.size()));
            reply.put("download_nums", String.valueOf(downloads));
            reply.put("inviteinfo", list);
            return reply;
        });
    }

    /** User/appUpUser: one or more of the user's fields, or the avatar as Base64 of an image. */
    private Object updateUser(BackendServer.Request r) {
        JsonObject user = server.users().user(r.get("uid"));
        if (user == null) {
            return fail("登录已失效，请重新登录");
        }
        boolean member = "2".equals(user.get("usertype").getAsString()) || "3".equals(user.get("usertype").getAsString());
        String nickname = r.get("nickname");
        String sex = r.get("sex");
        if (member && (nickname != null || sex != null)) {
            return fail("会员不能修改姓名、性别");
        }
        if (nickname != null && (nickname.trim().isEmpty() || nickname.length() > 16)) {
            return fail("昵称为1到16个字");
        }
        if (sex != null && !sex.equals("1") && !sex.equals("2")) {
            return fail("性别不正确");
        }
        String birthday = r.get("birthday");
        if (birthday != null) {
            try {
                if (LocalDate.parse(birthday, DateTimeFormatter.ofPattern("y-M-d")).isAfter(LocalDate.now())) {
                    return fail("生日不能晚于今天");
                }
            } catch (RuntimeException e) {
                return fail("生日格式不正确");
            }
        }
        String desc = r.get("desc");
        if (desc != null && desc.length() > 60) {
            return fail("简介不能超过60字");
        }
        byte[] avatar = null;
        if (r.get("avatar") != null) {
            try {
                avatar = Base64.getMimeDecoder().decode(r.get("avatar"));
            } catch (IllegalArgumentException e) {
                return fail("头像不正确");
            }
            if (avatar.length < 8 || (avatar[0] & 0xff) != 0x89 && (avatar[0] & 0xff) != 0xff) {
                return fail("头像不正确");
            }
        }
        for (String field : new String[]{"nickname", "sex", "birthday", "desc", "region"}) {
            if (r.get(field) != null) {
                user.addProperty(field, r.get(field).trim());
            }
        }
        if (avatar != null) {
            String name = user.get("uid").getAsString() + "_" + avatars.size() + ".png";
            avatars.put(name, avatar);
            user.addProperty("avatar_path", "{base}static.example/avatar/" + name);
        }
        return userReply(user);
    }

    private Map<String, Object> userReply(JsonObject user) {
        JsonObject shown = user.deepCopy();
        shown.remove("password");
        return ok(UserApi.encrypt(UserApi.USER_KEY, GSON.toJson(shown).replace("{base}", server.url())));
    }

    /** The union's roll entry of the mobile number, or null. */
    private static JsonObject member(BackendServer server, String mobile) {
        for (JsonObject member : server.seed().list("member_roll")) {
            if (member.get("mobile").getAsString().equals(mobile)) {
                return member;
            }
        }
        return null;
    }

    /** Whether the union's roll holds the mobile number with the ID number: a member (infoStatus, isUp, upMember, appReg). */
    static boolean onRoll(BackendServer server, String mobile, String idcard) {
        JsonObject member = member(server, mobile);
        return member != null && idcard != null && member.get("idcard").getAsString().equalsIgnoreCase(idcard);
    }

    private boolean mayUpgrade(JsonObject user) {
        return "1".equals(user.get("usertype").getAsString()) && user.has("idcard")
                && onRoll(server, user.get("mobile").getAsString(), user.get("idcard").getAsString());
    }

    private boolean mayBeOfficer(JsonObject user) {
        JsonObject member = member(server, user.get("mobile").getAsString());
        return "2".equals(user.get("usertype").getAsString()) && member != null && member.get("officer").getAsBoolean();
    }

    /** The seed user of the founder id that the member data gives it. */
    private JsonObject byFounder(String founderid) {
        for (JsonObject profile : server.seed().list("me_profiles")) {
            if (profile.get("founderid").getAsString().equals(founderid)) {
                return server.users().user(profile.get("uid").getAsString());
            }
        }
        return null;
    }

    /** Who enters a code: the user, or the device when nobody is logged in. */
    private static String invitee(BackendServer.Request r) {
        return r.get("uid") != null ? r.get("uid") : "device:" + r.get("device");
    }

    private JsonObject inviteOf(String invitee) {
        synchronized (invites) {
            for (JsonObject invite : invites) {
                if (invite.get("uid").getAsString().equals(invitee)) {
                    return invite;
                }
            }
        }
        return null;
    }

    private Map<String, Object> invitedBy(JsonObject invite) {
        JsonObject inviter = server.users().user(invite.get("inviter").getAsString());
        Map<String, Object> bean = new HashMap<>();
        bean.put("flag", "1");
        bean.put("avatar_path", Seed.plain(inviter.get("avatar_path")));
        bean.put("username", inviter.get("nickname").getAsString());
        bean.put("create_time", invite.get("invitcode_time").getAsString());
        return bean;
    }
}
