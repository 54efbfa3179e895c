/*
 * Routes the three splash navigation actions to their screens. getActions declares which action
 * classes this handler accepts, and handleAction chooses by the action's runtime type.
 */
package com.fenlazo.locator.presentation.splash.navigation

import android.content.Context
import android.net.Uri
import androidx.annotation.VisibleForTesting
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.presentation.signup.criticalerror.CriticalErrorView
import com.fenlazo.locator.presentation.webandapp.WebAppConsentView
import com.fenlazo.locator.presentation.webandapp.WebAppIntroductionView
import com.fenlazo.ring.navigator.Action
import com.fenlazo.ring.navigator.BaseActionHandler
import com.fenlazo.ring.navigator.Navigator
import javax.inject.Inject

/**
 * Action handler for Splash actions
 */
internal class SplashActionHandler @Inject constructor(): BaseActionHandler() {

    /**
     * The critical-error and introduction branches finish the current activity after opening their
     * screen; consent navigates without finishing; any other action type falls through and does
     * nothing.
     */
    override fun handleAction(context: Context, action: Action<*>, previousActionClass: Class<out Action<*>>?, navigator: Navigator) {
        when(action) {
            is CriticalErrorAction -> {
                startActivityForView(context, CriticalErrorView::class.java)
                finishActivity(context)
            }
            is WebAndAppIntroduceAction -> {
                showView(context, createIntroductionView(action.args.intentData))
                finishActivity(context)
            }
            is WebAndAppConsentAction -> navigateToView(context, createConsentView(action.args.intentData))
        }
    }

    /**
     * Must list the same classes as the when branches in handleAction, or an action would be
     * accepted but ignored.
     */
    override fun getActions(): Set<Class<out Action<*>>> {
        return WhereUtil.setOf(
                CriticalErrorAction::class.java,
                WebAndAppIntroduceAction::class.java,
                WebAndAppConsentAction::class.java
        )
    }

    /**
     * View creation is split out and marked for tests so it can be checked apart from
     * handleAction.
     */
    @VisibleForTesting
    fun createIntroductionView(intentData: Uri?): WebAppIntroductionView {
        return WebAppIntroductionView(intentData)
    }

    @VisibleForTesting
    fun createConsentView(intentData: Uri?) : WebAppConsentView {
        return WebAppConsentView(intentData)
    }
}
