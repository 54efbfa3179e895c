package com.fenlazo.locator.bizlogic.group.impl

import com.fenlazo.locator.bizlogic.group.GroupService
import com.fenlazo.locator.data.manager.GroupsDataManager
import com.fenlazo.ring.commons.entities.Group
import com.fenlazo.ring.commons.entities.LocationSharingSetting
import com.fenlazo.ring.commons.entities.UserRole
import io.reactivex.Completable
import io.reactivex.Maybe
import javax.inject.Inject

/**
 * The family group and its settings. The groups data manager offers no group yet, so there is no
 * current group here (the current group comes from CurrentGroupAndUserService); a time zone, member
 * role or location-sharing change goes to the gateway and, once saved there, into the group passed.
 */
class GroupServiceImpl @Inject constructor(private val groupsDataManager: GroupsDataManager) : GroupService {

    override fun getCurrentGroup(): Maybe<Group> = Maybe.empty()

    override fun updateGroupTimezone(group: Group, timezoneId: String): Completable =
            groupsDataManager.updateGroupTimezone(group.id, timezoneId)
                    .doOnComplete { group.timezone = timezoneId }

    override fun changeRole(group: Group, userId: String, role: UserRole): Completable =
            Completable.defer { member(group, userId).let { member ->
                groupsDataManager.updateMemberRole(group.id, userId, role.name).doOnComplete { member.setRole(role) } } }

    override fun changeLocationSharing(group: Group, userId: String, setting: LocationSharingSetting): Completable =
            Completable.defer { member(group, userId).let { member ->
                groupsDataManager.updateMemberLocationSharing(group.id, userId, setting.name).doOnComplete { member.setLocationSharingSetting(setting) } } }

    private fun member(group: Group, userId: String) =
            group.getGroupMember(userId) ?: throw NoSuchElementException("No member $userId in group ${group.id}")
}
