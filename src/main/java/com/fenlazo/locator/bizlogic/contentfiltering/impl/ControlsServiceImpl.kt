package com.fenlazo.locator.bizlogic.contentfiltering.impl

import com.fenlazo.locator.bizlogic.contentfiltering.ControlsService
import com.fenlazo.locator.bizlogic.contentfiltering.MultiDeviceService
import com.fenlazo.locator.bizlogic.folder.FolderService
import com.fenlazo.locator.data.manager.ControlsDataManager
import com.fenlazo.ring.common.logging.Log
import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Content-filter controls of a member. Unenrolling deletes the member's devices on the gateway and
 * takes them out of their folder.
 */
class ControlsServiceImpl @Inject constructor(
        private val controlsDataManager: ControlsDataManager,
        private val folderService: FolderService,
        private val multiDeviceService: MultiDeviceService
) : ControlsService {

    override fun unenroll(groupId: String, userId: String): Completable =
            folderService.getFolderForUser(userId, false)
                    .flatMapCompletable { folder ->
                        Observable.fromIterable(folder.getDevices() ?: emptyList())
                                .concatMapCompletable { multiDeviceService.deleteDevice(it.getId()) }
                                .andThen(Completable.defer { folderService.updateFolders(folder.setDevices(ArrayList())) })
                    }
                    .doOnComplete { Log.d("Unenrolled user %s of group %s", userId, groupId) }
                    .onErrorComplete { it is NoSuchElementException }

    override fun setInternetPaused(groupId: String, folderId: String, paused: Boolean): Completable =
            controlsDataManager.setInternetPaused(groupId, folderId, paused)
}
