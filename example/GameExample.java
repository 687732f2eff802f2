/*
 * The example: it plays the game's Android side under Robolectric. It sets the meta-data that the
 * game's manifest would hold, models the phone (an Oppo notch feature, MIUI's notch property),
 * calls every part of the library and prints what came back. It is not a test; run it with
 * mvn -q test -Dtest=GameExample
 */
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.bytedance.applog.AppLog;
import com.tencent.tfwl.yw.AppDataLog;
import com.tencent.tfwl.yw.NotchAdpter;
import com.valtato.monitor.sdk.Distribute;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GameExample {
    @Test
    public void play() {
        // One Robolectric application serves every call; the library reads its meta-data,
        // preferences, features and properties through it.
        Context app = RuntimeEnvironment.getApplication();
        Bundle meta = new Bundle();
        meta.putString("tt_app_name", "tt_game");
        meta.putInt("tt_app_id", 5001234);
        meta.putInt("gdt_user_action_set_id", 1110);
        meta.putString("gdt_app_secret_key", "gdt_secret");
        meta.putString("kuaishou_app_name", "ks_game");
        meta.putInt("kuaishou_app_id", 66);
        meta.putString("alhc_app_name", "alhc_game");
        meta.putInt("alhc_app_id", 808);
        meta.putString("naf_track_appkey", "track_key");
        meta.putInt("naf_tf_planId", 9);
        // Sets the package's meta-data before any Distribute getter runs because, as
        // DistributeTest notes, the first meta-data read is kept for the JVM.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
        // A non-empty saved preference wins over meta-data, so the kuaishou name printed later is
        // ks_saved, not ks_game.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("kuaishou_app_name", "ks_saved").apply();
        // With this feature and the MIUI property set, the Oppo and MIUI checks answer true, with
        // sizes [324, 80] and [200, 89].
        shadowOf(app.getPackageManager()).setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
        ShadowSystemProperties.override("ro.miui.notch", "1");

        AppDataLog log = AppDataLog.Instance();
        // Set before init, this id never reaches AppLog (see AppDataLogTest); player-42, set after
        // init, does.
        log.setUserUniqueID("before-init");
        log.AppLogInit(app, "example_channel");
        // Prints aid=YOUR_APPLOG_APP_ID, channel=example_channel, uriConfig=0, play=true and
        // log=false.
        print("AppLogInit", "aid=" + AppLog.config.aid + " channel=" + AppLog.config.channel + " uriConfig="
                + AppLog.config.uriConfig + " play=" + AppLog.config.enablePlay + " log=" + AppLog.enableLog);
        String before = log.getOaid();
        // AppLog posts the OAID to the main looper, which holds it until idle, so the first
        // getOaid gives -1 and the second gives a random UUID.
        shadowOf(Looper.getMainLooper()).idle();
        print("getOaid", before + " then " + log.getOaid());
        log.setUserUniqueID("player-42");
        log.reportRegister("phone", true);
        log.reportPurchase("6", "CNY", "60 gems", 1, "order-1", "wechat", true, 0);
        log.reportLevelUp(5);
        log.reportCreateGameRole("hero");
        print("game reports", "user=" + AppLog.userUniqueID + " " + AppLog.events);
        // Int pairs go in after string pairs, so a key used by both keeps the int value; this
        // event prints as shop_open {"tab":"weapons","gold":300}.
        log.ReportCustomEvent("shop_open", new String[]{"tab"}, new String[]{"weapons"}, new String[]{"gold"}, new int[]{300});
        print("ReportCustomEvent", AppLog.events.get(AppLog.events.size() - 1));
        log.appLogPause(app);
        // The flag is read between the two calls, so this prints paused=true then paused=false.
        boolean paused = AppLog.paused;
        log.appLogResume(app);
        print("appLogPause, appLogResume", "paused=" + paused + " then paused=" + AppLog.paused);

        NotchAdpter notch = NotchAdpter.Instance();
        // The singleton needs a context before any check; a null one makes the Huawei lookup
        // report no notch and [0, 0].
        notch.SetContext(app);
        // Huawei and Vivo answer through ROM classes found by reflection, giving true with [120,
        // 70] and [200, 54].
        print("Huawei", notch.hasNotchInScreenInHuawei() + " " + Arrays.toString(notch.NotchSizeInHuawei()));
        print("Oppo", notch.HasNotchInOppo() + " " + Arrays.toString(notch.NotchSizeInOppo()));
        print("Vivo", notch.hasNotchInScreenAtVivo() + " " + Arrays.toString(notch.NotchSizeInVivo()));
        print("MIUI", notch.HasNotchInScreenAtMIUI() + " " + Arrays.toString(notch.NotchSizeInMIUI()));

        Distribute ids = Distribute.getInstance();
        print("platform ids", "tt=" + ids.getTt_app_id(app) + "/" + ids.getTt_app_name(app)
                + " gdt=" + ids.getGdt_user_action_set_id(app) + "/" + ids.getGdt_app_secret_key(app)
                + " kuaishou=" + ids.getKs_app_id(app) + "/" + ids.getKs_app_name(app)
                + " alhc=" + ids.getAlhc_app_id(app) + "/" + ids.getAlhc_app_name(app));
        // The checks below only see values the getters have stored, so the track key is read
        // first; otherwise processParamTrack gives false.
        String trackKey = ids.getNaf_track_appkey(app);
        ids.setIs_tt_initSuc(ids.processParamTT());
        print("checks", "TT=" + ids.processParamTT() + " TTN=" + ids.processParamTTN()
                + " track=" + ids.processParamTrack() + " ttInit=" + ids.isIs_tt_initSuc());
        print("track key, plan id", trackKey + " " + ids.getPlantId(app));
    }

    private static void print(String name, String result) {
        System.out.println(name + ": " + result);
    }
}
