/*
 * Builds AccountPresenter instances directly from an SdkProvisions, with the same constructor
 * arguments AccountPresenter_Factory draws from separate providers. The Builder is reached through
 * builder() and must receive the provisions via setSdkProvisions before build(). The resulting
 * injector keeps the provisions, and on each createPresenter call it reads four services from
 * them, creates a new SettingsEvents and constructs a new presenter.
 */
package com.fenlazo.locator.presentation.settings.account;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.analytics.SettingsEvents;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.premium.PremiumService;
import com.fenlazo.locator.bizlogic.timezones.TimezonesListService;
import com.fenlazo.locator.dagger.ResourceProvider;

public final class DaggerAccountInjector implements AccountInjector {
  public final SdkProvisions sdkProvisions;

  private DaggerAccountInjector(SdkProvisions sdkProvisions) {
    this.sdkProvisions = sdkProvisions;
  }

  @Override
  public AccountPresenter createPresenter() {
    // Four services come from sdkProvisions, and each one passes WhereUtil.checkNotNull before
    // use. SettingsEvents is the only argument created here, and it goes fourth to keep the
    // constructor's order: group/user, premium, timezones, events, resources.
    return new AccountPresenter(WhereUtil.<CurrentGroupAndUserService>checkNotNull(sdkProvisions.getCurrentGroupAndUserService(), "Cannot return null from a non-@Nullable component method"), WhereUtil.<PremiumService>checkNotNull(sdkProvisions.getPremiumService(), "Cannot return null from a non-@Nullable component method"), WhereUtil.<TimezonesListService>checkNotNull(sdkProvisions.getTimezonesListService(), "Cannot return null from a non-@Nullable component method"), new SettingsEvents(), WhereUtil.<ResourceProvider>checkNotNull(sdkProvisions.getResourceProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public SdkProvisions sdkProvisions;

    public Builder() {
    }

    public Builder setSdkProvisions(SdkProvisions sdkProvisions) {
      if (sdkProvisions == null) {
        throw new NullPointerException();
      }
      this.sdkProvisions = sdkProvisions;
      return this;
    }

    public AccountInjector build() {
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      return new DaggerAccountInjector(sdkProvisions);
    }
  }
}
