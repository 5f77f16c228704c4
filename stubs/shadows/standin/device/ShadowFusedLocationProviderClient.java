/*
 * Stand-in for the fused location provider of the device's Google Play services, in its client form
 * (FusedLocationProviderClient, play-services-location 17.0.0): as ShadowFusedLocationApi, the fixes come from the
 * device's GPS provider through Android's LocationManager, here handed to the LocationCallback as a LocationResult on
 * the given looper. Registered in src/test/resources/robolectric.properties.
 */
package standin.device;

import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@Implements(value = FusedLocationProviderClient.class, isInAndroidSdk = false)
public class ShadowFusedLocationProviderClient {

    private static final Map<LocationCallback, android.location.LocationListener> forwarded = new HashMap<>();

    @Implementation
    protected Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        android.location.LocationListener forward = fix -> callback.onLocationResult(LocationResult.create(Collections.singletonList(fix)));
        forwarded.put(callback, forward);
        ShadowFusedLocationApi.device().requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getInterval(), request.getSmallestDisplacement(),
                forward, looper == null ? Looper.getMainLooper() : looper);
        return Tasks.forResult(null);
    }

    @Implementation
    protected Task<Void> removeLocationUpdates(LocationCallback callback) {
        android.location.LocationListener forward = forwarded.remove(callback);
        if (forward != null) ShadowFusedLocationApi.device().removeUpdates(forward);
        return Tasks.forResult(null);
    }

    @Resetter
    public static void reset() {
        forwarded.clear();
    }
}
