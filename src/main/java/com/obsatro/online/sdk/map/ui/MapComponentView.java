package com.obsatro.online.sdk.map.ui;

import android.view.View;

/**
 * A control shown over the map.
 */
public interface MapComponentView {

    View getView();

    void hide();

    void show();

    void setMargins(int left, int top, int right, int bottom);
}
