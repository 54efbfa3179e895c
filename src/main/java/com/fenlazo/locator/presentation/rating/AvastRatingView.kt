/*
 * Hosts the rate-us screen. It injects itself at construction, binds three buttons to the
 * presenter and carries out the presenter's requests. Rating opens the store listing for this
 * app's package and then pops the screen. Going back stores a remind-me-later choice, and feedback
 * navigates to the settings feedback action.
 */
package com.fenlazo.locator.presentation.rating

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.R
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.locator.presentation.settings.navigation.SettingsAvastRatingFeedbackAction
import com.fenlazo.ring.commons.base.BaseToolbarController
import com.fenlazo.ring.commons.entities.feedback.FeedbackConditions
import com.fenlazo.ring.commons.entities.feedback.FeedbackPrefUtil

class AvastRatingView : BaseToolbarController<AvastRatingContract.View, AvastRatingContract.Presenter>(), AvastRatingContract.View {

    /**
     * This is built once per controller and used both for field injection in init and for creating
     * the presenter.
     */
    private val injector: AvastRatingContract.Injector = DaggerAvastRatingContract_Injector.Builder()
            .setSdkProvisions(SdkProvisions.get())
            .build()

    init {
        injector.inject(this)
    }

    override fun handleBack(): Boolean {
        // This is recorded before the default back handling, so the choice is saved as the screen
        // closes.
        FeedbackPrefUtil.updateFeedbackConditions(FeedbackConditions::setRemindMeLater)
        return super.handleBack()
    }

    override fun openPlayStore() {
        // Without an attached activity nothing happens and the screen stays open.
        val activity: Activity? = activity
        if (activity != null) {
            val appPackageName = activity.packageName
            try {
                // The market URI targets a store app. If no app handles it,
                // ActivityNotFoundException sends the user to a web URL made of a string resource
                // plus the package name.
                ContextCompat.startActivity(activity, Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")), null)
            } catch (e: ActivityNotFoundException) {
                // No market app installed, fall back to the web store page
                ContextCompat.startActivity(activity, Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.google_play_store_url_id) + appPackageName)), null)
            }

            // The screen is popped only after a store intent starts. If the fallback also throws,
            // the exception escapes and the screen stays.
            router.popCurrentController()
        }
    }

    override fun openFeedback() {
        navigate(SettingsAvastRatingFeedbackAction())
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.screen_feedback_rate_us, container, false)
    }

    override fun dismiss() {
        closeScreen()
    }

    override fun createPresenterInstance(): AvastRatingContract.Presenter {
        return injector.getPresenter()
    }

    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        super.onViewCreated(view, savedViewState)
        WhereUtil.setClickListener(view.findViewById<Button>(R.id.rateUsButton)) { presenter.onRateUsClicked() }
        WhereUtil.setClickListener(view.findViewById<Button>(R.id.feedbackButton)) { presenter.onFeedbackClicked() }
        WhereUtil.setClickListener(view.findViewById<AppCompatImageButton>(R.id.closeButton)) { presenter.onCloseClicked() }
    }
}
