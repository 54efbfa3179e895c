/*
 * One call, which sets or clears the paused flag for a folder in a group.
 */
package com.fenlazo.locator.data.network.rest;

import io.reactivex.Completable;

/**
 * Gateway calls of Controls.
 */
public interface ControlsNetworking {

    Completable setInternetPaused(String groupId, String folderId, boolean paused);
}
