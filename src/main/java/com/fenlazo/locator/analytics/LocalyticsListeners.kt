/*
 * Holds the listeners handed to the Localytics SDK and installs them in registerListeners. The
 * analytics and messaging listeners keep the adapter defaults, with the messaging one adding logs.
 * The call-to-action listener intercepts campaigns that carry a localyticsDeepLink attribute and
 * routes them through the splash screen, passing every campaign attribute as an intent extra.
 */
package com.fenlazo.locator.analytics

import android.content.Context
import android.content.Intent
import com.localytics.android.AnalyticsListenerV2Adapter
import com.localytics.android.CallToActionListenerAdapterV2
import com.localytics.android.Campaign
import com.localytics.android.Localytics
import com.fenlazo.locator.presentation.splash.SplashLauncher
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LocalyticsListeners @Inject constructor(private val context: Context) {

    private val analyticsAdapter: AnalyticsListenerV2Adapter = object : AnalyticsListenerV2Adapter() {}
    private val messagingAdapter = MessagingAdapter()
    private val callToActionAdapter = object : CallToActionListenerAdapterV2() {
        override fun localyticsShouldDeeplink(url: String, campaign: Campaign): Boolean {
            Log.debug("Deeplink data url - $url, campaign - $campaign")
            var result = false

            // For such campaigns the method returns false and starts the splash screen itself;
            // other campaigns fall back to the adapter's default answer.
            if (!campaign.attributes["localyticsDeepLink"].isNullOrEmpty()) {
                // The activity is started from a task on the UI scheduler rather than inside the
                // callback.
                Rx2Schedulers.ui().scheduleDirect(Runnable {
                    Log.info("Found navigation data sending to splash")
                    val intent: Intent = SplashLauncher.createIntent(context, false, true)
                    campaign.attributes.forEach { entry -> intent.putExtra(entry.key, entry.value) }
                    context.startActivity(intent)
                })
            } else {
                result = super.localyticsShouldDeeplink(url, campaign)
            }
            return result
        }
    }

    fun registerListeners() {
        Localytics.setMessagingListener(messagingAdapter)
        Localytics.setAnalyticsListener(analyticsAdapter)
        Localytics.setCallToActionListener(callToActionAdapter)
    }
}
