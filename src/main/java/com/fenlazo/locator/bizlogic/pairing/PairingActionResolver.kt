package com.fenlazo.locator.bizlogic.pairing

import com.fenlazo.ring.common.locator.rx2.Optional
import com.fenlazo.ring.navigator.Action
import io.reactivex.Single

/**
 * Picks the pairing screen for a family member from the account's pairing flow.
 */
interface PairingActionResolver {

    fun resolveDirectPairOrSetupReset(source: String, userId: String, displayName: String): Single<Action<*>>

    fun createInviteActionForTwoStepOnly(source: String, userId: String, displayName: String): Single<Optional<Action<*>>>

    fun createIncompleteAction(source: String, userId: String, displayName: String): Single<Action<*>>

    fun createInviteAction(source: String, userId: String, displayName: String): Single<Action<*>>

    fun resolveInvitedAction(source: String, userId: String, displayName: String, isFromAttach: Boolean): Single<Action<*>>

    /** The pair screens' name for the first pairing step: the invitation, or the two-step intro. */
    fun getPairingAction(source: String, userId: String, displayName: String): Single<Action<*>> =
            createInviteAction(source, userId, displayName)

    /** The dashboard's name for starting the two-step pairing flow: direct pair or setup reset. */
    fun startPairing(source: String, userId: String, displayName: String): Single<Action<*>> =
            resolveDirectPairOrSetupReset(source, userId, displayName)
}
