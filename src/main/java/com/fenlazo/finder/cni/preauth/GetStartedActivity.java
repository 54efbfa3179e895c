/*
 * Landing screen shown before sign-in. onCreate lays out the screen and records one landing-view
 * event, onStart logs an analytics event, and onResume closes the screen once a stored get-started
 * flag is set. Both buttons are bound through the view binder, set the sign-in tracker's source
 * and open the sign-in route's dialog. Only getStarted also records call-to-action events and
 * stores the get-started flag on the router's data store.
 */
package com.fenlazo.finder.cni.preauth;

import android.os.Bundle;

import butterknife.OnClick;
import butterknife.Optional;

import com.fenlazo.build.FeatureSettings;
import com.fenlazo.finder.android.common.model.Carrier;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.routing.nodes.GetStartedRouter;
import com.fenlazo.finder.cni.routing.nodes.GetStartedRouterBase;
import com.fenlazo.finder.cni.util.Dialogs;
import com.fenlazo.finder.cni.util.analytics.AmplitudeTrackerFactory;
import com.fenlazo.util.android.MiscUtil;
import com.fenlazo.util.java.Conf;

public class GetStartedActivity extends Dialogs {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.get_started);

        // Exactly one landing tracker fires. An updated system app is checked first, then a system
        // app or the PACKAGE_PRELOADED setting, and anything else gets the plain landing view.
        if(MiscUtil.isUpdatedSystemApp(this)) {
             AmplitudeTrackerFactory.getInstance()
                .getLandingPreloadUpgradeViewTracker().track();
        } else if(MiscUtil.isSystemApp(this) || Conf.getBoolean("PACKAGE_PRELOADED", false)) {
            AmplitudeTrackerFactory.getInstance()
                    .getLandingPreloadViewTracker().track();
        } else {
            AmplitudeTrackerFactory.getInstance()
                    .getLandingViewTracker().track();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();

        analytics.trackLabeledEvent("Sign Up", "App Event", "signup_landingView");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Finish if user has already pressed get started
        if (dataStore.getMiscBoolean("_GET_STARTED_KEY", false)) {
            finish();
        }
    }

    @OnClick(R.id.login_button)
    @Optional
    public void goToLogin() {
        analytics.trackLabeledEvent("Sign Up", "Button Press", "signup_landingLogin");

        AmplitudeTrackerFactory.getInstance().getSignInTracker().source = "landingScreen";
        
        // Routes to sign in as getStarted does, without storing the get-started flag.
        GetStartedRouterBase router = GetStartedRouter.getInstance();
        GetStartedRouterBase.showDialog(this, router.routes.get("SIGN_IN").route(this, "DEFAULT"));
    }

    @OnClick(R.id.get_started)
    public void getStarted() {
        /* Carrier-specific label */
        if (Carrier.ATT.equals(FeatureSettings.carrier)) {
            analytics.trackLabeledEvent("Sign Up", "Button Press", "signup_landingStartFunnel");
        }

        /* Default label */
        else {
            analytics.trackLabeledEvent("Sign Up", "Button Press", "Get Started");
        }

        AmplitudeTrackerFactory.getInstance().getLandingCallToActionTracker().track();

        GetStartedRouterBase router = GetStartedRouter.getInstance();

        // The source is set before the dialog opens, so sign-in events are attributed to the
        // landing screen.
        AmplitudeTrackerFactory.getInstance().getSignInTracker().source = "landingScreen";

        router.dataStore.setGetStarted(true);
        GetStartedRouterBase.showDialog(this, router.routes.get("SIGN_IN").route(this, "DEFAULT"));
    }

}
