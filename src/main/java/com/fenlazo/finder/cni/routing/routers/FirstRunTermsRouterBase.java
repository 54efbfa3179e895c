package com.fenlazo.finder.cni.routing.routers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenlazo.finder.cni.firstrunauth.SignUpTerms;
import com.fenlazo.finder.cni.routing.RouteDetails;
import com.fenlazo.finder.cni.routing.Router;

/**
 * First run router for terms of service. This routes to the {@link SignUpTerms} activity.
 */
@SuppressWarnings("PMD.AbstractClassNamingConventions")
public abstract class FirstRunTermsRouterBase extends Router {

    /**
     * The abstract base holds an eager instance of its concrete subclass, built when this class
     * initializes.
     */
    protected static final FirstRunTermsRouter INSTANCE = new FirstRunTermsRouter();

    protected FirstRunTermsRouterBase() {
        super();
        routes.put("MAIN_APP", MainAppRouter.getInstance());

    }

    public static FirstRunTermsRouter getInstance() {
        return INSTANCE;
    }

    @Override
    public final String getName() {
        return "TOS_ONLY";
    }

    @Override
    public final RouteDetails route(Context context, String tenantId) {
        Intent intent = new Intent(context, SignUpTerms.class);

        // The terms screen replaces the screen that routed to it, unlike most nodes.
        return new RouteDetails(intent, true);
    }

    /**
     * The routeWithExtras option, this will move the user forward with the approved Terms.
     *
     * @param context A context that can provide the information needed for the route (required)
     * @param externalBundle bundle that has extra information to pass to the next router. (optional)
     */
    public void routeWithExtras(Context context, Bundle externalBundle) {
        // Always throws unless overridden; FirstRunTermsRouter overrides it with a final version.
        throw new UnsupportedOperationException("Router operation is not supported.");
    }
}
