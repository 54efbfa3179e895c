package com.fenlazo.finder.cni.routing.routers;

import android.content.Context;
import android.content.Intent;

import com.fenlazo.finder.cni.routing.RouteDetails;
import com.fenlazo.finder.cni.routing.Router;
import com.fenlazo.finder.cni.settings.AddFamilyMember;

/**
 * A node that routs to where to add family member screen
 */
@SuppressWarnings("PMD.AbstractClassNamingConventions")
public class AddFamilyMemberRouterBase extends Router {

    /**
     * Eager singleton of the subclass, created when this class initializes. Building it puts
     * WELCOME_TOUR and MAIN_APP into routes.
     */
    private static final AddFamilyMemberRouter INSTANCE = new AddFamilyMemberRouter();

    protected AddFamilyMemberRouterBase() {
        super();
        // These two keys are exactly the ones AddFamilyMemberRouter.routeWithMember looks up.
        routes.put("WELCOME_TOUR", TourRouter.getInstance());
        routes.put("MAIN_APP", MainAppRouter.getInstance());
    }

    public static AddFamilyMemberRouter getInstance() {
        return INSTANCE;
    }

    @Override
    public final String getName() {
        return "ADD_FAMILY_MEMBERS";
    }

    @Override
    public final RouteDetails route(Context context, String tenantId) {
        Intent intent = new Intent(context, AddFamilyMember.class);

        return new RouteDetails(intent);
    }

    /**
     *  route
     * @param context A context to pass into the routing operation (required)
     * @param assetId An asset ID to pass into the routing operation (optional)
     */
    public void routeWithMember(Context context, Long assetId) {
        // Always throws here; AddFamilyMemberRouter overrides this with a final implementation.
        throw new UnsupportedOperationException("Router operation is not supported.");
    }
}
