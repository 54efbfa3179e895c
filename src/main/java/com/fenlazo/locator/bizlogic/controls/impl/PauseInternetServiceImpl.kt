package com.fenlazo.locator.bizlogic.controls.impl

import com.fenlazo.locator.bizlogic.contentfiltering.ControlsService
import com.fenlazo.locator.bizlogic.controls.PauseInternetService
import com.fenlazo.locator.bizlogic.folder.FolderService
import com.fenlazo.locator.data.manager.CurrentGroupDataManager
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor
import javax.inject.Inject

/**
 * Pauses and resumes the internet of a member's folder. The paused folders are kept for the
 * running process; each folder's state streams on every change (enabled unless paused).
 */
class PauseInternetServiceImpl @Inject constructor(
        private val currentGroupDataManager: CurrentGroupDataManager,
        private val controlsService: ControlsService,
        private val folderService: FolderService
) : PauseInternetService {

    private val paused = BehaviorProcessor.createDefault<Set<String>>(emptySet())

    private fun update(change: (Set<String>) -> Set<String>): Completable =
            Completable.fromAction { synchronized(paused) { paused.onNext(change(paused.value ?: emptySet())) } }

    override fun pauseInternet(folderId: String): Completable = update { it + folderId }

    override fun resumeInternet(folderId: String): Completable = update { it - folderId }

    override fun observeInternetEnabled(folderId: String): Flowable<Boolean> =
            paused.map { !it.contains(folderId) }.distinctUntilChanged()
}
