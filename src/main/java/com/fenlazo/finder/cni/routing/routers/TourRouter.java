package com.fenlazo.finder.cni.routing.routers;

/**
 * Router class for the welcome tour flow.
 */
public class TourRouter extends TourRouterBase {
    /**
     * MAIN_APP is the only route out of the tour.
     */
    protected TourRouter() {
        routes.put("MAIN_APP", MainAppRouter.getInstance());
    }
}
