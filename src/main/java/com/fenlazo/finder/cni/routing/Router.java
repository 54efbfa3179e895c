package com.fenlazo.finder.cni.routing;

import android.content.Context;

import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.finder.cni.util.DataStore;
import com.fenlazo.finder.cni.util.Dialogs;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * An abstract class used for routers. A router is a directed graph node that connects other routers (edges) and
 * also connects to individual actions (leafs).
 */
public abstract class Router implements Node {

    /**
     * DataStore of the router.
     */
    @Inject
    public DataStore dataStore;

    /**
     * Map of given routes keyed by node name.
     */
    public Map<String, Node> routes;

    /**
     * Constructor.
     */
    public Router() {
        // Both constructors create the map before returning, so subclass constructors can put
        // their edges right after super().
        routes = new HashMap<>();
        // Fills dataStore by field injection through the application's component. getInstance()
        // must be a CNIApplication, or the cast throws ClassCastException.
        CNIApplication app = (CNIApplication) CNIApplication.getAppContext();
        app.component.injectRouter(this);
    }

    /**
     * Constructor that takes a datastore as parameter.
     * @param dataStore The DataStore to use
     */
    public Router(DataStore dataStore) {
        // Skips injection and uses the given DataStore directly.
        routes = new HashMap<>();
        this.dataStore = dataStore;
    }

    /**
     * Shows the dialog represented by the incoming routing details
     *
     * @param context An activity
     * @param details The routing details
     */
    public static void showDialog(Context context, RouteDetails details) {
        // Null details, as returned by DebugMenuNode or MasterRouterBase, are silently ignored. So
        // is a context that is not a Dialogs.
        if (details != null) {
            if (context instanceof Dialogs) {
                Dialogs dia = (Dialogs) context;
                dia.navigateTo(details);
            }
        }
    }

}
