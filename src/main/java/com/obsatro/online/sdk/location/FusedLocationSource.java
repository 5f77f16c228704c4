/*
 * Delivers locations from the Play Services fused provider over a GoogleApiClient connection.
 * activate stores the LocationRequest and connects, and only the later onConnected callback starts
 * updates, and only while the client is connected and location permissions are granted. This
 * object is the update callback, so results flow through the inherited onLocationResult to every
 * registered listener. deactivate works in order: it stops updates, clears all listeners, then
 * disconnects.
 */
package com.obsatro.online.sdk.location;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.obsatro.online.sdk.common.permission.AndroidPermissionChecker;
import com.obsatro.online.sdk.common.util.Contextable;

import timber.log.Timber;

/**
 * Represents fused location source of google play services and android
 */
public class FusedLocationSource extends AbstractLocationSource implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        Contextable {

    /**
     * The constructor always replaces this default with its own argument.
     */
    private LocationRequest locationRequest =
            LocationRequestsFactory.create().createMapLocationRequest();

    private final GoogleApiClient apiClient;

    private final Context context;

    private AndroidPermissionChecker permissionChecker;

    public FusedLocationSource(Context context, LocationRequest locationRequest) {
        // Only the application context is kept; getContext hands it to the fused provider client.
        this.context = context.getApplicationContext();
        this.permissionChecker = AndroidPermissionChecker.createLocationChecker(context.getApplicationContext());
        this.locationRequest = locationRequest;

        Timber.d("FusedLocationSource created: " + toString());
        // Registers this object for both connection callbacks; createApiClient also reassigns
        // permissionChecker, so the checker in use is the one built there.
        apiClient =
                createApiClient(context.getApplicationContext(), this, this);
    }

    private boolean isPermissionMissing() {
        // True when at least one required location permission is not granted.
        return permissionChecker.ifNotAllPermissionGranted();
    }

    private void stopLocationUpdates() {
        // Updates are removed only over a connected client; otherwise this just logs an error.
        if (apiClient != null && apiClient.isConnected()) {
            FusedLocationProviderClient fusedLocationProviderClient =
                    LocationServices.getFusedLocationProviderClient(getContext());
            fusedLocationProviderClient.removeLocationUpdates(this);
        } else
            Timber.e("setup removeLocationUpdates locationListener ");
    }

    private void startLocationUpdates() {
        // If a permission is missing at connect time nothing is requested, and nothing retries
        // until another onConnected.
        if (apiClient != null && apiClient.isConnected() && !isPermissionMissing()) {
            FusedLocationProviderClient fusedLocationProviderClient =
                    LocationServices.getFusedLocationProviderClient(getContext());
            // Callbacks are delivered on the main looper, so listeners run on the UI thread.
            fusedLocationProviderClient.requestLocationUpdates(
                    locationRequest,
                    this,
                    Looper.getMainLooper()
            );

        }
    }

    GoogleApiClient createApiClient(Context context,
                                    GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                                    GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        this.permissionChecker = AndroidPermissionChecker.createLocationChecker(context);
        return new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(connectionCallbacks)
                .addOnConnectionFailedListener(onConnectionFailedListener)
                .build();
    }

    @Override
    public void activate() {
        activate(locationRequest);
    }

    /**
     * Activates the Fused location source. from {@link LocationRequest}
     *
     * @param locationRequest defines parameters how location is requested from system
     */
    public void activate(LocationRequest locationRequest) {
        Timber.d("FusedLocationSource activated with: " + locationRequest.toString());
        // The request is stored before connecting; if the client is already connected, no new
        // request is issued here, because updates start only from onConnected.
        this.locationRequest = locationRequest;

        if (apiClient != null && !apiClient.isConnected()) {
            apiClient.connect();
        }
    }

    @Override
    public void deactivate() {
        Timber.d("FusedLocationSource deactivated for: " + locationRequest.toString());
        stopLocationUpdates();
        // All listeners are dropped, so they must be added again before the next activate.
        super.removeAllLocationUpdateListeners();

        // Also disconnects a client that is still connecting, so an activate followed quickly by
        // deactivate leaves no connection open.
        if (apiClient != null && (apiClient.isConnected() || apiClient.isConnecting())) {
            apiClient.disconnect();
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public Location getLastKnownLocation() {
        // Needs a connected client; the result may be null when no fix is available.
        return LocationServices.FusedLocationApi.getLastLocation(apiClient);
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        Timber.d("FusedLocationSource onConnected started.");
        // The only place where location updates start.
        startLocationUpdates();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Only logs; no retry or fallback is attempted.
        Timber.d("FusedLocationSource onConnectionFailed started.");
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // Only logs; updates are not requested again here.
        Timber.d("FusedLocationSource onConnectionSuspended started.");
    }

}
