/*
 * Turns the device, group and user services into the steps of device enrollment: add a device for
 * a named member of the current group, wait for it to report ENROLLED, then remove it through
 * completeEnrollment. The three injected services are the only state.
 */
package com.fenlazo.cni.retrofit.contentfiltering;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.GroupAndUser;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.commons.cni.models.AddedDevice;
import com.fenlazo.ring.commons.cni.models.Device;
import com.fenlazo.ring.gateway.model.DeviceStatus;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

public class EnrollmentManager {

    public final SingleDeviceService deviceService;
    public final CurrentGroupAndUserService groupAndUserService;
    public final UserFinderService userFinderService;

    public EnrollmentManager(SingleDeviceService deviceService, CurrentGroupAndUserService groupAndUserService,
                             UserFinderService userFinderService) {
        this.deviceService = deviceService;
        this.groupAndUserService = groupAndUserService;
        this.userFinderService = userFinderService;
    }

    // Polls the device every five seconds and checks its enrollment status.
    public Observable<Device> awaitEnrolledDevice(String deviceId) {
        // The interval waits five seconds before its first tick and never completes, so each poll
        // that finds the device enrolled emits again until the caller disposes. An empty fetch
        // just skips that tick.
        return Observable.interval(5L, TimeUnit.SECONDS).subscribeOn(Rx2Schedulers.pollingScheduler())
          .flatMapMaybe(l -> deviceService.fetchDevice(deviceId))
          .filter(this::isEnrolled);
    }

    public Completable completeEnrollment(String deviceId) {
        // If the fetch is empty, nothing is removed and the Completable simply completes.
        return deviceService.fetchDevice(deviceId).flatMapCompletable(deviceService::removeDevice);
    }

    public boolean isEnrolled(Device device) {
        return device != null && DeviceStatus.ENROLLED == device.getStatus();
    }

    public Single<AddedDevice> addDevice(String username) {
        // GroupAndUser::new pairs the group with the found member so both reach addDeviceToGroup.
        // If either lookup is empty, the Single fails instead of emitting.
        return groupAndUserService.getCurrentGroup()
            .flatMap(group -> userFinderService.getGroupMember(group, username), GroupAndUser::new)
            .flatMapSingle(groupAndUser -> deviceService.addDeviceToGroup(groupAndUser.getGroup(), groupAndUser.getUser()));
    }
}
