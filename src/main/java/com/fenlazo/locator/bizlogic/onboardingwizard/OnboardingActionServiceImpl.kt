/*
 * Decides which onboarding screen follows the current one and returns it as a navigator Action.
 * getNextOnboardingAction first builds a step list and stores it in onboardingList: either the
 * fixed family-member and invite pair, or a list chosen from kids plan, premium tier and the
 * onboarding A/B variant. getNextStep then finds the step after the view's own step in that stored
 * list, so the list must be set first. An INVITE_DEVICES step is kept only while some managed user
 * has an unpaired or invited enrollment.
 */
package com.fenlazo.locator.bizlogic.onboardingwizard

import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.firstseen.FirstSeenService
import com.fenlazo.locator.bizlogic.me.MeService
import com.fenlazo.locator.bizlogic.optimizely.ABExperimentService
import com.fenlazo.locator.bizlogic.premium.PremiumService
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.entities.SubscriptionState
import com.fenlazo.ring.commons.entities.optimizely.ABKey
import com.fenlazo.ring.commons.entities.optimizely.OnboardingWizardVariant
import com.fenlazo.ring.navigator.Action
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.toMaybe
import io.reactivex.rxkotlin.toSingle
import javax.inject.Inject

/**
 * Default implementation of service for abstracting away onboarding decision-making from the realities of coordinate other services
 */
