package com.fenlazo.cni.verizon.contacts

import com.fenlazo.cni.verizon.contacts.dagger.ContactsComponent
import com.fenlazo.cni.verizon.contacts.dagger.DaggerContactsComponent
import com.fenlazo.locator.bizlogic.dagger.ServicesProvisions
import com.fenlazo.ring.navigator.Navigator

object ContactsProject {
    // This locator setup assume that only one single instance of library is used.
    // If you need to use library in the same application multiple times, different approach will need to be implemented.
    @JvmStatic
    lateinit var component: ContactsComponent
        /**
         * Only init assigns it. Reading it before init throws
         * UninitializedPropertyAccessException.
         */
        private set

    @JvmStatic
    @Suppress("unused")
    fun init(servicesProvisions: ServicesProvisions, navigator: Navigator) {
        // A second init throws, so the component is built at most once and never replaced.
        if (this::component.isInitialized) {
            throw IllegalStateException("${component.javaClass.simpleName} already initialized!")
        }

        component = DaggerContactsComponent.Builder()
                .setServicesProvisions(servicesProvisions)
                .setNavigator(navigator)
                .build()
    }
}
