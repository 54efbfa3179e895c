// Stand-in for the Localytics SDK's in-app message configuration (not served): the message is shown as designed.
package com.localytics.android;

public class InAppConfiguration {
}
