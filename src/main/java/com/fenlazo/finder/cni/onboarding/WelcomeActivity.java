/*
 * Welcome screen of onboarding. It shows its layout and records a view event. On continue, it
 * routes through the welcome router's hub with "DEFAULT", shows the resulting dialog, then records
 * a call-to-action event.
 */
package com.fenlazo.finder.cni.onboarding;

import android.os.Bundle;

import butterknife.OnClick;

import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.routing.routers.onboarding.OnboardingRouter;
import com.fenlazo.finder.cni.routing.routers.onboarding.WelcomeRouter;
import com.fenlazo.finder.cni.util.Dialogs;
import com.fenlazo.finder.cni.util.analytics.AmplitudeTrackerFactory;

public class WelcomeActivity extends Dialogs {

  WelcomeRouter router = WelcomeRouter.getInstance();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_onboarding_welcome);
    AmplitudeTrackerFactory.getInstance().getOnboardingWelcomeViewTracker().track();
  }

  /**
   * Called by the view binder's debounced listener; protected access lets that class in the same
   * package call it.
   */
  @OnClick(R.id.next_button)
  protected void onContinueClicked(){
    OnboardingRouter onboardingRouter = this.router;
    OnboardingRouter.showDialog(this, onboardingRouter.routeThroughHub(this, "DEFAULT"));
    AmplitudeTrackerFactory.getInstance().getOnboardingWelcomeCallToActionTracker().track();
  }

}
