/*
 * Stand-in for com.android.email.Throttle in the form the map SDK calls it (no registry serves it):
 * it coalesces a burst of events and runs only the latest one's work on the given handler, after
 * a delay between the minimum and the maximum timeout (the maximum while events keep coming).
 */
package com.android.email;

import android.os.Handler;
import android.os.SystemClock;

public class Throttle {

    private final String name;

    private final Handler handler;

    private final int minTimeout;

    private final int maxTimeout;

    private int timeout;

    private long lastEventTime = Long.MIN_VALUE / 2;

    private Runnable pending;

    private final Runnable fire = new Runnable() {
        @Override
        public void run() {
            Runnable work = pending;
            pending = null;
            if (work != null) {
                work.run();
            }
        }
    };

    public Throttle(String name, Handler handler, int minTimeout, int maxTimeout) {
        this.name = name;
        this.handler = handler;
        this.minTimeout = minTimeout;
        this.maxTimeout = maxTimeout;
        this.timeout = minTimeout;
    }

    /**
     * Called on the handler's thread. A runnable still waiting is replaced by this one.
     */
    public void onEvent(Runnable work) {
        long now = SystemClock.uptimeMillis();
        timeout = now - lastEventTime <= timeout ? maxTimeout : minTimeout;
        lastEventTime = now;
        boolean scheduled = pending != null;
        pending = work;
        if (!scheduled) {
            handler.postDelayed(fire, timeout);
        }
    }
}
