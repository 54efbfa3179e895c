/*
 * Builds the ManualAddFamilyPresenter from SdkProvisions plus an optional AdultOrChildOption. The
 * Builder requires the provisions, rejecting null in the setter and checking again in build, but
 * accepts any value for the option, including null. createPresenter fetches eight dependencies on
 * each call and builds a ProfileBackgroundFactory from the app theme context. It then passes all
 * nine values to a new presenter, in the constructor's parameter order.
 */
package com.fenlazo.locator.presentation.addfamily.manual;

import android.content.Context;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.homenetwork.service.noop.IsRouterPairingNeededService;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.folder.FolderService;
import com.fenlazo.locator.bizlogic.icon.profile.ProfileBackgroundFactory;
import com.fenlazo.locator.bizlogic.icon.profile.ProfileIconGenerator;
import com.fenlazo.locator.bizlogic.user.UserCreationService;
import com.fenlazo.locator.bizlogic.user.UserImageService;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.locator.presentation.addfamily.adultchildselect.AdultOrChildOption;

public final class DaggerManualAddFamilyView_Injector implements ManualAddFamilyView.Injector {
  public final SdkProvisions sdkProvisions;
  /**
   * This can be null, since setAdultChildOption does no null check and ManualAddFamilyView passes
   * null when its bundle lacks the option.
   */
  public final AdultOrChildOption adultChildOption;

  /**
   * A new factory is made on every call, wrapping the app theme context after its null check.
   */
  private ProfileBackgroundFactory getProfileBackgroundFactory() {
    // The casts to Object and back to Context only adapt the value to checkNotNull's signature;
    // the context passes through unchanged.
    Context checkedAppThemeContext = (Context) WhereUtil.checkNotNull((Object) sdkProvisions.getAppThemeContext(), "Cannot return null from a non-@Nullable component method");
    return new ProfileBackgroundFactory(checkedAppThemeContext);
  }

  @Override
  public ManualAddFamilyPresenter createPresenter() {
    UserCreationService checkedUserCreationService = WhereUtil.checkNotNull(sdkProvisions.getUserCreationService(), "Cannot return null from a non-@Nullable component method");
    UserImageService checkedUserImageService = WhereUtil.checkNotNull(sdkProvisions.getUserImageService(), "Cannot return null from a non-@Nullable component method");
    ProfileIconGenerator checkedProfileIconGenerator = WhereUtil.checkNotNull(sdkProvisions.getProfileIconGenerator(), "Cannot return null from a non-@Nullable component method");
    ResourceProvider checkedResourceProvider = WhereUtil.checkNotNull(sdkProvisions.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
    // The factory is built here, between the resource provider and the group service, before it is
    // handed to the presenter.
    ProfileBackgroundFactory profileBackgroundFactory = getProfileBackgroundFactory();
    CurrentGroupAndUserService checkedCurrentGroupAndUserService = WhereUtil.checkNotNull(sdkProvisions.getCurrentGroupAndUserService(), "Cannot return null from a non-@Nullable component method");
    // The stored option is passed through as is, so a null option reaches the presenter unchanged.
    AdultOrChildOption adultOrChildOption = this.adultChildOption;
    FolderService checkedFolderService = WhereUtil.checkNotNull(sdkProvisions.getFolderService(), "Cannot return null from a non-@Nullable component method");
    IsRouterPairingNeededService checkedIsRouterPairingNeededService = WhereUtil.checkNotNull(sdkProvisions.isRouterPairingNeededService(), "Cannot return null from a non-@Nullable component method");
    // The argument order must match ManualAddFamilyPresenter's constructor; swapping two services
    // of the same type would not be caught at compile time.
    return new ManualAddFamilyPresenter(checkedUserCreationService, checkedUserImageService, checkedProfileIconGenerator, checkedResourceProvider, profileBackgroundFactory, checkedCurrentGroupAndUserService, adultOrChildOption, checkedFolderService, checkedIsRouterPairingNeededService);
  }

  /**
   * Private, so only Builder.build creates instances, once sdkProvisions has been checked.
   */
  private DaggerManualAddFamilyView_Injector(SdkProvisions sdkProvisionsParam,
      AdultOrChildOption adultChildOptionParam) {
    this.sdkProvisions = sdkProvisionsParam;
    this.adultChildOption = adultChildOptionParam;
  }

  public static final class Builder implements ManualAddFamilyView.Injector.Builder {
    public SdkProvisions sdkProvisions;

    public AdultOrChildOption adultChildOption;

    public Builder() {
    }

    @Override
    public Builder setSdkProvisions(SdkProvisions sdkProvisionsParam) {
      if (sdkProvisionsParam == null) {
        throw new NullPointerException();
      }
      this.sdkProvisions = sdkProvisionsParam;
      return this;
    }

    @Override
    public Builder setAdultChildOption(AdultOrChildOption adultChildOptionParam) {
      this.adultChildOption = adultChildOptionParam;
      return this;
    }

    @Override
    public ManualAddFamilyView.Injector build() {
      // Only sdkProvisions is checked here, because adultChildOption is allowed to stay null.
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      return new DaggerManualAddFamilyView_Injector(sdkProvisions, adultChildOption);
    }
  }
}
