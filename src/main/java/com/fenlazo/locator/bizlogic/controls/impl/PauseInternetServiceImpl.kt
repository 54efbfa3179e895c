/*
 * Turns one folder's internet pause on the gateway into two Completables and a state stream.
 * Pausing and resuming share one chain: read the current group, ask ControlsService to set the
 * flag for that group and folder, and only after that completes, refresh the folders so observers
 * see the change.
 */
package com.fenlazo.locator.bizlogic.controls.impl

import com.fenlazo.locator.bizlogic.contentfiltering.ControlsService
import com.fenlazo.locator.bizlogic.controls.PauseInternetService
import com.fenlazo.locator.bizlogic.folder.FolderService
import com.fenlazo.locator.data.manager.CurrentGroupDataManager
import io.reactivex.Completable
import io.reactivex.Flowable
import javax.inject.Inject

/**
 * Pauses and resumes the internet of a member's folder on the gateway, then refreshes the folders;
 * each folder's state streams on every change (enabled unless paused).
 */
class PauseInternetServiceImpl @Inject constructor(
        private val currentGroupDataManager: CurrentGroupDataManager,
        private val controlsService: ControlsService,
        private val folderService: FolderService
) : PauseInternetService {

    /**
     * If the gateway call fails, andThen never subscribes to the refresh. The refresh's value is
     * dropped, so only its success or error reaches the caller.
     */
    private fun setPaused(folderId: String, paused: Boolean): Completable =
            currentGroupDataManager.getCurrentGroup().toSingle()
                    .flatMapCompletable { controlsService.setInternetPaused(it.id, folderId, paused) }
                    .andThen(folderService.refreshFolders().ignoreElement())

    override fun pauseInternet(folderId: String): Completable = setPaused(folderId, true)

    override fun resumeInternet(folderId: String): Completable = setPaused(folderId, false)

    /**
     * Inverts isPaused and drops repeats. For example, folder updates with isPaused false, false,
     * true emit true and then false.
     */
    override fun observeInternetEnabled(folderId: String): Flowable<Boolean> =
            folderService.getFolderById(folderId).map { !it.isPaused }.distinctUntilChanged()
}
