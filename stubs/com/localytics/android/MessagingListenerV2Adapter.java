// Stand-in for the Localytics SDK's messaging listener adapter (not served): the callbacks do nothing and an in-app
// message keeps the configuration it is given.
package com.localytics.android;

public class MessagingListenerV2Adapter {
    public InAppConfiguration localyticsWillDisplayInAppMessage(InAppCampaign campaign, InAppConfiguration configuration) {
        return configuration;
    }

    public void localyticsDidDisplayInAppMessage() {
    }

    public void localyticsWillDismissInAppMessage() {
    }

    public void localyticsDidDismissInAppMessage() {
    }
}
