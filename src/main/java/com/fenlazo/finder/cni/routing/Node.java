package com.fenlazo.finder.cni.routing;

import android.content.Context;

/**
 * A single node mapped to this. Usually just a single behavior for a single screen
 */
@SuppressWarnings("PMD.AbstractClassWithoutAnyMethod")
public interface Node {
    /**
     * The name the node can be referenced by
     *
     * @return A string with the name of the node
     */
    String getName();

    /**
     * The route associated with this node
     *
     * @param context The context (typically activity) from which you are routing
     * @param tenantId The tenant ID of the current tenant
     * @return The routing details for this node
     */
    RouteDetails route(Context context, String tenantId);
}
