/*
 * Ties the pairing-link screen's view and presenter interfaces to a Dagger component that builds
 * the presenter. The view exposes progress, the two dialogs, the invitation and repair messages, a
 * fatal error and navigation. The presenter receives the user's choices and the resume callback.
 * Injector.create feeds SdkProvisions plus three bound values, and each call builds a separate
 * component.
 */
package com.fenlazo.locator.presentation.pairing

import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.ring.common.dagger.ActivityScope
import com.fenlazo.ring.commons.base.ConductorContract
import dagger.BindsInstance
import dagger.Component
import javax.inject.Named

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

    @ActivityScope
    @Component(dependencies = [SdkProvisions::class])
    interface Injector {
        fun createPresenter(): VerizonPairingLinkPresenter

        @Component.Builder
        interface Builder {
            fun setProvisions(sdkProvisions: SdkProvisions): Builder
            /**
             * Bound under USER_ID even though the method and parameter say device id; create
             * passes the member's user id here.
             */
            @BindsInstance
            fun setDeviceId(@Named("USER_ID") deviceId: String): Builder
            /**
             * Bound under SOURCE; create passes the source string here.
             */
            @BindsInstance
            fun setPairingCode(@Named("SOURCE") pairingCode: String): Builder
            /**
             * The unqualified Boolean binding, which create fills with the resend flag. A second
             * unqualified Boolean binding in this graph would clash with it.
             */
            @BindsInstance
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
