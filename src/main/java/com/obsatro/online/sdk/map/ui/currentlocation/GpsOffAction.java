/*
 * Click action that applies while GpsUtils reports location turned off. It then opens the dialog
 * asking the user to turn it on, using a dialog helper built once in the constructor.
 */
package com.obsatro.online.sdk.map.ui.currentlocation;

import android.content.Context;

import com.obsatro.online.sdk.common.util.GpsUtils;
import com.obsatro.online.sdk.map.ui.location.LocationSettingsDialog;

public class GpsOffAction implements CurrentLocationViewAction {

    private Context context;
    private LocationSettingsDialog helper;

    public GpsOffAction(Context context) {
        this.context = context;
        helper = new LocationSettingsDialog(context);
    }

    @Override
    public boolean isValid() {
        return !GpsUtils.isGpsOn(context);
    }

    @Override
    public void perform() {
        helper.showTurnOnLocationDialog();
    }

}
