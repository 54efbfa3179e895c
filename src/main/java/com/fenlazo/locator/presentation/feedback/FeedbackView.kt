/*
 * Screen with an empty layout that hosts the feedback flow. A settings flag kept in the controller
 * bundle is read before the injector is built, so the presenter knows whether the screen was
 * opened from settings. Once the presenter reports the request handled, shouldDismissOnResume
 * makes the next activity resume close the screen.
 */
package com.fenlazo.locator.presentation.feedback

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenlazo.locator.R
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BaseToolbarController

class FeedbackView(bundle: Bundle): BaseToolbarController<FeedbackContract.View, FeedbackContract.Presenter>(bundle),
        FeedbackContract.View {

    /**
     * Defaults to false when the key is absent.
     */
    private val settingsMode = bundle.getBoolean(SETTINGS_KEY, false)

    /**
     * Storing the flag in the Bundle routes this constructor through the bundle constructor, which
     * is where the other fields read it from.
     */
    constructor(settings: Boolean = false) : this(Bundle().apply {
        putBoolean(SETTINGS_KEY, settings)
    })

    /* DI */
    private val injector = DaggerFeedbackInjector.builder()
            .setSdkProvisions(SdkProvisions.get())
            .setModule(FeedbackInjector.Module(settingsMode))
            .build()

    var shouldDismissOnResume: Boolean = false


    override fun setDismissOnResume(dismissOnResume: Boolean) {
        this.shouldDismissOnResume = dismissOnResume
    }

    override fun createView(inflater: LayoutInflater, group: ViewGroup): android.view.View =
            inflater.inflate(R.layout.empty_view, group, false)

    override fun closeScreen() {
        Log.d("navigating back")
        super.closeScreen()
    }

    override fun onActivityResumed(activity: Activity) {
        Log.d("ActivityResumed")
        // Once the feedback request has been handled, the screen is dismissed on resume.
        if (shouldDismissOnResume) {
            closeScreen()
        }
    }

    override fun createPresenterInstance() = injector.createPresenter()

    private companion object {
        const val SETTINGS_KEY = "SETTINGS_KEY"
    }
}
