/*
 * Reads a group's folders as a single list, delivered once or as an error.
 */
package com.fenlazo.locator.data.manager;

import com.fenlazo.ring.commons.entities.Folder;

import java.util.List;

import io.reactivex.Single;

/**
 * Data access of Folder.
 */
public interface FolderDataManager {

    Single<List<Folder>> getFolders(String groupId);
}
