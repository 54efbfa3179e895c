package com.fenlazo.cni.util

import com.fenlazo.locator.bizlogic.FeaturesService
import com.fenlazo.locator.bizlogic.folder.FolderService
import io.reactivex.Single
import javax.inject.Inject

/**
 * Picks the screen that follows a member's content-filter setup on a home network: the member's
 * folder, adding devices to it when it has none, or the folder picker when the member has no
 * folder or the home network is off.
 */
class HomeNetworkNavigationHelper @Inject constructor(
        private val featuresService: FeaturesService,
        private val folderService: FolderService) {

    /** The order counts: callers route on the ordinal (1 = the folder, 2 = adding devices). */
    enum class Screen { FOLDER_PICKER, FOLDER, ADD_DEVICES }

    data class NavigationData(val screen: Screen, val folderId: String?)

    fun getNavigationData(userId: String): Single<NavigationData> =
            featuresService.isHomeNetworkEnabled().flatMap { enabled ->
                if (!enabled) {
                    Single.just(NavigationData(Screen.FOLDER_PICKER, null))
                } else {
                    folderService.getFolderForUser(userId, false)
                            .map { folder ->
                                NavigationData(if (folder.hasDevices()) Screen.FOLDER else Screen.ADD_DEVICES, folder.id)
                            }
                            .onErrorReturnItem(NavigationData(Screen.FOLDER_PICKER, null))
                }
            }
}
