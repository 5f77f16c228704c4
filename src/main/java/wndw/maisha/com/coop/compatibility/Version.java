package wndw.maisha.com.coop.compatibility;

import android.os.Build;

/** The running platform's API level, for Compatibility's choice of builder. */
public class Version {

    public static boolean sdkAboveOrEqual(int level) {
        return Build.VERSION.SDK_INT >= level;
    }
}
