/*
 * Routes two navigation actions. For the block action it starts a logout if the user is logged in,
 * then shows the blocking view at once without waiting for the logout, and reports the navigation.
 * For the close-app action it finishes the activity the action carries. The logout result is only
 * logged, on the UI scheduler.
 */
package com.fenlazo.locator.presentation.pcb.navigation

import android.content.Context
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.bizlogic.auth.LogoutHandler
import com.fenlazo.locator.presentation.pcb.ProhibitedCountriesBlockView
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.navigator.Action
import com.fenlazo.ring.navigator.BaseActionHandler
import com.fenlazo.ring.navigator.Navigator
import dagger.Lazy
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

/**
 * Handles the [ProhibitedCountriesBlockAction] and the [ProhibitedCountriesBlockCloseAppAction] actions.
 *
 */
class ParentProhibitedCountriesBlockActionHandler @Inject constructor(
        private val logoutHandler: Lazy<LogoutHandler>) : BaseActionHandler() {

    override fun handleAction(context: Context, action: Action<*>, actionClass: Class<out Action<*>>?, navigator: Navigator) {
        when (action) {
            is ProhibitedCountriesBlockAction -> {
                if (action.args.userIsLoggedIn) {
                    // The returned subscription is discarded, so the logout keeps running after
                    // this method returns, and a failure is only logged as a warning.
                    logoutHandler.get().logOut().observeOn(Rx2Schedulers.ui()).subscribeBy(
                            onError = { Log.w(it, "Error logging out parent in a prohibited country") },
                            onComplete = { Log.d("Parent logged out in a prohibited country") }
                    )
                }
                showView(context, ProhibitedCountriesBlockView(action.args.userIsLoggedIn))
                onNavigated(context)
            }
            is ProhibitedCountriesBlockCloseAppAction -> action.args.activity?.finish()
        }
    }

    /**
     * Lists the two action classes that the when in handleAction checks; any other action reaching
     * it is ignored.
     */
    override fun getActions(): Set<Class<out Action<*>>> = WhereUtil.setOf(
            ProhibitedCountriesBlockAction::class.java,
            ProhibitedCountriesBlockCloseAppAction::class.java
    )
}
