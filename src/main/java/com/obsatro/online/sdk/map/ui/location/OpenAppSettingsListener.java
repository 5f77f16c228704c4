/*
 * Calls back into the LocationSettingsDialog that created it, which opens this app's details
 * settings screen when the allow prompt's settings button is pressed.
 */
package com.obsatro.online.sdk.map.ui.location;

import android.content.DialogInterface;

final class OpenAppSettingsListener implements DialogInterface.OnClickListener {
    private final LocationSettingsDialog dialog;

    private OpenAppSettingsListener(LocationSettingsDialog dialog) {
        this.dialog = dialog;
    }

    @SuppressWarnings("WeakerAccess")
    public static DialogInterface.OnClickListener create(LocationSettingsDialog dialog) {
        return new OpenAppSettingsListener(dialog);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The field shadows the clicked DialogInterface parameter, which goes unused here.
        this.dialog.openAppSettings();
    }
}
