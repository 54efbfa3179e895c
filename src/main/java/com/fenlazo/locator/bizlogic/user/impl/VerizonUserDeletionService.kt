/*
 * Removes a user from the current group's carrier subscription and then from the local data store.
 * It pairs the current group with its subscription and sends a rebuilt subscription to
 * VzwSubscriptionService. Only after that completes does it delete the User record by id and then
 * the ControlsSettings by userId, in that order. An error at any step stops the later ones.
 */
package com.fenlazo.locator.bizlogic.user.impl

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.user.UserDeletionService
import com.fenlazo.locator.bizlogic.vzw.subscription.VzwSubscriptionService
import com.fenlazo.locator.data.store.IDataStore
import com.fenlazo.ring.commons.entities.ControlsSettings
import com.fenlazo.ring.commons.entities.Group
import com.fenlazo.ring.commons.entities.User
import com.fenlazo.ring.commons.entities.vzw.VzwFamilyMember
import com.fenlazo.ring.commons.entities.vzw.VzwSubscription
import io.reactivex.Completable
import io.reactivex.functions.BiFunction
import javax.inject.Inject

internal class VerizonUserDeletionService @Inject constructor(private val currentGroupAndUserService: CurrentGroupAndUserService,
                                                              private val vzwSubscriptionService: VzwSubscriptionService,
                                                              private val dataStore: IDataStore) : UserDeletionService {
    /**
     * With no current group, toSingle fails the chain with NoSuchElementException, so neither the
     * subscription update nor the two deletes run.
     */
    override fun deleteUser(userId: String): Completable {
        return currentGroupAndUserService
                .currentGroup
                .flatMap({ group: Group ->
                    vzwSubscriptionService.getSubscriptionSingle(group.id).toMaybe()
                }, BiFunction<Group, VzwSubscription, Pair<Group, VzwSubscription>> { group, vzwSubscription ->
                    Pair(group, vzwSubscription)
                })
                .toSingle()
                .flatMapCompletable { (group, subscription) ->
                    val subscriptionMembers = subscription.family
                    // newMembers holds only the family members whose userId matches. For example,
                    // a family of three with one match gives a one-member list. Each copy keeps
                    // userId, mdn, carrierDeviceInfo and potentialRoles, and sets the fourth
                    // constructor argument to null.
                    val newMembers = subscriptionMembers
                        .filter { it.userId == userId }
                        .let {
                            it.map {
                                VzwFamilyMember(
                                    it.userId, it.mdn, it.carrierDeviceInfo, null,
                                    it.potentialRoles
                                )
                            }
                        }

                    // Only the group, id and family are set on the new VzwSubscription, so its other
                    // fields take their constructor defaults.
                    vzwSubscriptionService.updateSubscription(
                        VzwSubscription(
                            groupId = group.id,
                            id = subscription.id,
                            family = newMembers
                        )
                    )
                }
                .andThen(dataStore.delete("id", userId, User::class.java).ignoreElements())
                .andThen(dataStore.delete("userId", userId, ControlsSettings::class.java).ignoreElements())
    }

}
