/*
 * Stand-in for the device's Google Play services app, which Robolectric lacks: a Robolectric shadow that reports
 * Play services as available through the older static check (GooglePlayServicesUtil), as ShadowGoogleApiAvailability does
 * for the newer one. Registered in src/test/resources/robolectric.properties.
 */
package standin.device;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = GooglePlayServicesUtil.class, isInAndroidSdk = false)
public class ShadowGooglePlayServicesUtil {

    @Implementation
    protected static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
