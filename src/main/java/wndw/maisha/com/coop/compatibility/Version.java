package wndw.maisha.com.coop.compatibility;

import android.os.Build;

/**
 * The device's API level, for Compatibility's choice of tier.
 */
public class Version {

    public static boolean sdkAboveOrEqual(int version) {
        return Build.VERSION.SDK_INT >= version;
    }
}
