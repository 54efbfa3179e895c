/*
 * Logs the Localytics in-app message lifecycle callbacks while keeping the adapter's default
 * behaviour.
 */
package com.fenlazo.locator.analytics

import com.localytics.android.InAppCampaign
import com.localytics.android.InAppConfiguration
import com.localytics.android.MessagingListenerV2Adapter
import com.fenlazo.ring.common.logging.Log

class MessagingAdapter : MessagingListenerV2Adapter() {
    override fun localyticsDidDismissInAppMessage() {
        // Each override calls super before logging.
        super.localyticsDidDismissInAppMessage()
        Log.info("Did dismiss InApp Message")
    }

    override fun localyticsDidDisplayInAppMessage() {
        super.localyticsDidDisplayInAppMessage()
        Log.info("Did display InApp Message")
    }

    override fun localyticsWillDismissInAppMessage() {
        super.localyticsWillDismissInAppMessage()
        Log.info("Will dismiss InApp message")
    }

    /**
     * Logs the campaign, its event and web attributes and the configuration, then returns whatever
     * the base adapter returns, leaving the display configuration to it.
     */
    override fun localyticsWillDisplayInAppMessage(campaign: InAppCampaign,
                                                   configuration: InAppConfiguration): InAppConfiguration {
        Log.debug("Will display InApp Message attributes ${campaign.eventAttributes}, " +
                "campaign $campaign, webAttributes ${campaign.attributes}, " +
                "configuration $configuration")
        return super.localyticsWillDisplayInAppMessage(campaign, configuration)
    }
}
