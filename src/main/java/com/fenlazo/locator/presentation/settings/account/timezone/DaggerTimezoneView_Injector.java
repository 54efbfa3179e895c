/*
 * Builds TimezonePresenter instances from a TimezoneModule and an SdkProvisions source, and the
 * Builder requires both. The constructor stores the provisions and, through initialize, wraps the
 * module in a provider of the selected timezone index string. createPresenter fetches the
 * timezones list, current group-and-user and group services from SdkProvisions and passes each
 * through WhereUtil.checkNotNull. It then makes a new SettingsEvents and gives the presenter the
 * index as a Lazy rather than as a plain value.
 */
package com.fenlazo.locator.presentation.settings.account.timezone;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.analytics.SettingsEvents;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.group.GroupService;
import com.fenlazo.locator.bizlogic.timezones.TimezonesListService;
import com.fenlazo.locator.presentation.settings.account.timezone.di.TimezoneModule;
import com.fenlazo.locator.presentation.settings.account.timezone.di.TimezoneModule_ProvideSelectedTimezoneIndexFactory;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class DaggerTimezoneView_Injector implements TimezoneView.Injector {
  /**
   * This cannot be final because initialize, not the constructor body, assigns it. The single
   * provider is shared by every presenter this injector creates.
   */
  public Provider<String> selectedTimezoneIndexProvider;

  public final SdkProvisions sdkProvisions;

  private DaggerTimezoneView_Injector(TimezoneModule timezoneModuleParam, SdkProvisions sdkProvisionsParam) {
    this.sdkProvisions = sdkProvisionsParam;
    initialize(timezoneModuleParam);
  }

  public final void initialize(final TimezoneModule timezoneModuleParam) {
    this.selectedTimezoneIndexProvider = new TimezoneModule_ProvideSelectedTimezoneIndexFactory(timezoneModuleParam);
  }

  @Override
  public TimezonePresenter createPresenter() {
    TimezonesListService timezonesListService = sdkProvisions.getTimezonesListService();
    WhereUtil.checkNotNull(timezonesListService, "Cannot return null from a non-@Nullable component method");
    // DoubleCheck.lazy wraps the provider so the index is computed only when the presenter first
    // calls get, and is then cached in that Lazy. Each presenter gets its own Lazy, so two
    // presenters each trigger their own computation.
    Lazy<String> selectedTimezoneIndex = DoubleCheck.lazy(selectedTimezoneIndexProvider);
    CurrentGroupAndUserService currentGroupAndUserService = sdkProvisions.getCurrentGroupAndUserService();
    WhereUtil.checkNotNull(currentGroupAndUserService, "Cannot return null from a non-@Nullable component method");
    SettingsEvents settingsEvents = new SettingsEvents();
    GroupService groupService = sdkProvisions.getGroupService();
    WhereUtil.checkNotNull(groupService, "Cannot return null from a non-@Nullable component method");
    return new TimezonePresenter(timezonesListService, selectedTimezoneIndex, currentGroupAndUserService, settingsEvents, groupService);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public TimezoneModule timezoneModule;

    public SdkProvisions sdkProvisions;

    public Builder() {
    }

    /**
     * Null is rejected at once; a setter that was never called leaves the field null for the
     * checks in build.
     */
    public Builder setTimezoneModule(TimezoneModule timezoneModuleParam) {
      if (timezoneModuleParam == null) {
        throw new NullPointerException();
      }
      this.timezoneModule = timezoneModuleParam;
      return this;
    }

    public Builder setSdkProvisions(SdkProvisions sdkProvisionsParam) {
      if (sdkProvisionsParam == null) {
        throw new NullPointerException();
      }
      this.sdkProvisions = sdkProvisionsParam;
      return this;
    }

    public TimezoneView.Injector build() {
      WhereUtil.checkBuilderRequirement(timezoneModule, TimezoneModule.class);
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      return new DaggerTimezoneView_Injector(timezoneModule, sdkProvisions);
    }
  }
}
