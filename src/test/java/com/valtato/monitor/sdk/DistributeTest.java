/*
 * Tests how the Distribute singleton picks each platform id: a non-empty saved default preference
 * first, else the app's meta-data, with numbers returned as strings. The processParam checks only
 * read what earlier getters stored, so their answers depend on call order. Setup installs the same
 * meta-data each time and clears the singleton by reflection, so stored values never carry over
 * between tests.
 */
package com.valtato.monitor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class DistributeTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences saved = PreferenceManager.getDefaultSharedPreferences(app);
    private Distribute distribute;

    /** ManifestUtil keeps the first meta-data it reads for the JVM, so every test gives the same. */
    @Before
    public void gameManifest() throws Exception {
        Bundle meta = new Bundle();
        // An empty tt name keeps processParamTT false until a name is saved as a preference.
        meta.putString("tt_app_name", "");
        meta.putInt("tt_app_id", 1001);
        meta.putInt("gdt_user_action_set_id", 2002);
        meta.putString("gdt_app_secret_key", "secret");
        meta.putString("kuaishou_app_name", "game_ks");
        meta.putString("alhc_app_name", "game_alhc");
        meta.putInt("alhc_app_id", 4004);
        meta.putString("naf_track_appkey", "track");
        // getPlantId reads the plan id from this key, so it answers "77".
        meta.putInt("fusion_tf_planId", 77);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
        Field instance = Distribute.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        distribute = Distribute.getInstance();
    }

    @Test
    public void platformIdsTakeASavedPreferenceFirstElseMetaData() {
        // A saved empty secret counts as unsaved, since SpUtils also gives "" for a missing key,
        // so the getter falls back to the meta-data secret.
        saved.edit().putString("tt_app_name", "saved_tt").putString("gdt_app_secret_key", "").apply();
        assertEquals("saved_tt", distribute.getTt_app_name(app));
        assertEquals("1001", distribute.getTt_app_id(app));
        assertEquals("2002", distribute.getGdt_user_action_set_id(app));
        assertEquals("secret", distribute.getGdt_app_secret_key(app));
        assertEquals("game_ks", distribute.getKs_app_name(app));
        // With no kuaishou_app_id in the meta-data, the getter gives "0".
        assertEquals("0", distribute.getKs_app_id(app));
        assertEquals("game_alhc", distribute.getAlhc_app_name(app));
        assertEquals("4004", distribute.getAlhc_app_id(app));
    }

    @Test
    public void checksSeeWhatTheGettersLeft() {
        // Trace: before any getter runs, both checks are false. The tt getters store id 1001 and
        // an empty name, which turns TTN true while TT stays false. A saved name then makes TT
        // true, and reading the track key makes Track true.
        assertFalse(distribute.processParamTTN());
        assertFalse(distribute.processParamTrack());
        distribute.getTt_app_id(app);
        distribute.getTt_app_name(app);
        assertFalse(distribute.processParamTT());
        assertTrue(distribute.processParamTTN());
        saved.edit().putString("tt_app_name", "saved_tt").apply();
        distribute.getTt_app_name(app);
        assertTrue(distribute.processParamTT());
        distribute.getNaf_track_appkey(app);
        assertTrue(distribute.processParamTrack());
    }

    @Test
    public void trackKeyAndPlanIdComeFromMetaData() {
        assertEquals("track", distribute.getNaf_track_appkey(app));
        assertEquals("77", distribute.getPlantId(app));
    }
}
