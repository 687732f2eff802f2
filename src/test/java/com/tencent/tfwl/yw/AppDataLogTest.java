/*
 * Drives the AppDataLog singleton against the AppLog stub, whose static fields record each init
 * setting, the user id, each event and the pause flag. Setup clears the singleton by reflection
 * and empties the recorded events and user id, so each test starts before AppLogInit. The config
 * and the pause flag are not reset, which is why the init test sets paused itself. Events are
 * compared as the event name followed by its JSON params, with keys in the order they were put.
 */
package com.tencent.tfwl.yw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.bytedance.applog.AppLog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppDataLogTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private AppDataLog log;

    @Before
    public void newGame() throws Exception {
        // Clearing m_instance drops any init from an earlier test; without this the before-init
        // test could see reports reach AppLog.
        Field instance = AppDataLog.class.getDeclaredField("m_instance");
        instance.setAccessible(true);
        instance.set(null, null);
        AppLog.events.clear();
        AppLog.userUniqueID = null;
        log = AppDataLog.Instance();
    }

    @Test
    public void initConfiguresAppLog() {
        // Set to true first so the last assertion shows that AppLogInit itself clears the pause.
        AppLog.paused = true;
        log.AppLogInit(app, "huawei");
        assertEquals("YOUR_APPLOG_APP_ID", AppLog.config.aid);
        assertEquals("huawei", AppLog.config.channel);
        // The stub starts uriConfig at -1 and enableLog at true, so 0 and false prove that init
        // set both.
        assertEquals(0, AppLog.config.uriConfig);
        assertTrue(AppLog.config.enablePlay);
        assertFalse(AppLog.enableLog);
        assertFalse(AppLog.paused);
    }

    @Test
    public void reportsBeforeInitAreDropped() {
        log.setUserUniqueID("u1");
        log.reportRegister("phone", true);
        log.reportLevelUp(2);
        log.ReportCustomEvent("shop", null, null, null, null);
        assertNull(AppLog.userUniqueID);
        assertTrue(AppLog.events.isEmpty());
    }

    @Test
    public void oaidIsMinusOneUntilAppLogDeliversIt() {
        log.AppLogInit(app, "huawei");
        assertEquals("-1", log.getOaid());
        // AppLog posts the OAID callback to the main looper, so getOaid gives -1 until idle runs
        // that callback, and the posted UUID after.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals("-1", log.getOaid());
        assertFalse(log.getOaid().isEmpty());
    }

    @Test
    public void gameReportsReachAppLog() {
        log.AppLogInit(app, "huawei");
        log.setUserUniqueID("u1");
        log.reportRegister("phone", true);
        log.reportPurchase("6", "CNY", "gems", 60, "o-1", "wechat", false, 3);
        log.reportLevelUp(7);
        log.reportCreateGameRole("hero");
        assertEquals("u1", AppLog.userUniqueID);
        assertEquals(List.of("register {\"register_type\":\"phone\",\"is_suc\":true}",
                "purchase {\"currency\":\"6\",\"currency_type\":\"CNY\",\"product_name\":\"gems\",\"product_count\":60,"
                        + "\"order_id\":\"o-1\",\"payment_type\":\"wechat\",\"is_suc\":false,\"err_code\":3}",
                "update_level {\"level\":7}",
                "create_gamerole {\"role_name\":\"hero\"}"), AppLog.events);
    }

    @Test
    public void customEventSendsItsPairs() {
        log.AppLogInit(app, "huawei");
        // String pairs go in first, then int pairs, so count first gets the string one and then
        // the int 1 replaces it, leaving two keys.
        log.ReportCustomEvent("shop", new String[]{"item", "count"}, new String[]{"sword", "one"},
                new String[]{"count"}, new int[]{1});
        assertEquals(List.of("shop {\"item\":\"sword\",\"count\":1}"), AppLog.events);
    }

    @Test
    public void customEventSkipsUnequalPairsAndDropsOnAFailingPut() {
        log.AppLogInit(app, "huawei");
        // One string key with no string value: the string pairs are skipped, but the int pair is
        // still sent.
        log.ReportCustomEvent("skip", new String[]{"item"}, new String[]{}, new String[]{"count"}, new int[]{1});
        // A null int key makes JSONObject.put throw, so the whole event is dropped, valid string
        // pair and all, and no exception escapes the call.
        log.ReportCustomEvent("drop", new String[]{"item"}, new String[]{"sword"}, new String[]{null}, new int[]{1});
        assertEquals(List.of("skip {\"count\":1}"), AppLog.events);
    }

    @Test
    public void pauseAndResumeReachAppLog() {
        // Pause and resume reach AppLog even though AppLogInit never ran.
        log.appLogPause(app);
        assertTrue(AppLog.paused);
        log.appLogResume(app);
        assertFalse(AppLog.paused);
    }
}
