package com.fenlazo.finder.cni;

import android.content.Context;
import android.content.Intent;

import com.fenlazo.util.debug.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps track of activities created in the Navigator context - pre and post authentication
 *
 */
public class NavigatorController {

    public static enum NAVIGATOR_TYPE {
        NAVIGATOR_PRE_AUTH,
        NAVIGATOR_WITH_AUTH
    }

    /**
     * Static state shared by both navigator activities with no synchronization. Every caller shown
     * runs from activity callbacks or click handlers.
     */
    private static NAVIGATOR_TYPE currentType = null;
    private static Map<NAVIGATOR_TYPE, Integer> activeCounts = new HashMap<NAVIGATOR_TYPE, Integer>();

    /**
     * Marks the pre-authentication navigator as active when no navigator is active.
     */
    public static void ensureActive() {
        if (!hasActiveNavigators()) {
            Log.d("forcing app to appear active");
            activate(NAVIGATOR_TYPE.NAVIGATOR_PRE_AUTH);
        }
    }

    /**
     * Counts one more active navigator of the given type and makes it the current one.
     * @param nav - the navigator type
     */
    static void activate(final NAVIGATOR_TYPE nav) {
        Integer counter = activeCounts.get(nav);
        if (counter == null) {
            // The first activation of a type starts its count at 1.
            activeCounts.put(nav, 1);
        } else {
            activeCounts.put(nav, counter + 1);
        }
        currentType = nav;
    }

    /**
     * Opposite operation to activate; clears the current type when no navigator
     * is active any more.
     * @param nav - the navigator type
     */
    static void deactivate(final NAVIGATOR_TYPE nav) {
        Integer counter = activeCounts.get(nav);
        // The count never drops below zero, so an unmatched deactivate changes nothing.
        if (counter != null && counter > 0) {
            activeCounts.put(nav, counter - 1);
        }
        // While any count is above zero, currentType stays the last activated type even if its own
        // count is zero. For example: activate PRE, activate WITH, deactivate WITH leaves PRE at 1
        // and currentType at WITH.
        if (!hasActiveNavigators()) {
            currentType = null;
        }
    }

    /**
     * Sends the finish action to the current navigator, or to both navigators
     * when the current one is unknown.
     * @param context - for starting the intents
     */
    public static void finishNavigators(final Context context) {
        // With no current type, both navigators get the finish action.
        if (currentType == null) {
            context.startActivity(Navigator.createNavigatorIntent(context, "FINISH_NAVIGATOR"));
            context.startActivity(NavigatorWithAuth.createIntent(context, "FINISH_NAVIGATOR"));
        } else {
            Intent intent = null;
            switch (currentType) {
                case NAVIGATOR_PRE_AUTH: {
                    intent = Navigator.createNavigatorIntent(context, "FINISH_NAVIGATOR");
                    break;
                }
                case NAVIGATOR_WITH_AUTH: {
                    intent = NavigatorWithAuth.createIntent(context, "FINISH_NAVIGATOR");
                    break;
                }
                default:
                    context.startActivity(Navigator.createNavigatorIntent(context, "FINISH_NAVIGATOR"));
                    context.startActivity(NavigatorWithAuth.createIntent(context, "FINISH_NAVIGATOR"));
                    return;
            }
            context.startActivity(intent);
        }
    }

    public static boolean hasActiveNavigators() {
        for (NAVIGATOR_TYPE type : activeCounts.keySet()) {
            if (activeCounts.get(type) > 0) {
                return true;
            }
        }
        return false;
    }
}
