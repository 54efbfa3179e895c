// Stand-in for the Localytics SDK's call-to-action listener adapter (not served): by default Localytics opens the link.
package com.localytics.android;

public class CallToActionListenerAdapterV2 {
    public boolean localyticsShouldDeeplink(String url, Campaign campaign) {
        return true;
    }
}
