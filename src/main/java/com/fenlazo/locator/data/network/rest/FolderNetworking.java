/*
 * One call that fetches a group's folders as a single list emission.
 */
package com.fenlazo.locator.data.network.rest;

import com.fenlazo.ring.commons.entities.Folder;

import java.util.List;

import io.reactivex.Single;

/**
 * Gateway calls of Folder.
 */
public interface FolderNetworking {

    Single<List<Folder>> getFolders(String groupId);
}
