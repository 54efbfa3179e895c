/*
 * Declares which action classes a sign-in handler claims through getActions, and gives a
 * handleAction that does nothing, so a subclass must override it for these actions to lead
 * anywhere.
 */
package com.fenlazo.locator.presentation.signin.navigation

import android.content.Context
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.ring.navigator.Action
import com.fenlazo.ring.navigator.BaseActionHandler
import com.fenlazo.ring.navigator.Navigator

/**
 * Base handler for the sign-in navigation actions; handles nothing by default.
 */
abstract class SignInActionHandler : BaseActionHandler() {

    /**
     * Ignores every action, including those listed by getActions.
     */
    override fun handleAction(context: Context, action: Action<*>, actionClass: Class<out Action<*>>?, navigator: Navigator) {
    }

    override fun getActions(): Set<Class<out Action<*>>> {
        return WhereUtil.setOf(FirstRunAction::class.java, SignInAction::class.java, TermsOfUseAction::class.java)
    }
}
