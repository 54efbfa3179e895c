/*
 * Router named DEFAULT whose route opens GetStartedActivity for any event, passing false as the
 * RouteDetails flag.
 */
package com.fenlazo.finder.cni.routing.routers;

import android.content.Context;
import android.content.Intent;

import com.fenlazo.finder.cni.preauth.GetStartedActivity;
import com.fenlazo.finder.cni.routing.RouteDetails;
import com.fenlazo.finder.cni.routing.Router;

/**
 * Router for tests
 */
public abstract class TestRouterBase extends Router {
    /**
     * Created eagerly as the concrete TestRouter when the class initialises.
     */
    private static final TestRouterBase instance = new TestRouter();
    protected TestRouterBase() { }

    @Override
    public final String getName() {
        return "DEFAULT";
    }

    @Override
    public final RouteDetails route(Context context, String event) {
        return new RouteDetails(new Intent(context, GetStartedActivity.class), false);
    }
}
