// Stand-in for the Localytics SDK's analytics listener adapter (not served): every callback does nothing.
package com.localytics.android;

public class AnalyticsListenerV2Adapter {
}
