package com.tj.zgnews.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tj.zgnews.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void idCardNeedsItsChecksumProvinceAndDate() {
        IDCardValidator validator = new IDCardValidator();
        assertTrue(validator.is18IdCard("11010519491231002X"));
        assertTrue(validator.is18IdCard("11010519491231002x"));
        assertTrue(validator.is18IdCard("440308199003070013"));
        assertFalse(validator.is18IdCard("440308199003070014"));
        assertFalse(validator.is18IdCard("990308199003070013"));
        assertFalse(validator.is18IdCard("440308199002300013"));
        assertFalse(validator.is18IdCard("44030819900307001"));
    }

    @Test
    public void lunarDayLabels() {
        assertEquals("初一", CalendarUtil.getChineseDayV2(2024, 2, 10));
        assertEquals("十五", CalendarUtil.getChineseDayV2(2024, 2, 24));
        assertEquals("初一", CalendarUtil.getChineseDayV2(2023, 1, 22));
        assertEquals("三十", CalendarUtil.getChineseDayV2(2024, 2, 9));
    }

    @Test
    public void deviceIdAndCachedSettingsOutliveTheirObjects() {
        String device = DeviceUtils.getMyUUID(App.getContext());
        assertEquals(device, DeviceUtils.getMyUUID(App.getContext()));

        ACache.get(App.getContext(), "test").put("welcomeTime", "5000");
        ACache.get(App.getContext(), "test").put("flag", Boolean.TRUE);
        assertEquals("5000", ACache.get(App.getContext(), "test").getAsString("welcomeTime"));
        assertTrue(ACache.get(App.getContext(), "test").getAsBoolean("flag", false));
        assertFalse(ACache.get(App.getContext(), "test").getAsBoolean("missing", false));
    }
}
