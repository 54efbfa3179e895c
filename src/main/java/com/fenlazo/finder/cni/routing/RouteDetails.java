package com.fenlazo.finder.cni.routing;

import android.content.Intent;
import android.support.annotation.NonNull;

/**
 * A result class for when a Node is routing away from a node
 */
public class RouteDetails {

    /**
     * The fields are public and mutable. Routers change them after route() returns, for example
     * replaceCurrent and intent extras.
     */
    public Intent intent;

    /**
     * Request code of the route; null when there is none.
     */
    public Integer requestCode;

    /**
     * Whether the route replaces the current Activity.
     */
    public boolean replaceCurrent;

    /**
     * Constructor.
     *
     * @param theIntent The Intent to navigate to.
     */
    public RouteDetails(@NonNull Intent theIntent) {
        // By default the current screen stays on the back stack.
        this(theIntent, false);
    }

    /**
     * Constructor.
     *
     * @param theIntent         The Intent to navigate to.
     * @param theReplaceCurrent Should current screen be removed from the back stack.
     */
    public RouteDetails(@NonNull Intent theIntent, boolean theReplaceCurrent) {
        intent = theIntent;
        // Both constructors leave requestCode null. Callers set it afterwards when needed.
        requestCode = null;
        replaceCurrent = theReplaceCurrent;
    }

}
