package com.fenlazo.finder.cni.routing.routers;

import android.content.Context;
import android.content.Intent;

import com.fenlazo.finder.android.common.model.AuthResultInfo;
import com.fenlazo.finder.cni.preauth.SignInActivity;
import com.fenlazo.finder.cni.routing.RouteDetails;
import com.fenlazo.finder.cni.routing.Router;
import com.fenlazo.finder.cni.routing.nodes.DebugMenuNode;

/**
 * Base router class for the sign in screen.
 */
public abstract class SignInRouterBase extends Router {
    /**
     * Built when this class is initialised, so SignInRouter's constructor and the getInstance
     * calls it makes on other routers run at that moment.
     */
    private static final SignInRouter instance = new SignInRouter();
    /**
     * Runs before the subclass constructor, so DEBUG is in the table of every sign in router.
     */
    protected SignInRouterBase() {
        routes.put("DEBUG", new DebugMenuNode());
    }

    public static SignInRouterBase getInstance() {
        return instance;
    }

    @Override
    public final String getName() {
        return "SIGN_IN";
    }

    @Override
    public final RouteDetails route(Context context, String event) {
        // The event is ignored; routing here always opens the sign in screen.
        return new RouteDetails(new Intent(context, SignInActivity.class));
    }

    /**
     * Inserts the sign up screen on top of the stack.
     * @param context current context
     */
    public void startSignUp(Context context) {
        // The base versions throw; only SignInRouter provides them.
        throw new UnsupportedOperationException("Router operation is not supported.");
    }

    /**
     * Inserts the forgot password screen on top of the stack.
     * @param context current context
     */
    public void startForgotPassword(Context context) {
        throw new UnsupportedOperationException("Router operation is not supported.");
    }

    /**
     * Forgot user id; this carrier's sign in offers none (its layout has no such link).
     */
    public static void startForgotUserId() {
        throw new UnsupportedOperationException("Router operation is not supported.");
    }

    /**
     * About the user id; this carrier's sign in offers none (its layout has no such link).
     */
    public static void startAboutUserId() {
        throw new UnsupportedOperationException("Router operation is not supported.");
    }

    /**
     * Behavior for successful authentication.
     * @param context current context
     * @param resultInfo result of the authentication
     */
    public void routeAuthResult(Context context, AuthResultInfo resultInfo) {
        throw new UnsupportedOperationException("Router operation is not supported.");
    }
}
