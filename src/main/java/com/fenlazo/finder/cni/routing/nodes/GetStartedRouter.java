package com.fenlazo.finder.cni.routing.nodes;

/**
 * A node that routs to the GetStarted screen.
 */
public class GetStartedRouter extends GetStartedRouterBase {
    /**
     * Protected; the shared instance comes from GetStartedRouterBase.getInstance().
     */
    protected GetStartedRouter() {
        super();
    }
}
