/*
 * Answers whether a group's subscription still has an open slot by reading its family list and
 * looking for members with no userId. The two can-add checks wrap their chains in
 * WhereUtil.trackError with a fallback lambda that returns false. hasUnsubscribedUser uses
 * getSubscriptionSingle and no such wrapper. An empty family gives false from any.
 */
package com.fenlazo.locator.bizlogic.user.impl

import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.bizlogic.user.CanAddUserService
import com.fenlazo.locator.bizlogic.vzw.subscription.VzwSubscriptionService
import com.fenlazo.ring.commons.entities.Group
import com.fenlazo.ring.commons.entities.vzw.VzwFamilyMemberRole
import io.reactivex.Single
import javax.inject.Inject

class VerizonCanAddUserService @Inject constructor(private val vzwSubscriptionService: VzwSubscriptionService): CanAddUserService {

    override fun canAddUser(group: Group): Single<Boolean> {
        return WhereUtil.trackError(vzwSubscriptionService.getSubscription(group.id)
            .toSingle()
            .flattenAsObservable { it.family }
            .any { it.userId == null }, "canAddUser") {
                false
            }
    }

    override fun canAddManagedUsers(group: Group): Single<Boolean> {
        // A member counts only if one of its potentialRoles is in this list and it has no userId;
        // for example, a member with role MANAGED_USER and a null userId makes the result true.
        val roles = listOf(VzwFamilyMemberRole.KIDS_PLAN_MANAGED_USER, VzwFamilyMemberRole.MANAGED_USER)
        return WhereUtil.trackError(vzwSubscriptionService.getSubscription(group.id)
            .toSingle()
            .flattenAsObservable { it.family }
            .any { it.potentialRoles.any{ role ->
                roles.contains(role)
            } && it.userId == null }, "canAddManagedUsers") {
                false
            }
    }


    /**
     * With no trackError wrapper here, a failed subscription lookup reaches the caller as an error
     * rather than as false.
     */
    override fun hasUnsubscribedUser(group: Group): Single<Boolean> {
        return vzwSubscriptionService.getSubscriptionSingle(group.id)
                .flattenAsObservable { it.family }
                .any { it.userId == null }
    }

}
