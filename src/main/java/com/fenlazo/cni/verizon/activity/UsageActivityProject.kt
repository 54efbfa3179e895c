/*
 * Owns the usage-activity component: the first getInstance call builds it from SdkProvisions and
 * ParentAppProvisions, and every later call returns the same project. Building gives the router to
 * the Retrofit API module, selects the live activity-windows API and hands the app's services to
 * the component's modules.
 */
package com.fenlazo.cni.verizon.activity

import com.fenlazo.cni.verizon.activity.dagger.ApiModule
import com.fenlazo.cni.verizon.activity.dagger.DaggerMainComponent
import com.fenlazo.cni.verizon.activity.dagger.MainComponent
import com.fenlazo.cni.verizon.activity.dagger.RetrofitApiModule
import com.fenlazo.cni.verizon.activity.dagger.ServicesModule
import com.fenlazo.locator.app.di.ParentAppProvisions
import com.fenlazo.locator.bizlogic.SdkProvisions

/**
 * The call-and-text history and activity-windows feature. Its component is built from the app's
 * provisions the first time one of its screens asks for it, and then shared by all of them.
 */
class UsageActivityProject private constructor(val mainComponent: MainComponent) {

    companion object {
        /**
         * Volatile makes a project written inside the lock visible to threads that read instance
         * outside it.
         */
        @Volatile
        private var instance: UsageActivityProject? = null

        @JvmStatic
        fun getInstance(): UsageActivityProject = instance ?: synchronized(this) {
            // The second null check inside the lock stops two threads that both saw null from
            // building two components.
            instance ?: UsageActivityProject(build(SdkProvisions.get())).also { instance = it }
        }

        private fun build(sdk: SdkProvisions): MainComponent = DaggerMainComponent.Builder()
                .withRetrofitApiModule(RetrofitApiModule(sdk.getRouter()))
                .withApiModule(ApiModule(true))
                .withServicesModule(ServicesModule(sdk.getContactSyncStatusService(), sdk.getCurrentGroupAndUserService(),
                        sdk.limitsService, sdk.getNavigator(), sdk.getUserFinderService()))
                .withContactsModule(ServicesModule.ContactsModule(sdk.getContactsService()))
                .withContactSyncModule(ServicesModule.ContactSyncModule(ParentAppProvisions.get().getContactSyncService()))
                .withFeedbackServiceModule(ServicesModule.FeedbackServiceModule(sdk.getFeedbackService()))
                .build()
    }
}
