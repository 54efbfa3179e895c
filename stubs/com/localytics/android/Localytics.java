// Stand-in for the Localytics SDK (com.localytics.android, not served): the calls the Ring app makes. It keeps the
// listeners, the customer and push ids, the profile attributes, the tagged events and the pushes it handled in memory
// and sends nothing.
package com.localytics.android;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Localytics {
    static MessagingListenerV2Adapter messagingListener;
    static AnalyticsListenerV2Adapter analyticsListener;
    static CallToActionListenerAdapterV2 callToActionListener;
    static String customerId;
    static String pushRegistrationId;
    static final Map<String, Object> profileAttributes = new HashMap<>();
    static final List<Map.Entry<String, Map<String, String>>> taggedEvents = new ArrayList<>();
    static final List<Map<String, String>> handledPushes = new ArrayList<>();

    private Localytics() {
    }

    public static void setMessagingListener(MessagingListenerV2Adapter listener) {
        messagingListener = listener;
    }

    public static void setAnalyticsListener(AnalyticsListenerV2Adapter listener) {
        analyticsListener = listener;
    }

    public static void setCallToActionListener(CallToActionListenerAdapterV2 listener) {
        callToActionListener = listener;
    }

    public static synchronized void tagEvent(String eventName, Map<String, String> attributes) {
        taggedEvents.add(new java.util.AbstractMap.SimpleImmutableEntry<>(eventName, attributes));
    }

    public static void setCustomerId(String id) {
        customerId = id;
    }

    public static void setPushRegistrationId(String id) {
        pushRegistrationId = id;
    }

    public static String getPushRegistrationId() {
        return pushRegistrationId;
    }

    public static synchronized void setProfileAttribute(String name, Object value) {
        profileAttributes.put(name, value);
    }

    public static synchronized Object getProfileAttribute(String name) {
        return profileAttributes.get(name);
    }

    /** A Localytics push carries its campaign under the "ll" key; any other message is not for Localytics. */
    public static synchronized boolean handleFirebaseMessage(Map<String, String> data) {
        boolean ours = data != null && data.containsKey("ll");
        if (ours) {
            handledPushes.add(data);
        }
        return ours;
    }

    /** The Localytics pushes handled so far, oldest first. */
    public static synchronized List<Map<String, String>> getHandledPushes() {
        return new ArrayList<>(handledPushes);
    }
}
