package com.fenlazo.finder.cni.routing.routers;

import com.fenlazo.finder.cni.routing.nodes.GetStartedRouter;

/**
 * The master node in the node graph. This manages the top level activities.
 */
public class MasterRouter extends MasterRouterBase {
    /**
     * Constructor for the router. Adds the routes that need to occur if the routing happens through this master.
     */
    public MasterRouter() {
        super();
        // Added after MasterRouterBase has registered SIGN_IN, so the master graph has both
        // entries.
        routes.put("GET_STARTED", GetStartedRouter.getInstance());
    }
}
