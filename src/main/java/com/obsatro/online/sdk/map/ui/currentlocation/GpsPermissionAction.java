/*
 * Click action that applies while GpsUtils reports that location permissions are not granted. It
 * then opens the dialog asking the user to allow location, using a helper built at construction.
 */
package com.obsatro.online.sdk.map.ui.currentlocation;

import android.content.Context;

import com.obsatro.online.sdk.common.util.GpsUtils;
import com.obsatro.online.sdk.map.ui.location.LocationSettingsDialog;

public class GpsPermissionAction implements CurrentLocationViewAction {

    LocationSettingsDialog helper;
    private Context context;

    public GpsPermissionAction(Context context) {
        this.context = context;
        helper = new LocationSettingsDialog(context);
    }

    @Override
    public boolean isValid() {
        return !GpsUtils.areGpsPermissionsGranted(context);
    }

    @Override
    public void perform() {
        helper.showAllowLocationDialog();
    }

}
