/*
 * Syncs parent-side data only when the current user is an admin of the current group. It refetches
 * each group user's time limits while a subscription sync runs alongside. Afterwards it marks each
 * pairable user who needs the pairing dialog in ContentFilteringStore. Everything is chained as
 * RxJava Completables, and an error anywhere ends the sync quietly through the final
 * onErrorComplete.
 */
package com.fenlazo.locator.bizlogic.role

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.enrollmentstate.EnrollmentStateManagerImpl
import com.fenlazo.locator.bizlogic.premium.PremiumService
import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.ring.common.locator.data.stores.ContentFilteringStore
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.commons.entities.Group
import com.fenlazo.ring.limits.LimitsService
import dagger.Lazy
import io.reactivex.Completable
import javax.inject.Inject

class SyncParentDataServiceImpl @Inject constructor(
    private val premiumService: Lazy<PremiumService>,
    private val currentGroupAndUserService: CurrentGroupAndUserService,
    private val enrollmentStateManagerImpl: EnrollmentStateManagerImpl,
    private val userFinderService: UserFinderService,
    private val limitsService: LimitsService
) : SyncRoleDataService {

    override fun syncParentData(): Completable {
        // For a non-admin the filter leaves nothing to map, so the returned Completable completes
        // without syncing anything.
        return currentGroupAndUserService.currentGroupAndUser
                .filter { isGroupAdmin(it.group, it.user.id) }
                .flatMapCompletable {
                    // ambWith ends this step when either side terminates and disposes the other.
                    // Because the subscription side never completes, only completion or an error
                    // from syncTimeRestrictions can end it. Such an error reaches the outer
                    // onErrorComplete and skips the pairing step.
                    syncTimeRestrictions()
                            .ambWith(
                                    // Never completes, so only the time restriction sync ends this step
                                    premiumService.get().syncSubscription()
                                            .doOnError { error -> Log.i("Error Caching Subscription - " + error.message) }
                                            .onErrorComplete()
                                            .andThen(Completable.never())
                            ).andThen(
                                    // Once time restrictions are synced, flag the pairing dialog for users
                                    // whose devices are not paired yet
                                    currentGroupAndUserService.currentGroup
                                            .flatMapSingleElement { group -> userFinderService.findPairableUsers(group) }
                                            .flattenAsObservable { it }
                                            .flatMapCompletable { user ->
                                                enrollmentStateManagerImpl.getEnrollmentStates(user.id)
                                                        // Needs the dialog while nothing is paired and working (or tampered)
                                                        // and something is unpaired or invited
                                                        .map { enrollmentStates -> !enrollmentStates.any { it.isPairedAndWorkingOrTampered() } && enrollmentStates.any { it.isUnpairedOrInvited() } }
                                                        .doOnSuccess { shouldShowSuccessDialog ->
                                                            if (shouldShowSuccessDialog) {
                                                                // Example: states [unpaired, invited] set the flag,
                                                                // [paired-working, unpaired] do not, and an empty
                                                                // list does not either, because any on an empty list
                                                                // is false.
                                                                ContentFilteringStore.getInstance().setNeedsPairingDialog(user.id)
                                                            }
                                                        }
                                                        .ignoreElement()
                                            }
                            )
                }
                .onErrorComplete()
    }

    private fun isGroupAdmin(group: Group, userId: String): Boolean {
        // Because admin is compared with == true, a null value counts as not admin; a user with no
        // member entry also yields false.
        return group.members.any { it.userId == userId && it.admin == true }
    }

    private fun syncTimeRestrictions(): Completable {
        // With this client flag off, nothing is refetched and the time-restriction side completes
        // at once.
        if (!ClientFlags.get().REFETCH_TIME_RESTRICTION_WITH_OVERVIEW) {
            return Completable.complete()
        }
        // Each user's limits are fetched concurrently through flatMapSingle and the results are
        // discarded; one failed fetch makes the whole Completable fail.
        return currentGroupAndUserService.currentGroup
                .flatMapObservable { group ->
                    userFinderService.findUsers(group)
                            .flattenAsObservable { l -> l }
                            .flatMapSingle { user -> limitsService.fetchLimits(group.id, user.id) }
                }.ignoreElements()
    }
}
