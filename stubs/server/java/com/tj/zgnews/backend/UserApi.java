/* Part of the backend stand-in (see BackendServer): the users, their logins and their records.
   Mobile numbers and passwords arrive AES-encrypted as the app's AESUtil makes them, and the user
   goes back AES-encrypted as UserEntity reads it. */
package com.tj.zgnews.backend;

import static com.tj.zgnews.backend.BackendServer.fail;
import static com.tj.zgnews.backend.BackendServer.ok;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class UserApi {
    /** The key of the login and registration forms, and the one of the user the app stores. */
    static final String FORM_KEY = "YOUR_AES_KEY_16B";
    static final String USER_KEY = "YOUR_AES_KEY";
    private static final Gson GSON = new Gson();
    private final BackendServer server;
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();

    public UserApi(BackendServer server) {
        this.server = server;
    }

    void register() {
        for (JsonObject user : server.seed().list("users")) {
            users.put(user.get("uid").getAsString(), user);
        }
        server.route("User/appLogin", r -> {
            JsonObject user = byMobile(decrypt(FORM_KEY, r.get("mobile")));
            String password = decrypt(FORM_KEY, r.get("password"));
            if (user == null || password == null || !password.equals(user.get("password").getAsString())) {
                return fail("手机号或密码错误");
            }
            user.addProperty("lastdevice", r.get("device"));
            return userReply(user);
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

    JsonObject byMobile(String mobile) {
        for (JsonObject user : users.values()) {
            if (user.get("mobile").getAsString().equals(mobile)) {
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
