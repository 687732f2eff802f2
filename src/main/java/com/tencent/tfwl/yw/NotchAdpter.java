/*
 * Detects notched screens and reports notch sizes as {width, height} pixel pairs, with one
 * detection method and one size method per vendor. SetContext must run before any instance method,
 * because each one reads mContext. Detection uses one of three sources: reflection on vendor
 * utility classes, a package-manager system feature, or a system property read through
 * getSystemPropInt. Sizes come from a reflected call, a system dimension resource, or fixed pairs.
 * The reflective methods log any failure and return a default from their finally block.
 */
package com.tencent.tfwl.yw;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * Android手机全面屏水滴屏弯曲屏宽度适配工具
 * */
public class NotchAdpter {
    private static NotchAdpter _instance = null;
    private Context mContext = null;
    /**
     * Passed as the int argument to the reflected isFeatureSupport call in hasNotchInScreenAtVivo.
     */
    public final int NOTCH_IN_SCREEN_VOIO;
    public final int ROUNDED_IN_SCREEN_VOIO;

    public static NotchAdpter Instance() {
        if(_instance == null) {
            _instance = new NotchAdpter();
        }
        return _instance;
    }

    private NotchAdpter() {
        NOTCH_IN_SCREEN_VOIO = 32;
        ROUNDED_IN_SCREEN_VOIO = 8;
    }

    // 初始化
    public void SetContext(Context mContext) {
        this.mContext = mContext;
    }

    //----------------------------------------
    // 华为处理
    //----------------------------------------

    // 获取刘海尺寸：width、height
    // int[0]值为刘海宽度 int[1]值为刘海高度
    public int[] NotchSizeInHuawei() {
        // This default of {0, 0} is what callers get when the class or method is missing or the
        // call fails.
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = mContext.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            // The class object is passed as the receiver; reflection ignores the receiver for a
            // static method. A result that is not an int[] throws ClassCastException, which is
            // caught below, so the default is kept.
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e("YWMainActivity", "getNotchSize ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("YWMainActivity", "getNotchSize NoSuchMethodException");
        } catch (Exception e) {
            Log.e("YWMainActivity", "getNotchSize Exception");
        } finally {
            // Returning inside finally discards any pending throwable, including Errors, so this
            // method always returns an array.
            return ret;
        }
    }

    // 获取是否有刘海屏
    public boolean hasNotchInScreenInHuawei() {
        boolean ret = false;
        try {
            ClassLoader cl = mContext.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // A null result fails when it is unboxed; the generic catch handles that, so the
            // method returns false.
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e("YWMainActivity", "hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("YWMainActivity", "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            Log.e("YWMainActivity", "hasNotchInScreen Exception");
        } finally {
            return ret;
        }
    }

    //----------------------------------------
    // Oppo处理
    //----------------------------------------

    public boolean HasNotchInOppo() {
        // This method has no reflection and no try block. It returns exactly what the package
        // manager reports for that feature name.
        return mContext.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    //水滴型尺寸：width:px;height:px;
    public int[] NotchSizeInOppo() {
        // These are fixed values rather than queried from the device. A new array is built on each
        // call, so callers may modify it.
        int[] ret = {324, 80};
        return ret;
    }

    //----------------------------------------
    // Vivo处理
    //----------------------------------------

    //判断是否为有刘海屏
    public boolean hasNotchInScreenAtVivo() {
        boolean ret = false;
        try {
            ClassLoader cl = mContext.getClassLoader();
            Class FtFeature = cl.loadClass("android.util.FtFeature");

            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            // The receiver is ignored because isFeatureSupport is invoked as a static method.
            ret = (boolean) get.invoke(FtFeature, NOTCH_IN_SCREEN_VOIO);   // 0x00000020	有刘海屏
        } catch (ClassNotFoundException e) {
            Log.e("test", "hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("test", "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            Log.e("test", "hasNotchInScreen Exception");
        } finally {
            return ret;
        }
    }

    //刘海宽度200像素px，刘海高度54px
    public int[] NotchSizeInVivo() {
        int[] ret = {200, 54};
        return ret;
    }

    //----------------------------------------
    // 小米处理
    //----------------------------------------

    // 是否有打孔屏
    public boolean HasNotchInScreenAtMIUI(){
        // Only the exact value 1 counts as a notch. A missing property falls back to 0, so it
        // returns false, as does any other value.
        int ret = getSystemPropInt(mContext,"ro.miui.notch",0);
        if(ret == 1) return true;
        return false;
    }


    //刘海尺寸：宽度200，高度取系统notch_height，取不到时为89
    public int[] NotchSizeInMIUI() {
        // getIdentifier returns 0 when no such resource exists. In that case the result stays
        // {200, 89}; otherwise only the height is replaced by the device's pixel size.
        int resourceId = mContext.getResources().getIdentifier("notch_height","dimen", "android");
        int[] ret = new int[]{200,89};
        if(resourceId>0){
            ret[1] = mContext.getResources().getDimensionPixelSize(resourceId);
        }
        return ret;
    }

    //----------------------------------------
    // 其他
    //----------------------------------------

    public static Integer getSystemPropInt(Context context, String key, int def) throws IllegalArgumentException {
        // ret holds def, so any reflection failure other than IllegalArgumentException yields the
        // caller's default. IllegalArgumentException is rethrown, and HasNotchInScreenAtMIUI does
        // not catch it.
        Integer ret = def;
        try {
            Class SystemProperties = context.getClassLoader().loadClass("android.os.SystemProperties");
            Method getInt = SystemProperties.getMethod("getInt", String.class, int.class);
            // invoke boxes the reflected int result, so the cast to Integer matches the declared
            // return type.
            return (Integer) getInt.invoke(SystemProperties, key, def);
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (Exception e) {
        }
        return ret;
    }
}
