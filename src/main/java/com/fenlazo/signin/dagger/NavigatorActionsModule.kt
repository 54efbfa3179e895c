/*
 * Module that takes three Action<*> values, each tagged with a qualifier at construction. Each
 * value is handed back unchanged by the method that carries the same qualifier.
 */
package com.fenlazo.signin.dagger

import com.fenlazo.ring.navigator.Action
import dagger.Module

@Module
class NavigatorActionsModule(
        @TermsOfUse private val termsOfUseAction: Action<*>,
        @Dashboard   private val dashboardAction: Action<*>,
        @Diagnostics private val diagnosticsAction: Action<*>
    ) {

    /**
     * The qualifier here must stay the same as the one on the dashboardAction constructor
     * parameter. Swapping two of them would return the wrong action under a given tag.
     */
    @Dashboard
    fun dashboardAction(): Action<*> {
        return dashboardAction
    }

    @Diagnostics
    fun diagnosticsAction(): Action<*> {
        return diagnosticsAction
    }

    @TermsOfUse
    fun termsOfUseAction(): Action<*> {
        return termsOfUseAction
    }
}
