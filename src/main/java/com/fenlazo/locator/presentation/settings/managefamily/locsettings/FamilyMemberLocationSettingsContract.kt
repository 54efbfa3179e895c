package com.fenlazo.locator.presentation.settings.managefamily.locsettings

import com.fenlazo.ring.commons.base.ConductorContract
import com.fenlazo.ring.commons.entities.LocationSharingSetting

/**
 * Contract between the [FamilyMemberLocationSettingsView] and the
 * [FamilyMemberLocationSettingsPresenter]: with whom a member's location is shared.
 */
interface FamilyMemberLocationSettingsContract {

    interface View : ConductorContract.View {
        fun hideParentsChoice()
        fun requestLocationPermission()
        fun finish()
        fun showFatalError()
        /** Checks the choice without telling the presenter. */
        fun setPermissionChecked(setting: LocationSharingSetting)
        /** Shows the member's setting and starts listening to the choices. */
        fun setLocationSharingSetting(sharing: LocationSharingSetting)
        fun updateTextsWithName(name: String, primary: Boolean)
    }

    interface Presenter : ConductorContract.Presenter<View> {
        fun selectSetting(setting: LocationSharingSetting)
        fun saveSetting()
        fun onLocationPermissionGranted()
        fun onLocationPermissionDenied()
        fun onLocationPermissionRequestGranted()
    }

    @dagger.Module
    class Module {
        @dagger.Provides
        fun providesPresenter(presenter: FamilyMemberLocationSettingsPresenter): Presenter = presenter
    }
}
