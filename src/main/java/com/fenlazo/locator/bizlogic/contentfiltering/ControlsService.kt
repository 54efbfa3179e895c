package com.fenlazo.locator.bizlogic.contentfiltering

import io.reactivex.Completable

/**
 * The content-filter controls of a family member.
 */
interface ControlsService {
    /** Removes the user's devices from content filtering. */
    fun unenroll(groupId: String, userId: String): Completable

    /** Pauses or resumes the internet of the folder's devices on the gateway. */
    fun setInternetPaused(groupId: String, folderId: String, paused: Boolean): Completable
}
