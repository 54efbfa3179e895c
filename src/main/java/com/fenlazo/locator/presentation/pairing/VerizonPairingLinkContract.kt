package com.fenlazo.locator.presentation.pairing

import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.ring.commons.base.ConductorContract

/**
 * Contract of the screen that shares a member's pairing link: the invitation dialog, the share
 * itself and the text-sent dialog.
 */
interface VerizonPairingLinkContract {

    interface View : ConductorContract.View {
        fun showSendingProgress()
        fun hideSendingProgress()
        fun showInvitationDialog()
        fun showInvitationMessage(inviteLink: String)
        fun showRepairMessage(inviteLink: String)
        fun showTextSentDialog()
        fun showFatalError()
        fun disableRefreshOnForeground()
        fun navigateToOnboardPairAlmostDone(source: String, userId: String)
        fun finish()
    }

    interface Presenter : ConductorContract.Presenter<View> {
        fun onUpdateLinkClicked()
        fun onInvitationShared()
        fun onInvitationDeclined()
        fun onTextSentConfirmed()
        fun onViewResumed()
    }

    interface Injector {
        fun createPresenter(): VerizonPairingLinkPresenter

        interface Builder {
            fun setProvisions(sdkProvisions: SdkProvisions): Builder
            fun setDeviceId(deviceId: String): Builder
            fun setPairingCode(pairingCode: String): Builder
            fun setEnabled(enabled: Boolean): Builder
            fun build(): Injector
        }

        companion object {
            /** A new component for each screen: the member, the source and whether it resends. */
            fun create(userId: String, source: String, isResend: Boolean): Injector =
                    DaggerVerizonPairingLinkContract_Injector.builder()
                            .setProvisions(SdkProvisions.get())
                            .setDeviceId(userId)
                            .setPairingCode(source)
                            .setEnabled(isResend)
                            .build()
        }
    }
}
