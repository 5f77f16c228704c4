/*
 * Gives an empty body for each map-changed callback, so a subclass overrides only the events it
 * needs and the rest do nothing.
 */
package com.obsatro.core.maps;

import com.obsatro.online.sdk.map.TomtomMapCallback;

/**
 * A map-changed listener that ignores every event; subclasses take the ones they need.
 */
public class MapChangedListenerAdapter implements TomtomMapCallback.OnMapChangedListener {

    /**
     * The bodies keep no state, so an override need not call super; camera events come in
     * will-change, is-changing and did-change order by their names only.
     */
    @Override
    public void onCameraWillChange() {
    }

    @Override
    public void onCameraIsChanging() {
    }

    @Override
    public void onCameraDidChange() {
    }

    @Override
    public void onWillStartLoadingMap() {
    }

    @Override
    public void onDidFinishLoadingMap() {
    }

    @Override
    public void onDidFailLoadingMap() {
    }

    @Override
    public void onWillStartRenderingFrame() {
    }

    @Override
    public void onDidFinishRenderingFrame() {
    }

    @Override
    public void onWillStartRenderingMap() {
    }

    @Override
    public void onDidFinishRenderingMap() {
    }

    @Override
    public void onDidFinishLoadingStyle() {
    }

    @Override
    public void onSourceChanged() {
    }

    @Override
    public void onDidFinishInitializingMap() {
    }
}
