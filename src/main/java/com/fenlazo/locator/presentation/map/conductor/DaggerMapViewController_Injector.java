/*
 * Builds the presenter for MapViewController from a user id module and the SDK provisions.
 * createPresenter checks that each SDK service is non-null and returns a new MapPresenter with a
 * fresh MapEvents on every call. The Builder rejects null inputs and checks that both were set
 * before building.
 */
package com.fenlazo.locator.presentation.map.conductor;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.analytics.MapEvents;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.cni.dependencyinjection.UserIdModule_ProvideUserIdFactory;
import com.fenlazo.locator.bizlogic.icon.profile.ProfileImageGetter;
import com.fenlazo.locator.bizlogic.user.UserImageService;
import com.fenlazo.locator.data.stores.LocationStore;

/**
 * Holds only its two inputs; all other objects are fetched or made when createPresenter runs.
 */
public final class DaggerMapViewController_Injector implements MapViewController.Injector {
  public final UserIdModule userIdModule;

  public final SdkProvisions sdkProvisions;

  private DaggerMapViewController_Injector(UserIdModule userIdModule, SdkProvisions sdkProvisions) {
    this.userIdModule = userIdModule;
    this.sdkProvisions = sdkProvisions;
  }

  /**
   * Each call returns a new presenter; the user id comes from the module and the services from the
   * SDK.
   */
  @Override
  public MapPresenter createPresenter() {
    String userId = UserIdModule_ProvideUserIdFactory.provideUserId(userIdModule);
    UserImageService userImageService = sdkProvisions.getUserImageService();
    WhereUtil.checkNotNull(userImageService, "Cannot return null from a non-@Nullable component method");
    ProfileImageGetter profileImageGetter = sdkProvisions.getProfileImageGetter();
    WhereUtil.checkNotNull(profileImageGetter, "Cannot return null from a non-@Nullable component method");
    LocationStore locationStore = sdkProvisions.getLocationStore();
    WhereUtil.checkNotNull(locationStore, "Cannot return null from a non-@Nullable component method");
    return new MapPresenter(
        userId,
        userImageService,
        profileImageGetter,
        locationStore,
        new MapEvents());
  }

  public static final class Builder {
    public UserIdModule userIdModule;

    public SdkProvisions sdkProvisions;

    public Builder() {
    }

    /**
     * Null is rejected at once with a NullPointerException.
     */
    public Builder setUserIdModule(UserIdModule userIdModule) {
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

    /**
     * Fails if either input was never set.
     */
    public MapViewController.Injector build() {
      WhereUtil.checkBuilderRequirement(userIdModule, UserIdModule.class);
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      return new DaggerMapViewController_Injector(userIdModule, sdkProvisions);
    }
  }
}
