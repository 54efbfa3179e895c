package com.fenlazo.finder.cni.routing.routers;

import android.content.Context;

import com.fenlazo.finder.cni.routing.RouteDetails;
import com.fenlazo.finder.cni.routing.Router;

/**
 * The base class for the master router.
 */
@SuppressWarnings("PMD.AbstractClassNamingConventions")
public abstract class MasterRouterBase extends Router {

    /**
     * Non-final and created when this class initializes. The public constructors still allow other
     * instances beside this one.
     */
    protected static MasterRouter INSTANCE = new MasterRouter();

    /**
     * Constructor for the router. Adds the routes that need to occur if the routing happens through this master.
     */
    public MasterRouterBase() {
        super();
        routes.put("SIGN_IN", SignInRouter.getInstance());
    }

    public static MasterRouter getInstance() {
        return INSTANCE;
    }

    @Override
    public final String getName() {
        return "MASTER";
    }

    @Override
    public final RouteDetails route(Context context, String tenantId) {
        // The master has no screen of its own. Router.showDialog ignores the null, and direct
        // callers must check for it.
        return null;
    }

}
