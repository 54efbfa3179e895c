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

import io.reactivex.a0;
import io.reactivex.b;
import io.reactivex.i_2;
import io.reactivex.processors.a;
import io.reactivex.t;

import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import k.e;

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
     * Built by the first observeBatteryState call and reused by every later call.
     */
    public i_2<BatteryStateModel> batteryStateFlowable;
    /**
     * Stays null until observeBatteryState first runs, so publishBatteryState skips it until then.
     */
    public a<e<BatteryStatus, Integer>> statusProcessor = null;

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

    /**
     * Passes the status and level to statusProcessor if it exists, then builds a BatteryStateEvent
     * with a fresh random id and the current user, group and device id, and publishes it to the
     * current group.
     */
    @Override
    public b publishBatteryState(BatteryStatus batteryStatus, Integer batteryLevel) {
        // Without this check, publishing before any observeBatteryState call would throw
        // NullPointerException.
        if (statusProcessor != null) {
            statusProcessor.a(new e(batteryStatus, batteryLevel));
        }

        return meService.getDeviceId()
                .b(deviceIdOptional -> {
                    // An empty device id is logged and sent as null; it does not stop the publish.
                    Log.debug("Publishing BatteryStateEvent for deviceId: %s", deviceIdOptional.orElse(null));
                    return currentGroupAndUserService.getCurrentGroupAndUser().b(groupAndUser -> {
                                final BatteryStateEvent batteryStateEvent = new BatteryStateEvent()
                                        .setId(UUID.randomUUID().toString())
                                        .setUserId(groupAndUser.getUser().getId())
                                        .setGroupId(groupAndUser.getGroup().getId())
                                        .setDeviceId(deviceIdOptional.orElse(null))
                                        .setLevel(batteryLevel)
                                        .setStatus(batteryStatus);
                                return eventPublisher.publish(groupAndUser.getGroup(), batteryStateEvent).f();
                            }
                    );
                });
    }

    /**
     * The flowable is built only on the first call, so every model it emits carries the userId of
     * that first call.
     */
    @Override
    public i_2<BatteryStateModel> observeBatteryState(String userId) {
        if (statusProcessor == null) {
            statusProcessor = new a<>();

            // The status and level given to f are read from WhereUtil once, when the flowable is
            // built, not per subscriber.
            batteryStateFlowable =
                    statusProcessor
                        .f( new e<>( WhereUtil.getBatteryStatus( context ), WhereUtil.getBatteryLevel( context)) )
                    .f(pair -> {
                        final BatteryStatus batteryStatus = pair.d;
                        final int batteryLevel = pair.e;
                        return createBatteryStateModel(userId, batteryLevel);
                    });
        }
        return batteryStateFlowable.a();
    }

    /**
     * Streams battery state for userId from the group's BATTERY_STATE events. The events may be
     * limited to one primary device, as set up below.
     */
    @Override
    public t<BatteryStateModel> getBatteryState(String userId) {
        a0<Optional<String>> whichDeviceId;

        // A primary device id is looked up only when d2 is set and the user is not an admin. Every
        // other path uses Optional.EMPTY.
        if (ClientFlags.get().d2) {
            whichDeviceId = adminService
                    .isAdmin(userId)
                    .a(isAdmin -> {
                        if (!isAdmin ) {
                            return folderService.getFolder(userId,
                                    false)
                                    .g(Folder::getDevices)
                                    .c(LogicalDevice::isPrimary)
                                    .j(LogicalDevice::getId)
                                    .j(Optional::of)
                                    .d()
                                    // empty when no primary device is found
                                    .c(Optional.EMPTY);
                        } else {
                            return a0.b(Optional.EMPTY);
                        }
                    });
        } else {
            whichDeviceId = a0.b(Optional.EMPTY);
        }

        // Joins the current group and the device id into one pair, so both are at hand when the
        // event stream is opened.
        return currentGroupAndUserService
                .getCurrentGroup()
                .a(whichDeviceId.i(),
                   (group, deviceId) -> new e<>(group, deviceId))
                .c(groupAndDeviceId -> {
                    Group group = groupAndDeviceId.d;
                    final Optional<String> maybePrimaryDeviceId = groupAndDeviceId.e;
                    return eventSubscriber
                            .getEventStream(group, PubNubEventType.BATTERY_STATE, true)
                            .c(batteryStateEvent -> {
                                final String primaryDeviceId = maybePrimaryDeviceId.orElse(null);
                                final String deviceId = batteryStateEvent.getDeviceId();
                                // A null primary id lets events from any device through. Otherwise
                                // only that exact device passes, and an event with a null device
                                // id fails the match.
                                final boolean isOnPrimaryDevice = primaryDeviceId == null || primaryDeviceId.equals(deviceId);
                                return isOnPrimaryDevice;
                            });
                })
                .j(BatteryStateModel::new)
                // Display battery state only for the selected user
                .c(batteryStateModel -> batteryStateModel.getUserId().equals(userId))
                .e(overviewDataManager.getLastKnownInfo(userId)
                        .a(info -> info != null && info.getLastKnownBatteryState() != null)
                        .h(info -> new BatteryStateModel(info.getLastKnownBatteryState()))
                        .a(BatteryStateModel.Companion.getEmpty())
                        .j())
                .c();
    }


    /**
     * With 5 and TimeUnit.MINUTES given to i_2.a, reads the current status and level and hands
     * each pair to publishBatteryState, which also feeds statusProcessor if it exists.
     */
    @Override
    public i_2<e<BatteryStatus, Integer>> observeBatteryStatusPeriodically() {
        return
           i_2.a( 5L, TimeUnit.MINUTES)
                    .f( o -> {
                        return new e<>( WhereUtil.getBatteryStatus( context), WhereUtil.getBatteryLevel( context));
                    }).a().b( p -> {
                publishBatteryState( p.d, p.e);
            });
    }

    /**
     * The model holds only the user id and the level; the battery status is not part of it.
     */
    public final BatteryStateModel createBatteryStateModel(String userId, int batteryLevel) {
        return new BatteryStateModel(userId, batteryLevel);
    }

}
