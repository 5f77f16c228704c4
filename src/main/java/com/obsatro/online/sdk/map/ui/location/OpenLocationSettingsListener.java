/*
 * Calls back into the LocationSettingsDialog that created it, which opens the device location
 * settings when the turn-on prompt's settings button is pressed.
 */
package com.obsatro.online.sdk.map.ui.location;

import android.content.DialogInterface;

final class OpenLocationSettingsListener implements DialogInterface.OnClickListener {
    private final LocationSettingsDialog dialog;

    private OpenLocationSettingsListener(LocationSettingsDialog dialog) {
        this.dialog = dialog;
    }

    @SuppressWarnings("WeakerAccess")
    public static DialogInterface.OnClickListener create(LocationSettingsDialog dialog) {
        return new OpenLocationSettingsListener(dialog);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // this.dialog is the LocationSettingsDialog, not the clicked DialogInterface parameter.
        this.dialog.openLocationSettings();
    }
}
