/*
 * Opens the pairing-link view for the two pairing dialog actions this handler claims; the resend
 * dialog differs only in the flag it passes to the view.
 */
package com.fenlazo.cni.contentfiltering.screens.navigation

import android.content.Context
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.presentation.pairing.VerizonPairingLinkView
import com.fenlazo.ring.navigator.Action
import com.fenlazo.ring.navigator.BaseActionHandler
import com.fenlazo.ring.navigator.Navigator
import javax.inject.Inject

/**
 * The flavour's content-filter routes: the pairing dialogs share the pairing link (the resend
 * dialog sends the invitation again).
 */
class VerizonAppControlsActionHandler @Inject constructor() : BaseActionHandler() {

    override fun getActions(): Set<Class<out Action<*>>> = WhereUtil.setOf(
            OnboardPairingDialogAction::class.java,
            OnboardResendPairingDialogAction::class.java)

    /**
     * Both claimed actions carry AppControlsArgs, so the cast holds for them. Each !! throws if
     * the source, user id or display name is null. An action of any other type passes through the
     * when and shows nothing.
     */
    override fun handleAction(context: Context, action: Action<*>, actionClass: Class<out Action<*>>?, navigator: Navigator) {
        val args = action.args as AppControlsArgs
        when (action) {
            is OnboardPairingDialogAction ->
                showView(context, VerizonPairingLinkView(args.source!!, args.userId!!, args.displayName!!, false))
            is OnboardResendPairingDialogAction ->
                showView(context, VerizonPairingLinkView(args.source!!, args.userId!!, args.displayName!!, true))
        }
    }
}
