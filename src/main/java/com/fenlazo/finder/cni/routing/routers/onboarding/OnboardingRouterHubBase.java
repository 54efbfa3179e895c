/*
 * Picks the first onboarding screen that applies, else the main app. A lazily created hub asks
 * each entry of the screens array in order and uses the first non-null RouteDetails. If screens is
 * null or empty, or all of them decline, the MAIN_APP route handles the original event.
 * WelcomeScreen decides from per-admin flags in the data store.
 */
package com.fenlazo.finder.cni.routing.routers.onboarding;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.fenlazo.finder.cni.onboarding.WelcomeActivity;
import com.fenlazo.finder.cni.routing.RouteDetails;
import com.fenlazo.finder.cni.routing.Router;
import com.fenlazo.finder.cni.routing.routers.MainAppRouter;
import com.fenlazo.finder.cni.util.DataStore;
import com.fenlazo.finder.cni.util.JsonUtil;

import java.util.Map;

/**
 * Base class for a router that decides which onboarding screen the user should be sent to.
 *
 * Asks each onboarding screen in turn; the first one that resolves is used,
 * otherwise the user goes on to the main app.
 */
public abstract class OnboardingRouterHubBase extends Router {
    private static OnboardingRouterHubBase instance = null;

    /**
     * Synchronized so concurrent first calls create one OnboardingRouterHub.
     */
    public static synchronized OnboardingRouterHubBase getInstance() {
        if (instance == null) {
            instance = new OnboardingRouterHub();
        }
        return instance;
    }

    protected OnboardingScreen[] screens;

    protected interface OnboardingScreen {
        @Nullable
        RouteDetails resolveScreen(final Context context);
    }

    protected OnboardingRouterHubBase() {
        // Built around this router's dataStore instead of MainAppRouter.getInstance().
        routes.put("MAIN_APP", new MainAppRouter(dataStore));
    }

    /**
     * Route the given event name to the current screen
     */
    @Override
    public final RouteDetails route(Context context, String event) {
        if (screens != null) {
            RouteDetails result = null;
            // Array order sets priority; result stays null when no screen resolves.
            for (OnboardingScreen screen : screens) {
                result = screen.resolveScreen(context);
                if (result != null) {
                    break;
                }
            }
            if (result == null) {
                result = routes.get("MAIN_APP").route(context, event);
            }
            return result;
        }
        else {
            return routes.get("MAIN_APP").route(context, event);
        }
    }

    @Override
    public final String getName() {
        return "ONBOARDING_HUB";
    }

    public class WelcomeScreen implements OnboardingScreen {
        OnboardingRouterHubBase hub;

        @Override
        public final RouteDetails resolveScreen(final Context context) {
            DataStore dataStore = hub.dataStore;

            String adminId = String.valueOf(dataStore.getMiscLong("_ADMIN_ID"));
            Map<String, Boolean> map = JsonUtil.jsonToBooleanMap(dataStore.getMiscValue("_ONBOARDING_WELCOME_KEY"));
            // Shows the welcome unless the map holds true for this admin id: with {"42": true} and
            // admin 42 it returns null, while false, no entry or a null map show it. Checking for
            // null first avoids unboxing a missing value.
            boolean showWelcome = map == null || map.get(adminId) == null || !map.get(adminId);

            if (showWelcome) {
                return new RouteDetails(new Intent(context, WelcomeActivity.class));
            }
            return null;
        }
    }


}
