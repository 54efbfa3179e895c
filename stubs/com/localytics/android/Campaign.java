// Stand-in for the Localytics SDK's campaign (not served): its attributes as set up in the campaign.
package com.localytics.android;

import java.util.HashMap;
import java.util.Map;

public class Campaign {
    private final Map<String, String> attributes;

    public Campaign(Map<String, String> attributes) {
        this.attributes = attributes == null ? new HashMap<>() : attributes;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }
}
