/*
 * Provides the app's single Navigator through Dagger. It first initializes Beagle with
 * RingNavigatorActivity and both listeners, then builds a DelegatingNavigator from the qualified
 * base handler set and the unqualified custom handler set. The two nested modules are included but
 * declare no bindings.
 */
package com.fenlazo.locator.navigation

import com.fenlazo.ring.navigator.ActionHandler
import com.fenlazo.ring.navigator.Beagle
import com.fenlazo.ring.navigator.Navigator
import com.fenlazo.ring.navigator.internal.DelegatingNavigator
import dagger.Module
import dagger.Provides
import javax.inject.Qualifier
import javax.inject.Singleton
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

/**
 * Module to provide navigation configuration and services.
 *
 * @see RingNavigatorActivity
 * @see Navigator
 */
@Module(includes = [NavigationModule.ActionHandlersModule::class,  NavigationModule.InternalModule::class])
class NavigationModule {

    /**
     * Provide a singleton [Navigator] configured from Action handlers and listeners.
     *
     */
    @Singleton
    @Provides
    fun provideNavigator(
        @BaseActionHandler handlers: Set<@JvmSuppressWildcards ActionHandler>,
        customHandlers: Set<@JvmSuppressWildcards ActionHandler>,
        pendingActionListener: PendingActionListener,
        actionListener: ActionListenerImpl): Navigator {

        val activityClazz = RingNavigatorActivity::class.java

        Beagle.init(activityClazz, pendingActionListener, actionListener)
        // Throws IllegalStateException if Beagle did not record its initialization, so no
        // Navigator is handed out in that case.
        check(Beagle.initialized) { "Beagle.init() was not called!" }
        return DelegatingNavigator(handlers, customHandlers)
    }

    @Module
    interface ActionHandlersModule

    @Module
    interface InternalModule


    /**
     * Qualifier that separates the base handler set from the unqualified custom handler set
     * injected alongside it.
     */
    @Qualifier
    @MustBeDocumented
    @Retention(value = AnnotationRetention.RUNTIME)
    annotation class BaseActionHandler

}
