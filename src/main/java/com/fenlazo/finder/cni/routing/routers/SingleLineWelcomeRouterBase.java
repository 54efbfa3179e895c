package com.fenlazo.finder.cni.routing.routers;

import android.content.Context;
import android.content.Intent;

import com.fenlazo.finder.cni.routing.RouteDetails;
import com.fenlazo.finder.cni.routing.Router;
import com.fenlazo.finder.cni.singleline.SingleLineWelcome;

/**
 * Not abstract, yet getInstance always returns the one SingleLineWelcomeRouter built at class
 * initialisation.
 */
public class SingleLineWelcomeRouterBase extends Router {
    private static final SingleLineWelcomeRouter instance = new SingleLineWelcomeRouter();
    protected SingleLineWelcomeRouterBase() {}

    public static SingleLineWelcomeRouterBase getInstance() {
        return instance;
    }

    @Override
    public String getName() {
        return "SINGLE_LINE_WELCOME";
    }

    /**
     * Handles the routing for the Single Line Welcome screen.
     * @param context current context
     * @param event name of the screen
     * @return the next step's route details
     */
    @Override
    public RouteDetails route(Context context, String event) {
        // The event is ignored; every event opens the welcome screen.
        Intent intent = new Intent(context, SingleLineWelcome.class);

        return new RouteDetails(intent, true);
    }

    /**
     * Throws here; only SingleLineWelcomeRouter provides controls and settings.
     */
    public void startControls(Context context) {
        throw new UnsupportedOperationException("Router operation is not supported.");
    }

    public void startSettings(Context context) {
        throw new UnsupportedOperationException("Router operation is not supported.");
    }
}
