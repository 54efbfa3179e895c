/*
 * Shows the add-home prompt and forwards its two buttons to a presenter built by a Dagger
 * component from the source, member id and display name. The three values travel in the
 * controller's argument bundle, so the bundle constructor can rebuild the screen from them alone.
 * The presenter then drives the view through the contract: the title with the member's name,
 * errors, the add-place screen for the home, the success dialog, and the exit to add devices or to
 * the dashboard.
 */
package com.fenlazo.locator.presentation.maintabs.places.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.cni.dependencyinjection.DisplayNameModule
import com.fenlazo.cni.dependencyinjection.SourceModule
import com.fenlazo.cni.dependencyinjection.UserIdModule
import com.fenlazo.locator.R
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.locator.presentation.maintabs.places.addplace.AddPlaceActivity
import com.fenlazo.locator.presentation.maintabs.places.navigation.UserOnboardingFinishedAction
import com.fenlazo.multidevice.navigation.AddDevicesAction
import com.fenlazo.ring.common.dagger.ActivityScope
import com.fenlazo.ring.commons.base.BaseToolbarController
import com.fenlazo.ring.commons.ui.ScreenHeaderView

/**
 * Asks to add the member's home as a place, or to skip it, at the end of the content-filter
 * onboarding.
 */
class AddHomeIntroView(args: Bundle) : BaseToolbarController<AddHomeIntroContract.View, AddHomeIntroContract.Presenter>(args),
        AddHomeIntroContract.View {

    /**
     * The keys written here must match those read into the fields below.
     */
    constructor(source: String, userId: String, displayName: String) : this(WhereUtil.withArgs {
        putString("SOURCE", source)
        putString("USER_ID", userId)
        putString("DISPLAY_NAME", displayName)
    })

    private val source: String = WhereUtil.getStringArgument(args, "SOURCE")
    private val userId: String = WhereUtil.getStringArgument(args, "USER_ID")
    private val displayName: String = WhereUtil.getStringArgument(args, "DISPLAY_NAME")
    private var successDialog: DialogFragment? = null

    @ActivityScope
    interface Injector {
        fun presenter(): AddHomeIntroPresenter
    }

    /**
     * The modules hand the presenter the same three values read from the arguments, and the
     * component also takes SdkProvisions.
     */
    override fun createPresenterInstance(): AddHomeIntroContract.Presenter =
            DaggerAddHomeIntroView_Injector.Builder()
                    .setSdkProvisions(SdkProvisions.get())
                    .setSourceModule(SourceModule(source))
                    .setUserIdModule(UserIdModule(userId))
                    .setDisplayNameModule(DisplayNameModule(displayName))
                    .build()
                    .presenter()

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.screen_add_home_intro, container, false)
        view.findViewById<View>(R.id.add_home_button).setOnClickListener { presenter.onAddHomeButtonClicked() }
        view.findViewById<View>(R.id.add_home_skip_button).setOnClickListener { presenter.onSkipButtonClicked() }
        return view
    }

    override fun setChildName(displayName: String) {
        viewOrThrow.findViewById<ScreenHeaderView>(R.id.header_view).title = getFormattedString(R.string.add_home_intro_title, displayName)
    }

    override fun showError(throwable: Throwable) {
        // The generic error text is shown whatever the throwable.
        showErrorMessage(getString(R.string.generic_exception))
    }

    override fun navigateToAddHomePlace(placeName: String) {
        // No location and no place id, so a new place is added. The member is not paired, there is
        // no suggestion, onboarding is on, and the name comes from the presenter.
        startActivity(AddPlaceActivity.newIntent(activity, userId, source, null, null, false, placeName, null, true))
    }

    override fun showSuccessDialog() {
        // Not cancelable, so it stays until dismissSuccessDialog; the reference is kept for that
        // call.
        successDialog = createDialog().setTitle(R.string.add_home_intro_success).setCancelable(false).show()
    }

    override fun dismissSuccessDialog() {
        // Allowing state loss lets the dialog close even after the state is saved. Clearing the
        // field makes a second call do nothing.
        successDialog?.dismissAllowingStateLoss()
        successDialog = null
    }

    override fun navigateToAddDevices(folderId: String) {
        navigate(AddDevicesAction(folderId, true))
    }

    override fun navigateToDashboard(folderId: String?) {
        // The finishing action carries only this screen's member id.
        navigate(UserOnboardingFinishedAction(userId))
    }
}
