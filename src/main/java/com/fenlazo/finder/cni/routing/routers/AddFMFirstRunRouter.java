/*
 * Subclass of the first-run router that adds two inner nodes to the routes map next to the tour
 * router: one for the additional parent screen and one for the sign-up conflicts screen. Each
 * inner node ignores the tenant ID and returns RouteDetails holding a plain Intent for its
 * activity, so the current screen stays on the back stack.
 */
package com.fenlazo.finder.cni.routing.routers;

import android.content.Context;
import android.content.Intent;

import com.fenlazo.finder.cni.firstrunauth.AdditionalParent;
import com.fenlazo.finder.cni.firstrunauth.SignUpConflictsActivity;
import com.fenlazo.finder.cni.routing.Node;
import com.fenlazo.finder.cni.routing.RouteDetails;

/**
 * First run router for FM sign up activities. This routes to the AddFMFirstRun activity.
 */
public class AddFMFirstRunRouter extends AddFMFirstRunRouterBase {

    /**
     * Creates and initialized the routing graph for the FM first run flow.
     */
    protected AddFMFirstRunRouter() {
        super();
        // Uses the same key the base constructor already filled, so this put replaces that entry
        // with the value TourRouter.getInstance() returns now.
        routes.put("WELCOME_TOUR", TourRouter.getInstance());
        routes.put("ADD_PARENTS", new AdditionalParentNode());
        routes.put("FEATURE_CONFLICT", new FeatureConflictNode());
    }

    private class FeatureConflictNode implements Node {
        @Override
        public final String getName() {
            return "FEATURE_CONFLICT";
        }

        @Override
        public final RouteDetails route(Context context, String tenantId) {
            Intent intent = new Intent(context, SignUpConflictsActivity.class);

            return new RouteDetails(intent);
        }
    }

    private class AdditionalParentNode implements Node {
        @Override
        public final String getName() {
            return "ADD_PARENTS";
        }

        @Override
        public final RouteDetails route(Context context, String tenantId) {
            Intent intent = new Intent(context, AdditionalParent.class);

            return new RouteDetails(intent);
        }
    }
}