class OnboardingActionServiceImpl @Inject constructor(
        val currentGroupAndUserService: CurrentGroupAndUserService,
        val enrollmentStateManager: EnrollmentStateManager,
        val firstSeenService: FirstSeenService,
        val premiumService: PremiumService,
        val meService: MeService,
        val abService: ABExperimentService
) : OnboardingActionService {

    /**
     * Step order from the latest getNextOnboardingAction call. It is replaced on each call and
     * read by getNextStep, which throws while it is still empty.
     */
    var onboardingList : List<OnboardingStepState> = emptyList()
    /**
     * Set to true for a kids plan, and to the premium flag on the skip and premium paths. The
     * data-limit path leaves it as an earlier call set it.
     */
    var isPremium: Boolean = false

    /**
     * Combines the isPremiumUser result with the negated inviteComplete flag and the first-seen
     * result through WhereUtil. Both lookups are called when this method runs, not on
     * subscription.
     */
    override fun shouldShowInviteDevicesIncomplete(inviteComplete : Boolean) : Single<Boolean> {
        val backendOnboardingFlag = meService.isPremiumUser()
        return WhereUtil.or(backendOnboardingFlag, WhereUtil.and(!inviteComplete, firstSeenService.isFirstSeen()
                .toSingle()))
    }



    /**
     * List for users with neither a kids plan nor premium: DATA_LIMIT, then TIME_RESTRICTION, with
     * no ADD_PLACE.
     */
    fun getDataLimitSteps() : Single<List<OnboardingStepState>> {
        return listOf(OnboardingStepState.DATA_LIMIT,
                OnboardingStepState.TIME_RESTRICTION)
                .toSingle()
    }

    /**
     * Kids-plan list, which starts at TIME_RESTRICTION and skips DATA_LIMIT.
     */
    fun getTimeRestrictionSteps() : Single<List<OnboardingStepState>> {
        return listOf(OnboardingStepState.TIME_RESTRICTION,
                OnboardingStepState.ADD_PLACE)
                .toSingle()
    }

    fun getPremiumSteps() : Single<List<OnboardingStepState>> {
        return listOf(OnboardingStepState.DATA_LIMIT,
                OnboardingStepState.TIME_RESTRICTION,
                OnboardingStepState.ADD_PLACE)
                .toSingle()
    }
    /**
     * Single-step list used when the A/B variant skips onboarding.
     */
    fun getEntryStepList() : Single<List<OnboardingStepState>> {
        return listOf(OnboardingStepState.ENTRY_STEP_DASHBOARD)
                .toSingle()
    }

    /**
     * A null view state counts as not coming from the customize view.
     */
    fun toAction(nextOnboardingStepState : OnboardingStepState, currentViewState: OnboardingViewState?) : Action<*>{
        return nextOnboardingStepState.toAction(currentViewState?.isFromCustomizeView() ?: false)
    }



    override fun getNextOnboardingAction(currentViewState: OnboardingViewState) : Maybe<Action<*>> {
        // The sign-in and family-member screens always use this fixed list, without querying plan,
        // tier or experiment.
        val initStepList : Single<List<OnboardingStepState>> = if(currentViewState == OnboardingViewState.OnboardingSelectFamilyMembers
                || currentViewState == OnboardingViewState.OnboardingSignin){
            listOf(OnboardingStepState.SELECT_FAMILY_MEMBERS,
                    OnboardingStepState.INVITE_DEVICES)
                    .toSingle()
        } else {
            // zip waits for all three lookups, and an error in any of them fails the result. The
            // checks run in order: skip variant (unless already on the dashboard), then kids plan,
            // then premium. For example, a kids plan with premium gives TIME_RESTRICTION,
            // ADD_PLACE.
            Singles.zip(
                    currentGroupAndUserService.hasKidsPlan(),
                    premiumService.getSubscriptionStateFromOverview()
                            .map { it.currentTier == SubscriptionState.PricingTier.PREMIUM },
                    abService.getVariant(ABKey.ONBOARDING_WIZARD).map { it is OnboardingWizardVariant.NoOnboarding })
            .flatMap { (hasKidsPlan, premium, shouldSkipOnboarding) ->
                if(shouldSkipOnboarding && currentViewState != OnboardingViewState.OnboardingDashboard){
                    isPremium = premium
                    getEntryStepList()
                } else if(hasKidsPlan){
                    isPremium = true
                    getTimeRestrictionSteps()
                } else if(premium){
                    isPremium = premium
                     getPremiumSteps()
                } else {
                    getDataLimitSteps()
                }
            }
        }

        // The list must be stored before getNextStep runs below. Otherwise getNextStep throws on
        // an empty list or reads the previous call's order.
        return initStepList.doOnSuccess {
            Log.d("reset onboarding list $it")
            onboardingList = it
        }
        .flatMap { currentGroupAndUserService.hasManagedUsersInGroup() }
        .flatMapMaybe {hasManagedUsersInGroup -> if (currentViewState == OnboardingViewState.OnboardingSelectFamilyMembers && !hasManagedUsersInGroup) {//If the customer hasn't selected a child, short-circuit the rest of onboarding
            Maybe.empty<OnboardingStepState>()
        } else {
            // When the current step is last, the step is null, toMaybe yields an empty Maybe, and
            // no action is emitted.
            getNextStep(currentViewState.stepState)
                    .toMaybe()
        } }
                .flatMap {nextState ->
                    if (nextState == OnboardingStepState.INVITE_DEVICES) {
                        // Users are checked one at a time, in order, and reduce combines every
                        // user's answer. With no managed users, nothing is emitted.
                        WhereUtil.mapNotNull(currentGroupAndUserService.currentGroup
                                .flatMapSingle { group -> currentGroupAndUserService.getManagedUsers(group)}
                                .flattenAsObservable { it } //flatten
                                .concatMapSingle { user -> enrollmentStateManager.getEnrollmentStates(user.id).map {it.any { it.isUnpairedOrInvited() } } }
                                .reduce { anyUnpaired, unpaired -> anyUnpaired || unpaired }) {result ->
                                    if(result){
                                        // At least one managed user still has an unpaired or
                                        // invited enrollment, so the invite step stays.
                                        nextState
                                    } else {
                                        Log.d("no unpaired children, skipping pairing onboarding")
                                        // Jumps to the step after INVITE_DEVICES. In the two-step
                                        // family list nothing follows it, so the result is null.
                                        getNextStep(OnboardingStepState.INVITE_DEVICES)
                                    } }

                    } else {
                       Maybe.just(nextState)
                    }
                }
                .map {
            toAction(it, currentViewState)
        }


    }

    /**
     * Returns the step after currentStepState, or null for the last one. With [DATA_LIMIT,
     * TIME_RESTRICTION], DATA_LIMIT gives TIME_RESTRICTION and TIME_RESTRICTION gives null.
     * ADD_PLACE is absent, so its index is -1 and DATA_LIMIT is returned.
     */
    fun getNextStep(currentStepState: OnboardingStepState) : OnboardingStepState? {
        if(onboardingList.isEmpty()){
            throw IllegalStateException("onboardingList wasn't initialized")
        }
        val currentStepStateIndex = onboardingList.indexOfFirst { it == currentStepState }
        return if(currentStepStateIndex == onboardingList.lastIndex) {
            null
        } else {
            onboardingList.get(currentStepStateIndex + 1)
        }
    }

}
