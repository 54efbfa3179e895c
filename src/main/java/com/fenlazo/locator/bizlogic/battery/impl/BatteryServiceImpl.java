/*
 * Publishes this device's battery status and level as BatteryStateEvents to the current group, and
 * exposes streams of battery state for a user. publishBatteryState sends the event through
 * EventPublisher. Once observeBatteryState has created statusProcessor, publishBatteryState also
 * pushes the reading into that local stream. getBatteryState instead listens to the group's
 * BATTERY_STATE event stream, starting from the last known state held by OverviewDataManager.
 * observeBatteryStatusPeriodically samples the battery on a timer and routes each sample through
 * publishBatteryState.
 */
package com.fenlazo.locator.bizlogic.battery.impl;

import android.content.Context;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.admin.AdminService;
import com.fenlazo.locator.bizlogic.battery.BatteryService;
import com.fenlazo.locator.bizlogic.battery.BatteryStateModel;
import com.fenlazo.locator.bizlogic.folder.FolderService;
import com.fenlazo.locator.bizlogic.me.MeService;
import com.fenlazo.locator.data.manager.OverviewDataManager;
import com.fenlazo.locator.data.network.pubsub.EventPublisher;
import com.fenlazo.locator.data.network.pubsub.EventSubscriber;
import com.fenlazo.locator.data.network.pubsub.PubNubEventType;
import com.fenlazo.ring.common.locator.rx2.Optional;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.commons.entities.Folder;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.device.LogicalDevice;
import com.fenlazo.ring.commons.entities.event.BatteryStateEvent;
import com.fenlazo.ring.commons.entities.event.BatteryStatus;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.processors.PublishProcessor;

import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import kotlin.Pair;

/**
 * Publishes and observes BatteryStateEvent
 */
public class BatteryServiceImpl implements BatteryService {

    public final Context context;
    public final EventSubscriber eventSubscriber;
    public final CurrentGroupAndUserService currentGroupAndUserService;
    public final EventPublisher eventPublisher;
    public final OverviewDataManager overviewDataManager;
    public final MeService meService;
    public final FolderService folderService;
    public final AdminService adminService;

    /**
     * Built on the first observeBatteryState call and reused by every later call; null before
     * that.
     */
    public Flowable<BatteryStateModel> batteryStateFlowable;
    /**
     * Local stream of (status, level) readings. It stays null until observeBatteryState runs, so
     * readings published before then reach only the network, not local observers.
     */
    public PublishProcessor<Pair<BatteryStatus, Integer>> statusProcessor = null;

    @Inject
    public BatteryServiceImpl(Context context,
                              CurrentGroupAndUserService currentGroupAndUserService,
                              EventSubscriber eventSubscriber,
                              EventPublisher eventPublisher,
                              OverviewDataManager overviewDataManager,
                              MeService meService,
                              FolderService folderService,
                              AdminService adminService) {
        new HashMap<>();
        this.context = context;
        this.currentGroupAndUserService = currentGroupAndUserService;
        this.eventSubscriber = eventSubscriber;
        this.eventPublisher = eventPublisher;
        this.overviewDataManager = overviewDataManager;
        this.meService = meService;
        this.folderService = folderService;
        this.adminService = adminService;
    }

    @Override
    public Completable publishBatteryState(BatteryStatus batteryStatus, Integer batteryLevel) {
        // The reading is pushed here when publishBatteryState is called, not when the returned
        // Completable is subscribed. Local observers therefore see it even if the network publish
        // is never subscribed or fails.
        if (statusProcessor != null) {
            statusProcessor.onNext(new Pair<>(batteryStatus, batteryLevel));
        }

        // Nothing is sent until the Completable is subscribed. The device id is resolved first,
        // then the current group and user, and the event is built from both.
        return meService.getDeviceId()
                .flatMapCompletable(deviceIdOptional -> {
                    Log.debug("Publishing BatteryStateEvent for deviceId: %s", deviceIdOptional.orElse(null));
                    return currentGroupAndUserService.getCurrentGroupAndUser().flatMapCompletable(groupAndUser -> {
                                // Each event gets a fresh random UUID as its id. An absent device
                                // id is sent as null.
                                final BatteryStateEvent batteryStateEvent = new BatteryStateEvent()
                                        .setId(UUID.randomUUID().toString())
                                        .setUserId(groupAndUser.getUser().getId())
                                        .setGroupId(groupAndUser.getGroup().getId())
                                        .setDeviceId(deviceIdOptional.orElse(null))
                                        .setLevel(batteryLevel)
                                        .setStatus(batteryStatus);
                                // ignoreElements discards whatever publish emits, so the
                                // Completable reports only completion or the publish error.
                                return eventPublisher.publish(groupAndUser.getGroup(), batteryStateEvent).ignoreElements();
                            }
                    );
                });
    }

