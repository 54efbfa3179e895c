package com.fenlazo.finder.cni.routing.routers;

import android.content.Context;
import android.content.Intent;

import com.fenlazo.finder.cni.Navigator;
import com.fenlazo.finder.cni.routing.RouteDetails;
import com.fenlazo.finder.cni.routing.Router;
import com.fenlazo.finder.cni.util.DataStore;

/**
 * Router to the main app after a successful authentication.
 */
public class MainAppRouter extends Router {

    /**
     * Created lazily, unlike the other routers. Protected and non-final, so the package or
     * subclasses can replace it.
     */
    protected static MainAppRouter instance;

    /**
     * Constructor.
     */
    public MainAppRouter() {
        super();
    }

    /**
     * Constructor that takes a datastore as parameter.
     * @param dataStore The DataStore to use
     */
    public MainAppRouter(DataStore dataStore) {
        super(dataStore);
    }

    /**
     * synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized MainAppRouter getInstance() {
        if (instance == null) {
            instance = new MainAppRouter();
        }

        return instance;
    }

    @Override
    public final String getName() {
        return "MAIN_APP";
    }

    @Override
    public final RouteDetails route(Context context, String tenantId) {
        // Navigator builds the intent from the "AUTH_SUCCESS" key rather than naming a fixed
        // activity.
        Intent intent = Navigator.createNavigatorIntent(context, "AUTH_SUCCESS");

        return new RouteDetails(intent);
    }

}
