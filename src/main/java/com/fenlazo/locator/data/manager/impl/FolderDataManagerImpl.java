/*
 * Serves a group's folders by forwarding the request to FolderNetworking. The data store, reactive
 * store and context resource provider are injected alongside, while the folder lookup goes only
 * through the networking client.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.dagger.impl.ContextResourceProvider;
import com.fenlazo.locator.data.manager.FolderDataManager;
import com.fenlazo.locator.data.network.rest.FolderNetworking;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.locator.data.stores.ReactiveStore;

import com.fenlazo.ring.commons.entities.Folder;

import java.util.List;

import io.reactivex.Single;

import javax.inject.Inject;

/**
 * Implements FolderDataManager over what Dagger hands it.
 */
public class FolderDataManagerImpl implements FolderDataManager {
    public final FolderNetworking folderNetworking;
    public final IDataStore dataStore;
    public final ReactiveStore reactiveStore;
    public final ContextResourceProvider contextResourceProvider;

    @Inject
    public FolderDataManagerImpl(FolderNetworking folderNetworking, IDataStore dataStore, ReactiveStore reactiveStore, ContextResourceProvider contextResourceProvider) {
        this.folderNetworking = folderNetworking;
        this.dataStore = dataStore;
        this.reactiveStore = reactiveStore;
        this.contextResourceProvider = contextResourceProvider;
    }

    @Override
    public Single<List<Folder>> getFolders(String groupId) {
        // The list arrives exactly as the networking call emits it. No sorting, filtering or
        // caching happens here, so the result depends on that call alone.
        return folderNetworking.getFolders(groupId);
    }
}
