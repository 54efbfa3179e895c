/*
 * Answers questions about the signed-in user and their current group by combining the current
 * group, current user and user data managers with RxJava. Lookups start from the Maybe streams of
 * getCurrentGroup and getCurrentUser. Most yes/no queries map those to a Boolean and turn an empty
 * result into false, while isLocationShared stays a Maybe. Kids-plan checks also depend on the
 * global kidsPlanEnabled client flag. Member lists are turned into user IDs and resolved through
 * UserDataManager.getUsersByIds, and deactivation writes the changed user back through updateUser.
 */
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

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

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
    public Single<Boolean> isCurrentUser(String userId) {
        // An empty current user gives false rather than an error; otherwise the check is an exact
        // string match on the ID.
        return getCurrentUser()
                .map(user -> user.getId().equals(userId))
                .toSingle(Boolean.FALSE);
    }
    
    @Override
    public Maybe<Group> getCurrentGroup() {
        return groupDataManager.getCurrentGroup();
    }
    
    @Override
    public Maybe<GroupAndUser> getCurrentGroupAndUser() {
        // Maybe.zip emits only when both the group and the user are present. If either is empty
        // the result is empty, and callers that use toSingle(FALSE) then answer false.
        return Maybe.zip(getCurrentGroup(),
                getCurrentUser(),
                GroupAndUser::new);
    }
    
    @Override
    public Maybe<Group> getCurrentGroupFromCache() {
        return groupDataManager.getCurrentGroupFromCache();
    }
    
    @Override
    public Maybe<User> getCurrentUser() {
        return currentUserDataManager.getCurrentUser();
    }
    
    @Override
    public Single<Boolean> isKidsPlan() {
        // With the flag off, no group lookup happens and the answer is always false. With it on,
        // missing carrier features or no current group also give false.
        if (ClientFlags.get().kidsPlanEnabled) {
            return groupDataManager.getCurrentGroup()
                    .map(group -> group.getGroupCarrierFeatures() != null && group.getGroupCarrierFeatures().getKidsPlan())
                    .defaultIfEmpty(Boolean.FALSE).toSingle();
        }
        else {
            return Single.just(Boolean.FALSE);
        }
    }

    @Override
    public Single<Boolean> isKidsPlanAccount() {
        return isKidsPlan();
    }

    @Override
    public Single<Boolean> hasKidsPlan() {
        return isKidsPlan();
    }

    @Override
    public Completable deactivateCurrentUser() {
        // The current user object is marked inactive in place and then saved with updateUser; with
        // no current user the Completable finishes without an update.
        return getCurrentUser().map(CurrentGroupAndUserServiceImpl::deactivateUser).flatMapCompletable(userDataManager::updateUser);
    }

    public static User deactivateUser(User user) throws Exception {
        user.setActive(false);
        return user;
    }

    @Override
    public Single<Boolean> isKidsPlanChild(String userId) {
        if (ClientFlags.get().kidsPlanEnabled) {
            // A userId that is not in the current group is dropped by the filter and ends as
            // false, as does a member without carrier features.
            return groupDataManager.getCurrentGroup()
                    .map(group -> Optional.ofNullable(group.getGroupMember(userId)))
                    .filter(Optional::isPresent)
                    .map(optionalMember -> ((GroupMember) optionalMember.get()).getCarrierFeatures() != null && ((GroupMember) optionalMember.get()).getCarrierFeatures().getKidsPlanChild())
                    .defaultIfEmpty(Boolean.FALSE).toSingle();
        }
        else {
            return Single.just(Boolean.FALSE);
        }
    }

    @Override
    public Maybe<Boolean> isLocationShared(String userId) {
        return getCurrentGroupAndUser()
            .map(pair -> {
                // The current user counts as owner here when their own membership has the admin
                // flag. Example: a member set to SHARE_WITH_ADMINS yields true for an admin viewer
                // and false for anyone else, SHARE_WITH_ALL yields true for every viewer, and a
                // userId outside the group yields false.
                boolean isGroupOwner = pair.getGroup().getGroupMember(pair.getUser().getId()).getAdmin();
                GroupMember member = pair.getGroup().getGroupMember(userId);
                if (member == null) {
                    return false;
                }
                LocationSharingSetting memberSharingSetting = member.getLocationSharingSetting();
                return memberSharingSetting == LocationSharingSetting.SHARE_WITH_ALL ||
                           (isGroupOwner && memberSharingSetting == LocationSharingSetting.SHARE_WITH_ADMINS);
            });
    }

    @Override
    public Single<Boolean> isCurrentUserSecondaryParent() {
        return getCurrentGroupAndUser().map(pair -> GroupUtil.isSecondaryParent(pair.getGroup(), pair.getUser().getId())).toSingle(Boolean.FALSE);
    }

    @Override
    public Single<Boolean> isSecondaryParent() {
        return isCurrentUserSecondaryParent();
    }

    @Override
    public Single<Boolean> isCurrentUserChild() {
        return getCurrentGroupAndUser()
                .map(pair -> GroupUtil.getUserRole(pair.getGroup(), pair.getUser().getId()) == UserRole.CHILD)
                .toSingle(Boolean.FALSE);
    }

    @Override
    public Single<Boolean> isUserAdmin(String userId) {
        return getCurrentGroup().map(group -> GroupUtil.isAdmin(group, userId)).toSingle(Boolean.FALSE);
    }

    @Override
    public Single<Boolean> isPremium() {
        // The current group carries the family's pricing tier.
        return getCurrentGroup().map(Group::isPremium).toSingle(Boolean.FALSE);
    }

    @Override
    public Single<Boolean> hasManagedUsersInGroup() {
        // A missing group skips the user load and gives false. Otherwise the answer is true when
        // at least one managed member was resolved to a user.
        return getCurrentGroup().flatMapSingleElement(this::getManagedUsers).map(list -> !list.isEmpty()).toSingle(Boolean.FALSE);
    }

    /**
     * Only members flagged isManaged are kept, and their IDs are loaded in a single getUsersByIds
     * call.
     */
    @Override
    public Single<List<User>> getManagedUsers(Group group) {
        // Managed members are the ones that are not admins of this group.
        return Observable.fromIterable(group.getMembers())
                .filter(GroupMember::isManaged)
                .map(GroupMember::getUserId)
                .toList()
                .flatMap(userDataManager::getUsersByIds);
    }

    @Override
    public Single<Boolean> hasChildren() {
        return getCurrentGroup()
                .flatMapSingleElement(this::getChildren)
                .map(list -> !list.isEmpty())
                .toSingle(Boolean.FALSE);
    }

    @Override
    public Single<List<User>> getChildren(Group group) {
        // Every member with a non-empty ID is loaded first, and a loaded user is kept only if
        // their role in the given group is CHILD. Example: members A (child), B (parent) and one
        // with an empty ID cause A and B to be loaded, and only A is returned.
        return Observable.fromIterable(group.getMembers())
                .map(GroupMember::getUserId)
                .filter(id -> !id.isEmpty())
                .toList()
                .flatMap(userDataManager::getUsersByIds)
                // emit the loaded users one by one
                .flattenAsObservable(users -> users)
                .filter(user -> GroupUtil.getUserRole(group, user.getId()) == UserRole.CHILD)
                .toList();
    }
}
