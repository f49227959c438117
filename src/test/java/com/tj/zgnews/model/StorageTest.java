/*
 * Robolectric tests for local storage. Search history saved through LitePal keeps one row per
 * keyword, and an encrypted login reply decodes into a UserBean.
 */
package com.tj.zgnews.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tj.zgnews.model.news.SearchHisBean;
import com.tj.zgnews.model.usercenter.UserBean;
import com.tj.zgnews.model.usercenter.UserEntity;
import com.tj.zgnews.utils.AESUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    @Test
    public void searchHistoryKeepsEachKeywordOnce() {
        assertTrue(new SearchHisBean("工会").save());
        // Saving an existing keyword returns false and adds no row, so three saves leave a count
        // of 2.
        assertFalse(new SearchHisBean("工会").save());
        assertTrue(new SearchHisBean("新闻").save());
        assertEquals(2, DataSupport.findAll(SearchHisBean.class).size());
        assertEquals("新闻", DataSupport.where("content = ?", "新闻").find(SearchHisBean.class).get(0).getContent());

        DataSupport.deleteAll(SearchHisBean.class);
        assertEquals(0, DataSupport.findAll(SearchHisBean.class).size());
    }

    @Test
    public void loginReplyDecryptsIntoTheUser() {
        UserEntity entity = new UserEntity();
        // data holds the AES ciphertext of the user JSON. getUserBean must decrypt it with the
        // same key and parse uid and mobile.
        entity.data = AESUtil.encrypt("YOUR_AES_KEY", "{\"uid\":\"7\",\"mobile\":\"13800000000\"}");
        UserBean user = entity.getUserBean();
        assertEquals("7", user.getUid());
        assertEquals("13800000000", user.getMobile());
    }
}
