package com.fenlazo.finder.cni.routing.routers;

import android.content.Context;
import android.os.Bundle;

import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.routing.Node;
import com.fenlazo.finder.cni.routing.RouteDetails;

/**
 * First run router for terms of service. This routes to the SignUpTerms activity.
 */
public class FirstRunTermsRouter extends FirstRunTermsRouterBase {

    /**
     * Creates and initialized the routing graph for the standard first run flow.
     */
    protected FirstRunTermsRouter() {
        super();
        routes.put("ADD_FAMILY_MEMBERS", AddFamilyMemberRouter.getInstance());
        routes.put("SINGLE_LINE_WELCOME", SingleLineWelcomeRouterBase.getInstance());
        routes.put("WELCOME_TOUR", TourRouterBase.getInstance());
    }

    @Override
    public final void routeWithExtras(Context context, Bundle externalBundle) {
        // test if the user is in the single line
        String routingKey = externalBundle != null ? externalBundle.getString("AUTH_FLOW_KEY") : null;
        // A null bundle or a missing AUTH_FLOW_KEY both count as not single line.
        boolean showSingleLine = "SHOW_SINGLE_LINE_FLOW".equals(routingKey);

        // prepare relevant children for decision making
        final boolean hasChildren = ChildStateController.getChildIds().size() != 0;
        final boolean isTourComplete = dataStore.getMiscBoolean("_TOUR_COMPLETED_KEY", false);
        final String NEXT_ROUTE;

        // Decide the next route based on the children, auth key and if the tour has been completed
        if (isTourComplete && hasChildren && !showSingleLine) {
            NEXT_ROUTE = "MAIN_APP";
        } else if (showSingleLine) {
            NEXT_ROUTE = "SINGLE_LINE_WELCOME";
        } else if (!hasChildren) {
            // Routing to add family members
            externalBundle = new Bundle();
            externalBundle.putBoolean("SHOW_TOS", true);
            // Register that the user has not seen the tour
            dataStore.setTourCompleted(false);
            NEXT_ROUTE = "ADD_FAMILY_MEMBERS";
        } else {
            NEXT_ROUTE = "WELCOME_TOUR";
        }

        Node routingNode = routes.get(NEXT_ROUTE);
        // navigate to next screen
        RouteDetails routeDetails = routingNode.route(context, NEXT_ROUTE);
        // Any surviving bundle is merged into the next intent's extras, on every branch except
        // when it was null.
        if (externalBundle != null) {
            routeDetails.intent.putExtras(externalBundle);
        }
        // remove this activity from the history
        routeDetails.replaceCurrent = true;
        showDialog(context, routeDetails);
    }
}
