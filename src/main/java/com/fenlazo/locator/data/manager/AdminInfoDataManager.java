package com.fenlazo.locator.data.manager;

import com.fenlazo.ring.commons.entities.AdminInfo;

import io.reactivex.Maybe;

/**
 * What is stored about a family's admins (parents).
 */
public interface AdminInfoDataManager {
    Maybe<AdminInfo> getAdminInfo(String adminId);
}
