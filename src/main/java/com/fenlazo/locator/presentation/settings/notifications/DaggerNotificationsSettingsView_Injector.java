/*
 * Wires the notifications settings presenter from the SDK provisions. The Builder requires a
 * non-null SdkProvisions before build succeeds. Each getPresenter call fetches the current group
 * and user service, the user finder and the filter-sort service. It null-checks each one and
 * constructs a new NotificationsSettingsPresenter from them.
 */
package com.fenlazo.locator.presentation.settings.notifications;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.user.FilterSortUserService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;

public final class DaggerNotificationsSettingsView_Injector implements NotificationsSettingsView.Injector {
  public final SdkProvisions sdkProvisions;

  private DaggerNotificationsSettingsView_Injector(SdkProvisions sdkProvisions) {
    this.sdkProvisions = sdkProvisions;
  }

  @Override
  public NotificationsSettingsPresenter getPresenter() {
    CurrentGroupAndUserService currentGroupAndUserService = sdkProvisions.getCurrentGroupAndUserService();
    WhereUtil.checkNotNull(currentGroupAndUserService, "Cannot return null from a non-@Nullable component method");
    UserFinderService userFinderService = sdkProvisions.getUserFinderService();
    WhereUtil.checkNotNull(userFinderService, "Cannot return null from a non-@Nullable component method");
    FilterSortUserService filterSortUserService = sdkProvisions.getFilterSortUserService();
    WhereUtil.checkNotNull(filterSortUserService, "Cannot return null from a non-@Nullable component method");
    return new NotificationsSettingsPresenter(currentGroupAndUserService, userFinderService, filterSortUserService);
  }

  public static final class Builder {
    public SdkProvisions sdkProvisions;

    public Builder() {
    }

    public Builder setSdkProvisions(SdkProvisions sdkProvisions) {
      // A null argument fails here at once, unlike an unset field, which fails later in build.
      if (sdkProvisions == null) {
        throw new NullPointerException();
      }
      this.sdkProvisions = sdkProvisions;
      return this;
    }

    public NotificationsSettingsView.Injector build() {
      // This call throws if setSdkProvisions was never called, so the injector can never hold a
      // null provisions object.
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      return new DaggerNotificationsSettingsView_Injector(sdkProvisions);
    }
  }
}
