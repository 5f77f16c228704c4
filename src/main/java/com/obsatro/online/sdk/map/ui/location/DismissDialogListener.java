/*
 * Supplies one shared, stateless button listener that dismisses whichever dialog was clicked;
 * LocationSettingsDialog uses it for the cancel button of its allow-location prompt.
 */
package com.obsatro.online.sdk.map.ui.location;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {

    private static final DismissDialogListener INSTANCE = new DismissDialogListener();

    private DismissDialogListener() {
    }

    @SuppressWarnings("WeakerAccess")
    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
