/*
 * Forwards analytics events, the user id, the push token and push messages to the Localytics SDK.
 * An event is sent only if its name appears in a string array resource, and its property values
 * are turned into strings first. The instance also subscribes to the EventBus and schedules a
 * profile update job whenever overview data changes.
 */
package com.fenlazo.locator.analytics

import com.localytics.android.Localytics
import com.fenlazo.locator.R
import com.fenlazo.locator.bizlogic.localytics.LocalyticsProfileUpdaterJob
import com.fenlazo.locator.dagger.ResourceProvider
import com.fenlazo.locator.events.OverviewDataChanged
import com.fenlazo.ring.common.EventBus
import com.fenlazo.ring.common.logging.Log
import dagger.Lazy
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

internal class LocalyticsServiceImpl @Inject constructor(resourceProvider: Lazy<ResourceProvider>) : ExternalAnalyticsService {

    /**
     * Read on first use through the lazily provided ResourceProvider, so construction does not
     * touch resources.
     */
    private val events: Array<String?> by lazy {
        resourceProvider.get().resources.getStringArray(R.array.localytics_events)
    }

    init {
        // Registration happens at construction, so onEvent receives events from then on.
        EventBus.getDefault().register(this)
    }

    override fun trackEvent(eventName: String, eventProperties: Map<String, Any?>?) {
        if (events.contains(eventName)) {
            // A null value becomes the text null; a null map stays null.
            val properties = eventProperties?.mapValues { it.value.toString() }
            Localytics.tagEvent(eventName, properties)
            Log.debug("tracking localytics event: name=$eventName properties=$eventProperties")
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(changed: OverviewDataChanged) {
        LocalyticsProfileUpdaterJob.schedule()
    }

    override fun setUserId(userId: String) {
        Log.debug("Updating Localytics Customer Id")
        Localytics.setCustomerId(userId)
    }

    override fun setPushRegistrationId(token: String) = Localytics.setPushRegistrationId(token)

    override fun handlePushMessage(data: Map<String, String>) {
        // handleFirebaseMessage returns false when the data is not a Localytics message, which is
        // only logged.
        val result = Localytics.handleFirebaseMessage(data)
        if (!result) {
            Log.info("Received message data not for localytics")
        }
    }
}
