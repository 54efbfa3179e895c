package com.fenlazo.locator.data.manager;

import com.fenlazo.locator.bizlogic.contacts.child.sync.ChildSyncResult;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Data access of ContactSyncStatus: a child's contact sync as the gateway holds it.
 */
public interface ContactSyncStatusDataManager {
    Single<ChildSyncResult> getSyncResult(String groupId, String userId);

    Single<Boolean> isSyncEnabled(String groupId, String userId);

    Completable setSyncEnabled(String groupId, String userId, boolean enabled);
}
