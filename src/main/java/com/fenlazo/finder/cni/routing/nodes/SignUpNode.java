/*
 * Node named SIGN_UP that builds an Intent for the SignUp screen and returns it in RouteDetails
 * that keep the current screen.
 */
package com.fenlazo.finder.cni.routing.nodes;

import android.content.Context;
import android.content.Intent;

import com.fenlazo.finder.cni.preauth.SignUp;
import com.fenlazo.finder.cni.routing.Node;
import com.fenlazo.finder.cni.routing.RouteDetails;

/**
 * Node routing to the Sign Up screen
 */
@SuppressWarnings("PMD.AbstractClassNamingConventions")
public class SignUpNode implements Node {

    @Override
    public final String getName() {
        return "SIGN_UP";
    }

    @Override
    public final RouteDetails route(Context context, String tenantId) {
        Intent intent = new Intent(context, SignUp.class);
        // REORDER_TO_FRONT brings an existing SignUp activity in the task forward instead of
        // starting another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        return new RouteDetails(intent);
    }

}
