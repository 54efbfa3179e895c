/*
 * Supplies the floating action button menu with its presenter, taking the click handler and
 * location history store from an SdkProvisions instance given to the builder. Each createPresenter
 * call builds a new FabPresenter.
 */
package com.fenlazo.locator.presentation.maintabs.home.fab.di;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.data.stores.LocationHistoryStore;
import com.fenlazo.locator.presentation.maintabs.home.fab.FabClickHandler;
import com.fenlazo.locator.presentation.maintabs.home.fab.FabPresenter;
import com.fenlazo.locator.presentation.maintabs.home.fab.FabView;

public final class DaggerFabInjector implements FabInjector {
  public final SdkProvisions sdkProvisions;

  private DaggerFabInjector(SdkProvisions sdkProvisionsParam) {
    this.sdkProvisions = sdkProvisionsParam;
  }

  @Override
  public void injectView(FabView fabView) {
  }

  @Override
  public FabPresenter createPresenter() {
    FabClickHandler fabClickHandler = sdkProvisions.getFabClickHandler();
    // Both dependencies are checked for null before construction, so a provider that returns null
    // fails here rather than inside the presenter.
    WhereUtil.checkNotNull(fabClickHandler, "Cannot return null from a non-@Nullable component method");
    LocationHistoryStore locationHistoryStore = sdkProvisions.getLocationHistoryStore();
    WhereUtil.checkNotNull(locationHistoryStore, "Cannot return null from a non-@Nullable component method");
    return new FabPresenter(fabClickHandler, locationHistoryStore);
  }

  public static final class Builder {
    public SdkProvisions sdkProvisions;

    public Builder() {
    }

    /**
     * Rejects null at once; build then checks that the field was set, so skipping this call also
     * fails.
     */
    public Builder setSdkProvisions(SdkProvisions sdkProvisions) {
      if (sdkProvisions == null) {
        throw new NullPointerException();
      }
      this.sdkProvisions = sdkProvisions;
      return this;
    }

    public FabInjector build() {
      WhereUtil.checkBuilderRequirement(
          this.sdkProvisions, SdkProvisions.class);
      return new DaggerFabInjector(sdkProvisions);
    }
  }
}
