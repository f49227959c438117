package com.tj.zgnews.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;
import com.tj.zgnews.model.usercenter.UserBean;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParamUtilsTest {

    @Test
    public void requestIsSignedOverItsParametersSortedByName() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", "42");
        params.put("page", "1");
        Map<String, String> signed = ParamUtils.getRequestParam(params);

        assertEquals(6, signed.size());
        assertEquals(6, signed.get("nonce").length());
        StringBuilder expected = new StringBuilder("YOUR_SIGN_KEY");
        for (String key : new String[]{"nonce", "page", "timestamp", "tjcodeupdatetime", "uid"}) {
            expected.append(key).append('=').append(signed.get(key));
        }
        assertEquals(CipherUtils.md5(expected.toString()), signed.get("signature"));

        Map<String, String> other = new HashMap<>(signed);
        other.remove("signature");
        other.put("uid", "43");
        assertNotEquals(signed.get("signature"), ParamUtils.getRequestParam(other).get("signature"));
    }

    @Test
    public void urlTokenCarriesTheStoredUserEncryptedAndUrlSafe() {
        UserBean user = new UserBean();
        user.setUid("1001");
        SPUtil.getInstance().setUser(user);

        String token = ParamUtils.getURLToken();
        assertTrue(token.matches("[A-Za-z0-9_=-]+"));
        String json = AESUtil.decrypt("YOUR_SIGN_KEY", token.replace('-', '+').replace('_', '/'));
        assertEquals("1001", JsonParser.parseString(json).getAsJsonObject().get("uid").getAsString());
    }
}
