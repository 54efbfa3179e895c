package com.fenlazo.locator.bizlogic.webapp.impl

import com.fenlazo.ring.commons.entities.Group
import com.fenlazo.ring.commons.entities.GroupMember
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * Emits only the managed members (children). An empty group emits nothing.
 */
object ReloadCachedConsentValuesForChildren : Function<Group, Observable<GroupMember>> {

    override fun apply(group: Group): Observable<GroupMember> =
            Observable.fromIterable(group.members.filter { member: GroupMember -> member.isManaged }.toList())
}
