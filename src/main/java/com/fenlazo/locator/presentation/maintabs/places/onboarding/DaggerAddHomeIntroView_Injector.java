/*
 * Assembles an AddHomeIntroPresenter from four caller-supplied inputs: three modules that yield
 * the user id, display name and source strings, and an SdkProvisions object that hands out the
 * services. The nested Builder gathers the inputs and build() passes each one to
 * WhereUtil.checkBuilderRequirement before constructing the injector, which only keeps references
 * to them. Every presenter() call then reads the three strings through the module factories, pulls
 * the services from SdkProvisions and returns a brand-new presenter. Each service is passed
 * through WhereUtil.checkNotNull before it is handed on.
 */
package com.fenlazo.locator.presentation.maintabs.places.onboarding;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.contentfiltering.OnboardingHelper;
import com.fenlazo.cni.dependencyinjection.DisplayNameModule;
import com.fenlazo.cni.dependencyinjection.DisplayNameModule_ProvideDisplayNameFactory;
import com.fenlazo.cni.dependencyinjection.SourceModule;
import com.fenlazo.cni.dependencyinjection.SourceModule_ProvideSourceFactory;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.cni.dependencyinjection.UserIdModule_ProvideUserIdFactory;
import com.fenlazo.cni.util.HomeNetworkNavigationHelper;
import com.fenlazo.locator.analytics.GeofenceAlertEvents;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.FeaturesService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.folder.FolderService;
import com.fenlazo.locator.bizlogic.place.PlaceService;

public final class DaggerAddHomeIntroView_Injector implements AddHomeIntroView.Injector {
  public final DisplayNameModule displayNameModule;

  public final SourceModule sourceModule;

  public final UserIdModule userIdModule;

  public final SdkProvisions sdkProvisions;

  /**
   * Private, so build() is the only way in; the argument order differs from the field order, but
   * each value is assigned by name.
   */
  private DaggerAddHomeIntroView_Injector(SourceModule sourceModuleParam, UserIdModule userIdModuleParam, DisplayNameModule displayNameModuleParam, SdkProvisions sdkProvisionsParam) {
    this.displayNameModule = displayNameModuleParam;
    this.sourceModule = sourceModuleParam;
    this.userIdModule = userIdModuleParam;
    this.sdkProvisions = sdkProvisionsParam;

  }

  public static final class Builder {
    public SdkProvisions sdkProvisions;

    public DisplayNameModule displayNameModule;

    public SourceModule sourceModule;

    public UserIdModule userIdModule;

    public Builder() {}

    /**
     * Each setter throws NullPointerException on null, so a module can be absent at build() only
     * if its setter was never called.
     */
    public Builder setSourceModule(SourceModule sourceModule) {
      if(sourceModule==null) {
        throw new NullPointerException();
      }
      this.sourceModule = sourceModule;
      return this;
    }

    public Builder setUserIdModule(UserIdModule userIdModule) {
      if(userIdModule==null) {
        throw new NullPointerException();
      }
      this.userIdModule = userIdModule;
      return this;
    }

    public Builder setDisplayNameModule(DisplayNameModule displayNameModule) {
      if(displayNameModule==null) {
        throw new NullPointerException();
      }
      this.displayNameModule = displayNameModule;
      return this;
    }

    public Builder setSdkProvisions(SdkProvisions sdkProvisions) {
      if(sdkProvisions==null) {
        throw new NullPointerException();
      }
      this.sdkProvisions = sdkProvisions;
      return this;
    }

    /**
     * No input has a default here: each of the four must have been set, and each is checked with
     * its class passed along to identify it.
     */
    public AddHomeIntroView.Injector build() {
      WhereUtil.checkBuilderRequirement(sourceModule, SourceModule.class);
      WhereUtil.checkBuilderRequirement(userIdModule, UserIdModule.class);
      WhereUtil.checkBuilderRequirement(displayNameModule, DisplayNameModule.class);
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      return new DaggerAddHomeIntroView_Injector(sourceModule, userIdModule, displayNameModule, sdkProvisions);
    }
  }

  /**
   * Creates a new HomeNetworkNavigationHelper on every call from the features and folder services;
   * nothing is cached between presenters.
   */
  private HomeNetworkNavigationHelper getHomeNetworkNavigationHelper() {
    FeaturesService featuresService = sdkProvisions.getFeaturesService();
    WhereUtil.checkNotNull(featuresService, "Cannot return null from a non-@Nullable component method");
    FolderService folderService = sdkProvisions.getFolderService();
    WhereUtil.checkNotNull(folderService, "Cannot return null from a non-@Nullable component method");
    return new HomeNetworkNavigationHelper(featuresService, folderService);
  }

  @Override
  public AddHomeIntroPresenter presenter() {
    // The three strings are fetched anew for each presenter through the module factories instead
    // of being stored on the injector.
    String userId = UserIdModule_ProvideUserIdFactory.provideUserId(userIdModule);
    String displayName = DisplayNameModule_ProvideDisplayNameFactory.provideDisplayName(displayNameModule);
    String source = SourceModule_ProvideSourceFactory.provideSource(sourceModule);
    PlaceService placeService = sdkProvisions.getPlaceService();
    WhereUtil.checkNotNull(placeService, "Cannot return null from a non-@Nullable component method");
    CurrentGroupAndUserService currentGroupAndUserService = sdkProvisions.getCurrentGroupAndUserService();
    WhereUtil.checkNotNull(currentGroupAndUserService, "Cannot return null from a non-@Nullable component method");
    HomeNetworkNavigationHelper homeNetworkNavigationHelper = getHomeNetworkNavigationHelper();
    // Constructed directly rather than taken from SdkProvisions, so each presenter gets its own
    // GeofenceAlertEvents.
    GeofenceAlertEvents geofenceAlertEvents = new GeofenceAlertEvents();
    // The folder service is fetched a second time here, because the presenter takes it directly as
    // well as through the navigation helper built above.
    FolderService folderService = sdkProvisions.getFolderService();
    WhereUtil.checkNotNull(folderService, "Cannot return null from a non-@Nullable component method");
    OnboardingHelper onboardingHelper = sdkProvisions.getOnboardingHelper();
    WhereUtil.checkNotNull(onboardingHelper, "Cannot return null from a non-@Nullable component method");
    // The argument order must match the AddHomeIntroPresenter constructor, since userId,
    // displayName and source are all Strings and a swap would still compile.
    return new AddHomeIntroPresenter(userId, displayName, source, placeService, currentGroupAndUserService, homeNetworkNavigationHelper, geofenceAlertEvents, folderService, onboardingHelper);
  }
}
