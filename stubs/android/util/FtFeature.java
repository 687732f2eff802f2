/* Stand-in for Vivo's ROM class, found by NotchAdpter through reflection: a phone with a notch (0x20) and rounded corners (0x8). */
package android.util;

public class FtFeature {
    public static boolean isFeatureSupport(int feature) {
        return (feature & 0x28) != 0;
    }
}
