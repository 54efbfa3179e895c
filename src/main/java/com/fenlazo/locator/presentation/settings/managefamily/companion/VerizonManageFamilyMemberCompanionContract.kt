/*
 * Declares the view and presenter contract for a companion-device screen that shows and edits
 * location settings, plus its Dagger subcomponent and a settings holder. The presenter drives the
 * view through state, dialog and enabled-flag calls, and the view reports toggles, refreshes,
 * pairing and unenrolling back. DeviceLocationSettings reduces either a LastKnownInfo or a
 * LocationStateEvent to the same four flags, so the screen handles both sources alike. Service and
 * permission are always present, while background task and precise location are nullable. The
 * Injector is built by chaining the with* methods on its Builder, then calling build.
 */
package com.fenlazo.locator.presentation.settings.managefamily.companion

import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.ring.common.dagger.ActivityScope
import com.fenlazo.ring.commons.base.ConductorContract
import com.fenlazo.ring.commons.base.moreinfo.data.MoreInfoContent
import com.fenlazo.ring.commons.entities.LastKnownInfo
import com.fenlazo.ring.commons.entities.event.LocationStateEvent
import com.fenlazo.ring.gateway.model.Platform
import dagger.BindsInstance
import dagger.Subcomponent

/**
 * MVP Contract between Companion MVP View and Presenter.
 */
interface VerizonManageFamilyMemberCompanionContract {
    /**
     * Several settings have a matching show*State, show*Dialog and set*Enabled call that the
     * presenter uses together.
     */
    interface View : ConductorContract.View {
        fun showBackgroundState()
        fun showServiceState()
        fun showPermissionState()
        /**
         * Sets the on or off state of the service control.
         */
        fun setServiceEnabled(enabled: Boolean)
        fun setPermissionEnabled(enabled: Boolean)
        fun showFailure()
        fun showDeactivationCode(code: String)
        fun showMessage2(message: String)
        fun showTitleAndMessage(title: String, message: String)
        fun showMapView()
        fun showHelp()
        fun showLoadingState()
        fun showLocationPrompt()
        fun showServiceDialog()
        fun showPending()
        fun showBackgroundDialog()
        fun showFinished()
        /**
         * Receives the DeviceLocationSettings built from either LastKnownInfo or
         * LocationStateEvent.
         */
        fun showLocationSettings(locationSettings: DeviceLocationSettings)
        fun showDeviceName(deviceName: String)
        /**
         * Takes the client OS type from LastKnownInfo.
         */
        fun showClientOs(mobileClientOs: LastKnownInfo.MobileClientOs)
        fun showPreciseState()
        fun showPreciseDialog()
        fun setBackgroundTaskEnabled(enabled: Boolean)
        fun showMoreInfo(moreInfoContent: MoreInfoContent, device: String)
        fun showUnenrollDialog()
        fun showSettingsDialog()
        fun showPlatform(platform: Platform)
        fun showSuccess()
        fun showProgress()
        fun showError()
        fun showUnenrollConfirm()
    }

    /**
     * Typed to this contract's View through ConductorContract.Presenter.
     */
    interface Presenter : ConductorContract.Presenter<View> {
        fun onServiceChanged()
        /**
         * Carries the new value of the background toggle.
         */
        fun onBackgroundToggled(enabled: Boolean)
        fun onBackgroundChanged()
        fun onDeviceLoaded()
        fun onPermissionChanged()
        fun onRefresh()
        /**
         * Carries the permission and service flags, the two non-null fields of
         * DeviceLocationSettings.
         */
        fun onSettingsChanged(permission: Boolean, service: Boolean)
        fun onPreciseChanged()
        fun onPairClicked()
        /**
         * Called after the unenroll dialog is confirmed, as distinct from onUnenrollClicked, which
         * starts that flow.
         */
        fun onUnenrollConfirmed()
        fun onPermissionPromptResult()
        fun onUnenrollClicked()
        fun onSettingsOpened()
    }

    /**
     * Sub-component responsible for providing the CompanionPresenter to the View.
     */
    @ActivityScope
    @Subcomponent
    interface Injector {

        /**
         * Provide the presenter.
         *
         * @return The VerizonManageFamilyMemberCompanionPresenter
         */
        fun providePresenter(): VerizonManageFamilyMemberCompanionPresenter

        /**
         * Provides a means to build this dagger component graph.
         */
        @Subcomponent.Builder
        interface Builder {
            /**
             * Adds the given SdkProvisions to the graph for the presenter's injection.
             */
            @BindsInstance
            fun withSdkProvisions(sdkProvisions: SdkProvisions): Builder

            /**
             * withMdn, withId and withName each bind a String passed in by the caller.
             */
            @BindsInstance
            fun withMdn(id: String): Builder

            @BindsInstance
            fun withId(id: String): Builder

            @BindsInstance
            fun withName(deviceName: String): Builder

            /**
             * Build.
             *
             * @return Injector reference
             */
            fun build(): Injector
        }
    }

    /**
     * Simple class to hold some modified location information for use elsewhere in the flow.
     */
    data class DeviceLocationSettings(
            val service: Boolean,
            val permission: Boolean,
            val backgroundTask: Boolean?,
            val isPreciseLocation: Boolean?) {

        /**
         * Convert [LastKnownInfo] to this data class
         */
        constructor(lastKnownInfo: LastKnownInfo): this(
                lastKnownInfo.lastKnownLocationSettings.locationServiceEnabled,
                lastKnownInfo.lastKnownLocationSettings.appAuthorized,
                lastKnownInfo.lastKnownLocationSettings.backgroundRefreshEnabled,
                lastKnownInfo.lastKnownLocationSettings.isPreciseLocationEnabled)

        /**
         * Convert [LocationStateEvent] to this data class
         */
        constructor(locationStateEvent: LocationStateEvent): this(
                locationStateEvent.isLocationServiceEnabled,
                locationStateEvent.isAppAuthorized,
                locationStateEvent.backgroundRefreshEnabled,
                locationStateEvent.isPreciseLocationEnabled)
    }
}
