/*
 * Answers admin, managed and parent questions about group members and fetches AdminInfo through
 * AdminInfoDataManager. For the questions, it reads the current group, or the current group and
 * user, from CurrentGroupAndUserService and applies GroupUtil checks. Each Boolean query turns an
 * empty group or user into false. isMeAdmin takes the user ID from MeDataManager and reuses
 * isAdmin, so it also needs a current group and user.
 */
package com.fenlazo.locator.bizlogic.admin.impl;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.admin.AdminService;
import com.fenlazo.locator.data.manager.AdminInfoDataManager;
import com.fenlazo.locator.data.manager.MeDataManager;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.entities.AdminInfo;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.GroupMember;
import com.fenlazo.ring.commons.entities.Me;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.commons.entities.UserRole;
import com.fenlazo.ring.commons.entities.util.GroupUtil;

import io.reactivex.Maybe;
import io.reactivex.Single;

import javax.inject.Inject;

/**
 * Use case implementation for getting admin information
 *
 */
public class AdminServiceImpl implements AdminService {

    public final CurrentGroupAndUserService currentGroupAndUserService;
    public final AdminInfoDataManager adminInfoDataManager;
    public final MeDataManager meDataManager;

    /**
     * Instantiates a new Admin use case.
     *
     * @param currentGroupAndUserService the current group and user
     * @param adminInfoDataManager    the admin info data manager
     * @param meDataManager           the me data manager
     */
    @Inject
    public AdminServiceImpl(CurrentGroupAndUserService currentGroupAndUserService,
                            AdminInfoDataManager adminInfoDataManager,
                            MeDataManager meDataManager) {
        this.currentGroupAndUserService = currentGroupAndUserService;
        this.adminInfoDataManager = adminInfoDataManager;
        this.meDataManager = meDataManager;
    }

    /**
     * Use case to return the admin information.
     *
     * @param adminId the admin id
     * @return an Observable to emit the admin information
     */
    @Override
    @Deprecated
    public Maybe<AdminInfo> getAdminInfo(String adminId) {
        // Passes the request straight to the data manager with no group check.
        return adminInfoDataManager.getAdminInfo(adminId);
    }
    
    @Override
    public Single<Boolean> isAdmin(String memberId) {
        // The check only needs the group, but it goes through the group-and-user zip, so a missing
        // current user also gives false.
        return currentGroupAndUserService.getCurrentGroupAndUser()
                .map(pair -> {
                    return GroupUtil.isAdmin(pair.getGroup(), memberId);
                })
                .toSingle(false);
    }

    /**
     * Indicates whether or not a {@link Group}'s {@link GroupMember} is managed.
     *
     * @param userId The {@code GroupMember}'s userId
     */
    @Override
    public Single<Boolean> isManaged(String userId) {
        // Maybe.fromCallable completes empty when getGroupMember returns null, so a userId not in
        // the group gives false instead of an error.
        return currentGroupAndUserService.getCurrentGroup()
            .flatMap(group -> Maybe.fromCallable(() -> group.getGroupMember(userId)))
            .map(GroupMember::isManaged)
            .toSingle(false);
    }

    @Override
    public Single<Boolean> isParent(String groupMemberId) {
        // Only PRIMARY_PARENT and SECONDARY_PARENT count as parents; any other role, or no current
        // group, gives false.
        Maybe<Boolean> isParent = currentGroupAndUserService.getCurrentGroup()
                .map(group -> {
                    UserRole memberRole = GroupUtil.getUserRole(group, groupMemberId);
                    return memberRole == UserRole.PRIMARY_PARENT || memberRole == UserRole.SECONDARY_PARENT;
                });
        return isParent.defaultIfEmpty(false).toSingle(false);
    }

    @Override
    public Single<Boolean> isCurrentUserAdmin() {
        // Logs the current user's ID before testing that user for admin rights in the current
        // group.
        return currentGroupAndUserService.getCurrentGroupAndUser()
                .map(user -> {
                    Group group = user.getGroup();
                    User userObj = user.getUser();
                    Log.d("Checking if current admin from userId: " + userObj.getId());
                    return GroupUtil.isAdmin(group, userObj.getId());
                })
                .toSingle(false);

    }

    @Override
    public Single<Boolean> isMeAdmin() {
        // Uses the user ID from the Me record, so the result reflects whether that ID is an admin
        // in the current group.
        return meDataManager.getMe()
                .flatMapSingle(me -> isAdmin(me.getUserId()));

    }
}
