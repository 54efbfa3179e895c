/*
 * Creates presenters for the personal privacy view from services held by an SdkProvisions. A
 * Builder receives the provisions and build() keeps them in the injector. Each createPresenter
 * call pulls the privacy settings service and the export/delete personal data service out of the
 * provisions and constructs a new PersonalPrivacyPresenter from them.
 */
package com.fenlazo.locator.presentation.settings.about;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.personalprivacysettings.PersonalPrivacySettingsService;
import com.fenlazo.locator.bizlogic.personalprivacysettings.exportdelete.ExportDeletePersonalDataService;

public final class DaggerPersonalPrivacyView_Injector implements PersonalPrivacyView.Injector {
  public final SdkProvisions sdkProvisions;

  private DaggerPersonalPrivacyView_Injector(SdkProvisions sdkProvisions) {
    this.sdkProvisions = sdkProvisions;
  }

  @Override
  public void injectMembers(PersonalPrivacyView personalPrivacyView) {
  }

  @Override
  public PersonalPrivacyPresenter createPresenter() {
    // The settings service is fetched and checked before the export/delete service, matching the
    // presenter's parameter order. Both checks use the same message text, so that text alone does
    // not say which service it concerns.
    return new PersonalPrivacyPresenter(WhereUtil.<PersonalPrivacySettingsService>checkNotNull(sdkProvisions.getPersonalPrivacySettingsService(), "Cannot return null from a non-@Nullable component method"), WhereUtil.<ExportDeletePersonalDataService>checkNotNull(sdkProvisions.getExportDeletePersonalDataService(), "Cannot return null from a non-@Nullable component method"));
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

    public PersonalPrivacyView.Injector build() {
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      return new DaggerPersonalPrivacyView_Injector(sdkProvisions);
    }
  }
}
