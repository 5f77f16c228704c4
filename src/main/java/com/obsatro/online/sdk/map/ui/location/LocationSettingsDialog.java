/*
 * Builds two alert prompts that send the user to system settings. The allow prompt's settings
 * button opens this app's details screen, and the turn-on prompt's button opens the location
 * source settings. Each settings button reaches back to this object through a listener that calls
 * openAppSettings or openLocationSettings, while each cancel button only dismisses.
 */
package com.obsatro.online.sdk.map.ui.location;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.obsatro.online.sdk.map.ui.R;

public class LocationSettingsDialog {

    private Context context;

    public LocationSettingsDialog(Context context) {
        this.context = context;
    }

    private void startSettingsActivity(Intent intentToSettings) {
        context.startActivity(intentToSettings);
    }

    final void openAppSettings() {
        // Builds a URI of the form package:<this app's package name>, which the app details
        // settings action needs in order to know which app to show.
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        startSettingsActivity(intent);
    }

    final void openLocationSettings() {
        startSettingsActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    public void showAllowLocationDialog() {
        new AlertDialog.Builder(context)
                .setMessage(R.string.go_to_settings_allow_location_msg)
                .setPositiveButton(R.string.btn_settings, OpenAppSettingsListener
                        .create(this))
                .setNegativeButton(R.string.btn_cancel, DismissDialogListener.getInstance())
                .create()
                .show();
    }

    public void showTurnOnLocationDialog() {
        new AlertDialog.Builder(context)
                .setMessage(R.string.go_to_settings_turn_on_location_msg)
                .setPositiveButton(R.string.btn_settings, OpenLocationSettingsListener
                        .create(this))
                .setNegativeButton(R.string.btn_cancel, DismissLocationDialogListener
                        .getInstance())
                .create()
                .show();
    }

}
