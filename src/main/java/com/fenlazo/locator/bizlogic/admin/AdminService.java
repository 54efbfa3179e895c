/*
 * Declares yes/no membership and role queries about group members as RxJava Singles, plus a Maybe
 * lookup of AdminInfo by admin ID.
 */
package com.fenlazo.locator.bizlogic.admin;

import com.fenlazo.ring.commons.entities.AdminInfo;

import io.reactivex.Single;
import io.reactivex.Maybe;

public interface AdminService {
    public Single<Boolean> isCurrentUserAdmin();

    public Single<Boolean> isAdmin(String childId);

    public Single<Boolean> isManaged(String userId);

    public Single<Boolean> isParent(String groupMemberId);
    
    public Maybe<AdminInfo> getAdminInfo(String adminId);

    public Single<Boolean> isMeAdmin();
}
