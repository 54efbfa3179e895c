/*
 * Router for the tour pages; route opens TourPagesActivity for any event, passing true as the
 * RouteDetails flag.
 */
package com.fenlazo.finder.cni.routing.routers;

import android.content.Context;
import android.content.Intent;

import com.fenlazo.finder.cni.firstrunauth.TourPagesActivity;
import com.fenlazo.finder.cni.routing.RouteDetails;
import com.fenlazo.finder.cni.routing.Router;

/**
 * Base router class for welcome_tour flow.
 */
public class TourRouterBase extends Router {
    /**
     * Created eagerly at class load; building it runs the TourRouter constructor, which registers
     * MAIN_APP from MainAppRouter.getInstance().
     */
    private static final TourRouter instance = new TourRouter();

    public static TourRouter getInstance() {
        return instance;
    }

    @Override
    public final String getName() {
        return "WELCOME_TOUR";
    }

    @Override
    public final RouteDetails route(Context context, String event) {
        Intent intent = new Intent(context, TourPagesActivity.class);
        return new RouteDetails(intent, true);
    }
}
