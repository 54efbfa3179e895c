/*
 * Opens the onboarding welcome screen and registers add-family-members and the onboarding hub as
 * its next routes.
 */
package com.fenlazo.finder.cni.routing.routers.onboarding;

import android.content.Context;
import android.content.Intent;

import com.fenlazo.finder.cni.onboarding.WelcomeActivity;
import com.fenlazo.finder.cni.routing.RouteDetails;
import com.fenlazo.finder.cni.routing.routers.AddFamilyMemberRouter;

/**
 * Router class for ONBOARDING_WELCOME flow.
 */

public class WelcomeRouter extends OnboardingRouter {
    private static WelcomeRouter instance = new WelcomeRouter();

    protected WelcomeRouter() {
        routes.put("ADD_FAMILY_MEMBERS", AddFamilyMemberRouter.getInstance());
        // The same lazily created hub that OnboardingRouter's hub field holds.
        routes.put("ONBOARDING_HUB", OnboardingRouterHubBase.getInstance());
    }

    public static WelcomeRouter getInstance() {
        return instance;
    }

    @Override
    public final String getName() {
        return "ONBOARDING_WELCOME";
    }

    @Override
    public final RouteDetails route(Context context, String event) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        return new RouteDetails(intent, true);
    }
}
