/*
 * Picks the onboarding or pairing navigation action to show a user. The choice uses the behavior
 * flags and onboarding state from MeService, the client flags, and DirectPairService.isComplex.
 * Each method returns a Single whose Action carries the source, userId and displayName it was
 * given, and each result is delivered on the Rx2Schedulers.ui() scheduler. When the two-step flow
 * applies, several resolvers reuse resolveDirectPairOrSetupReset, so its isComplex check also
 * decides their result.
 */
package com.fenlazo.locator.bizlogic.pairing

import com.fenlazo.android_location.WhereUtil
import com.fenlazo.cni.contentfiltering.screens.navigation.AppControlsDirectPairAction
import com.fenlazo.cni.contentfiltering.screens.navigation.OnboardAdaptivePairingChecklistAction
import com.fenlazo.cni.contentfiltering.screens.navigation.OnboardInviteAction
import com.fenlazo.cni.contentfiltering.screens.navigation.OnboardPairIncompleteAction
import com.fenlazo.cni.contentfiltering.screens.navigation.OnboardPairInvitedAction
import com.fenlazo.cni.contentfiltering.screens.navigation.OnboardSetupResetAction
import com.fenlazo.cni.contentfiltering.screens.navigation.TwoStepPairingIntroAction
import com.fenlazo.locator.bizlogic.directpair.DirectPairService
import com.fenlazo.locator.bizlogic.me.MeService
import com.fenlazo.ring.common.locator.rx2.Optional
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.navigator.Action
import io.reactivex.Single
import javax.inject.Inject

/**
 * Resolve Pairing routing
 */
internal class PairingActionResolverImpl @Inject constructor(val meService: MeService,
                                                             private val directPairService: DirectPairService) : PairingActionResolver {

    override fun resolveDirectPairOrSetupReset(source: String, userId: String, displayName: String) : Single<Action<*>> {
        // fromCallable defers the isComplex check until subscription, so each subscriber gets a
        // fresh answer and an exception from it reaches onError rather than the caller.
        return Single.fromCallable<Action<*>> {
            if (directPairService.isComplex(source)) {
                AppControlsDirectPairAction(source, userId, displayName)
            } else {
                OnboardSetupResetAction(source, userId, displayName)
            }
        }.observeOn(Rx2Schedulers.ui())
    }

    override fun createInviteActionForTwoStepOnly(source: String, userId: String, displayName: String): Single<Optional<Action<*>>> {
        return meService.meBehaviorFlags.map { meBehaviorFlag ->
            val action: Action<*>? = if (meBehaviorFlag.useTwoStepPairingFlow) {
                TwoStepPairingIntroAction(source, userId, displayName)
            } else null

            // Only the two-step flow yields an action; otherwise the Optional is empty, so callers
            // can tell that no invite screen applies.
            Optional.ofNullable<Action<*>>(action)
        }.observeOn(Rx2Schedulers.ui())
    }


    override fun createIncompleteAction(source: String, userId: String, displayName: String): Single<Action<*>> {
        // Reads the behavior flags first, then isOnboardingComplete, and pairs them so the
        // decision below sees both values.
        return meService.meBehaviorFlags.flatMap {
            meService.isOnboardingComplete.map { result ->
                Pair(it, result)
            }
        }.flatMap {
            // The second value destructured here is the isOnboardingComplete result.
            val (meBehaviorFlag, isAdaptivePairingEnabled) = it
            // Branches are checked top to bottom and the first true one wins: with the
            // isOnboardingComplete result true and two-step also on, the checklist action is
            // returned and isComplex is never called. The two-step branch already returns a
            // Single; the others wrap a fixed action with WhereUtil.toSingle so every branch fits
            // flatMap.
            when {
                isAdaptivePairingEnabled -> WhereUtil.toSingle(OnboardAdaptivePairingChecklistAction(source, userId, displayName))
                meBehaviorFlag.useTwoStepPairingFlow -> resolveDirectPairOrSetupReset(source, userId, displayName)
                ClientFlags.get().enableManualOnboarding -> WhereUtil.toSingle(OnboardInviteAction(source, userId, displayName))
                else -> WhereUtil.toSingle(OnboardPairIncompleteAction(source, userId, displayName))
            }
        }.observeOn(Rx2Schedulers.ui())
    }

    override fun createInviteAction(source: String, userId: String, displayName: String): Single<Action<*>> {
        // Unlike createInviteActionForTwoStepOnly, this always produces an action, falling back to
        // the plain invite when two-step is off.
        return meService.meBehaviorFlags.map<Action<*>> { meBehaviorFlag ->
            if (meBehaviorFlag.useTwoStepPairingFlow) {
                TwoStepPairingIntroAction(source, userId, displayName)
            } else {
                OnboardInviteAction(source, userId, displayName)
            }
        }.observeOn(Rx2Schedulers.ui())
    }

    override fun resolveInvitedAction(source: String, userId: String, displayName: String, isFromAttach: Boolean): Single<Action<*>> {
        return meService.meBehaviorFlags.flatMap { meBehaviorFlag ->
            when {
                meBehaviorFlag.useTwoStepPairingFlow -> {
                    // Within the two-step flow, coming from attach or having
                    // showDirectPairAfterAttach set leads to direct pair or setup reset; otherwise
                    // the intro is shown with its extra argument set to true.
                    if (isFromAttach || ClientFlags.get().showDirectPairAfterAttach) {
                        resolveDirectPairOrSetupReset(source, userId, displayName)
                    } else {
                        WhereUtil.toSingle(TwoStepPairingIntroAction(source, userId, displayName, true))
                    }
                }
                else -> WhereUtil.toSingle(OnboardPairInvitedAction(source, userId, displayName))
            }
        }.observeOn(Rx2Schedulers.ui())
    }
}
