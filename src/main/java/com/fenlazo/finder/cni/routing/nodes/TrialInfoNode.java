package com.fenlazo.finder.cni.routing.nodes;

import android.content.Context;
import android.content.Intent;

import com.fenlazo.finder.cni.firstrunauth.TrialInfo;
import com.fenlazo.finder.cni.routing.Node;
import com.fenlazo.finder.cni.routing.RouteDetails;
import com.fenlazo.finder.cni.routing.routers.AddFMFirstRunRouter;

/**
 * Node that route to the trial info screen
 */
@SuppressWarnings("PMD.AbstractClassNamingConventions")
public class TrialInfoNode implements Node {

    /**
     * Eager singleton; the private constructor keeps it the only instance.
     */
    private static final TrialInfoNode INSTANCE = new TrialInfoNode();

    private TrialInfoNode() {
    }

    /**
     * Gets singleton instance of trial info router
     *
     * @return Singleton instance of trial info router
     */
    public static TrialInfoNode getInstance() {
        return INSTANCE;
    }

    @Override
    public final String getName() {
        return "TRIAL_INFO";
    }

    @Override
    public final RouteDetails route(Context context, String tenantId) {
        Intent intent = new Intent(context, TrialInfo.class);

        return new RouteDetails(intent);
    }

    /**
     * Executes the default route in {@link AddFMFirstRunRouter}.
     *
     * @param context The activity that is initiating the intent
     */
    public static void startDefault(Context context) {
        // The "DEFAULT" tenant is ignored by AddFMFirstRunRouter's route(), which always returns a
        // RouteDetails.
        AddFMFirstRunRouter router = AddFMFirstRunRouter.getInstance();
        RouteDetails route = router.route(context, "DEFAULT");
        // Started directly rather than through showDialog, so replaceCurrent and requestCode have
        // no effect here.
        context.startActivity(route.intent);
    }

}
