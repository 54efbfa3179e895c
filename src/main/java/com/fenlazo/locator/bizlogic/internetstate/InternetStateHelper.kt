package com.fenlazo.locator.bizlogic.internetstate

import com.fenlazo.locator.bizlogic.FeaturesService
import com.fenlazo.locator.bizlogic.controls.PauseInternetService
import com.fenlazo.locator.bizlogic.folder.FolderService
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager
import com.fenlazo.ring.commons.entities.EnrollmentState
import io.reactivex.Single

/**
 * Tells whether a family member's internet is paused, which the dashboard shows as an issue: only
 * with the home network feature on, and only for a member with a paired, working device.
 */
class InternetStateHelper(
        private val enrollmentStateManager: EnrollmentStateManager,
        private val featuresService: FeaturesService,
        private val folderService: FolderService,
        private val pauseInternetService: PauseInternetService) {

    fun shouldShowInternetIssue(userId: String): Single<Boolean> =
            featuresService.isHomeNetworkEnabled().flatMap { homeNetwork ->
                if (!homeNetwork) Single.just(false)
                else enrollmentStateManager.getEnrollmentStates(userId).flatMap { states ->
                    if (states.none { it is EnrollmentState.PairedAndWorking }) Single.just(false)
                    else folderService.getFolderForUser(userId, false)
                            .flatMap { folder -> pauseInternetService.observeInternetEnabled(folder.id).first(true) }
                            .map { enabled -> !enabled }
                }
            }
}
