/*
 * Stand-in for ByteDance's AppLog SDK, which no registry here serves. It sends nothing anywhere:
 * it keeps what the game reports (each event with its params, the user id, the init config, the
 * log switch and whether the app is paused) where a run can read it back, and answers the OAID
 * observer later, on the main looper, with an id that it makes.
 */
package com.bytedance.applog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class AppLog {
    /** Each event as its name, a space and its params. */
    public static final List<String> events = new ArrayList<>();
    public static InitConfig config;
    public static String userUniqueID;
    public static boolean enableLog = true;
    public static boolean paused;

    private AppLog() {
    }

    public static void setEnableLog(boolean enable) {
        enableLog = enable;
    }

    public static void init(Context context, InitConfig initConfig) {
        config = initConfig;
    }

    public static void setOaidObserver(IOaidObserver observer) {
        String id = UUID.randomUUID().toString();
        new Handler(Looper.getMainLooper()).post(() -> observer.onOaidLoaded(new IOaidObserver.Oaid(id)));
    }

    public static void setUserUniqueID(String id) {
        userUniqueID = id;
    }

    public static void onEventV3(String event, JSONObject params) {
        events.add(event + " " + params);
    }

    public static void onPause(Context context) {
        paused = true;
    }

    public static void onResume(Context context) {
        paused = false;
    }
}
