package com.fenlazo.finder.cni.routing.routers;

import android.content.Context;

import com.fenlazo.finder.cni.routing.Node;
import com.fenlazo.finder.cni.routing.RouteDetails;
import com.fenlazo.finder.cni.util.IntentFactory;
import com.fenlazo.sidenav.MenuItemType;

/**
 * A node that routs to where to add family member screen
 */
public class AddFamilyMemberRouter extends AddFamilyMemberRouterBase {

    protected AddFamilyMemberRouter() {
        super();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void routeWithMember(Context context, Long assetId) {
        // determine next route based on if the tour has been completed
        final boolean isTourComplete = dataStore.getMiscBoolean("_TOUR_COMPLETED_KEY", false);
        // Both keys are registered by AddFamilyMemberRouterBase's constructor, which runs before
        // this method can be called.
        final String NEXT_ROUTE = isTourComplete ? "MAIN_APP" : "WELCOME_TOUR";
        Node routingNode = routes.get(NEXT_ROUTE);

        // navigate to next screen
        RouteDetails routeDetails = routingNode.route(context, "DEFAULT");
        // The asset id and ACTIVITY menu type are attached only when going to the main app. The
        // tour route never receives them.
        if (NEXT_ROUTE.equals("MAIN_APP") && assetId != null) {
            IntentFactory.putAssetId(routeDetails.intent, assetId.longValue());
            IntentFactory.putMenuItemType(routeDetails.intent, MenuItemType.ITEM_TYPE.ACTIVITY);
        }
        // With an asset id the add-member screen is removed from history; without one it stays.
        if (assetId != null) {
            // remove this activity from the history
            routeDetails.replaceCurrent = true;
        }
        // Nothing is shown unless the context implements Dialogs.
        showDialog(context, routeDetails);
    }

}
