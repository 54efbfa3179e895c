package com.fenlazo.locator.bizlogic.admin;

import com.fenlazo.ring.commons.entities.AdminInfo;

import io.reactivex.a0;
import io.reactivex.n_2;

/**
 * Answers role questions about members of the current group or about a given admin.
 */
public interface AdminService {
    public a0<Boolean> isCurrentUserAdmin();

    public a0<Boolean> isAdmin(String childId);

    public a0<Boolean> isManaged(String userId);

    public a0<Boolean> isParent(String groupMemberId);
    
    public n_2<AdminInfo> getAdminInfo(String adminId);

    public a0<Boolean> isMeAdmin();
}
