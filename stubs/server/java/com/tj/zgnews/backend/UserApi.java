/* Part of the backend stand-in (see BackendServer): the users, their logins and their records.
   Mobile numbers, passwords and ID numbers arrive AES-encrypted as the app's AESUtil makes them,
   each form with its own key (FORM_KEYS), and the user goes back AES-encrypted as UserEntity reads
   it. SMS codes are made per mobile number and never sent: smsCode(mobile) reads them. */
package com.tj.zgnews.backend;

import static com.tj.zgnews.backend.BackendServer.fail;
import static com.tj.zgnews.backend.BackendServer.ok;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class UserApi {
    /** The key of the login and registration forms, and the one of the user the app stores. */
    static final String FORM_KEY = "YOUR_AES_KEY_16B";
    static final String USER_KEY = "YOUR_AES_KEY";
    /**
     * The keys of the app's forms: login, registration and ForgetPWActivity (FORM_KEY);
     * BindMobileActivity (USER_KEY); FindbackpwFragment; WodeFragment's member forms; the union
     * pages' forms; CreatGuildActivity.
     */
    static final String[] FORM_KEYS = {FORM_KEY, USER_KEY, "REPLACE_WITH_KEY", "YOUR_AES_KEY_HEX",
            "AES_KEY_16_BYTES", "PLACEHOLDER_KEY_"};
    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();
    private final BackendServer server;
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    /** SMS codes made and not yet used, by mobile number. */
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final AtomicInteger lastUid = new AtomicInteger();

    public UserApi(BackendServer server) {
        this.server = server;
    }

    void register() {
        for (JsonObject user : server.seed().list("users")) {
            users.put(user.get("uid").getAsString(), user);
            lastUid.accumulateAndGet(user.get("uid").getAsInt(), Math::max);
        }
        Function<BackendServer.Request, Object> login = r -> {
            Form form = new Form(r);
            JsonObject user = byMobile(form.mobile);
            String password = form.get("password");
            if (user == null || password == null || !password.equals(Seed.plain(user.get("password")))) {
                return fail("手机号或密码错误");
            }
            user.addProperty("lastdevice", r.get("device"));
            return userReply(user);
        };
        server.route("User/appLogin", login);
        server.route("User/cmsLogin", login);
        server.route("User/appSmsLogin", r -> {
            Form form = new Form(r);
            if (form.mobile == null || !takeCode(form.mobile, r.get("code"))) {
                return fail("验证码错误或已失效");
            }
            JsonObject user = byMobile(form.mobile);
            if (user == null) {
                return fail("该手机号未注册");
            }
            user.addProperty("lastdevice", r.get("device"));
            return userReply(user);
        });
        Function<BackendServer.Request, Object> sendCode = r -> {
            String mobile = r.get("mobile");
            if (!isMobile(mobile)) {
                return fail("手机号格式不正确");
            }
            smsCodes.put(mobile, String.format("%06d", RANDOM.nextInt(1000000)));
            return BackendServer.reply("200", "验证码已发送", null);
        };
        server.route("Login/sendMobileCode", sendCode);
        server.route("Login/sendMobileCodev2", sendCode);
        server.route("Login/validMobileCode", r -> takeCode(r.get("mobile"), r.get("code"))
                ? BackendServer.reply("200", "验证成功", null) : fail("验证码错误或已失效"));
        server.route("User/appReg", this::registerUser);
        server.route("User/thirdLogin", r -> {
            String third = r.get("third");
            String extuid = r.get("userid");
            if (third == null || third.isEmpty() || extuid == null || extuid.isEmpty()) {
                return fail("第三方账号信息不全");
            }
            for (JsonObject user : users.values()) {
                if (third.equals(Seed.plain(user.get("third"))) && extuid.equals(Seed.plain(user.get("extuid")))) {
                    return userReply(user);
                }
            }
            JsonObject user = newUser();
            user.addProperty("third", third);
            user.addProperty("extuid", extuid);
            user.addProperty("bindid", "bind" + user.get("uid").getAsString());
            user.addProperty("nickname", r.get("nickname"));
            user.addProperty("sex", r.get("gender"));
            user.addProperty("avatar_path", r.get("photo"));
            users.put(user.get("uid").getAsString(), user);
            return userReply(user);
        });
        server.route("User/cmsChangePwd", r -> {
            Form form = new Form(r);
            JsonObject user = byMobile(form.mobile);
            String password = form.get("password");
            if (user == null) {
                return fail("该手机号未注册");
            }
            if (password == null || password.length() < 6 || password.length() > 12) {
                return fail("密码须为6到12位");
            }
            user.addProperty("password", password);
            return BackendServer.reply("200", "密码修改成功", new ArrayList<>());
        });
        server.route("User/appCurrentInfo", r -> {
            JsonObject user = users.get(String.valueOf(r.get("uid")));
            return user == null ? fail("用户不存在") : userReply(user);
        });
        server.route("User/getlastlogin", r -> {
            JsonObject user = users.get(String.valueOf(r.get("uid")));
            return user == null ? fail("用户不存在") : ok(Seed.plain(user.get("lastdevice")));
        });
    }

    /** The user of the uid, as the server holds it, or null. */
    public JsonObject user(String uid) {
        return uid == null ? null : users.get(uid);
    }

    /** The SMS code made last for the mobile number and not used yet, or null: the SMS the user would read. */
    public String smsCode(String mobile) {
        return mobile == null ? null : smsCodes.get(mobile);
    }

    /** Whether the code is the one made for the mobile number; a right code is used up. */
    private boolean takeCode(String mobile, String code) {
        return mobile != null && code != null && !code.isEmpty() && smsCodes.remove(mobile, code);
    }

    private Object registerUser(BackendServer.Request r) {
        Form form = new Form(r);
        Object user = register(form.mobile, form.get("password"), form.get("idcard"), r.get("bindid"), r.get("device"));
        return user instanceof JsonObject ? userReply((JsonObject) user) : user;
    }

    /**
     * appReg: a new user of the mobile number and password (an ID number that the union's roll
     * holds with this mobile number makes a union member), or, with the bindid of a third-party
     * account, that account's mobile number and password. The user, or the refusal.
     */
    Object register(String mobile, String password, String idcard, String bindid, String device) {
        if (mobile == null) {
            return fail("手机号格式不正确");
        }
        if (password == null || password.length() < 6 || password.length() > 12) {
            return fail("密码须为6到12位");
        }
        if (byMobile(mobile) != null) {
            return fail("该手机号已注册");
        }
        JsonObject user;
        if (bindid != null && !bindid.isEmpty()) {
            user = null;
            for (JsonObject u : users.values()) {
                if (bindid.equals(Seed.plain(u.get("bindid")))) {
                    user = u;
                }
            }
            if (user == null) {
                return fail("绑定的账号不存在");
            }
        } else {
            user = newUser();
            user.addProperty("nickname", "用户" + mobile.substring(7));
            if (idcard != null && !idcard.isEmpty()) {
                user.addProperty("idcard", idcard);
                user.addProperty("usertype", MeApi.onRoll(server, mobile, idcard) ? "2" : "0");
            }
        }
        user.addProperty("mobile", mobile);
        user.addProperty("username", mobile);
        user.addProperty("password", password);
        user.addProperty("lastdevice", device);
        users.put(user.get("uid").getAsString(), user);
        return user;
    }

    private JsonObject newUser() {
        JsonObject user = new JsonObject();
        user.addProperty("uid", String.valueOf(lastUid.incrementAndGet()));
        user.addProperty("mobile", "");
        user.addProperty("usertype", "0");
        user.addProperty("memid", "");
        user.addProperty("founderid", "1000");
        user.addProperty("ulevel", "1");
        user.addProperty("sex", "");
        user.addProperty("region", "");
        user.addProperty("desc", "");
        user.addProperty("avatar_path", "{base}static.example/img/avatar.png");
        return user;
    }

    static boolean isMobile(String text) {
        return text != null && text.matches("1\\d{10}");
    }

    /** A form's fields, decrypted with the key of the form that sent them: the one that makes its mobile number. */
    static class Form {
        final String mobile;
        private final String key;
        private final BackendServer.Request request;

        Form(BackendServer.Request request) {
            this.request = request;
            String found = null;
            String plain = null;
            for (String k : FORM_KEYS) {
                String text = request.get("mobile") == null ? null : decrypt(k, request.get("mobile"));
                if (isMobile(text)) {
                    found = k;
                    plain = text;
                    break;
                }
            }
            key = found;
            mobile = plain;
        }

        /** The decrypted field, or null. */
        String get(String name) {
            return key == null || request.get(name) == null ? null : decrypt(key, request.get(name));
        }
    }

    JsonObject byMobile(String mobile) {
        for (JsonObject user : users.values()) {
            if (mobile != null && mobile.equals(Seed.plain(user.get("mobile")))) {
                return user;
            }
        }
        return null;
    }

    private Map<String, Object> userReply(JsonObject user) {
        JsonObject shown = user.deepCopy();
        shown.remove("password");
        return ok(encrypt(USER_KEY, GSON.toJson(shown).replace("{base}", server.url())));
    }

    static String encrypt(String key, String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key(key));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text, or null when it isn't AES text of that key. */
    static String decrypt(String key, String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key(key));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static SecretKeySpec key(String key) {
        byte[] bytes = new byte[16];
        byte[] given = key.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(given, 0, bytes, 0, Math.min(given.length, 16));
        return new SecretKeySpec(bytes, "AES");
    }
}
