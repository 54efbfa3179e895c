/*
 * Holds one static helper that merges two timed tick sources on the caller's scheduler for use as
 * retry timing and applies them to the given attempts stream.
 */
package com.fenlazo.locator.rx2;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableIntervalRange;

import java.util.concurrent.TimeUnit;

public class Transformers {

    /**
     * Combines ten ticks 500 ms apart with ticks at the given interval and applies them to {@code attempts}.
     */
    public static ObservableSource retryWithDelay(final Scheduler scheduler, final long retryInterval, TimeUnit unit, Observable attempts) {
        final TimeUnit delayUnit = TimeUnit.MILLISECONDS;
        ObjectHelper.requireNonNull(delayUnit, "unit is null");
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        // With a start of 0 and an end of 9, the range emits the ten values 0 to 9. The first
        // comes after 1 ms and then one every 500 ms, so the last arrives near 1 + 9 × 500 = 4501
        // ms. The second source ticks first after retryInterval and then every retryInterval in
        // unit.
        return attempts.d(Observable.a(WhereUtil.onAssembly(new ObservableIntervalRange(0L, 9L, Math.max(0L, 1L), Math.max(0L, 500L), delayUnit, scheduler)), Observable.interval(retryInterval, retryInterval, unit, scheduler))).a(Rx2Schedulers.defaultScheduler());

    }
}
