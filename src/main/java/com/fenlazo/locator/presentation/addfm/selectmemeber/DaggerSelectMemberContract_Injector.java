/*
 * Builds SelectMemberPresenter objects. The Builder takes two booleans and a VerizonAppProvisions,
 * and build stores them in an immutable injector. Each presenter() call fetches six services from
 * the provisions, checks each against null, and constructs a new presenter with them plus a fresh
 * SignUpEvents. The flags are kept as boxed Booleans so build can tell an unset value from false,
 * and all three setters must be called before build.
 */
package com.fenlazo.locator.presentation.addfm.selectmemeber;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.analytics.SignUpEvents;
import com.fenlazo.locator.app.di.VerizonAppProvisions;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.icon.profile.ProfileIconGenerator;
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingActionService;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.locator.presentation.addfm.services.AddFMService;
import com.fenlazo.ring.commons.base.analytics.AttributionUtils;

public final class DaggerSelectMemberContract_Injector implements SelectMemberContract.Injector {
  public final VerizonAppProvisions provisions;

  /**
   * Holds the value passed to Builder.fromSettings.
   */
  public final Boolean firstFlag;

  /**
   * Holds the value passed to Builder.signUp.
   */
  public final Boolean secondFlag;

  private DaggerSelectMemberContract_Injector(VerizonAppProvisions provisionsParam,
      Boolean firstFlagParam, Boolean secondFlagParam) {
    this.firstFlag = firstFlagParam;
    this.secondFlag = secondFlagParam;
    this.provisions = provisionsParam;
  }

  public static SelectMemberContract.Injector.Builder builder() {
    return new Builder();
  }

  @Override
  public SelectMemberPresenter presenter() {
    // Unboxing would throw NullPointerException on a null flag; build refuses unset flags, so an
    // injector made by build always holds both.
    boolean fromSettings = firstFlag;
    boolean signUp = secondFlag;
    // Each service is fetched fresh per call and null-checked before use, so a null from the
    // provisions stops construction here rather than inside the presenter.
    CurrentGroupAndUserService currentGroupAndUserService = provisions.getCurrentGroupAndUserService();
    WhereUtil.checkNotNull(currentGroupAndUserService, "Cannot return null from a non-@Nullable component method");
    AttributionUtils attributionUtils = provisions.getAttributionUtils();
    WhereUtil.checkNotNull(attributionUtils, "Cannot return null from a non-@Nullable component method");
    AddFMService addFMService = provisions.getAddFMService();
    WhereUtil.checkNotNull(addFMService, "Cannot return null from a non-@Nullable component method");
    ProfileIconGenerator profileIconGenerator = provisions.getProfileIconGenerator();
    WhereUtil.checkNotNull(profileIconGenerator, "Cannot return null from a non-@Nullable component method");
    ResourceProvider resourceProvider = provisions.getResourceProvider();
    WhereUtil.checkNotNull(resourceProvider, "Cannot return null from a non-@Nullable component method");
    OnboardingActionService onboardingActionService = provisions.getOnboardingActionService();
    WhereUtil.checkNotNull(onboardingActionService, "Cannot return null from a non-@Nullable component method");
    // The presenter takes signUp as its isFirstRun and fromSettings as its isOnboardingFlow.
    return new SelectMemberPresenter(signUp, fromSettings, currentGroupAndUserService, attributionUtils,
        addFMService, profileIconGenerator, resourceProvider, onboardingActionService, new SignUpEvents());
  }

  public static final class Builder implements SelectMemberContract.Injector.Builder {
    public Boolean firstFlag;

    public Boolean secondFlag;

    public VerizonAppProvisions provisions;

    private Builder() {
    }

    @Override
    public SelectMemberContract.Injector build() {
      // The order of these checks decides which missing value is reported first: fromSettings,
      // then signUp, then provisions.
      WhereUtil.checkBuilderRequirement(firstFlag, Boolean.class);
      WhereUtil.checkBuilderRequirement(secondFlag, Boolean.class);
      WhereUtil.checkBuilderRequirement(provisions, VerizonAppProvisions.class);
      return new DaggerSelectMemberContract_Injector(provisions, firstFlag, secondFlag);
    }

    @Override
    public Builder fromSettings(boolean fromSettings) {
      // Boxing the primitive gives a non-null Boolean, so after this call firstFlag counts as set
      // even when the value is false.
      Boolean value = fromSettings;
      WhereUtil.checkNotNull(value);
      this.firstFlag = value;
      return this;
    }

    @Override
    public Builder signUp(boolean signUp) {
      // Same as fromSettings, but for secondFlag, which presenter() passes as the presenter's
      // first argument.
      Boolean value = signUp;
      WhereUtil.checkNotNull(value);
      this.secondFlag = value;
      return this;
    }

    @Override
    public Builder provisions(VerizonAppProvisions provisions) {
      if (provisions == null) {
        throw new NullPointerException();
      }
      this.provisions = provisions;
      return this;
    }
  }
}
