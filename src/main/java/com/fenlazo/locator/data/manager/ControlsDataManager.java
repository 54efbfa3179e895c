/*
 * Pauses or resumes internet access for one folder of a group.
 */
package com.fenlazo.locator.data.manager;

import io.reactivex.Completable;

/**
 * Data access of Controls.
 */
public interface ControlsDataManager {

    Completable setInternetPaused(String groupId, String folderId, boolean paused);
}
