/*
 * Declares the view and presenter contract for a companion-device management screen, plus the
 * Dagger subcomponent that builds its presenter. View methods are display commands the presenter
 * issues: progress, dialogs, errors, navigation. Presenter methods are user events the view
 * forwards. A parent component creates the Injector through its Builder, which binds SdkProvisions
 * and three strings before build returns it.
 */
package com.fenlazo.locator.presentation.settings.managefamily.companion

import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.ring.common.dagger.ActivityScope
import com.fenlazo.ring.commons.base.ConductorContract
import com.fenlazo.ring.commons.base.moreinfo.data.MoreInfoContent
import com.fenlazo.ring.gateway.model.Platform
import com.fenlazo.ring.navigator.Action
import dagger.BindsInstance
import dagger.Subcomponent

/**
 * Provides the contract for CompanionDevice Management View and Presenter
 */
interface ManageFamilyMemberCompanionContract {

    /**
     * Extends ConductorContract.View; each method asks the screen to show one state, dialog or
     * destination.
     */
    interface View: ConductorContract.View {
        fun showProgress()
        fun showPlatform(platform: Platform)
        fun showMoreInfo(moreInfoContent: MoreInfoContent, familyMemberDevice: String)
        /**
         * Accepts a navigator Action of any type argument.
         */
        fun runAction(notificationAction: Action<*>)
        /**
         * Receives the member id and device name to fill the naming dialog.
         */
        fun showNameDialog(memberId: String, deviceName: String)
        fun showOnboardPair()
        fun showLoading()
        fun showFailure()
        fun showSuccess()
        fun showEditDialog()
        fun showTooManyRequestsError()
        fun showEmptyState()
        fun showSpinner()
        fun showMapView()
        fun showHelp()
        fun showDeactivationCode(code: String)
        fun showPermissionPrompt()
        fun hideLoading()
        fun showDeviceList()
        fun showUnenrollConfirm()
        fun showInstructions()
        fun showWarning()
        fun showSettingsScreen()
        fun showFinished()
        fun showDisclaimer()
    }

    /**
     * Typed to this contract's View through ConductorContract.Presenter.
     */
    interface Presenter: ConductorContract.Presenter<View> {
        fun onDeviceSelected()
        fun onServiceToggled(service: Boolean)
        fun onPairClicked()
        fun onUnenrollClicked()
        fun onEditClicked()
        fun onUnpairClicked()
        /**
         * Carries the permission and service flags the view reports when reconnecting.
         */
        fun onReconnectClicked(permission: Boolean, service: Boolean)
        fun getDeviceAndUnenroll()
    }

    /**
     * ActivityScope subcomponent, so one presenter instance is shared within that scope.
     */
    @ActivityScope
    @Subcomponent
    interface Injector {
        fun providePresenter(): ManageFamilyMemberCompanionPresenter
        /**
         * Each with* method returns the builder for chaining, and build yields the Injector.
         */
        @Subcomponent.Builder
        interface Builder {
            fun build(): Injector
            /**
             * BindsInstance adds the given SdkProvisions to the graph for the presenter's
             * injection.
             */
            @BindsInstance
            fun withSdkProvisions(provisions: SdkProvisions): com.fenlazo.locator.presentation.settings.managefamily.companion.ManageFamilyMemberCompanionContract.Injector.Builder
            @BindsInstance
            fun withMdn(memberId: String): com.fenlazo.locator.presentation.settings.managefamily.companion.ManageFamilyMemberCompanionContract.Injector.Builder
            @BindsInstance
            fun withId(memberId: String): com.fenlazo.locator.presentation.settings.managefamily.companion.ManageFamilyMemberCompanionContract.Injector.Builder
            @BindsInstance
            fun withName(deviceName: String): com.fenlazo.locator.presentation.settings.managefamily.companion.ManageFamilyMemberCompanionContract.Injector.Builder
        }
    }
}
