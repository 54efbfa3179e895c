/*
 * Contract for the family's folders: one-shot Single lookups, Flowable streams that follow
 * changes, and a reload.
 */
package com.fenlazo.locator.bizlogic.folder

import com.fenlazo.ring.commons.entities.Folder
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * The content-filter profiles (folders) of the family and the devices in them.
 */
interface FolderService {

    fun getFolder(folderId: String): Single<Folder>

    fun getFolders(): Single<List<Folder>>

    fun getAllFolders(): Flowable<List<Folder>>

    fun getFolderById(folderId: String): Flowable<Folder>

    /**
     * In FolderServiceImpl, true reloads from the gateway before the lookup, and false searches
     * only the kept folders.
     */
    fun getFolderForUser(userId: String, refresh: Boolean): Single<Folder>

    fun getBlockedFolder(): Single<Folder>

    fun getUnassignedFolder(): Single<Folder>

    fun updateFolders(vararg folders: Folder): Completable

    fun refreshFolders(): Single<List<Folder>>
}
