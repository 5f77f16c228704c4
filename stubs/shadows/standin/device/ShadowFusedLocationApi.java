/*
 * Stand-in for the fused location provider of the device's Google Play services: LocationServices.FusedLocationApi
 * (play-services-location 17.0.0's implementation class) takes its fixes from the device's GPS provider through
 * Android's LocationManager, which Robolectric does have (a run or test sets the device's position with
 * ShadowLocationManager.simulateLocation); the last location is the GPS provider's. Interval and smallest
 * displacement are passed on. Registered in
 * src/test/resources/robolectric.properties.
 */
package standin.device;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.HashMap;
import java.util.Map;

@Implements(className = "com.google.android.gms.internal.location.zzq", isInAndroidSdk = false)
public class ShadowFusedLocationApi {

    private static final Map<LocationListener, android.location.LocationListener> forwarded = new HashMap<>();

    @Implementation
    protected PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        removeLocationUpdates(client, listener);
        android.location.LocationListener forward = listener::onLocationChanged;
        forwarded.put(listener, forward);
        device().requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getInterval(), request.getSmallestDisplacement(), forward, Looper.getMainLooper());
        return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
    }

    @Implementation
    protected PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        android.location.LocationListener forward = forwarded.remove(listener);
        if (forward != null) device().removeUpdates(forward);
        return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
    }

    @Implementation
    protected Location getLastLocation(GoogleApiClient client) {
        return device().getLastKnownLocation(LocationManager.GPS_PROVIDER);
    }

    static LocationManager device() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    @Resetter
    public static void reset() {
        forwarded.clear();
    }
}
