/*
 * Builds PickMeUpParentCardPresenter instances from an SdkProvisions and a GeocoderModule. Builder
 * collects both and creates a default GeocoderModule in build when none was assigned. getPresenter
 * chains the private helpers: getGeocodeUtil feeds getGeocodeAddressUtil, whose result joins six
 * services from the provisions and a new PickMeUpEvents. The injector stores no intermediate
 * results, so each getPresenter call repeats the whole chain.
 */
package com.fenlazo.locator.presentation.dashboard.pickmeup;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.analytics.PickMeUpEvents;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.dagger.GeocoderModule;
import com.fenlazo.locator.bizlogic.dagger.GeocoderModule_GeocodeAddressUtilFactory;
import com.fenlazo.locator.bizlogic.dagger.GeocoderModule_GeocodeUtilFactory;
import com.fenlazo.locator.util.GeocodeAddressUtil;
import com.fenlazo.ring.common.geo.GeocodeUtil;

/**
 * Component class
 */
public final class DaggerPickMeUpParentCardContract_Injector implements PickMeUpParentCardContract.Injector {
    public final SdkProvisions sdkProvisions;
    /**
     * Never null once built, because build substitutes a default module when the Builder's field
     * is empty.
     */
    public final GeocoderModule geocoderModule;
  
    /**
     * The parameter order is module first and provisions second, the reverse of the field
     * declarations; build passes them in this order.
     */
    private DaggerPickMeUpParentCardContract_Injector(GeocoderModule geocoderModuleParam, SdkProvisions sdkProvisionsParam){
        this.sdkProvisions = sdkProvisionsParam;
            this.geocoderModule = geocoderModuleParam;
    }
    
    private GeocodeUtil getGeocodeUtil() {
        // Combines the module with the geo provider service and the context from the provisions;
        // getGeocodeAddressUtil is the only caller.
        return GeocoderModule_GeocodeUtilFactory.provideGeocodeUtil(geocoderModule, WhereUtil.checkNotNull(sdkProvisions.getGeoProviderService(), "Cannot return null from a non-@Nullable component method"), WhereUtil.checkNotNull(sdkProvisions.getContext(), "Cannot return null from a non-@Nullable component method"));
    }
    
    private GeocodeAddressUtil getGeocodeAddressUtil() {
        // The context is fetched from the provisions here as well as inside getGeocodeUtil, so the
        // provisions are queried twice per presenter.
        return GeocoderModule_GeocodeAddressUtilFactory.provideGeocodeAddressUtil(geocoderModule, WhereUtil.checkNotNull(sdkProvisions.getContext(), "Cannot return null from a non-@Nullable component method"), getGeocodeUtil());
    }
    
    @Override
    public PickMeUpParentCardPresenter getPresenter() {
        // The argument order must match the presenter constructor: the group-and-user service,
        // then the address util, then the pick-me-up, location publisher, resource, user finder
        // and me services, and finally a new PickMeUpEvents for each presenter.
        return new PickMeUpParentCardPresenter(WhereUtil.checkNotNull(sdkProvisions.getCurrentGroupAndUserService(), "Cannot return null from a non-@Nullable component method"), getGeocodeAddressUtil()
        , WhereUtil.checkNotNull(sdkProvisions.getPickMeUpService(), "Cannot return null from a non-@Nullable component method"), WhereUtil.checkNotNull(sdkProvisions.getPickMeUpLocationPublisherService(), "Cannot return null from a non-@Nullable component method"), WhereUtil.checkNotNull(sdkProvisions.getResourceProvider(), "Cannot return null from a non-@Nullable component method"), WhereUtil.checkNotNull(sdkProvisions.getUserFinderService(), "Cannot return null from a non-@Nullable component method"), WhereUtil.checkNotNull(sdkProvisions.getMeService(), "Cannot return null from a non-@Nullable component method"), new PickMeUpEvents());
    }
    
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Has no setter; it stays null unless assigned directly, in which case build keeps the
         * assigned module.
         */
        public GeocoderModule geocoderModule;
    
        public SdkProvisions sdkProvisions;
    
        public Builder setSdkProvisions(SdkProvisions in_sdkProvisions) {
            if (in_sdkProvisions == null) {
                throw new NullPointerException();
            }
            sdkProvisions = in_sdkProvisions;
            return this;
        }
    
        public Builder() {
    
        }
    
        public PickMeUpParentCardContract.Injector build() {
            // Falls back to a default module, so callers only need to supply sdkProvisions.
            if (geocoderModule == null) {
                this.geocoderModule = new GeocoderModule();
            }
            // sdkProvisions is public and may have been set without the null check in
            // setSdkProvisions, so it and SdkProvisions.class go to
            // WhereUtil.checkBuilderRequirement before construction.
            WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
            return new DaggerPickMeUpParentCardContract_Injector(geocoderModule, sdkProvisions);
        }
    }
}
