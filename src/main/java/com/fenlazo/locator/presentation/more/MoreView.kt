/*
 * Drives the More tab screen: it inflates the screen_more layout, hands each of its six clickable
 * widgets a callback into the presenter, and the presenter answers through the View contract
 * methods below. Those methods either navigate by passing an Action object to navigate, open an
 * external URL through IntentUtils, or fill in the avatar and user name. A Dagger injector built
 * when the controller is constructed does the field injection and also creates the presenter.
 */
package com.fenlazo.locator.presentation.more

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.avast.android.ui.view.list.ActionRow
import com.google.android.material.button.MaterialButton
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.R
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.locator.presentation.settings.navigation.HelpAndFeedbackAction
import com.fenlazo.locator.presentation.settings.navigation.MyAccountAction
import com.fenlazo.locator.presentation.settings.navigation.SettingsAboutAction
import com.fenlazo.locator.presentation.settings.navigation.SettingsAction
import com.fenlazo.ring.commons.base.BaseViewController
import com.fenlazo.ring.commons.base.util.IntentUtils

/**
 * Handles UI for more tab
 */
class MoreView : BaseViewController<MoreContract.View, MoreContract.Presenter>(), MoreContract.View {
    /**
     * Property initializers and init blocks run in declaration order, so this field must stay
     * above the init block that calls inject on it.
     */
    private val injector = DaggerMoreInjector.Builder()
            .setSdkProvisions(SdkProvisions.get())
            .build()

    init {
        // Injection happens in the constructor, before any view exists, so injected members are
        // ready before createView or onViewCreated run.
        injector.inject(this)
    }

    /*************************************************************************
     * UI setup
     *************************************************************************/

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View =
            inflater.inflate(R.layout.screen_more, container, false)

    /**
     * The IDs and widget types here must match the screen_more layout, or findViewById returns a
     * view of the wrong type or null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The account entry is a MaterialButton, while the other five entries are ActionRow items.
        WhereUtil.setOnClickAction(view.findViewById<MaterialButton>(R.id.screen_more_button_my_account)) { presenter.onMyAccountClicked() }
        WhereUtil.setOnClickAction(view.findViewById<ActionRow>(R.id.screen_more_action_about)) { presenter.onAboutClicked() }
        WhereUtil.setOnClickAction(view.findViewById<ActionRow>(R.id.screen_more_action_more_apps)) { presenter.onMoreAppsClicked() }
        WhereUtil.setOnClickAction(view.findViewById<ActionRow>(R.id.screen_more_action_help)) { presenter.onHelpClicked() }
        WhereUtil.setOnClickAction(view.findViewById<ActionRow>(R.id.screen_more_action_rate_us)) { presenter.onRateUsClicked() }
        WhereUtil.setOnClickAction(view.findViewById<ActionRow>(R.id.screen_more_action_settings)) { presenter.onSettingsClicked() }
    }

    /*************************************************************************
     * Injector setup
     *************************************************************************/

    override fun createPresenterInstance() = injector.createPresenter()

    /*************************************************************************
     * Navigation
     *************************************************************************/

    override fun navigateToMoreAppsScreen() = IntentUtils.openUrl(this, getString(R.string.more_screen_more_by_carrier_url)) {
        // The trailing block is passed to IntentUtils.openUrl and shows the
        // unable-to-launch-external-URL message resource.
        showMessageResource(R.string.more_screen_error_unable_launch_external_url)
    }

    /**
     * Each open method wraps a fresh Action and hands it to navigate, which leaves screen routing
     * to whatever handler is registered for that Action class.
     */
    override fun openMyAccount() = navigate(MyAccountAction())

    override fun openAbout() = navigate(SettingsAboutAction())

    override fun openSettings() = navigate(SettingsAction())

    override fun openHelp() = navigate(HelpAndFeedbackAction())

    override fun navigateToRatingScreen() = IntentUtils.openUrl(this, "market://details?id=${requireNotNull(activity) { "Activity is null but it should not" }.packageName}") {
        showMessageResource(R.string.more_screen_error_unable_launch_external_url)
    }

    /**
     * A null avatarBitmap goes straight to setImageBitmap, which clears the ImageView.
     */
    override fun showUserInfo(avatarBitmap: Bitmap?, userName: String) {
        viewOrThrow.run {
            (findViewById<ImageView>(R.id.screen_more_avatar)).setImageBitmap(avatarBitmap)
            (findViewById<TextView>(R.id.screen_more_user_name)).text = userName
        }
    }
}
