/*
 * Wraps the AppLog analytics SDK in a lazily created singleton. AppLogInit stores the context and
 * channel, raises the init flag, forwards a resume, starts the SDK and registers an observer that
 * stores the OAID once it loads. Every report method returns silently until AppLogInit has run,
 * then forwards to GameReportHelper or AppLog.onEventV3. getOaid reads whatever the observer
 * stored, and appLogPause and appLogResume forward lifecycle events to the SDK.
 */
package com.tencent.tfwl.yw;

import android.content.Context;
import android.util.Log;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.IOaidObserver;
import com.bytedance.applog.InitConfig;

import org.json.JSONObject;

/**
 * Android应用埋点
 * */
public class AppDataLog {

    private Context m_context = null;
    private String m_channel = null;
    private static AppDataLog m_instance = null;
    /**
     * Raised only by AppLogInit; each report method checks it first, so any event reported before
     * initialisation is dropped instead of reaching the SDK.
     */
    private boolean m_inited = false;

    private AppDataLog() {

    }

    /**
     * Creates the instance on the first call; every later call returns that same object, so state
     * set through it is shared app-wide.
     */
    public static AppDataLog Instance() {
        if(m_instance == null) {
            m_instance = new AppDataLog();
        }
        return m_instance;
    }

    public void SetContext(Context context) {
        m_context = context;
    }

    private static String appLogAppID = "YOUR_APPLOG_APP_ID";
    /**
     * APP埋点
     * */
    public void AppLogInit(Context context, String channel) {
        m_context = context;
        m_channel = channel;
        m_inited = true;

        appLogResume(m_context);
        InitConfig config = new InitConfig(appLogAppID, m_channel);
        config.setUriConfig(0);
        config.setEnablePlay(true);
        AppLog.setEnableLog(false);

        AppLog.init(m_context, config);

        Log.d("GetOAID", "Start");
        // Until this callback runs, the oaid field stays null and getOaid returns "-1"; after it
        // runs, getOaid returns the loaded id.
        AppLog.setOaidObserver(new IOaidObserver() {
            @Override
            public void onOaidLoaded(Oaid oaid) {
                Log.d("GetOAID", oaid.id);
                AppDataLog.this.oaid = oaid;
            }
        });
    }

    public void setUserUniqueID(String uid) {
        if(!m_inited) return;
        AppLog.setUserUniqueID(uid);
    }

    public void reportRegister(String register_type, boolean is_suc) {
        if(!m_inited) return;
        GameReportHelper.onEventRegister(register_type, is_suc);
    }

    public void reportPurchase(String currency, String currency_type, String product_name, int product_count, String order_id, String payment_type, boolean is_suc, int err_code) {
        if(!m_inited) return;
        GameReportHelper.onEventPurchase(currency, currency_type, product_name, product_count, order_id, payment_type, is_suc, err_code);
    }

    public void reportLevelUp(int level) {
        if(!m_inited) return;
        GameReportHelper.onEventUpdateLevel(level);
    }

    public void reportCreateGameRole(String role_name) {
        if(!m_inited) return;
        GameReportHelper.onEventCreateGameRole(role_name);
    }

    /**
     * Builds one JSON object from two pairs of parallel arrays, pairing key[i] with value[i] and
     * intKey[i] with intValue[i]. A null array skips its group. A length mismatch logs an error
     * and skips only that group, but the event is still sent. A put that throws aborts the whole
     * event. Example: key={"a","b"}, value={"1"}, intKey={"n"}, intValue={5} sends params {"n":5}.
     */
    public void ReportCustomEvent(String eventName, String[] key, String[] value, String[] intKey, int[] intValue) {
        if(!m_inited) return;
        // 组装数据
        JSONObject params = new JSONObject();
        if (key != null && value != null) {
            if (key.length != value.length) {
                Log.e("上报事件的key与value数量不一致", eventName);
            } else {
                try {
                    for (int i = 0; i < key.length; i += 1) {
                        params.put(key[i], value[i]);
                    }
                } catch (Exception exception) {
                    Log.e("SetEvent Key And Value Failed:", eventName);
                    return;
                }
            }
        }
        if (intKey != null && intValue != null) {
            if (intKey.length != intValue.length) {
                Log.e("上报事件的key与value数量不一致", eventName);
            } else {
                try {
                    for (int i = 0; i < intKey.length; i += 1) {
                        // The int pairs are added after the string pairs, so a key present in both
                        // groups ends up holding the int value.
                        params.put(intKey[i], intValue[i]);
                    }
                } catch (Exception exception) {
                    Log.e("SetEvent Key And Value Failed:", eventName);
                    return;
                }
            }
        }
        // 上报事件
        AppLog.onEventV3(eventName, params);
    }

    private IOaidObserver.Oaid oaid;
    public String getOaid() {
        // "-1" marks that no OAID has been delivered yet.
        return oaid != null ? oaid.id : "-1";
    }

    public void appLogPause(Context context) {
        AppLog.onPause(context);
    }

    public void appLogResume(Context context) {
        AppLog.onResume(context);
    }
}
