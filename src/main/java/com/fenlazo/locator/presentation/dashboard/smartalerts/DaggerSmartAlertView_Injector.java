/*
 * Assembles a SmartAlertPresenter from services exposed by an SdkProvisions object. The Builder
 * must receive the provisions through setSdkProvisions before build, which wraps them in this
 * injector. Each createPresenter call reads the user finder, suggested place and current group
 * services in turn and runs each through checkNotNull. It passes them with a new SmartAlertsEvents
 * to the presenter constructor, so every presenter gets its own events tracker.
 */
package com.fenlazo.locator.presentation.dashboard.smartalerts;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.analytics.SmartAlertsEvents;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.place.SuggestedPlaceService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;

public final class DaggerSmartAlertView_Injector implements SmartAlertView.Injector {
  public final SdkProvisions sdkProvisions;

  private DaggerSmartAlertView_Injector(SdkProvisions sdkProvisions) {
    this.sdkProvisions = sdkProvisions;
  }

  @Override
  public SmartAlertPresenter createPresenter() {
    UserFinderService userFinderService = sdkProvisions.getUserFinderService();
    WhereUtil.checkNotNull(userFinderService, "Cannot return null from a non-@Nullable component method");
    SuggestedPlaceService suggestedPlaceService = sdkProvisions.getSuggestedPlaceService();
    WhereUtil.checkNotNull(suggestedPlaceService, "Cannot return null from a non-@Nullable component method");
    CurrentGroupAndUserService currentGroupAndUserService = sdkProvisions.getCurrentGroupAndUserService();
    WhereUtil.checkNotNull(currentGroupAndUserService, "Cannot return null from a non-@Nullable component method");
    return new SmartAlertPresenter(
      userFinderService,
      suggestedPlaceService,
      currentGroupAndUserService,
      new SmartAlertsEvents()
    );
  }

  public static final class Builder {
    public SdkProvisions sdkProvisions;

    public Builder setSdkProvisions(SdkProvisions sdkProvisions) {
      // Rejects null at once with a NullPointerException, so the field stays null only if this
      // setter is never called before build.
      if (sdkProvisions == null)
        throw new NullPointerException();
      this.sdkProvisions = sdkProvisions;
      return this;
    }

    public SmartAlertView.Injector build() {
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      return new DaggerSmartAlertView_Injector(sdkProvisions);
    }
  }
}
