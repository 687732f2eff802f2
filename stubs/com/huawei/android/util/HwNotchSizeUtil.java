/* Stand-in for Huawei's ROM class, found by NotchAdpter through reflection: a phone with a notch. */
package com.huawei.android.util;

public class HwNotchSizeUtil {
    public static int[] getNotchSize() {
        return new int[]{120, 70};
    }

    public static boolean hasNotchInScreen() {
        return true;
    }
}
