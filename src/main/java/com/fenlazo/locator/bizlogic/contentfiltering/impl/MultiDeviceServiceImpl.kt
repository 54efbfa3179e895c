/*
 * Implements the multi-device service by forwarding most reads and writes to
 * MultiDeviceDataManager and combining them with FolderService when devices move between folders.
 * assignDevices is the central path. It first persists the assignment through the data manager.
 * When asked to, it then rewrites the local folder device lists and pushes them with
 * updateFolders. It always ends with a folder refresh. blockDevice and unassignDevice look up the
 * destination and source folders, combine them with zip and feed them into assignDevices.
 */
package com.fenlazo.locator.bizlogic.contentfiltering.impl

import com.fenlazo.locator.bizlogic.contentfiltering.MultiDeviceService
import com.fenlazo.locator.bizlogic.folder.FolderService
import com.fenlazo.locator.data.manager.MultiDeviceDataManager
import com.fenlazo.ring.commons.entities.Folder
import com.fenlazo.ring.commons.entities.device.LogicalDevice
import com.fenlazo.ring.gateway.model.ClientDeviceClass
import com.fenlazo.ring.gateway.model.ClientOs

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Single
import io.reactivex.functions.Action
import io.reactivex.Flowable
import io.reactivex.rxkotlin.Singles

import java.util.concurrent.Callable

import javax.inject.Inject

class MultiDeviceServiceImpl @Inject constructor(
    private val dataManager: MultiDeviceDataManager,
    private val folderService: FolderService) : MultiDeviceService {

    override fun deleteDevice(deviceId: String): Completable {
        return dataManager.deleteDevice(deviceId)
    }

    override fun getDeviceStream(deviceId: String): Flowable<LogicalDevice> {
        return dataManager.getDeviceStream(deviceId)
    }

    override fun getDeviceById(deviceId: String): Single<LogicalDevice> {
        return dataManager.getDeviceById(deviceId)
    }

    override fun getActiveDevices(): Single<MutableList<LogicalDevice>> {
        return dataManager.getActiveDevices()
    }

    override fun getActiveDevicesStream(): Flowable<MutableList<LogicalDevice>> {
        return dataManager.getActiveDevicesStream()
    }

    override fun getDevices(): Single<MutableList<LogicalDevice>> {
        return dataManager.getDevices()
    }

    override fun getDevicesStream(): Flowable<MutableList<LogicalDevice>> {
        return dataManager.getDevicesStream()
    }

    override fun assignDevices(newFolder: Folder,
                               oldFolders: List<Folder>,
                               devices: List<LogicalDevice>,
                               unassignDevice: Boolean): Completable {
        // The data-manager update runs first and the folder work is chained after it with andThen,
        // so a failed update skips every folder step.
        val update = dataManager.assignDevices(newFolder, devices)

        val assignFolders = when (unassignDevice) {
            // defer postpones building the folder list until subscription. As a result, the
            // folders are mutated only after the update completes, and again on each
            // resubscription.
            true -> Completable.defer(Callable<CompletableSource> {
                folderService.updateFolders(*arrayListOf<Folder>().apply {
                    add(addDevicesToFolder(newFolder, devices))
                    addAll(removeDevicesFromFolders(oldFolders, devices))
                }.toTypedArray())
                .doOnComplete(object : Action {
                    override fun run() {
                        // Devices get their new folder id only after updateFolders completes. This
                        // must come after removeDevicesFromFolders, which matches devices by their
                        // old folder id.
                        devices.forEach { it.setFolderId(newFolder.getId()) }
                    }
                })
                .andThen(refreshFolders())
            })
            else -> refreshFolders()
        }
        return update.andThen(assignFolders)
    }

    override fun addDevice(deviceId: String, modelName: String, vendor: String, deviceClass: ClientDeviceClass): Completable {
        return dataManager.addDevice(deviceId, modelName, vendor, ClientOs.ANDROID, deviceClass, null)
    }

    /**
     * @param block true - block device
     * @param block false - unblock device
     */
    fun blockDevice(device: LogicalDevice, block: Boolean): Completable {
        // Example: block=true moves the device from its current folder to the blocked folder.
        // block=false moves it from the blocked folder to the unassigned folder, whatever its
        // current folder id is.
        val destFolder = when (block) {
            true -> folderService.getBlockedFolder()
            else -> folderService.getUnassignedFolder()
        }

        val sourceFolder = when (block) {
            true -> folderService.getFolder(device.getFolderId())
            else -> folderService.getBlockedFolder()
        }

        // unassignDevice is false here, so only the data-manager assignment and the refresh run,
        // and the local folder lists stay as they were.
        return Singles.zip(destFolder, sourceFolder)
                .flatMapCompletable { (newFolder, oldFolder) -> assignDevices(newFolder, listOf(oldFolder), listOf(device), false) }
    }

    fun unassignDevice(device: LogicalDevice): Completable {
        // Unlike blockDevice, this passes true, so the local folder lists are rewritten and pushed
        // as well.
        return Singles.zip(folderService.getUnassignedFolder(), folderService.getFolder(device.getFolderId()))
                .flatMapCompletable { (newFolder, oldFolder) -> assignDevices(newFolder, listOf(oldFolder), listOf(device), true) }
    }

    /**
     * Refreshes folders after update/assign operations; errors are logged and swallowed.
     */
    fun refreshFolders(): Completable {
        // ignoreElement drops the refreshed result, so callers only see completion.
        return folderService.refreshFolders()
                .ignoreElement()
                .doOnError(RefreshFoldersErrorHandler)
                .onErrorComplete()
    }

    /**
     * Mutates and returns the same folder instance. A null device list is replaced with an empty list
     * before the devices are appended.
     */
    fun addDevicesToFolder(folder: Folder, devices: List<LogicalDevice>): Folder {
        folder.setDevices(folder.getDevices() ?: ArrayList())
        // No duplicate check is made: a device already in the list is appended again.
        folder.getDevices()
                ?.addAll(devices)

        return folder
    }

    fun removeDevicesFromFolders(folders: List<Folder>, devices: List<LogicalDevice>): List<Folder> {
        // Only devices whose folder id equals this folder's id are removed. For example, a device
        // with folder id A leaves folder A but not folder B. Folders whose device list is null are
        // skipped. Matching relies on LogicalDevice equality.
        folders
                .forEach { folder ->
                    folder.getDevices()
                            ?.removeAll(devices.filter { it.getFolderId() == folder.getId() }.toList())
                }

        return folders
    }
}
