/*
 * A clickable compass control over the map, turned by rotate in degrees.
 */
package com.obsatro.online.sdk.map.ui.compass;

import com.obsatro.online.sdk.map.ui.ClickableMapComponent;
import com.obsatro.online.sdk.map.ui.MapComponentView;

public interface CompassView extends ClickableMapComponent, MapComponentView {

    void rotate(float degrees);
}
