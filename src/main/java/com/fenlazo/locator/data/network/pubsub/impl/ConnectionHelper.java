/*
 * Schedules gateway reconnects with a growing delay and caps how many are tried. At most one timer
 * is pending at a time, held in reconnectTask. When it fires it clears that slot, raises
 * retryCount and calls the gateway's reconnect. cancelReconnect resets both, so the next schedule
 * starts again at zero delay.
 */
package com.fenlazo.locator.data.network.pubsub.impl;

import com.fenlazo.locator.data.network.pubsub.PubSubGateway;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.util.java.Conf;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ConnectionHelper {
    public final PubSubGateway gateway;
    public Disposable reconnectTask;
    public int retryCount = 0;

    @Inject
    public ConnectionHelper(PubSubGateway pubSubGateway) {
        this.gateway = pubSubGateway;
    }

    public boolean scheduleReconnect() {
        // A debug flag can turn reconnect scheduling off entirely, and the method then reports
        // false like the other refusals.
        if (Conf.recallDebug("DISABLE_CONNECTIONHELPER_RECONNECT", false)) {
            return false;
        }
        if (this.reconnectTask != null) {
            Log.info("already have a scheduled reconnect");
            return false;
        } else if (this.retryCount > 5) {
            Log.e("too many retries, not scheduling reconnect");
            return false;
        } else {
            int retries = this.retryCount;
            // the delay grows with the square of the retry count
            final int delay = retries * retries;
            Log.info("scheduling reconnect in %ds", Integer.valueOf(delay));
            this.reconnectTask = Observable.timer(delay, TimeUnit.SECONDS).observeOn(Rx2Schedulers.workerScheduler()).subscribe(l -> {
                Log.info("reconnect thread %d", Integer.valueOf(this.retryCount));
                // The slot is cleared first so scheduleReconnect accepts a new request again, and
                // the count rises only when a timer actually fires.
                this.reconnectTask = null;
                this.retryCount = this.retryCount + 1;
                this.gateway.reconnect();
            });
            return true;
        }
    }

    public void cancelReconnect() {
        this.retryCount = 0;
        Disposable disposable = this.reconnectTask;
        // Disposing stops a pending timer from firing, so no reconnect runs and retryCount stays
        // at zero.
        if (disposable != null && !disposable.isDisposed()) {
            this.reconnectTask.dispose();
        }
        this.reconnectTask = null;
    }
}
