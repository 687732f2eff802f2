/*
 * Checks the NotchAdpter singleton's answer for each ROM. Huawei and Vivo answer through ROM
 * classes that reflection finds on the classpath, Oppo from a PackageManager system feature, and
 * MIUI from a system property. A failed lookup yields no notch and a size of [0, 0].
 */
package com.tencent.tfwl.yw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class NotchAdpterTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final NotchAdpter notch = NotchAdpter.Instance();

    @Before
    public void setContext() {
        // The singleton outlives each test, so its context is set again before every one.
        notch.SetContext(app);
    }

    @Test
    public void huaweiThroughItsRomClass() {
        assertTrue(notch.hasNotchInScreenInHuawei());
        assertArrayEquals(new int[]{120, 70}, notch.NotchSizeInHuawei());
    }

    @Test
    public void huaweiLookupFailingYieldsNoNotch() {
        // Without a context the Huawei lookup fails, and the adapter reports no notch instead of
        // throwing.
        notch.SetContext(null);
        assertFalse(notch.hasNotchInScreenInHuawei());
        assertArrayEquals(new int[]{0, 0}, notch.NotchSizeInHuawei());
    }

    @Test
    public void oppoFromItsSystemFeature() {
        // The feature starts off, so the false-then-true pair shows that the answer follows the
        // feature.
        assertFalse(notch.HasNotchInOppo());
        shadowOf(app.getPackageManager()).setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
        assertTrue(notch.HasNotchInOppo());
        assertArrayEquals(new int[]{324, 80}, notch.NotchSizeInOppo());
    }

    @Test
    public void vivoThroughItsRomClass() {
        assertTrue(notch.hasNotchInScreenAtVivo());
        assertArrayEquals(new int[]{200, 54}, notch.NotchSizeInVivo());
    }

    @Test
    public void miuiFromItsPropertyWithTheFallbackHeight() {
        // The property is checked as unset first, so the true answer comes from the override
        // alone.
        assertFalse(notch.HasNotchInScreenAtMIUI());
        ShadowSystemProperties.override("ro.miui.notch", "1");
        assertTrue(notch.HasNotchInScreenAtMIUI());
        assertArrayEquals(new int[]{200, 89}, notch.NotchSizeInMIUI());
    }
}
