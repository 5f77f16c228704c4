/*
 * Turns each Android location fix into an update of the map's GPS position indicator. It builds a
 * LatLng from the fix, logs it, and works out a dim flag and a display accuracy from the reported
 * accuracy. It then applies a GpsIndicatorUpdate to the indicator through FuncUtils.
 */
package com.obsatro.online.sdk.map;

import android.location.Location;

import com.google.common.base.Preconditions;
import com.obsatro.online.sdk.common.func.FuncUtils;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.location.LocationUpdateListener;

import timber.log.Timber;

class GpsLocationListener2 implements LocationUpdateListener {

    private final TomtomMap map;

    GpsLocationListener2(TomtomMap map) {
        Preconditions.checkNotNull(map);
        this.map = map;
    }

    private boolean isAccuracyAcceptable(double accuracy) {
        return accuracy >= 10
                && accuracy <= 1000;
    }

    private boolean isAccuracyPoor(double accuracy) {
        return accuracy > 1000;
    }

    @Override
    public void onLocationChanged(Location location) {
        LatLng geo = new LatLng(location.getLatitude(), location.getLongitude());
        double accuracy = location.getAccuracy();
        String provider = location.getProvider();
        Timber.d("onLocationChanged(): %f, %f, %f, %s",
                geo.getLatitude(), geo.getLongitude(), accuracy, provider);

        // Poor accuracy dims the indicator; accuracy outside the accepted range is shown as 0
        boolean dimmed = isAccuracyPoor(accuracy);
        // For example, an accuracy of 5 gives 0 and no dimming, 50 gives 50 and no dimming, and
        // 1500 gives 0 and dimming. Exactly 1000 is accepted and not dimmed.
        double validAccuracy = isAccuracyAcceptable(accuracy) ? accuracy : 0;

        FuncUtils.apply(map.getGpsPositionIndicator(), GpsIndicatorUpdate.create(dimmed, geo, validAccuracy));
    }

}
