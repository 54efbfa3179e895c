// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): the type of an audience condition: "and"/"or"/"not" for a list headed by that word, else "attribute".
package com.optimizely.Audiences;

import java.util.List;

final class AudienceUtils {
    private AudienceUtils() {
    }

    static String getConditionType(Object condition) {
        if (condition instanceof List && !((List<?>) condition).isEmpty() && ((List<?>) condition).get(0) instanceof String) {
            return (String) ((List<?>) condition).get(0);
        }
        return "attribute";
    }
}
