/*
 * Declares how map listeners are registered: click, long-click and viewport-change listeners are
 * added and removed one at a time and read back as CallbackContainer instances. The map-changed
 * listener has only a setter and a getter. The interface is package-private, so only types in this
 * package implement it.
 */
package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.callbacks.CallbackContainer;

interface MapCallbacksExtension {
    void addOnMapClickListener(TomtomMapCallback.OnMapClickListener listener);

    void addOnMapLongClickListener(TomtomMapCallback.OnMapLongClickListener listener);

    void addOnMapViewPortChangedListener(TomtomMapCallback.OnMapViewPortChanged listener);

    CallbackContainer<TomtomMapCallback.OnMapChangedListener> getOnMapChangedListener();

    CallbackContainer<TomtomMapCallback.OnMapClickListener> getOnMapClickListener();

    CallbackContainer<TomtomMapCallback.OnMapLongClickListener> getOnMapLongClickListener();

    CallbackContainer<TomtomMapCallback.OnMapViewPortChanged> getOnMapViewPortChangedListener();

    void removeOnMapClickListener(TomtomMapCallback.OnMapClickListener listener);

    void removeOnMapLongClickListener(TomtomMapCallback.OnMapLongClickListener listener);

    void removeOnMapViewPortChangedListener(TomtomMapCallback.OnMapViewPortChanged listener);

    void setOnMapChangedListener(TomtomMapCallback.OnMapChangedListener listener);
}
