/*
 * Every gateway call is keyed by the current group's id from the private groupId helper, which
 * fails when no current group is set. A full load swaps the stored LogicalDevice rows for the
 * gateway's list. Deletes and folder assignments change the store only after the gateway call
 * completes. Adding a device goes only to the gateway, with the user id from MeService. The
 * one-shot and streaming active views share one static filter.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.bizlogic.me.MeService;
import com.fenlazo.locator.data.manager.FolderDataManager;
import com.fenlazo.locator.data.manager.MultiDeviceDataManager;
import com.fenlazo.locator.data.network.rest.MultiDeviceNetworking;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.locator.data.stores.CurrentGroupStore;
import com.fenlazo.locator.data.stores.ReactiveStore;
import com.fenlazo.ring.commons.entities.Entity;
import com.fenlazo.ring.commons.entities.Folder;
import com.fenlazo.ring.commons.entities.device.LogicalDevice;
import com.fenlazo.ring.commons.entities.query.QueryCondition;
import com.fenlazo.ring.gateway.model.ClientDeviceClass;
import com.fenlazo.ring.gateway.model.ClientOs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

/**
 * The current group's devices: the gateway's list is saved in the reactive store, and the reads
 * are streams of the store. A change goes to the gateway first and then to the store.
 */
public class MultiDeviceDataManagerImpl implements MultiDeviceDataManager {
    public final MultiDeviceNetworking multiDeviceNetworking;
    public final IDataStore dataStore;
    public final ReactiveStore reactiveStore;
    public final CurrentGroupStore currentGroupStore;
    public final FolderDataManager folderDataManager;
    public final MeService meService;

    @Inject
    public MultiDeviceDataManagerImpl(MultiDeviceNetworking multiDeviceNetworking, IDataStore dataStore, ReactiveStore reactiveStore, CurrentGroupStore currentGroupStore, FolderDataManager folderDataManager, MeService meService) {
        this.multiDeviceNetworking = multiDeviceNetworking;
        this.dataStore = dataStore;
        this.reactiveStore = reactiveStore;
        this.currentGroupStore = currentGroupStore;
        this.folderDataManager = folderDataManager;
        this.meService = meService;
    }

    @Override
    public Completable deleteDevice(String deviceId) {
        // Both the group lookup and the gateway delete must succeed before the store delete runs;
        // if either fails, the stored device stays.
        return groupId().flatMapCompletable(groupId -> multiDeviceNetworking.deleteDevice(groupId, deviceId))
                .andThen(reactiveStore.delete(LogicalDevice.class, "id", deviceId));
    }

    @Override
    public Flowable<LogicalDevice> getDeviceStream(String deviceId) {
        // Skips emissions where no row has this id, so the stream stays silent until the device is
        // stored. With several matching rows only the first is emitted.
        return reactiveStore.query(LogicalDevice.class, new QueryCondition.InEqualsString("id", Collections.singletonList(deviceId)))
                .filter(devices -> !devices.isEmpty())
                .map(devices -> devices.get(0));
    }

    @Override
    public Single<LogicalDevice> getDeviceById(String deviceId) {
        // Takes the first matching emission; if the stream ends without one, the Single fails.
        return getDeviceStream(deviceId).firstOrError();
    }

    @Override
    public Single<List<LogicalDevice>> getActiveDevices() {
        // Goes through getDevices, so it always calls the gateway and rewrites the store before
        // filtering.
        return getDevices().map(MultiDeviceDataManagerImpl::active);
    }

    @Override
    public Flowable<List<LogicalDevice>> getActiveDevicesStream() {
        // Filters each stored-list emission and makes no gateway call.
        return getDevicesStream().map(MultiDeviceDataManagerImpl::active);
    }

    @Override
    public Single<List<LogicalDevice>> getDevices() {
        // The delete with null field and value runs before the gateway list is saved. The
        // unfiltered list is emitted only after both steps complete, so a failed store step fails
        // the Single even though the gateway answered.
        return groupId().flatMap(multiDeviceNetworking::getDevices)
                .flatMap(devices -> reactiveStore.delete(LogicalDevice.class, null, null)
                        .andThen(reactiveStore.save(devices.toArray(new LogicalDevice[0])))
                        .toSingleDefault(devices));
    }

    @Override
    public Flowable<List<LogicalDevice>> getDevicesStream() {
        // Unfiltered stream of stored devices; it never triggers a gateway load.
        return reactiveStore.query(LogicalDevice.class);
    }

    @Override
    public Completable assignDevices(Folder newFolder, List<LogicalDevice> devices) {
        // Ids are collected when the method is called, so later changes to the passed list do not
        // reach the gateway request.
        List<String> ids = new ArrayList<>();
        for (LogicalDevice device : devices) {
            ids.add(device.getId());
        }
        return groupId().flatMapCompletable(groupId -> multiDeviceNetworking.assignDevices(groupId, newFolder.getId(), ids))
                .andThen(Completable.defer(() -> {
                    for (LogicalDevice device : devices) {
                        // The caller's LogicalDevice objects are changed in place, so anyone
                        // holding them sees the new folder id.
                        device.setFolderId(newFolder.getId());
                    }
                    return reactiveStore.save(devices.toArray(new LogicalDevice[0]));
                }));
    }

    @Override
    public Completable addDevice(String deviceId, String modelName, String vendor, ClientOs os, ClientDeviceClass deviceClass, String name) {
        // The group id and the user id are fetched one after the other. Nothing here writes the
        // new device to the store.
        return groupId().flatMapCompletable(groupId -> meService.getMeUserId().flatMapCompletable(userId ->
                multiDeviceNetworking.addDevice(groupId, userId, deviceId, modelName, vendor, os, deviceClass, name)));
    }

    private Single<String> groupId() {
        // toSingle turns an absent current group into a NoSuchElementException, which fails the
        // caller before any gateway request.
        return currentGroupStore.getCurrentGroup().map(Entity::getId).toSingle();
    }

    /**
     * Returns a new list with the isActive devices in their original order. The input is left
     * unchanged, and an empty input gives an empty list.
     */
    private static List<LogicalDevice> active(List<LogicalDevice> devices) {
        List<LogicalDevice> active = new ArrayList<>();
        for (LogicalDevice device : devices) {
            if (device.isActive()) {
                active.add(device);
            }
        }
        return active;
    }
}
