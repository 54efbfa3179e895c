/*
 * Defines the contract between the invite-devices view and its presenter. It also defines a Dagger
 * injector that builds the presenter from the component returned by
 * OnboardingPairingComponent.get(). DeviceViewModel carries one device row's data into the list
 * adapter, which derives row ids from user.id.
 */
package com.fenlazo.onboardingpairing.presentation.invitedevices

import android.graphics.Bitmap

import com.fenlazo.onboardingpairing.OnboardingPairingComponent
import com.fenlazo.ring.common.dagger.ActivityScope
import com.fenlazo.ring.commons.base.ConductorContract
import com.fenlazo.ring.commons.entities.User
import com.fenlazo.ring.commons.entities.device.DeviceType

interface InviteDevicesContract {

    /**
     * The Dagger-generated implementation is DaggerInviteDevicesContract_Injector. Each from()
     * call builds a new instance from the shared component.
     */
    @ActivityScope
    interface Injector {

        fun providePresenter(): InviteDevicesPresenter

        companion object {

            fun from(): Injector {
                return DaggerInviteDevicesContract_Injector.builder()
                        .setComponent(OnboardingPairingComponent.get())
                        .build()
            }
        }
    }

    /**
     * invited marks whether this user has been invited already.
     */
    data class DeviceViewModel(val user: User,
                               val profileImage: Bitmap,
                               val type: DeviceType,
                               val invited: Boolean)

    /**
     * Display commands the presenter issues, covering the loading, empty, retry and content states
     * and several forms of the device list.
     */
    interface View : ConductorContract.View {

        fun showContent()

        fun setLoading(loading: Boolean)

        fun showEmpty()

        fun showRetry()

        fun showCount(count: Int)

        fun showHeader(header: String, startIcon: String)

        fun showDeviceList(devices: List<DeviceViewModel>)

        fun showDevices(devices: List<DeviceViewModel>, maxInvited: Boolean)

        fun showInvitedUsers(invitedUsers: List<String>, isGuardian: Boolean)

        fun showDevicesWithFlag(devices: List<DeviceViewModel>, showDrivingFeatures: Boolean, isGuardian: Boolean)

        fun showDevicesWithFlags(devices: List<DeviceViewModel>, showDrivingFeatures: Boolean, showDrivingReports: Boolean, isGuardian: Boolean)

        /**
         * Re-declares showMessage so that it delegates to the ConductorContract.View default.
         */
        override fun showMessage(message: String?) = super.showMessage(message)

    }

    /**
     * User events the view forwards to the presenter: refresh, retry, invite and skip.
     */
    interface Presenter : ConductorContract.Presenter<View> {

        fun onRefresh()

        fun onRetry()

        fun onInviteClicked()

        fun onSkip()
    }
}
