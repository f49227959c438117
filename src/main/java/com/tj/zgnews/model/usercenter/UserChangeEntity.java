/*
 * Decrypts the inherited data string with AESUtil, then parses that JSON into a fresh UserBean via
 * Gson on every call.
 */
package com.tj.zgnews.model.usercenter;

import com.google.gson.Gson;
import com.tj.zgnews.model.base.BaseEntity;
import com.tj.zgnews.utils.AESUtil;

public class UserChangeEntity extends BaseEntity<String> {

    public UserBean getUserBean() {
        String decrypt = AESUtil.decrypt("YOUR_AES_KEY", data);
        return new Gson().fromJson(decrypt, UserBean.class);
    }
}
