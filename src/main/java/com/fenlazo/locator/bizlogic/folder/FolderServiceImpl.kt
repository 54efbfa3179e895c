package com.fenlazo.locator.bizlogic.folder

import android.content.Context
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.icon.profile.ProfileImageGetter
import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.locator.dagger.ResourceProvider
import com.fenlazo.locator.data.manager.FolderDataManager
import com.fenlazo.ring.commons.entities.Folder
import com.fenlazo.ring.commons.ui.feedback.FeedbackService
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.processors.BehaviorProcessor
import javax.inject.Inject

/**
 * The family's content-filtering folders, one per member plus the blocked and unassigned ones
 * (the folders that belong to no member, told apart by their ids [BLOCKED_ID] and
 * [UNASSIGNED_ID]). The folders are kept for the running process, refreshed from the gateway for the
 * current group, and streamed on each change.
 */
class FolderServiceImpl @Inject constructor(
        private val folderDataManager: FolderDataManager,
        private val currentGroupAndUserService: CurrentGroupAndUserService,
        private val userFinderService: UserFinderService,
        private val profileImageGetter: ProfileImageGetter,
        private val resourceProvider: ResourceProvider,
        private val feedbackService: FeedbackService,
        private val context: Context
) : FolderService {

    private val folders = BehaviorProcessor.createDefault<List<Folder>>(emptyList())

    private fun current(): List<Folder> = folders.value ?: emptyList()

    /**
     * Fails with no message when no folder matches, as an empty Rx stream does: screens show a
     * failure's message, and a member with no folder is no failure to show.
     */
    private fun find(predicate: (Folder) -> Boolean): Single<Folder> = Single.fromCallable {
        current().firstOrNull(predicate) ?: throw NoSuchElementException()
    }

    override fun getFolder(folderId: String): Single<Folder> = find { it.folderId == folderId }

    override fun getFolders(): Single<List<Folder>> = Single.fromCallable { current() }

    override fun getAllFolders(): Flowable<List<Folder>> = folders

    override fun getFolderById(folderId: String): Flowable<Folder> =
            folders.concatMapIterable { list -> list.filter { it.folderId == folderId } }

    override fun getFolderForUser(userId: String, refresh: Boolean): Single<Folder> =
            (if (refresh) refreshFolders().ignoreElement() else Completable.complete())
                    .andThen(find { it.userId == userId })

    override fun getBlockedFolder(): Single<Folder> = getFolder(BLOCKED_ID)

    override fun getUnassignedFolder(): Single<Folder> = getFolder(UNASSIGNED_ID)

    /** Each given folder replaces the kept one with its id, or is added. */
    override fun updateFolders(vararg folders: Folder): Completable = Completable.fromAction {
        val updated = current().filter { kept -> folders.none { it.folderId == kept.folderId } } + folders
        this.folders.onNext(updated)
    }

    override fun refreshFolders(): Single<List<Folder>> = currentGroupAndUserService.getCurrentGroup().toSingle()
            .flatMap { group -> folderDataManager.getFolders(group.id) }
            .doOnSuccess { folders.onNext(it) }

    companion object {
        const val BLOCKED_ID = "blocked"
        const val UNASSIGNED_ID = "unassigned"
    }
}
