package com.fenlazo.locator.analytics

import android.app.Application
import com.amplitude.api.Identify
import com.fenlazo.amplitude.AmplitudeUtil
import com.fenlazo.ring.common.analytics.AnalyticsEventsTracker
import com.fenlazo.ring.common.logging.Log
import javax.inject.Inject

/**
 * Sends the app's analytics to Amplitude and to the external analytics service. Amplitude is set up
 * on first use; without its key it stays off (AmplitudeUtil refuses every call), and the external
 * service still gets each event.
 */
class AmplitudeAnalyticsEventsTracker @Inject constructor(
        private val application: Application,
        private val externalAnalyticsService: ExternalAnalyticsService
) : AnalyticsEventsTracker {

    @Volatile
    private var initialized = false

    private fun amplitude(call: () -> Unit) {
        if (!initialized) {
            AmplitudeUtil.init(application)
            initialized = true
        }
        try {
            call()
        } catch (e: AmplitudeUtil.NotInitializedException) {
            // Amplitude is off; the event still reached the external service.
        } catch (e: org.json.JSONException) {
            Log.w(e, "Analytics properties could not be sent")
        }
    }

    override fun trackEvent(eventName: String) = trackEvent(eventName, emptyMap())

    override fun trackEvent(eventName: String, metaData: Map<String, Any?>) {
        externalAnalyticsService.trackEvent(eventName, metaData)
        amplitude { AmplitudeUtil.logEvent(eventName, AmplitudeUtil.toJsonObject(metaData)) }
    }

    override fun trackEventNow(eventName: String, metaData: Map<String, Any?>) = trackEvent(eventName, metaData)

    override fun trackUserProperty(propertyName: String, value: Boolean) =
            amplitude { AmplitudeUtil.identify(Identify().set(propertyName, value)) }

    override fun trackUserProperty(propertyName: String, value: String) =
            amplitude { AmplitudeUtil.identify(Identify().set(propertyName, value)) }

    override fun trackExperimentUserProperty(key: String, experiment: String) =
            amplitude { AmplitudeUtil.identify(Identify().append(key, experiment)) }

    override fun setUserId(userId: String) {
        externalAnalyticsService.setUserId(userId)
        amplitude { AmplitudeUtil.setUserId(userId.ifEmpty { null }) }
    }

    override fun setGroupId(groupId: String) =
            amplitude { AmplitudeUtil.identify(Identify().set(BaseGroupKey, groupId)) }

    private companion object {
        const val BaseGroupKey = "groupId"
    }
}
