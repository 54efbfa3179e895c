/*
 * Base of the first-run router. A static INSTANCE of the subclass is built when this class is
 * initialized, and getInstance returns it. Its constructor runs the Router constructor, which does
 * the injection, and maps WELCOME_TOUR to the tour router. route builds a plain Intent for
 * AddFMFirstRun.
 */
package com.fenlazo.finder.cni.routing.routers;

import android.content.Context;
import android.content.Intent;

import com.fenlazo.finder.cni.firstrunauth.AddFMFirstRun;
import com.fenlazo.finder.cni.routing.RouteDetails;
import com.fenlazo.finder.cni.routing.Router;

/**
 * First run router for FM sign up activities. This routes to the {@link AddFMFirstRun} activity.
 */
@SuppressWarnings("PMD.AbstractClassNamingConventions")
public class AddFMFirstRunRouterBase extends Router {

    protected static final AddFMFirstRunRouter INSTANCE = new AddFMFirstRunRouter();

    public static AddFMFirstRunRouter getInstance() {
        return INSTANCE;
    }

    protected AddFMFirstRunRouterBase() {
        super();
        routes.put("WELCOME_TOUR", TourRouter.getInstance());

    }

    @Override
    public final String getName() {
        return "ADD_FM_FIRST_RUN";
    }

    @Override
    public final RouteDetails route(Context context, String tenantId) {
        Intent intent = new Intent(context, AddFMFirstRun.class);

        return new RouteDetails(intent);
    }

}
