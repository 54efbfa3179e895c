/*
 * Builds the onboarding invite presenter from four modules and an SdkProvisions. The Builder takes
 * each one through a setter that rejects null, and build checks that all five were supplied. The
 * injector keeps them unchanged. Each providePresenter call reads the user id, display name and
 * source from their module factories and the pairing-incomplete value from IncompleteModule. It
 * also reads seven services from the provisions, then builds a new presenter with a fresh
 * CFOnboardingEvents.
 */
package com.fenlazo.cni.contentfiltering.screens.onboarding.invite;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.dependencyinjection.DisplayNameModule;
import com.fenlazo.cni.dependencyinjection.DisplayNameModule_ProvideDisplayNameFactory;
import com.fenlazo.cni.dependencyinjection.SourceModule;
import com.fenlazo.cni.dependencyinjection.SourceModule_ProvideSourceFactory;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.cni.dependencyinjection.UserIdModule_ProvideUserIdFactory;
import com.fenlazo.cni.retrofit.contentfiltering.EnrollmentManager;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.locator.events.CFOnboardingEvents;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.common.locator.bizlogic.user.EditUserService;

public final class DaggerOnboardingInviteView_Injector implements OnboardingInviteView.Injector {
  public final SdkProvisions sdkProvisions;

  /**
   * Queried on every providePresenter call, not once at build.
   */
  public final OnboardingInviteContract.IncompleteModule incompleteModule;

  public final SourceModule sourceModule;

  public final UserIdModule userIdModule;

  public final DisplayNameModule displayNameModule;

  /**
   * The parameter order differs from both the field order and the Builder's setter order, and
   * build passes the values in exactly this sequence.
   */
  private DaggerOnboardingInviteView_Injector(SourceModule sourceModule, UserIdModule userIdModule,
      DisplayNameModule displayNameModule, OnboardingInviteContract.IncompleteModule incompleteModule,
      SdkProvisions sdkProvisions) {
    this.sdkProvisions = sdkProvisions;
    this.incompleteModule = incompleteModule;
    this.sourceModule = sourceModule;
    this.userIdModule = userIdModule;
    this.displayNameModule = displayNameModule;
  }

  @Override
  public OnboardingInvitePresenter providePresenter() {
    // The argument order must match the presenter constructor: user id, display name, source, the
    // pairing-incomplete value, enrollment manager, single device service, events, resource
    // provider, user finder, edit user service and enrollment state manager. Every value is
    // fetched again on each call, so two presenters from one injector get whatever the modules and
    // SdkProvisions return at that moment. Each service passes through WhereUtil.checkNotNull with
    // the same message.
    return new OnboardingInvitePresenter(UserIdModule_ProvideUserIdFactory.provideUserId(userIdModule), DisplayNameModule_ProvideDisplayNameFactory.provideDisplayName(displayNameModule), SourceModule_ProvideSourceFactory.provideSource(sourceModule), incompleteModule.pairingIncomplete(), WhereUtil.<EnrollmentManager>checkNotNull(sdkProvisions.getEnrollmentManager(), "Cannot return null from a non-@Nullable component method"), WhereUtil.<SingleDeviceService>checkNotNull(sdkProvisions.getSingleDeviceService(), "Cannot return null from a non-@Nullable component method"), new CFOnboardingEvents(), WhereUtil.<ResourceProvider>checkNotNull(sdkProvisions.getResourceProvider(), "Cannot return null from a non-@Nullable component method"), WhereUtil.<UserFinderService>checkNotNull(sdkProvisions.getUserFinderService(), "Cannot return null from a non-@Nullable component method"), WhereUtil.<EditUserService>checkNotNull(sdkProvisions.getEditUserService(), "Cannot return null from a non-@Nullable component method"), WhereUtil.<EnrollmentStateManager>checkNotNull(sdkProvisions.getEnrollmentStateManager(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    public SdkProvisions sdkProvisions;

    public OnboardingInviteContract.IncompleteModule incompleteModule;

    public SourceModule sourceModule;

    public UserIdModule userIdModule;

    public DisplayNameModule displayNameModule;

    public Builder() {}

    /**
     * Each setter returns this for chaining and throws NullPointerException on null, so the error
     * points at the caller rather than at build.
     */
    public Builder setSdkProvisions(SdkProvisions sdkProvisions) {
      if (sdkProvisions == null) {
        throw new NullPointerException();
      }
      this.sdkProvisions = sdkProvisions;
      return this;
    }

    public Builder setIncompleteModule(OnboardingInviteContract.IncompleteModule incompleteModule) {
      if (incompleteModule == null) {
        throw new NullPointerException();
      }
      this.incompleteModule = incompleteModule;
      return this;
    }

    public Builder setSourceModule(SourceModule sourceModule) {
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

    /**
     * All five inputs are required, checked in this order: source, user id, display name,
     * incomplete module, then provisions.
     */
    public OnboardingInviteView.Injector build() {
      WhereUtil.checkBuilderRequirement(sourceModule, SourceModule.class);
      WhereUtil.checkBuilderRequirement(userIdModule, UserIdModule.class);
      WhereUtil.checkBuilderRequirement(displayNameModule, DisplayNameModule.class);
      WhereUtil.checkBuilderRequirement(incompleteModule, OnboardingInviteContract.IncompleteModule.class);
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      return new DaggerOnboardingInviteView_Injector(sourceModule, userIdModule, displayNameModule, incompleteModule, sdkProvisions);
    }
  }
}
