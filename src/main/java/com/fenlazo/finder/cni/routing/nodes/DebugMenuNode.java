package com.fenlazo.finder.cni.routing.nodes;

import android.content.Context;

import com.fenlazo.finder.cni.routing.Node;
import com.fenlazo.finder.cni.routing.RouteDetails;

/**
 * A node for the debug menu. It does not route anywhere.
 */
@SuppressWarnings("PMD.AbstractClassNamingConventions")
public class DebugMenuNode implements Node {

    @Override
    public final String getName() {
        return "DEBUG";
    }

    /**
     * Returns null, so Router.showDialog does nothing for this node. Callers reading
     * route().intent directly must check for null.
     */
    @Override
    public final RouteDetails route(Context context, String tenantId) {
        // No action.
        return null;
    }

}
