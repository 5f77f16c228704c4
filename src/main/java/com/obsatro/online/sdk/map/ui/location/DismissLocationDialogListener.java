/*
 * Supplies one shared, stateless listener that dismisses the clicked dialog;
 * LocationSettingsDialog attaches it to the cancel button of its turn-on-location prompt.
 */
package com.obsatro.online.sdk.map.ui.location;

import android.content.DialogInterface;

final class DismissLocationDialogListener implements DialogInterface.OnClickListener {

    private static final DismissLocationDialogListener INSTANCE
            = new DismissLocationDialogListener();

    private DismissLocationDialogListener() {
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
