/*
 * Supplies the About settings screen with presenters built from an SdkProvisions. The Builder
 * takes the provisions and build() stores them in the injector. Each createPresenter call reads
 * the AboutItemsProvider from those provisions and pairs it with a new SettingsEvents in a fresh
 * AboutPresenter.
 */
package com.fenlazo.locator.presentation.settings.about;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.analytics.SettingsEvents;
import com.fenlazo.locator.bizlogic.SdkProvisions;

public final class DaggerAboutContract_Injector implements AboutContract.Injector {
  public final SdkProvisions sdkProvisions;

  private DaggerAboutContract_Injector(SdkProvisions sdkProvisions) {
    this.sdkProvisions = sdkProvisions;
  }

  @Override
  public AboutPresenter createPresenter() {
    // The items provider is fetched on every call, not held by the injector, so each presenter
    // gets whatever sdkProvisions returns at that moment after it passes WhereUtil.checkNotNull.
    return new AboutPresenter(WhereUtil.<AboutItemsProvider>checkNotNull(sdkProvisions.getAboutItemsProvider(), "Cannot return null from a non-@Nullable component method"), new SettingsEvents());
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

    public AboutContract.Injector build() {
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      return new DaggerAboutContract_Injector(sdkProvisions);
    }
  }
}
