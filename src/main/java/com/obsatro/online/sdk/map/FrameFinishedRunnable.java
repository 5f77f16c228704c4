/*
 * Wraps a BalloonViewHolder so that running this task calls its onDidFinishRenderingFrame, and
 * create is the only way to build one.
 */
package com.obsatro.online.sdk.map;

final class FrameFinishedRunnable implements Runnable {

    private final BalloonViewHolder owner;

    private FrameFinishedRunnable(BalloonViewHolder owner) {
        this.owner = owner;
    }

    public static Runnable create(BalloonViewHolder owner) {
        return new FrameFinishedRunnable(owner);
    }

    @Override
    public void run() {
        owner.onDidFinishRenderingFrame();
    }
}
