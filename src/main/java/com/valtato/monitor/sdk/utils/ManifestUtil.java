/*
 * Reads values from the app's manifest meta-data. The Bundle is fetched from PackageManager on the
 * first successful lookup and kept in a static field that every later lookup reuses.
 */
package com.valtato.monitor.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ManifestUtil {

    /**
     * Once set, this is never reloaded for the life of the process.
     */
    static Bundle metaData = null;

    /**
     * 获取自定义标记
     *
     * @param context      上下文
     * @param name         标记名称
     * @param defaultValue 默认值
     * @return 标记值
     */
    public static int getMetaInt(Context context, String name, int defaultValue) {
        if (null != metaData) {
            return metaData.getInt(name, defaultValue);
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            // If the manifest declares no meta-data this is null, and the next line throws. The
            // catch returns the default and leaves the cache null, so the next call tries again.
            metaData = info.metaData;
            return metaData.getInt(name, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * 获取自定义标记
     *
     * @param context 上下文
     * @param name    标记名称
     * @return 标记值
     */
    public static String getMetaString(Context context, String name) {
        if (null != metaData) {
            return metaData.getString(name);
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            metaData = info.metaData;
            return metaData.getString(name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Failure gives "", while a key missing from a loaded Bundle gives null, so callers can
        // see either.
        return "";
    }

    /**
     * 获取自定义标记
     *
     * @param context 上下文
     * @param name    标记名称
     * @return 标记值
     */
    public static int getMetaInt(Context context, String name) {
        // With default 0, an absent key and a declared 0 cannot be told apart.
        return getMetaInt(context, name, 0);
    }

}
