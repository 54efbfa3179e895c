package com.fenlazo.finder.cni.routing.routers;

import android.content.Context;
import android.content.Intent;

import com.fenlazo.finder.cni.routing.Node;
import com.fenlazo.finder.cni.routing.RouteDetails;
import com.fenlazo.finder.cni.routing.nodes.WebViewNode;
import com.fenlazo.finder.cni.singleline.SingleLineAppSettings;
import com.fenlazo.finder.cni.singleline.SingleLineWelcome;

/**
 * Router class for the single line welcome screen
 */
public class SingleLineWelcomeRouter extends SingleLineWelcomeRouterBase {
    /**
     * Runs after the base constructor, which adds nothing, so these two keys are the only routes.
     */
    protected SingleLineWelcomeRouter() {
        routes.put("CONTROLS", new WebViewNode.WebViewControlsNode());
        routes.put("SINGLE_LINE_SETTINGS", new SingleLineAppSettingsNode());
    }

    /**
     * Node class for the single line settings
     */
    private class SingleLineAppSettingsNode implements Node {

        /*
         * Returns the name of this node
         */
        @Override
        public final String getName() {
            return "SINGLE_LINE_SETTINGS";
        }

        /**
         * Handles the routing for the Single Line Settings screen
         * @param context current context
         * @param event name of the route to handle
         */
        @Override
        public final RouteDetails route(Context context, String event) {
            // The event is ignored; this node always opens the single line settings screen.
            Intent intent = new Intent(context, SingleLineAppSettings.class);
            return new RouteDetails(intent);
        }
    }

    @Override
    public final String getName() {
        return "SINGLE_LINE_WELCOME";
    }

    /**
     * Handles the routing for the Single Line Welcome screen.
     * @param context current context
     * @param event name of the screen
     * @return the next step's route details
     */
    @Override
    public final RouteDetails route(Context context, String event) {
        // Same screen and flag as the base route, with the method made final.
        Intent intent = new Intent(context, SingleLineWelcome.class);
        return new RouteDetails(intent, true);
    }

    @Override
    public final void startControls(Context context) {
        // Both start methods pass "DEFAULT" and show the chosen page over the welcome screen.
        RouteDetails flow = routes.get("CONTROLS").route(context, "DEFAULT");
        showDialog(context, flow);
    }

    @Override
    public final void startSettings(Context context) {
        RouteDetails flow = routes.get("SINGLE_LINE_SETTINGS").route(context, "DEFAULT");
        showDialog(context, flow);
    }
}
