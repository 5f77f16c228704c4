/*
 * Click action that is valid only when a listener is set and reports location unavailable.
 * Performing it shows a long toast with the waiting_for_gps text. A null listener makes it never
 * valid, so the click goes on to later actions.
 */
package com.obsatro.online.sdk.map.ui.currentlocation;

import android.content.Context;
import android.widget.Toast;

import com.obsatro.online.sdk.map.ui.R;

public class LocationStatusAction implements CurrentLocationViewAction {

    private Context context;
    private CurrentLocationView.LocationStatusListener listener;

    public LocationStatusAction(Context context, CurrentLocationView.LocationStatusListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public boolean isValid() {
        return listener != null && !listener.isAvailable();
    }

    @Override
    public void perform() {
        Toast.makeText(context, R.string.waiting_for_gps, Toast.LENGTH_LONG).show();
    }
}
