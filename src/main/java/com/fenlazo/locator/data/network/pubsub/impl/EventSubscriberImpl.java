/*
 * Hands out typed event streams per group, backed by the PubNub channel group taken from the Me
 * record, and keeps that channel group subscribed only while streams use it. subscriptionStates
 * maps each channel group to a SubscriptionState holding a subscriber count and the event subject.
 * The EventMessageListener registered in the constructor looks subjects up there to deliver
 * incoming messages. Each stream raises the count on subscribe and lowers it on termination. When
 * the count reaches zero the gateway unsubscribe waits three seconds, and a new subscriber in that
 * window cancels the timer and keeps the existing subscription.
 */
package com.fenlazo.locator.data.network.pubsub.impl;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.data.manager.MeDataManager;
import com.fenlazo.locator.data.manager.OverviewDataManager;
import com.fenlazo.locator.data.network.pubsub.EventSubscriber;
import com.fenlazo.locator.data.network.pubsub.PresenceSubscriber;
import com.fenlazo.locator.data.network.pubsub.PubNubEventType;
import com.fenlazo.locator.data.network.pubsub.PubSubGateway;
import com.fenlazo.ring.common.AppType;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.common.logging.RingAlfs;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.Me;
import com.fenlazo.ring.commons.entities.event.Event;
import com.pubnub.api.PNConfiguration;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.single.SingleTimer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class EventSubscriberImpl implements EventSubscriber {
    /**
     * Pending delayed-unsubscribe timers keyed by channel group; cancelScheduledUnsubscribe
     * removes and disposes them.
     */
    public final Map<String, Disposable> expiryTasks = new HashMap<>();
    public final OverviewDataManager overviewDataManager;
    public final MeDataManager meDataManager;
    public final PresenceSubscriber presenceSubscriber;
    public final PubSubGateway pubNubGateway;
    /**
     * Scheduler that runs the delayed unsubscribe timer.
     */
    public Scheduler scheduler = Rx2Schedulers.timerScheduler();
    public final Map<String, SubscriptionState> subscriptionStates = new HashMap<>();

    @Inject
    public EventSubscriberImpl(PubSubGateway pubSubGateway, PresenceSubscriber presenceSubscriber, OverviewDataManager overviewDataManager, MeDataManager meDataManager, EventMessageListener eventMessageListener, PubNubChannelAndTokenListener pubNubChannelAndTokenListener) {
        this.pubNubGateway = pubSubGateway;
        this.overviewDataManager = overviewDataManager;
        this.presenceSubscriber = presenceSubscriber;
        this.meDataManager = meDataManager;
        // The lookup takes the same lock as the state methods, and a channel group with no state
        // gets a null subject.
        eventMessageListener.setPublishSubjectGetter(channelGroup -> {
            synchronized (this) {
                SubscriptionState subscriptionState = this.subscriptionStates.get(channelGroup);
                if (subscriptionState != null) {
                    return subscriptionState.getEventSubject();
                }
                return null;
            }
        });
        this.pubNubGateway.addListener(eventMessageListener);
        this.pubNubGateway.addListener(pubNubChannelAndTokenListener);
    }

    @Override
    public <T extends Event> Observable<T> getEventStream(final Group group, final PubNubEventType<T> pubNubEventType, final boolean replayLatest) {
        return this.meDataManager.getMe().doOnSuccess(me -> {
            RingAlfs.crashLogger.d("PubnubChannelGroup is null %s", Boolean.valueOf(me.getPubnubChannelGroup() == null));
        }).map(Me::getPubnubChannelGroup).observeOn(Rx2Schedulers.workerScheduler()).doOnError(throwable -> {
            // A null channel group makes map fail, and this only logs; onErrorResumeNext further
            // down turns any such error into an empty stream.
            Log.info("no pubnubChannelGroup in Me, can't provide %s stream", pubNubEventType.getEventClass().getSimpleName());
        }).flatMapObservable(channelGroup -> {
            Log.info("get %s stream for %s", pubNubEventType.getEventClass().getSimpleName(), channelGroup);
            // subscribe to the channel group while the stream is in use
            return Observable.just(Integer.valueOf(1)).observeOn(Rx2Schedulers.workerScheduler()).compose(upstream -> {
                return upstream.doOnSubscribe(disposable -> {
                    subscribeChannelGroup(channelGroup);
                });
            }).flatMap(integer -> {
                // The state exists here because the doOnSubscribe hook above already ran
                // subscribeChannelGroup; replayLatest is passed on to the subject's observe.
                return this.subscriptionStates.get(channelGroup).getEventSubject().observe(pubNubEventType.getEventClass(), replayLatest);
            }).compose(upstream -> {
                return upstream.doFinally(() -> {
                    unsubscribeChannelGroup(channelGroup);
                });
            });
        }).onErrorResumeNext(Observable.<T>empty()).filter(event -> {
            // Events without a group id reach every group's stream; all others reach only the
            // stream of the matching group.
            return event.getGroupId() == null || event.getGroupId().equals(group.getId());
        }).doOnError(throwable -> {
            Log.e(throwable, "error in getEventStream, can't provide %s stream", pubNubEventType.getEventClass().getSimpleName());
        });
    }

    public final synchronized void subscribeChannelGroup(String channelGroup) {
        SubscriptionState state = getOrCreateState(channelGroup);
        // A count of 0 with no pending delayed unsubscribe means the gateway is not subscribed, so
        // configuration is applied for the parent or child app type and the gateway subscribes. If
        // a pending unsubscribe was cancelled instead, the gateway is still subscribed and only
        // the count rises.
        if (state.getSubscriptionCount() == 0 && !cancelScheduledUnsubscribe(channelGroup)) {
            PNConfiguration configuration = this.pubNubGateway.getConfiguration();
            OverviewDataManager dataManager = this.overviewDataManager;
            // A null configuration skips the configuration step but the subscribe still goes
            // ahead.
            if (configuration != null) {
                if (AppType.isParent()) {
                    WhereUtil.applyParentConfiguration(configuration, dataManager);
                } else {
                    WhereUtil.applyChildConfiguration(configuration, dataManager);
                }
            }
            this.pubNubGateway.subscribeChannelGroup(channelGroup);
            // Presence is refreshed after each real gateway subscribe, as the timer does after
            // each real unsubscribe.
            this.presenceSubscriber.refresh();
        }
        state.incrementSubscriptionCount();
        Log.info("subscribed to channelGroup %s count=%d", channelGroup, state.getSubscriptionCount());
    }

    public final synchronized void unsubscribeChannelGroup(String channelGroup) {
        int count = getOrCreateState(channelGroup).decrementSubscriptionCount();
        if (count == 0) {
            // Going from 1 to 0 starts a three-second timer instead of unsubscribing at once, so a
            // stream that resubscribes within that time reuses the live subscription.
            scheduleUnsubscribe(channelGroup, 3L);
        } else {
            Log.info("there are still observables subscribed to %s count=%d", channelGroup, count);
        }
    }

    /**
     * Not synchronized itself; every caller in this class holds the lock on this instance.
     */
    public final SubscriptionState getOrCreateState(String channelGroup) {
        SubscriptionState subscriptionState = this.subscriptionStates.get(channelGroup);
        if (subscriptionState == null) {
            subscriptionState = new SubscriptionState(channelGroup);
            this.subscriptionStates.put(channelGroup, subscriptionState);
        }
        return subscriptionState;
    }

    @Override
    public <T extends Event> Completable publishEvent(final T event) {
        // Emits the event into the local subject only, so nothing goes over the network. A failed
        // Me lookup or a missing channel group completes without emitting.
        return this.meDataManager.getMe().doOnSuccess(me -> {
            RingAlfs.crashLogger.d("PubnubChannelGroup is null %s", Boolean.valueOf(me.getPubnubChannelGroup() == null));
        }).map(Me::getPubnubChannelGroup).toObservable().onErrorResumeNext(Observable.<String>empty()).flatMapCompletable(channelGroup -> {
            SubscriptionState subscriptionState;
            synchronized (this) {
                // Creating the state here means a later stream for this channel group shares the
                // same subject.
                subscriptionState = getOrCreateState(channelGroup);
            }
            subscriptionState.getEventSubject().emit(event);
            return Completable.complete();
        });
    }

    @Override
    public Completable subscribeAll() {
        // Subscribes the current channel group once with no matching release in this class, so the
        // count keeps one holder and stream terminations alone never bring it to zero. Errors are
        // swallowed by onErrorComplete.
        return this.meDataManager.getMe().doOnSuccess(me -> {
            RingAlfs.crashLogger.d("PubnubChannelGroup is null %s", Boolean.valueOf(me.getPubnubChannelGroup() == null));
        }).map(Me::getPubnubChannelGroup).onErrorComplete().doOnSuccess(this::subscribeChannelGroup).ignoreElement();
    }

    /**
     * Builds the timer like Single.timer: unit and scheduler are null-checked, and the SingleTimer
     * passes through WhereUtil.onAssembly before subscribing.
     */
    public final synchronized void scheduleUnsubscribe(final String channelGroup, long delaySeconds) {
        TimeUnit unit = TimeUnit.SECONDS;
        Scheduler scheduler = this.scheduler;
        ObjectHelper.requireNonNull(unit, "unit is null");
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        // unsubscribe from the channel group once the delay has passed
        Disposable disposable = WhereUtil.onAssembly(new SingleTimer(delaySeconds, unit, scheduler)).subscribe(tick -> {
            synchronized (this) {
                SubscriptionState current = this.subscriptionStates.get(channelGroup);
                // Re-checks under the lock because a subscriber may have arrived after the timer
                // was scheduled. Removing the state drops its subject, so a later stream gets a
                // new one.
                if (current != null && current.getSubscriptionCount() > 0) {
                    return;
                }
                this.pubNubGateway.unsubscribeChannelGroup(channelGroup);
                this.subscriptionStates.remove(channelGroup);
                this.presenceSubscriber.refresh();
            }
        });
        // Stored so subscribeChannelGroup can cancel it; the entry of a timer that already fired
        // stays until cancelScheduledUnsubscribe removes it.
        this.expiryTasks.put(channelGroup, disposable);
    }

    public final synchronized boolean cancelScheduledUnsubscribe(String channelGroup) {
        Disposable disposable = this.expiryTasks.remove(channelGroup);
        // A timer that has already fired is disposed, so it counts as not pending and the caller
        // subscribes the gateway again.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            return true;
        }
        return false;
    }
}
