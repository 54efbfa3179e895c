/*
 * Unenrolling looks up the member's folder, deletes its devices one at a time through
 * MultiDeviceService, then saves the folder with an empty device list through FolderService.
 * Pausing passes straight to ControlsDataManager. Onboarding filters sit in a map keyed by user id
 * that only this instance holds.
 */
package com.fenlazo.locator.bizlogic.contentfiltering.impl

import com.fenlazo.locator.bizlogic.contentfiltering.ControlsService
import com.fenlazo.locator.bizlogic.contentfiltering.MultiDeviceService
import com.fenlazo.locator.bizlogic.folder.FolderService
import com.fenlazo.locator.data.manager.ControlsDataManager
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.cni.models.CategoryRestrictions
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

/**
 * Content-filter controls of a member. Unenrolling deletes the member's devices on the gateway and
 * takes them out of their folder. The filters of a member's onboarding are kept here until the app stops.
 */
class ControlsServiceImpl @Inject constructor(
        private val controlsDataManager: ControlsDataManager,
        private val folderService: FolderService,
        private val multiDeviceService: MultiDeviceService
) : ControlsService {

    /**
     * concatMapCompletable deletes devices in sequence and stops at the first failure, which
     * leaves the folder unchanged. defer builds the folder update only after every deletion
     * finishes. A folder whose device list is null is still saved with an empty list. A
     * NoSuchElementException from any step is turned into completion.
     */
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

    /**
     * Saving again for the same user replaces the earlier list. A user who was never saved reads
     * back as an empty list.
     */
    private val onboardingPolicies = ConcurrentHashMap<String, List<CategoryRestrictions>>()

    override fun saveOnboardingPolicies(userId: String, policies: List<CategoryRestrictions>): Completable =
            Completable.fromAction { onboardingPolicies[userId] = policies }

    override fun getOnboardingPolicies(userId: String): Single<List<CategoryRestrictions>> =
            Single.fromCallable { onboardingPolicies[userId].orEmpty() }
}
