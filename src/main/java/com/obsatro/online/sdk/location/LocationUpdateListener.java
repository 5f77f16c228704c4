package com.obsatro.online.sdk.location;

import com.google.android.gms.location.LocationListener;

/**
 * The listener with location update from Location source.
 */
public interface LocationUpdateListener extends LocationListener {

}
