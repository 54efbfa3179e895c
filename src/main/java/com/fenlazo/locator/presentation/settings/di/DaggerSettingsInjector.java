/*
 * Builds SettingsPresenter instances from a single SdkProvisions source. The Builder needs
 * setSdkProvisions called with a non-null value before build. createPresenter then pulls the
 * current group-and-user service, logout handler, settings items provider and feedback service
 * from the provisions and passes each through WhereUtil.checkNotNull. It adds a new SettingsEvents
 * and hands all five to the presenter constructor.
 */
package com.fenlazo.locator.presentation.settings.di;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.analytics.SettingsEvents;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.auth.LogoutHandler;
import com.fenlazo.locator.presentation.settings.SettingsItemsProvider;
import com.fenlazo.locator.presentation.settings.SettingsPresenter;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;

public final class DaggerSettingsInjector implements SettingsInjector {
  public final SdkProvisions sdkProvisions;

  private DaggerSettingsInjector(SdkProvisions sdkProvisionsParam) {
    this.sdkProvisions = sdkProvisionsParam;
  }

  /**
   * A fresh presenter is returned on every call and the provisions are queried again each time, so
   * the presenter receives whatever those getters return at the moment of the call.
   */
  @Override
  public SettingsPresenter createPresenter() {
    CurrentGroupAndUserService currentGroupAndUserService = sdkProvisions.getCurrentGroupAndUserService();
    WhereUtil.checkNotNull(currentGroupAndUserService, "Cannot return null from a non-@Nullable component method");
    // It is constructed here with no arguments rather than taken from SdkProvisions, so each
    // presenter from this injector has its own SettingsEvents.
    SettingsEvents settingsEvents = new SettingsEvents();
    LogoutHandler logoutHandler = sdkProvisions.getLogoutHandler();
    WhereUtil.checkNotNull(logoutHandler, "Cannot return null from a non-@Nullable component method");
    SettingsItemsProvider settingsItemsProvider = sdkProvisions.getSettingsItemsProvider();
    WhereUtil.checkNotNull(settingsItemsProvider, "Cannot return null from a non-@Nullable component method");
    FeedbackService feedbackService = sdkProvisions.getFeedbackService();
    WhereUtil.checkNotNull(feedbackService, "Cannot return null from a non-@Nullable component method");
    return new SettingsPresenter(currentGroupAndUserService, settingsEvents, logoutHandler, settingsItemsProvider, feedbackService);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public SdkProvisions sdkProvisions;

    public Builder() {
    }

    public Builder setSdkProvisions(SdkProvisions sdkProvisionsParam) {
      if (sdkProvisionsParam == null) {
        throw new NullPointerException();
      }
      this.sdkProvisions = sdkProvisionsParam;
      return this;
    }

    /**
     * build is the only way to get the injector because its constructor is private; the
     * requirement check covers the case where setSdkProvisions was never called.
     */
    public SettingsInjector build() {
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      return new DaggerSettingsInjector(sdkProvisions);
    }
  }
}
