/*
 * Builds a CreateGeofenceRulePresenter whose only dependency is the GeofenceAnomalyRulesService
 * taken from an SdkProvisions instance. That service is fetched again and null-checked on each
 * createPresenter call.
 */
package com.fenlazo.locator.presentation.dashboard.geofenceanomalies.createrule;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.geofenceanomaly.GeofenceAnomalyRulesService;

public final class DaggerCreateGeofenceRuleContract_Injector implements CreateGeofenceRuleContract.Injector {
  public final SdkProvisions sdkProvisions;
  
  private DaggerCreateGeofenceRuleContract_Injector(SdkProvisions sdkProvisions) {
    this.sdkProvisions = sdkProvisions;
  }
  
  @Override
  public CreateGeofenceRulePresenter createPresenter() {
    return new CreateGeofenceRulePresenter(getGeofenceAnomalyRulesService());
  }
  
  private GeofenceAnomalyRulesService getGeofenceAnomalyRulesService() {
    GeofenceAnomalyRulesService service = sdkProvisions.getGeofenceAnomalyRulesService();
    WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
    return service;
  }

  /**
   * A static entry point equivalent to new Builder(); this injector offers it, while the dashboard
   * and card injectors are built only through the public Builder constructor.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public SdkProvisions sdkProvisions;
    
    public Builder() {
    }
    
    public CreateGeofenceRuleContract.Injector build() {
      // build is the only path to the private constructor, and it first passes the public field to
      // WhereUtil.checkBuilderRequirement.
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      return new DaggerCreateGeofenceRuleContract_Injector(sdkProvisions);
    }
    
    public Builder setSdkProvisions(SdkProvisions sdkProvisions) {
      // Null is refused here with a NullPointerException, before build is ever called.
      if (sdkProvisions == null) {
        throw new NullPointerException();
      }
      this.sdkProvisions = sdkProvisions;
      return this;
    }
  }
}
