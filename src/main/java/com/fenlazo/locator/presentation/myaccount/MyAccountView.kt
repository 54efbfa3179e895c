/*
 * Hosts the account screen as a toolbar controller that owns its own Dagger component and
 * presenter. Clicks are forwarded to the presenter, which calls back to navigate, show a dialog or
 * fill the user row. Logout takes a round trip: button, presenter, confirmation dialog,
 * onDialogResult, presenter.logOut, and finally onLogOutSucceeded navigates to sign-in without the
 * splash screen.
 */
package com.fenlazo.locator.presentation.myaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.R
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.locator.presentation.bottomnavigation.navigation.SkipSplashSignInAction
import com.fenlazo.locator.presentation.settings.navigation.SettingsBrowserAction
import com.fenlazo.locator.presentation.settings.navigation.SettingsPersonalPrivacyAction
import com.fenlazo.ring.commons.base.BaseToolbarController
import com.fenlazo.ring.commons.entities.Folder
import kotlinx.android.synthetic.main.screen_my_account.*

class MyAccountView : BaseToolbarController<MyAccountContract.View, MyAccountContract.Presenter>(), MyAccountContract.View {
    // Built once for each controller instance, and the component gets its dependencies from
    // SdkProvisions.get().
    private val injector: MyAccountInjector = DaggerMyAccountInjector.Builder()
            .setSdkProvisions(SdkProvisions.get())
            .build()

    // MyAccountPresenter carries no scope annotation, so each call to getPresenter constructs a
    // new presenter.
    override fun createPresenterInstance(): MyAccountContract.Presenter = injector.getPresenter()

    override fun createView(inflater: LayoutInflater, container: ViewGroup): android.view.View = inflater.inflate(R.layout.screen_my_account, container, false)

    override fun onViewCreated(view: android.view.View, savedViewState: Bundle?) {
        super.onViewCreated(view, savedViewState)

        // Each row only forwards the click, and the presenter decides which view method answers
        // it.
        WhereUtil.setClickListener(screen_my_account_privacy) { presenter.onPrivacyClicked() }
        WhereUtil.setClickListener(screen_my_account_subscription) { presenter.onSubscriptionClicked() }
        WhereUtil.setClickListener(screen_my_account_logout_button) { presenter.onLogoutClicked() }
    }

    override fun getTitle() = getString(R.string.my_account)

    override fun showPrivacySettings() = navigate(SettingsPersonalPrivacyAction())

    override fun showSubscriptionBrowser() = navigate(SettingsBrowserAction(R.string.subscription_link))

    override fun showGenericError() = showMessageResource(R.string.generic_exception_message)

    override fun showLogoutConfirmation() {
        // Request code 1 is handled in onDialogResult
        dialogBuilder()
                .setPositiveButton(R.string.settings_logout)
                .setNegativeButton(R.string.cancel)
                .setMessage(R.string.logout_confirmation_dialog_message)
                .setRequestCode(1)
                .show()
    }

    override fun showUserFolder(folder: Folder) {
        // Fails early when the view is not available
        viewOrThrow
        screen_my_account_user_row.apply {
            setIconDrawable(folder.icon)
            setTitle(folder.displayName)
            // A folder without a user passes a null email to the subtitle.
            setSubtitle(folder.user?.email)
        }
    }

    override fun onLogOutSucceeded() {
        navigate(SkipSplashSignInAction())
    }

    override fun onDialogResult(which: Int) {
        super.onDialogResult(which)
        // Only a result equal to 1 starts the logout. Any other value does nothing here beyond the
        // base class handling.
        if (which == 1) {
            presenter.logOut()
        }
    }
}
