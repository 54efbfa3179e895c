/*
 * Supplies AppControlsSetupPresenter objects for AppControlsSetupView, using three string-carrying
 * modules and services taken from SdkProvisions. The Builder gathers the four inputs and refuses
 * null in every setter, and build() checks each one before calling the private constructor. Each
 * createPresenter call unwraps source, userId and displayName through their provide factories and
 * fetches the user finder and resource provider. It then returns a new presenter with a new
 * CFOnboardingEvents.
 */
package com.fenlazo.cni.contentfiltering.screens.setup;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.dependencyinjection.DisplayNameModule;
import com.fenlazo.cni.dependencyinjection.DisplayNameModule_ProvideDisplayNameFactory;
import com.fenlazo.cni.dependencyinjection.SourceModule;
import com.fenlazo.cni.dependencyinjection.SourceModule_ProvideSourceFactory;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.cni.dependencyinjection.UserIdModule_ProvideUserIdFactory;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.locator.events.CFOnboardingEvents;

public final class DaggerAppControlsSetupView_Injector implements AppControlsSetupView.Injector {
  public final SourceModule sourceModule;

  public final UserIdModule userIdModule;

  public final DisplayNameModule displayNameModule;

  public final SdkProvisions sdkProvisions;

  /**
   * Parameters and fields share one order here, and each parameter has a distinct type, so a
   * misordered call from build() would not compile.
   */
  private DaggerAppControlsSetupView_Injector(SourceModule sourceModuleParam,
      UserIdModule userIdModuleParam, DisplayNameModule displayNameModuleParam,
      SdkProvisions sdkProvisionsParam) {
    this.sourceModule = sourceModuleParam;
    this.userIdModule = userIdModuleParam;
    this.displayNameModule = displayNameModuleParam;
    this.sdkProvisions = sdkProvisionsParam;

  }

  @Override
  public void injectMembers(AppControlsSetupView marketingView) {
  }

  /**
  * Returns the AppControlsSetupPresenter instance
  */
  @Override
  public AppControlsSetupPresenter createPresenter(
  ) {
    // The strings are read from the modules on every call, in the presenter's order source,
    // userId, displayName. All three are Strings, so swapping them in the constructor call below
    // would compile but feed the wrong values to analytics and screen text.
    String source = SourceModule_ProvideSourceFactory.provideSource(sourceModule);
    String userId = UserIdModule_ProvideUserIdFactory.provideUserId(userIdModule);
    String displayName = DisplayNameModule_ProvideDisplayNameFactory.provideDisplayName(displayNameModule);
    UserFinderService userFinderService = sdkProvisions.getUserFinderService();
    // Both provisions lookups pass through WhereUtil.checkNotNull before reaching the presenter,
    // which calls into each of them when its view shows.
    WhereUtil.checkNotNull(userFinderService, "Cannot return null from a non-@Nullable component method");
    // Each presenter gets its own CFOnboardingEvents, created here instead of being taken from the
    // provisions.
    CFOnboardingEvents cFOnboardingEvents = new CFOnboardingEvents();
    ResourceProvider resourceProvider = sdkProvisions.getResourceProvider();
    WhereUtil.checkNotNull(resourceProvider, "Cannot return null from a non-@Nullable component method");
    return new AppControlsSetupPresenter(source, userId, displayName, userFinderService, cFOnboardingEvents, resourceProvider);
  }

  public static final class Builder {
    public SourceModule sourceModule;

    public UserIdModule userIdModule;

    public DisplayNameModule displayNameModule;

    public SdkProvisions sdkProvisions;

    public Builder() {
    }

    public Builder setSourceModule(SourceModule sourceModule) {
      // Null is rejected when set, so a null field found by build() means the setter was never
      // called.
      if (sourceModule == null) {
        throw new NullPointerException();
      }
      this.sourceModule = sourceModule;
      return this;
    }

    public Builder setUserIdModule(UserIdModule userIdModule) {
      if (userIdModule == null) {
        throw new NullPointerException();
      }
      this.userIdModule = userIdModule;
      return this;
    }

    public Builder setDisplayNameModule(DisplayNameModule displayNameModule) {
      if (displayNameModule == null) {
        throw new NullPointerException();
      }
      this.displayNameModule = displayNameModule;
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
     * Every field is checked because a skipped setter leaves it null. The setters may run in any
     * order before this call.
     */
    public AppControlsSetupView.Injector build() {
      WhereUtil.checkBuilderRequirement(sourceModule, SourceModule.class);
      WhereUtil.checkBuilderRequirement(userIdModule, UserIdModule.class);
      WhereUtil.checkBuilderRequirement(displayNameModule, DisplayNameModule.class);
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      return new DaggerAppControlsSetupView_Injector(sourceModule, userIdModule, displayNameModule, sdkProvisions);
    }
  }
}
