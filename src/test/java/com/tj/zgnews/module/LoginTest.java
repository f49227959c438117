package com.tj.zgnews.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tj.zgnews.backend.AppDriver;
import com.tj.zgnews.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Before
    public void fresh() throws Exception {
        AppDriver.freshInstall();
    }

    @Test
    public void passwordLoginStoresTheServersUser() {
        AppDriver.login("13800000001", "abc12345");
        assertEquals("1001", SPUtil.getInstance().getUser().getUid());
    }

    @Test
    public void wrongPasswordIsRefused() {
        AppDriver.login("13800000001", "nope1234");
        assertNull(SPUtil.getInstance().getUser());
    }
}
