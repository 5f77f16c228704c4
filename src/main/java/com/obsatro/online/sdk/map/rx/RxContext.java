package com.obsatro.online.sdk.map.rx;

import io.reactivex.Scheduler;

/**
 * The schedulers a request works on and delivers its result on.
 */
public interface RxContext {

    Scheduler getResultScheduler();

    Scheduler getWorkingScheduler();
}
