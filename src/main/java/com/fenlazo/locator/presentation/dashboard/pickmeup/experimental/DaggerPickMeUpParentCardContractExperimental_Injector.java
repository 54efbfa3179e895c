/*
 * Builds PickMeUpParentCardPresenterExperimental instances from an SdkProvisions and a
 * GeocoderModule. Builder gathers both, filling in a new GeocoderModule at build time if none was
 * assigned. createPresenter first builds a GeocodeUtil and wraps it into a GeocodeAddressUtil,
 * then passes that together with six provision services and a fresh PickMeUpEvents. Because the
 * injector keeps only its two fields, each createPresenter call recreates every geocoding helper.
 */
package com.fenlazo.locator.presentation.dashboard.pickmeup.experimental;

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
public final class DaggerPickMeUpParentCardContractExperimental_Injector implements PickMeUpParentCardContractExperimental.Injector {
    /**
     * Every service lookup below goes through this one instance, fixed when build runs.
     */
    public final SdkProvisions sdkProvisions;
    public final GeocoderModule geocoderModule;

    /**
     * build supplies the module first and the provisions second, matching this parameter order
     * rather than the field order.
     */
    private DaggerPickMeUpParentCardContractExperimental_Injector(GeocoderModule geocoderModuleParam,
            SdkProvisions sdkProvisionsParam) {
        this.sdkProvisions = sdkProvisionsParam;
        this.geocoderModule = geocoderModuleParam;
    }

    private GeocodeUtil getGeocodeUtil() {
        // The GeoProviderService and the context are each checked with WhereUtil.checkNotNull
        // before reaching the module's factory.
        return GeocoderModule_GeocodeUtilFactory.provideGeocodeUtil(geocoderModule,
                WhereUtil.checkNotNull(sdkProvisions.getGeoProviderService(), "Cannot return null from a non-@Nullable component method"), WhereUtil.checkNotNull(sdkProvisions.getContext(), "Cannot return null from a non-@Nullable component method"));
    }

    private GeocodeAddressUtil getGeocodeAddressUtil() {
        // Calls getGeocodeUtil afresh rather than reusing an earlier result, and reads the context
        // from the provisions a second time.
        return GeocoderModule_GeocodeAddressUtilFactory.provideGeocodeAddressUtil(geocoderModule,
                WhereUtil.checkNotNull(sdkProvisions.getContext(), "Cannot return null from a non-@Nullable component method"), getGeocodeUtil());
    }

    @Override
    public PickMeUpParentCardPresenterExperimental createPresenter() {
        // The argument order must line up with the PickMeUpParentCardPresenterExperimental
        // constructor: the group-and-user service, the address util, then the pick-me-up, location
        // publisher, resource, user finder and me services, ending with a new PickMeUpEvents.
        return new PickMeUpParentCardPresenterExperimental(WhereUtil.checkNotNull(sdkProvisions.getCurrentGroupAndUserService(), "Cannot return null from a non-@Nullable component method"),
                getGeocodeAddressUtil(), WhereUtil.checkNotNull(sdkProvisions.getPickMeUpService(), "Cannot return null from a non-@Nullable component method"), WhereUtil.checkNotNull(sdkProvisions.getPickMeUpLocationPublisherService(),
                "Cannot return null from a non-@Nullable component method"), WhereUtil.checkNotNull(sdkProvisions.getResourceProvider(), "Cannot return null from a non-@Nullable component method"), WhereUtil.checkNotNull(sdkProvisions.getUserFinderService(),
                "Cannot return null from a non-@Nullable component method"), WhereUtil.checkNotNull(sdkProvisions.getMeService(), "Cannot return null from a non-@Nullable component method"),
                new PickMeUpEvents());
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Public and without a setter; a module assigned directly here is kept by build, otherwise
         * a default is created.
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

        public PickMeUpParentCardContractExperimental.Injector build() {
            // Substituting a default here means the injector's geocoderModule field is never null.
            if (geocoderModule == null) {
                this.geocoderModule = new GeocoderModule();
            }
            // The public field may bypass the setter's null check, so it is handed to
            // WhereUtil.checkBuilderRequirement along with SdkProvisions.class before the injector
            // is constructed.
            WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
            return new DaggerPickMeUpParentCardContractExperimental_Injector(geocoderModule, sdkProvisions);
        }
    }
}
