package com.fenlazo.cni.noteworthyevents.dagger

import com.fenlazo.ring.navigator.Navigator

/**
 * The noteworthy-events feature's graph, built by NoteworthyEventsInitializer once the user has
 * turned the feature on; [setInstance] keeps the one built.
 */
interface NoteworthyEventsComponent {

    interface Builder {
        fun setNavigator(navigator: Navigator): Builder

        fun setServicesModule(servicesModule: ServicesModule): Builder

        fun build(): NoteworthyEventsComponent
    }

    companion object {
        private var component: NoteworthyEventsComponent? = null

        @JvmStatic
        fun setInstance(instance: NoteworthyEventsComponent) {
            component = instance
        }

        /** The component built by the initializer, or null while the feature is off. */
        @JvmStatic
        fun getInstance(): NoteworthyEventsComponent? = component
    }
}
