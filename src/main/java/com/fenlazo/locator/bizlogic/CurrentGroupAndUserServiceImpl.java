package com.fenlazo.locator.bizlogic;

import com.fenlazo.locator.data.manager.CurrentGroupDataManager;
import com.fenlazo.locator.data.manager.CurrentUserDataManager;
import com.fenlazo.locator.data.manager.UserDataManager;
import com.fenlazo.ring.common.locator.rx2.Optional;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.GroupMember;
import com.fenlazo.ring.commons.entities.LocationSharingSetting;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.commons.entities.UserRole;
import com.fenlazo.ring.commons.entities.util.GroupUtil;

import io.reactivex.a0;
import io.reactivex.b;
import io.reactivex.functions.o_2;
import io.reactivex.n_2;
import io.reactivex.t;

import java.util.List;

import javax.inject.Inject;

/**
 * Answers questions about the current group and user. Most reads forward to the data managers, and
 * role checks are computed from the group's member list.
 */
public class CurrentGroupAndUserServiceImpl implements CurrentGroupAndUserService {
    public final CurrentGroupDataManager groupDataManager;
    public final CurrentUserDataManager currentUserDataManager;
    public final UserDataManager userDataManager;

    /**
     * Instantiates a new Current group and user service.
     *
     * @param groupDataManager       the group data manager
     * @param currentUserDataManager the current user data manager
     * @param userDataManager        the user data manager
     */
    @Inject
    public CurrentGroupAndUserServiceImpl(CurrentGroupDataManager groupDataManager,
                                          CurrentUserDataManager currentUserDataManager,
                                          UserDataManager userDataManager) {
        this.groupDataManager = groupDataManager;
        this.currentUserDataManager = currentUserDataManager;
        this.userDataManager = userDataManager;
    }
    
    @Override
    public a0<Boolean> isCurrentUser(String userId) {
        // Compares the current user's id against userId. A null userId just gives false, but a
        // null id on the user would throw.
        return getCurrentUser()
                .h(user -> user.getId().equals(userId))
                .c(Boolean.FALSE);
    }
    
    @Override
    public n_2<Group> getCurrentGroup() {
        return groupDataManager.getCurrentGroup();
    }
    
    @Override
    public n_2<GroupAndUser> getCurrentGroupAndUser() {
        // Pairs the current group with the current user through the two-argument GroupAndUser
        // constructor.
        return n_2.a(getCurrentGroup(),
                getCurrentUser(),
                GroupAndUser::new);
    }
    
    @Override
    public n_2<Group> getCurrentGroupFromCache() {
        return groupDataManager.getCurrentGroupFromCache();
    }
    
    @Override
    public n_2<User> getCurrentUser() {
        return currentUserDataManager.getCurrentUser();
    }
    
    @Override
    public a0<Boolean> isKidsPlan() {
        // When the kidsPlanEnabled client flag is off, the answer is false and the group is never
        // read.
        if (ClientFlags.get().kidsPlanEnabled) {
            // A group with null carrier features counts as not being on the kids plan.
            return groupDataManager.getCurrentGroup()
                    .h(group -> group.getGroupCarrierFeatures() != null && group.getGroupCarrierFeatures().getKidsPlan())
                    .a(Boolean.FALSE).k();
        }
        else {
            return a0.b(Boolean.FALSE);
        }
    }

    @Override
    public b deactivateCurrentUser() {
        // Marks the current user inactive and passes that same mutated object to updateUser.
        return getCurrentUser().h(CurrentGroupAndUserServiceImpl::deactivateUser).b(userDataManager::updateUser);
    }

    /**
     * Changes and returns the given instance instead of a copy, so any other holder of this User
     * sees active set to false.
     */
    public static User deactivateUser(User user) throws Exception {
        user.setActive(false);
        return user;
    }

    @Override
    public a0<Boolean> isKidsPlanChild(String userId) {
        // When the kidsPlanEnabled client flag is off, the answer is false and the group is never
        // read.
        if (ClientFlags.get().kidsPlanEnabled) {
            // If userId has no member, the result is wrapped as an empty Optional, which fails
            // isPresent. Null carrier features count as not being a kids-plan child.
            return groupDataManager.getCurrentGroup()
                    .h(group -> Optional.ofNullable(group.getGroupMember(userId)))
                    .a((o_2<Optional>) Optional::isPresent)
                    .h(optionalMember -> ((GroupMember) optionalMember.get()).getCarrierFeatures() != null && ((GroupMember) optionalMember.get()).getCarrierFeatures().getKidsPlanChild())
                    .a(Boolean.FALSE).k();
        }
        else {
            return a0.b(Boolean.FALSE);
        }
    }

    @Override
    public n_2<Boolean> isLocationShared(String userId) {
        return getCurrentGroupAndUser()
            .h(pair -> {
                // SHARE_WITH_ALL is visible to everyone, while SHARE_WITH_ADMINS is visible only
                // when the current user is an admin. So SHARE_WITH_ADMINS gives true for an admin
                // viewer and false for any other viewer.
                boolean isGroupOwner = pair.getGroup().getGroupMember(pair.getUser().getId()).getAdmin();
                LocationSharingSetting memberSharingSetting = pair.getGroup().getGroupMember(userId).getLocationSharingSetting();
                return memberSharingSetting == LocationSharingSetting.SHARE_WITH_ALL ||
                           (isGroupOwner && memberSharingSetting == LocationSharingSetting.SHARE_WITH_ADMINS);
            });
    }

    @Override
    public a0<Boolean> isCurrentUserSecondaryParent() {
        return getCurrentGroupAndUser().h(pair -> GroupUtil.isSecondaryParent(pair.getGroup(), pair.getUser().getId())).c(Boolean.FALSE);
    }

    @Override
    public a0<Boolean> hasChildren() {
        // True when the current group has at least one member whose role is CHILD.
        return getCurrentGroup()
                .e(this::getChildren)
                .h(list -> !list.isEmpty());
    }

    @Override
    public a0<List<User>> getChildren(Group group) {
        // Collects member ids, drops empty ones, and loads the users in one batch. Only users
        // whose role in this group is CHILD are kept, and the role comes from the group, not from
        // the loaded User.
        return t.b(group.getMembers())
                .j(GroupMember::getId)
                .c((o_2<String>) id -> !id.isEmpty())
                .o()
                .a(userDataManager::getUsersByIds)
                // emit the loaded users one by one
                .g(users -> users)
                .c((o_2<User>) user -> GroupUtil.getUserRole(group, user.getId()) == UserRole.CHILD)
                .o();
    }
}
