package com.fenlazo.locator.app

import android.content.IntentFilter
import androidx.lifecycle.LifecycleObserver
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.lifecycle.ProcessLifecycleOwner
import com.evernote.android.job.JobCreator
import com.evernote.android.job.JobManager
import com.fenlazo.locator.app.di.AppProvisions
import com.fenlazo.locator.app.receivers.ApptentiveFcmMessageProcessor
import com.fenlazo.locator.app.receivers.FcmPushTokenChangedReceiver
import com.fenlazo.locator.app.receivers.LocalyticsFcmMessageProcessor
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.locator.bizlogic.dagger.ProjectInitializer
import com.fenlazo.locator.presentation.util.AvailableResourceLanguages
import com.fenlazo.ring.common.analytics.BurgerSpecificAnalytics
import com.fenlazo.ring.commons.base.BaseViewController
import com.fenlazo.ring.navigator.Navigator
import com.fenlazo.scheduledjob.ScheduledJobRunner
import com.fenlazo.util.android.FenlaZoApplication
import dagger.Lazy
import javax.inject.Inject

/**
 * Base class of the Ring apps. On create it builds the app graph, registers it as AppProvisions
 * and SdkProvisions, injects itself, hands its navigator to the screens and then initializes the
 * sub-projects, job creators and process lifecycle observers that the graph supplies.
 */
abstract class RingApplication : FenlaZoApplication() {
    @Inject
    lateinit var commonInitializers: Set<@JvmSuppressWildcards ProjectInitializer>

    @Inject
    lateinit var subAppInitializers: Set<@JvmSuppressWildcards ProjectInitializer>

    @Inject
    lateinit var jobCreators: Set<@JvmSuppressWildcards JobCreator>

    @Inject
    lateinit var extraMultibindings: Set<@JvmSuppressWildcards ScheduledJobRunner>

    @Inject
    lateinit var postEulaInitializer: PostEulaInitializer

    @Inject
    lateinit var navigator: Lazy<Navigator>

    @Inject
    lateinit var availableResourceLanguages: AvailableResourceLanguages

    @Inject
    lateinit var burgerSpecificAnalytics: BurgerSpecificAnalytics

    @Inject
    lateinit var lifecycleObservers: Set<@JvmSuppressWildcards LifecycleObserver>

    @Inject
    lateinit var stalloneAppUpdateHandler: StalloneAppUpdateHandler

    abstract fun createAppProvisions(): AppProvisions

    override fun onCreate() {
        super.onCreate()
        val provisions = createAppProvisions()
        AppProvisions.set(provisions)
        SdkProvisions.set(provisions)
        injectDependencies()
        BaseViewController.setNavigatorProvider(navigator)
        initialize()
    }

    open fun injectDependencies() {
        AppProvisions.get().injectRingApplication(this)
    }

    open fun initialize() {
        commonInitializers.forEach { it.initialize() }
        subAppInitializers.forEach { it.initialize() }
        with(JobManager.create(this)) {
            jobCreators.forEach { addJobCreator(it) }
        }
        lifecycleObservers.forEach { ProcessLifecycleOwner.get().lifecycle.addObserver(it) }
        // FcmListenerService announces a new push token in this process only; the receiver hands
        // it to the push-token jobs. The messages it does not process itself go to Localytics and Apptentive.
        with(LocalBroadcastManager.getInstance(this)) {
            registerReceiver(FcmPushTokenChangedReceiver.instance, IntentFilter("local_ACTION_PUSH_TOKEN_CHANGED"))
            registerReceiver(LocalyticsFcmMessageProcessor(), IntentFilter("local_FCM_PUSH_MSG_ACTION"))
            registerReceiver(ApptentiveFcmMessageProcessor(), IntentFilter("local_FCM_PUSH_MSG_ACTION"))
        }
    }
}
