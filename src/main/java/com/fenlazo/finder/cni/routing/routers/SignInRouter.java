/*
 * Decides which screen follows the sign-in screen and shows it. The constructor maps destination
 * keys to nodes and routers. startSignUp and startForgotPassword route a fixed node with the
 * DEFAULT event. routeAuthResult stores the auth result, then picks a key from the session type,
 * single-line status, terms approval and whether any child ids exist. The picked entry's route
 * details get optional extras, are marked to replace the current screen, and are handed to
 * showDialog; each key routeAuthResult can pick is registered in the constructor.
 */
package com.fenlazo.finder.cni.routing.routers;

import android.content.Context;
import android.os.Bundle;

import com.fenlazo.build.FeatureSettings;
import com.fenlazo.finder.android.common.model.AuthResultInfo;
import com.fenlazo.finder.android.common.model.AuthSessionType;
import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.NavigatorWithAuth;
import com.fenlazo.finder.cni.api.FinderApi;
import com.fenlazo.finder.cni.routing.RouteDetails;
import com.fenlazo.finder.cni.routing.nodes.SignUpNode;
import com.fenlazo.finder.cni.routing.nodes.TrialInfoNode;
import com.fenlazo.finder.cni.routing.nodes.WebViewNode;
import com.fenlazo.finder.cni.util.analytics.Analytics;
import com.fenlazo.gavfour.android.analytics.TrackedAppCompatActivity;

/**
 * Router for the sign in screen.
 */
public class SignInRouter extends SignInRouterBase {

    // Instantiate Router
    public SignInRouter() {
        // The superclass constructor has already added DEBUG; these keys must match the strings
        // looked up below, as an unregistered key leaves nothing to route.
        routes.put("SIGN_UP", new SignUpNode());
        routes.put("FORGOT_PASSWORD", new WebViewNode.WebViewForgotPasswordNode());
        routes.put("TRIAL_INFO", TrialInfoNode.getInstance());
        routes.put("ADD_FM_FIRST_RUN", AddFMFirstRunRouter.getInstance());
        routes.put("TOS_ONLY", FirstRunTermsRouter.getInstance());
        routes.put("SINGLE_LINE_WELCOME", SingleLineWelcomeRouterBase.getInstance());
        routes.put("ADD_FAMILY_MEMBERS", AddFamilyMemberRouter.getInstance());
        routes.put("MAIN_APP", MainAppRouter.getInstance());
    }

    @Override
    public final void startSignUp(Context context) {
        // Unlike routeAuthResult, this path leaves replaceCurrent as the node returned it.
        RouteDetails flow = routes.get("SIGN_UP").route(context, "DEFAULT");
        showDialog(context, flow);
    }

    @Override
    public final void startForgotPassword(Context context) {
        RouteDetails details = routes.get("FORGOT_PASSWORD").route(context, "DEFAULT");
        showDialog(context, details);
    }

    /**
     * Routes the appropriate screen on successful sign in or create.
     */
    @Override
    public final void routeAuthResult(Context context, AuthResultInfo resultInfo) {
        // A null result does nothing at all; a null session type below still stores the result but
        // opens no screen.
        if (resultInfo != null) {
            NavigatorWithAuth.storeAuthResult(resultInfo);

            AuthSessionType eventSession = resultInfo.getAuthSessionType();

            if (eventSession != null) {
                final String requestKey;
                Bundle extras = null;

                switch (eventSession) {
                    case SIGN_UP: {
                        // Create account success, start first run experience
                        // Turn off flag to show tour on main app screen
                        dataStore.setTourCompleted(false);

                        requestKey = "TRIAL_INFO";
                        break;
                    }

                    case STANDARD: {
                        Analytics analytics = null;
                        // Tracking needs a TrackedAppCompatActivity; for any other context
                        // analytics stays null and only the events are skipped, not the routing.
                        if (context instanceof TrackedAppCompatActivity) {
                            analytics = new Analytics((TrackedAppCompatActivity) context);
                        }

                        // Sign in success, route to the appropriate destination based on login
                        boolean isSingleLine = resultInfo.isSingleLineAccount(FeatureSettings.carrier);
                        // Terms approval is kept per admin id of the current connection.
                        boolean isTosApproved = dataStore.hasApprovedTos(FinderApi.getConnection().getAdminId());
                        // An empty child list counts as no children.
                        boolean hasChildren = ChildStateController.getChildIds().size() != 0;

                        // Outcomes: single line and approved gives SINGLE_LINE_WELCOME; single
                        // line and not approved gives TOS_ONLY plus AUTH_FLOW_KEY; multi-line and
                        // not approved gives TOS_ONLY without extras; multi-line, approved and no
                        // children gives ADD_FAMILY_MEMBERS with SHOW_TOS true; otherwise
                        // MAIN_APP.
                        if (isSingleLine) {
                            if (analytics != null) {
                                analytics.trackLabeledEvent("Sign In", "App Event", "Single Line");
                            }

                            if (isTosApproved) {
                                requestKey = "SINGLE_LINE_WELCOME";
                            }
                            else {
                                requestKey = "TOS_ONLY";
                                extras = new Bundle();
                                // This extra is the only thing separating this TOS_ONLY route from
                                // the multi-line one, which sends no extras.
                                extras.putString("AUTH_FLOW_KEY", "SHOW_SINGLE_LINE_FLOW");
                            }
                        }
                        else {
                            if (analytics != null) {
                                if (!hasChildren) {
                                    analytics.trackMultiLineNoChildren();
                                }
                                else {
                                    analytics.trackLabeledEvent("Sign In", "App Event", "Multi Line With Children");
                                }
                            }

                            if (isTosApproved) {
                                if (!hasChildren) {
                                    requestKey = "ADD_FAMILY_MEMBERS";
                                    extras = new Bundle();
                                    extras.putBoolean("SHOW_TOS", true);
                                }
                                else {
                                    requestKey = "MAIN_APP";
                                }
                            }
                            else {
                                requestKey = "TOS_ONLY";
                            }
                        }
                        break;
                    }

                    // Any other session type returns after the result was stored, without showing
                    // a screen.
                    default:
                        return;
                }

                // The key doubles as the event passed to route.
                RouteDetails flow = routes.get(requestKey).route(context, requestKey);

                // Extras come with routeAuthResult data
                if (extras != null) {
                    // Merged into the intent the route returned, alongside any extras it already
                    // carries.
                    flow.intent.putExtras(extras);
                }

                // Flow is replacing this screen, disallow user to go back to this screen.
                flow.replaceCurrent = true;
                showDialog(context, flow);
            }
        }
    }
}
