package com.fenlazo.finder.cni.routing.routers.onboarding;

import android.content.Context;

import com.fenlazo.finder.cni.routing.RouteDetails;
import com.fenlazo.finder.cni.routing.Router;

/**
 * Base class for a router that handles screens between the onboarding screens
 * and the main app by going through the onboarding hub.
 */
public abstract class OnboardingRouter extends Router {
    /**
     * Every onboarding router shares the one hub, created on the first getInstance call.
     */
    protected final OnboardingRouterHubBase hub = OnboardingRouterHubBase.getInstance();

    @Override
    public RouteDetails route(Context context, String event) {
        return routeThroughHub(context, event);
    }

    /**
     * Routes to the onboarding hub router and then replaces the current dialog with the result.
     * @param context current context.
     * @param event route event name.
     * @return RouteDetails to show a dialog for the onboarding hub router's result.
     */
    public final RouteDetails routeThroughHub(Context context, String event) {
        RouteDetails details = hub.route(context, event);
        // Set after the hub decides, so whichever screen it picks replaces the current one instead
        // of stacking on it.
        details.replaceCurrent = true;
        return details;
    }
}