    @Override
    public Flowable<BatteryStateModel> observeBatteryState(String userId) {
        // One-time setup: the processor and flowable are created together. The seed pair from
        // WhereUtil is read at this moment, so every later subscriber starts from this first
        // reading rather than a fresh one.
        if (statusProcessor == null) {
            statusProcessor = PublishProcessor.create();

            batteryStateFlowable =
                    statusProcessor
                        .startWith( new Pair<>( WhereUtil.getBatteryStatus( context ), WhereUtil.getBatteryLevel( context)) )
                    .map(pair -> {
                        final BatteryStatus batteryStatus = pair.getFirst();
                        final int batteryLevel = pair.getSecond();
                        // createBatteryStateModel builds the model from userId and level.
                        return createBatteryStateModel(userId, batteryLevel);
                    });
        }
        // share() makes subscribers that overlap in time use one upstream subscription; every call
        // wraps the same cached flowable.
        return batteryStateFlowable.share();
    }

    @Override
    public Observable<BatteryStateModel> getBatteryState(String userId) {
        // Resolves to the primary device id to filter by. An empty Optional means events from any
        // device are accepted.
        Single<Optional<String>> whichDeviceId;

        // A primary device id is looked up only when batteryOfPrimaryDeviceOnly is set and the user is not an admin. Every
        // other path uses an empty Optional.
        if (ClientFlags.get().batteryOfPrimaryDeviceOnly) {
            whichDeviceId = adminService
                    .isAdmin(userId)
                    .flatMap(isAdmin -> {
                        if (!isAdmin ) {
                            // Takes the first device in the user's folder that is marked primary.
                            // For example, devices [a, b(primary), c(primary)] give
                            // Optional.of(b's id), and no primary device gives the empty default
                            // below.
                            return folderService.getFolderForUser(userId,
                                    false)
                                    .flattenAsObservable(Folder::getDevices)
                                    .filter(LogicalDevice::isPrimary)
                                    .map(LogicalDevice::getId)
                                    .map(Optional::of)
                                    .firstElement()
                                    // empty when no primary device is found
                                    .toSingle(Optional.<String>empty());
                        } else {
                            return Single.just(Optional.<String>empty());
                        }
                    });
        } else {
            whichDeviceId = Single.just(Optional.<String>empty());
        }

        // getCurrentGroup is zipped with a Maybe, so if it completes empty no live events are
        // subscribed. The models that follow are kept only for the requested userId. They are
        // preceded by the stored last known state, or by BatteryStateModel's empty value when the
        // lookup completes without one. distinctUntilChanged drops a model equal to the one just
        // before it, for example a live event repeating the stored state.
        return currentGroupAndUserService
                .getCurrentGroup()
                .zipWith(whichDeviceId.toMaybe(),
                   (group, deviceId) -> new Pair<>(group, deviceId))
                .flatMapObservable(groupAndDeviceId -> {
                    Group group = groupAndDeviceId.getFirst();
                    final Optional<String> maybePrimaryDeviceId = groupAndDeviceId.getSecond();
                    // The stream covers the whole group's BATTERY_STATE events. Events from other
                    // users are removed later by the userId filter on the mapped models.
                    return eventSubscriber
                            .getEventStream(group, PubNubEventType.BATTERY_STATE, true)
                            .filter(batteryStateEvent -> {
                                final String primaryDeviceId = maybePrimaryDeviceId.orElse(null);
                                final String deviceId = batteryStateEvent.getDeviceId();
                                // Example: a primary id "p1" keeps events whose deviceId is "p1"
                                // and drops those from "p2". With no primary id, every event
                                // passes.
                                final boolean isOnPrimaryDevice = primaryDeviceId == null || primaryDeviceId.equals(deviceId);
                                return isOnPrimaryDevice;
                            });
                })
                .map(BatteryStateModel::new)
                // Display battery state only for the selected user
                .filter(batteryStateModel -> batteryStateModel.getUserId().equals(userId))
                .startWith(overviewDataManager.getLastKnownInfo(userId)
                        .filter(info -> info != null && info.getLastKnownBatteryState() != null)
                        .map(info -> new BatteryStateModel(info.getLastKnownBatteryState()))
                        .defaultIfEmpty(BatteryStateModel.Companion.getEmpty())
                        .toObservable())
                .distinctUntilChanged();
    }


    /**
     * Every 5 minutes, reads the current status and level and hands
     * each pair to publishBatteryState, which also feeds statusProcessor if it exists.
     */
    @Override
    public Flowable<Pair<BatteryStatus, Integer>> observeBatteryStatusPeriodically() {
        // Flowable.interval emits only after one full period, so the first sample comes 5 minutes
        // after subscription. onErrorComplete keeps a failed publish from reaching the default
        // error handler, and the timer keeps ticking. doOnNext sits after share(), so it runs once
        // per subscriber of the returned flowable on each tick.
        return
           Flowable.interval( 5L, TimeUnit.MINUTES)
                    .map( o -> {
                        return new Pair<>( WhereUtil.getBatteryStatus( context), WhereUtil.getBatteryLevel( context));
                    }).share().doOnNext( p -> {
                publishBatteryState( p.getFirst(), p.getSecond()).onErrorComplete().subscribe();
            });
    }

    /**
     * The model carries only the userId and the level; no status is passed in.
     */
    public final BatteryStateModel createBatteryStateModel(String userId, int batteryLevel) {
        return new BatteryStateModel(userId, batteryLevel);
    }

}
