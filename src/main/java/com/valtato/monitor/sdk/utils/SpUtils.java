package com.valtato.monitor.sdk.utils;

import android.content.Context;
import android.preference.PreferenceManager;

public class SpUtils {

    /**
     * 读取保存的字符串
     *
     * @param context 上下文
     * @param key     键
     * @return 保存的值，未保存时为""
     */
    public static String getStringValue(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }

}
