/*
 * Builds a GeofenceAnomalyCardPresenter from three services taken out of one SdkProvisions
 * instance. That instance is set through Builder.setSdkProvisions and checked in build before the
 * private constructor runs. Each createPresenter call fetches the three services again and passes
 * each one to WhereUtil.checkNotNull before the presenter is constructed.
 */
package com.fenlazo.locator.presentation.dashboard.geofenceanomalies.card;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.geofenceanomaly.GeofenceAnomalyRulesService;
import com.fenlazo.locator.bizlogic.me.MeService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;

public final class DaggerGeofenceAnomalyCardContract_Injector implements GeofenceAnomalyCardContract.Injector {
  public final SdkProvisions sdkProvisions;
  
  private DaggerGeofenceAnomalyCardContract_Injector(SdkProvisions sdkProvisions) {
    this.sdkProvisions = sdkProvisions;
  }
  
  @Override
  public GeofenceAnomalyCardPresenter createPresenter() {
    // The arguments follow the presenter's parameter order: the rules service, then the user
    // finder, then the me service. This is not the order in which the getters are declared below,
    // so keep the call order when editing.
    return new GeofenceAnomalyCardPresenter(getGeofenceAnomalyRulesService(), getUserFinderService(), getMeService());
  }
  
  private GeofenceAnomalyRulesService getGeofenceAnomalyRulesService() {
    GeofenceAnomalyRulesService service = sdkProvisions.getGeofenceAnomalyRulesService();
    WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
    return service;
  }
  
  private MeService getMeService() {
    MeService service = sdkProvisions.getMeService();
    WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
    return service;
  }
  
  private UserFinderService getUserFinderService() {
    // The only provision this injector reads that the dashboard injector does not use; it is
    // checked the same way as the other two.
    UserFinderService service = sdkProvisions.getUserFinderService();
    WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
    return service;
  }

  public static final class Builder {
    public SdkProvisions sdkProvisions;
    
    public Builder() {
    }
    
    public GeofenceAnomalyCardContract.Injector build() {
      // The field is public and may never have been set, so it goes through
      // WhereUtil.checkBuilderRequirement before the private constructor is reached.
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      return new DaggerGeofenceAnomalyCardContract_Injector(sdkProvisions);
    }
    
    public Builder setSdkProvisions(SdkProvisions sdkProvisions) {
      // Throws NullPointerException immediately on null and otherwise returns this, so the setter
      // and build can be chained.
      if (sdkProvisions == null) {
        throw new NullPointerException();
      }
      this.sdkProvisions = sdkProvisions;
      return this;
    }
  }
}
