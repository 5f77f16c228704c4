/*
 * Contract for the current-location map control: a clickable map component that takes a
 * location-availability listener and updates from the user location and the map position.
 */
package com.obsatro.online.sdk.map.ui.currentlocation;

import android.location.Location;

import com.obsatro.online.sdk.map.ui.ClickableMapComponent;
import com.obsatro.online.sdk.map.ui.MapComponentView;

public interface CurrentLocationView extends ClickableMapComponent, MapComponentView {

    void setLocationStatusListener(LocationStatusListener listener);

    void updateViewWithMapLocation(Location userLocation,
                                   double mapPosition1,
                                   double mapPosition2);

    interface LocationStatusListener {

        /**
         * Returning false makes LocationStatusAction valid, so a click shows the waiting toast.
         */
        boolean isAvailable();

    }

}
