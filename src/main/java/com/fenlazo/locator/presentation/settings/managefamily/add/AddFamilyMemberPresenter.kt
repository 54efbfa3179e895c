/*
 * Loads the current group's Verizon family subscription when the view shows and offers the lines
 * that have no linked user as candidates. The user then picks candidates and names them, and the
 * picks are written back to the subscription. Matching users are renamed afterwards. onViewShowing
 * fills groupId, userNames and the candidate map. selectMember, removeMember and updateName edit
 * the selection, keyed by mdn. updateFamily reads both groupId and the selection, so it only acts
 * after the load has set groupId.
 */
package com.fenlazo.locator.presentation.settings.managefamily.add

import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.analytics.SettingsEvents
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.locator.bizlogic.vzw.subscription.VzwSubscriptionService
import com.fenlazo.ring.common.locator.bizlogic.user.EditUserService
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.entities.vzw.VzwFamilyMember
import com.fenlazo.ring.commons.entities.vzw.VzwFamilyMemberRole
import com.fenlazo.ring.commons.entities.vzw.VzwSubscription

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

class AddFamilyMemberPresenter @Inject constructor(private val userGroupService: CurrentGroupAndUserService,
                                                   private val subscriptionService: VzwSubscriptionService,
                                                   private val userFinderService: UserFinderService,
                                                   private val editUserService: EditUserService,
                                                   private val settingsEvents: SettingsEvents) : BasePresenter<AddFamilyMemberContract.View>(), AddFamilyMemberContract.Presenter {
    // service responses
    private var groupId: String? = null

    // data
    private val vzwFamilyMembers = mutableListOf<VzwFamilyMember>()

    override fun onViewShowing() {
        super.onViewShowing()

        WhereUtil.addTo(
            userGroupService.currentGroup
                    .observeOn(Rx2Schedulers.ui())
                    .doOnSuccess {
                        // Stored before the user lookup so that updateFamily can build the
                        // subscription for this group later.
                        groupId = it.id
                    }.flatMapSingle { group ->
                        userFinderService.getGroupUsers(group).flattenAsObservable { it }
                                .map { it.name ?: "" }
                                .toList()
                                .doOnSuccess { userNames = it }
                                .map { group.id }
                    }
                    .flatMap { subscriptionService.getSubscription(it)
                        .switchIfEmpty(subscriptionService.getSubscriptionSingle(it).toMaybe())
                        .toSingle() }
                    .observeOn(Rx2Schedulers.ui())
                    .compose(bindSingleWithProgress<VzwSubscription>())
                    .doOnSuccess {
                        vzwFamilyMembers.addAll(it.family)
                        // Only lines with a null userId become candidates, keyed by mdn; if two
                        // lines share an mdn, the later one wins. Example: three lines where one
                        // already has a userId give two candidates.
                        potentialMembers.putAll(it.family.filter { it.userId == null }.map {
                            Pair(it.mdn, PotentialFamilyMember(it))
                        })
                        // Reports how many candidate lines were offered, counted after filtering.
                        settingsEvents.trackChooseLinesView(potentialMembers.size)
                    }
                    .subscribeBy(onError = {
                        Log.e(it, "Error while getting Verizon Family members.")
                        view.showError(it)
                    }, onSuccess = {
                        if(potentialMembers.isNotEmpty()) {
                            // userNames holds the existing group users' names, with a null name
                            // turned into an empty string.
                            view.updateMembers(potentialMembers.values.toList(), userNames)
                            // On a fresh load nothing is selected yet, so this disables the add
                            // action.
                            updateDoneEnabled()
                        } else {
                            view.showNoMembers()
                        }
                    }), disposables)

    }


    /**
     * Stays empty until the load's user lookup succeeds.
     */
    private var userNames = listOf<String>()
    private val potentialMembers = mutableMapOf<String, PotentialFamilyMember>()
    /**
     * Holds copies of candidates chosen by the user, keyed by mdn, each carrying the role set in
     * selectMember and any name set in updateName.
     */
    private val selectedMembers = mutableMapOf<String, PotentialFamilyMember>()

    /**
     * Names can only be set on selected lines; an mdn that is not selected is ignored.
     */
    override fun updateName(mdn: String, name: String) {
        selectedMembers[mdn]?.let {
            selectedMembers[mdn] = it.copy(name = name)
        }
    }

    override fun onDone() {
        saveSelection()
        view.finish()
    }

    private fun updateDoneEnabled() {
        // The action is enabled exactly when at least one line is selected.
        view.setAddEnabled(selectedMembers.values.isNotEmpty())
    }
    override fun removeMember(mdn: String) {
        // Removing an mdn that was never selected changes nothing, but the enabled state is still
        // refreshed.
        selectedMembers.remove(mdn)
        updateDoneEnabled()
    }

    /**
     * Unknown mdns are ignored. Selecting an mdn again replaces the earlier copy with a fresh one
     * from the candidate, so a name given through updateName is dropped.
     */
    override fun selectMember(mdn: String) {
        potentialMembers[mdn]?.let { potentialMember ->
            selectedMembers[mdn] = potentialMember.copy(
                    vzwMember = VzwFamilyMember(potentialMember.vzwMember.userId,
                            potentialMember.vzwMember.mdn,
                            potentialMember.vzwMember.carrierDeviceInfo,
                            potentialMember.vzwMember.potentialRoles.filterNot {
                                // PRIMARY_ADMIN is excluded, then the role with the smallest rank
                                // is taken. Example: roles ranked PRIMARY_ADMIN 0, A 1, B 2 give
                                // A. If no other role remains, minBy yields null.
                                it == VzwFamilyMemberRole.PRIMARY_ADMIN
                            }.minBy { it.rank },
                            potentialMember.vzwMember.potentialRoles)
            )
            updateDoneEnabled()
        }
    }
    private fun saveSelection(){
    }


    /**
     * Does nothing while groupId is null, that is, before the load has succeeded or after it
     * failed.
     */
    override fun updateFamily() {
        groupId?.let { groupId ->
            WhereUtil.addTo(
                    subscriptionService.updateSubscription(VzwSubscription(groupId, selectedMembers.values.map { it.vzwMember }))
                            .andThen(Observable.fromIterable(selectedMembers.values.map { it.vzwMember.mdn }))
                            .flatMapMaybe { mdn ->
                                // get the user entity for given mdn
                                userFinderService.findUserByMdn(mdn)
                            }
                            .filter { selectedMembers[it.mdn]?.name.isNullOrBlank().not() }
                            .flatMapCompletable { user ->
                                selectedMembers[user.mdn]?.let { member ->
                                    editUserService.updateUserName(user, member.name.orEmpty())
                                } ?: Completable.complete()
                            }
                            .compose(bindCompletableWithProgress())
                            .observeOn(Rx2Schedulers.ui())
                            .doOnComplete(Action {
                                // track Verizon Family members added successfully on backend
                                val trackedLines = selectedMembers.size
                                // This counts names that are not empty. The rename step filters on
                                // not blank, so a name of only spaces is counted here but never
                                // applied to a user.
                                val trackedNames = selectedMembers.values.count { it.name.isNullOrEmpty().not() }
                                // Runs only after the subscription update and every rename
                                // complete. Any error goes to trackError instead.
                                settingsEvents.trackChooseLines(trackedLines, trackedNames)
                            })
                            .doOnError(Consumer {
                                // track Verizon Family members failed to add on backend
                                settingsEvents.trackError("settings_chooseLines", it)
                            })
                            .subscribeBy(onError = {
                                Log.e(it, "Error updating Verizon Family members.")
                                view.showError(it)
                            }, onComplete = {
                                view.finish()
                            }), disposables)

        }
    }


}
