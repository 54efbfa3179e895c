/*
 * A Dagger-style component that builds `PlacesTabPresenter` instances. The nested Builder takes a
 * `UserIdModule` and `SdkProvisions`, both of which must be set before `build()`. After that, each
 * `presenter()` call creates a new presenter from the module's user id, three services taken from
 * `SdkProvisions` and a new `GeofenceAlertEvents`.
 */
package com.fenlazo.locator.presentation.maintabs.places;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.analytics.GeofenceAlertEvents;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.admin.AdminService;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.cni.dependencyinjection.UserIdModule_ProvideUserIdFactory;
import com.fenlazo.locator.bizlogic.place.PlaceService;

public final class DaggerPlacesTabView_Injector implements PlacesTabView.Injector {
  public final UserIdModule userIdModule;

  public final SdkProvisions sdkProvisions;

  private DaggerPlacesTabView_Injector(UserIdModule userIdModuleParam, SdkProvisions sdkProvisionsParam) {
    this.userIdModule = userIdModuleParam;
    this.sdkProvisions = sdkProvisionsParam;
  }

  @Override
  public PlacesTabPresenter presenter() {
    // Nothing is cached, so each call returns a separate presenter with its own
    // `GeofenceAlertEvents`. Each service from `SdkProvisions` goes through
    // `WhereUtil.checkNotNull`, whose message says null can't come from a non-@Nullable method.
    return new PlacesTabPresenter(UserIdModule_ProvideUserIdFactory.provideUserId(userIdModule),
        WhereUtil.checkNotNull(sdkProvisions.getAdminService(), "Cannot return null from a non-@Nullable component method"),
        WhereUtil.checkNotNull(sdkProvisions.getPlaceService(), "Cannot return null from a non-@Nullable component method"),
        new GeofenceAlertEvents(),
        WhereUtil.checkNotNull(sdkProvisions.getCurrentGroupAndUserService(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    public UserIdModule userIdModule;

    public SdkProvisions sdkProvisions;

    public Builder() {
    }

    public Builder setUserIdModule(UserIdModule userIdModule) {
      // Null is rejected when it is set, so a builder never holds an explicit null module.
      if (userIdModule == null) {
        throw new NullPointerException();
      }
      this.userIdModule = userIdModule;
      return this;
    }

    public Builder setSdkProvisions(SdkProvisions sdkProvisions) {
      if (sdkProvisions == null) {
        throw new NullPointerException();
      }
      this.sdkProvisions = sdkProvisions;
      return this;
    }

    public PlacesTabView.Injector build() {
      // `build()` checks that both requirements were supplied through the setters before it
      // creates the component.
      WhereUtil.checkBuilderRequirement(userIdModule, UserIdModule.class);
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      return new DaggerPlacesTabView_Injector(userIdModule, sdkProvisions);
    }
  }
}
