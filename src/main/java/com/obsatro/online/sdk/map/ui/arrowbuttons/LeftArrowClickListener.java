/*
 * Relays clicks on the group's left button to the group's current arrowButtonsClickListener. It
 * reads that field on every click instead of keeping its own copy.
 */
package com.obsatro.online.sdk.map.ui.arrowbuttons;

import android.view.View;

final class LeftArrowClickListener implements View.OnClickListener {

    private final ArrowButtonsGroup group;

    private LeftArrowClickListener(ArrowButtonsGroup group) {
        this.group = group;
    }

    @SuppressWarnings("WeakerAccess")
    public static View.OnClickListener create(ArrowButtonsGroup group) {
        return new LeftArrowClickListener(group);
    }

    @Override
    public void onClick(View v) {
        group.arrowButtonsClickListener.onArrowLeft();
    }
}
