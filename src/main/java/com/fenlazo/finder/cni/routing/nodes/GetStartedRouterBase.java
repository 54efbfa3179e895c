/*
 * Router for the GetStarted screen, kept as one static instance that is built when the class is
 * initialized. Its constructor links the sign-in router under "SIGN_IN" in the shared routes map.
 * route builds a plain Intent for GetStarted, and the current screen is not replaced.
 */
package com.fenlazo.finder.cni.routing.nodes;

import android.content.Context;
import android.content.Intent;

import com.fenlazo.finder.cni.preauth.GetStarted;
import com.fenlazo.finder.cni.routing.RouteDetails;
import com.fenlazo.finder.cni.routing.Router;
import com.fenlazo.finder.cni.routing.routers.SignInRouter;

/**
 * A node that routs to the GetStarted screen.
 */
@SuppressWarnings("PMD.AbstractClassNamingConventions")
public class GetStartedRouterBase extends Router {

    private static final GetStartedRouter INSTANCE = new GetStartedRouter();

    /**
     * Create the class for routing to the GetStarted screen
     */
    protected GetStartedRouterBase() {
        routes.put("SIGN_IN", SignInRouter.getInstance());
    }

    public static GetStartedRouter getInstance() {
        return INSTANCE;
    }

    @Override
    public final String getName() {
        return "GET_STARTED";
    }

    @Override
    public final RouteDetails route(Context context, String tenantId) {
        Intent intent = new Intent(context, GetStarted.class);

        return new RouteDetails(intent);
    }

    /**
     * Throws for every caller and never returns normally.
     */
    public static void unsupported() {
        throw new UnsupportedOperationException("Router operation is not supported.");
    }
}
