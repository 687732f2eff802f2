/*
 * Lazily creates one shared instance that resolves setup values for several channels. Most getters
 * first read a saved preference through SpUtils and, if that is empty, fall back to manifest
 * meta-data through ManifestUtil, then cache the result in a field. The processParam checks read
 * only those cached fields, so they return false until the matching getters have run. Integer
 * manifest values become strings by concatenation, so an absent integer key yields "0", not an
 * empty string.
 */
package com.valtato.monitor.sdk;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.valtato.monitor.sdk.utils.ManifestUtil;
import com.valtato.monitor.sdk.utils.SpUtils;

public class Distribute {
    /**
     * Volatile so that double-checked locking never lets another thread see a partly built
     * instance.
     */
    private static volatile Distribute instance;

    /**
     * Only changed through setIs_tt_initSuc and starts false, so it reports whatever the caller
     * last recorded.
     */
    private boolean is_tt_initSuc = false;

    private String plantId;

    private String tt_app_id;

    private String tt_app_name;

    private String gdt_user_action_set_id;

    private String gdt_app_secret_key;

    private String ks_app_name;

    private String ks_app_id;

    private String naf_track_appkey;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static Distribute getInstance() {
        if (instance == null) {
            synchronized (Distribute.class) {
                if (instance == null) {
                    instance = new Distribute();
                }
            }
        }
        return instance;
    }

    /**
     * Requires getTt_app_id and getTt_app_name to have been called first, since only they fill
     * these fields; a manifest-derived id of "0" still passes.
     */
    public boolean processParamTT() {
        return tt_app_id != null && tt_app_name != null && !tt_app_id.equals("") && !tt_app_name.equals("");
    }

    /**
     * Unlike processParamTT, this accepts empty strings, but it also requires Android 10 (API 29)
     * or newer.
     */
    public boolean processParamTTN() {
        return tt_app_id != null && tt_app_name != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * False until getNaf_track_appkey has run, and stays false if that key is absent from the
     * manifest, because Bundle.getString returns null.
     */
    public boolean processParamTrack() {
        return naf_track_appkey != null;
    }

    /**
     * No preference override here: the value always comes from the manifest.
     */
    public String getNaf_track_appkey(Context context) {
        naf_track_appkey = ManifestUtil.getMetaString(context, "naf_track_appkey");
        return naf_track_appkey;
    }

    public String getTt_app_name(Context context) {
        String tmp = "";
        // A non-empty saved preference wins over the manifest value.
        if (!TextUtils.isEmpty(SpUtils.getStringValue(context, "tt_app_name"))) {
            tmp = SpUtils.getStringValue(context, "tt_app_name");
        } else {
            tmp = ManifestUtil.getMetaString(context, "tt_app_name");
        }
        tt_app_name = tmp;
        return tt_app_name;
    }

    public String getTt_app_id(Context context) {
        String tmp = "";
        if (!TextUtils.isEmpty(SpUtils.getStringValue(context, "tt_app_id"))) {
            tmp = SpUtils.getStringValue(context, "tt_app_id");
        } else {
            // Prefixing the empty tmp turns the int into text, for example 12345 becomes "12345"
            // and an absent key becomes "0".
            tmp = tmp + ManifestUtil.getMetaInt(context, "tt_app_id");
        }

        tt_app_id = tmp;

        return tt_app_id;
    }

    public boolean isIs_tt_initSuc() {
        return is_tt_initSuc;
    }

    public String getGdt_user_action_set_id(Context context) {
        String tmp = "";
        if (!TextUtils.isEmpty(SpUtils.getStringValue(context, "gdt_user_action_set_id"))) {
            tmp = SpUtils.getStringValue(context, "gdt_user_action_set_id");
        } else {
            tmp = tmp + ManifestUtil.getMetaInt(context, "gdt_user_action_set_id");
        }
        gdt_user_action_set_id = tmp;
        return gdt_user_action_set_id;
    }

    public String getGdt_app_secret_key(Context context) {
        String tmp = "";
        if (!TextUtils.isEmpty(SpUtils.getStringValue(context, "gdt_app_secret_key"))) {
            tmp = SpUtils.getStringValue(context, "gdt_app_secret_key");
        } else {
            tmp = ManifestUtil.getMetaString(context, "gdt_app_secret_key");
        }
        gdt_app_secret_key = tmp;
        return gdt_app_secret_key;
    }

    public String getKs_app_name(Context context) {
        String tmp = "";
        if (!TextUtils.isEmpty(SpUtils.getStringValue(context, "kuaishou_app_name"))) {
            tmp = SpUtils.getStringValue(context, "kuaishou_app_name");
        } else {
            tmp = ManifestUtil.getMetaString(context, "kuaishou_app_name");
        }
        ks_app_name = tmp;
        return ks_app_name;
    }

    public String getKs_app_id(Context context) {
        String tmp = "";
        if (!TextUtils.isEmpty(SpUtils.getStringValue(context, "kuaishou_app_id"))) {
            tmp = SpUtils.getStringValue(context, "kuaishou_app_id");
        } else {
            tmp += ManifestUtil.getMetaInt(context, "kuaishou_app_id");
        }
        ks_app_id = tmp;
        return ks_app_id;
    }

    public String getPlantId(Context context) {
        // A nonzero naf_tf_planId wins; zero or absent falls back to fusion_tf_planId, and if both
        // are absent the result is "0".
        if (ManifestUtil.getMetaInt(context, "naf_tf_planId") == 0) {
            plantId = "" + ManifestUtil.getMetaInt(context, "fusion_tf_planId");
        } else {
            plantId = "" + ManifestUtil.getMetaInt(context, "naf_tf_planId");
        }
        return plantId;
    }


    public void setIs_tt_initSuc(boolean is_tt_initSuc) {
        this.is_tt_initSuc = is_tt_initSuc;
    }

    public String getAlhc_app_name(Context context) {
        String tmp = "";
        if (!TextUtils.isEmpty(SpUtils.getStringValue(context, "alhc_app_name"))) {
            tmp = SpUtils.getStringValue(context, "alhc_app_name");
        } else {
            tmp = ManifestUtil.getMetaString(context, "alhc_app_name");
        }
        ks_app_name = tmp;
        return ks_app_name;
    }

    public String getAlhc_app_id(Context context) {
        String tmp = "";
        if (!TextUtils.isEmpty(SpUtils.getStringValue(context, "alhc_app_id"))) {
            tmp = SpUtils.getStringValue(context, "alhc_app_id");
        } else {
            tmp = tmp + ManifestUtil.getMetaInt(context, "alhc_app_id");
        }
        ks_app_id = tmp;

        return ks_app_id;
    }
}
