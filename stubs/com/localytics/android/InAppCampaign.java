// Stand-in for the Localytics SDK's in-app campaign (not served): a campaign with the attributes of the event that triggered it.
package com.localytics.android;

import java.util.HashMap;
import java.util.Map;

public class InAppCampaign extends Campaign {
    private final Map<String, String> eventAttributes;

    public InAppCampaign(Map<String, String> attributes, Map<String, String> eventAttributes) {
        super(attributes);
        this.eventAttributes = eventAttributes == null ? new HashMap<>() : eventAttributes;
    }

    public Map<String, String> getEventAttributes() {
        return eventAttributes;
    }
}
