package com.fenlazo.cni.activitywindows;

import com.fenlazo.ring.commons.cni.models.ActivityWindowsEntity;
import com.fenlazo.ring.commons.cni.models.ActivityWindowsGroupEntity;

import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * A service used to update and retrieve activity windows
 */
public interface ActivityWindowsService {

    /**
     * Fetch activity windows group for the given user
     *
     * @param userId userid of the user to fetch
     * @param policyId policyId for activity windows group
     * @return the activity windows group
     */
    Observable<ActivityWindowsGroupEntity> fetchActivityWindowsGroup(String userId, String policyId);

    /**
     * Update activity window for a policy
     * @param userId  : user Id
     * @param groupId : group Id
     * @param windowId : window Id
     */
    Completable updateActivityWindow(String userId, String groupId, String windowId, ActivityWindowsEntity activityWindow);
}
