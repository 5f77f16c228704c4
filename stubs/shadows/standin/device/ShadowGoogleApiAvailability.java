/*
 * Stand-in for the device's Google Play services app, which Robolectric lacks: the availability check answers that
 * Play services are installed and up to date, so the app's own GoogleApiClient / FusedLocationApi path runs (into the
 * two shadows beside this one). Registered in src/test/resources/robolectric.properties.
 */
package standin.device;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = GoogleApiAvailability.class, isInAndroidSdk = false)
public class ShadowGoogleApiAvailability {

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
