/*
 * Builds the user activity card presenter. The Builder requires SdkProvisions and supplies a
 * default Module when none was assigned. createPresenter builds a UserActivityCardPresenter from
 * two provisions, passes it through module.providePresenter, and checks the result with
 * checkNotNull. The shown Module returns its argument unchanged, so the caller receives the
 * presenter just built.
 */
package com.fenlazo.locator.presentation.dashboard.useractivity;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.webapp.DnsSummaryService;

public final class DaggerUserActivityCardContract_Injector implements UserActivityCardContract.Injector {
  public final SdkProvisions sdkProvisions;

  public final UserActivityCardContract.Module module;

  private DaggerUserActivityCardContract_Injector(
      UserActivityCardContract.Module module, SdkProvisions sdkProvisions) {
    this.sdkProvisions = sdkProvisions;
    this.module = module;
  }

  @Override
  public UserActivityCardContract.Presenter createPresenter() {
    UserActivityCardContract.Presenter presenter = this.module.providePresenter(this.getUserActivityCardPresenter());
    WhereUtil.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }

  /**
   * Builds a new presenter on every call; both services are checked with checkNotNull before the
   * constructor runs.
   */
  private UserActivityCardPresenter getUserActivityCardPresenter() {
    CurrentGroupAndUserService groupAndUserService = sdkProvisions.getCurrentGroupAndUserService();
    WhereUtil.checkNotNull(groupAndUserService, "Cannot return null from a non-@Nullable component method");
    DnsSummaryService dnsSummaryService = sdkProvisions.getDnsSummaryService();
    WhereUtil.checkNotNull(dnsSummaryService, "Cannot return null from a non-@Nullable component method");
    return new UserActivityCardPresenter(groupAndUserService, dnsSummaryService);
  }

  public static final class Builder {
    public SdkProvisions sdkProvisions;

    public UserActivityCardContract.Module module;

    public Builder() {
    }

    public Builder setSdkProvisions(SdkProvisions sdkProvisions) {
      if (sdkProvisions == null) {
        throw new NullPointerException();
      }
      this.sdkProvisions = sdkProvisions;
      return this;
    }

    public UserActivityCardContract.Injector build() {
      // The Builder has no module setter, so unless the public field was assigned directly, build
      // fills in a plain Module.
      if (module == null) {
        this.module = new UserActivityCardContract.Module();
      }
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      return new DaggerUserActivityCardContract_Injector(module, sdkProvisions);
    }
  }
}
