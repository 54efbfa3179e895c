/*
 * Builds the noteworthy-events injection component. A Builder collects a Navigator and a
 * ServicesModule and rejects nulls at once. build then constructs the component, whose constructor
 * wraps five ServicesModule factories in DoubleCheck providers.
 */
package com.fenlazo.cni.noteworthyevents.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.navigator.Navigator;

import dagger.internal.DoubleCheck;

public final class DaggerNoteworthyEventsComponent implements NoteworthyEventsComponent {

    private DaggerNoteworthyEventsComponent(ServicesModule servicesModuleParam, Navigator navigatorParam) {
        registerProviders(servicesModuleParam);
    }

    public static NoteworthyEventsComponent.Builder builder() {
        return new Builder();
    }

    /**
     * DoubleCheck.provider makes each wrapped factory call its module method at most once and
     * return that cached instance on later get calls.
     */
    public final void registerProviders(ServicesModule servicesModuleParam) {
        DoubleCheck.provider(new ServicesModule_DataStoreFactory(servicesModuleParam));
        DoubleCheck.provider(new ServicesModule_AccessTokenValidatorFactory(servicesModuleParam));
        DoubleCheck.provider(new ServicesModule_ConverterFactoryFactory(servicesModuleParam));
        DoubleCheck.provider(new ServicesModule_DnsActivityDataProviderFactory(servicesModuleParam));
        DoubleCheck.provider(new ServicesModule_UserNotificationServiceFactory(servicesModuleParam));
    }

    public static final class Builder implements NoteworthyEventsComponent.Builder {
        public Navigator navigator;
        public ServicesModule servicesModule;

        private Builder() {
        }

        @Override
        public Builder setNavigator(Navigator navigator) {
            // A null argument throws NullPointerException at once, so this field is null only if
            // this setter was never called.
            if (navigator != null) {
                this.navigator = navigator;
                return this;
            }
            throw new NullPointerException();
        }

        @Override
        public Builder setServicesModule(ServicesModule servicesModule) {
            // Same null rule as setNavigator: a null module throws at once instead of failing
            // later in build.
            if (servicesModule != null) {
                this.servicesModule = servicesModule;
                return this;
            }
            throw new NullPointerException();
        }

        @Override
        public NoteworthyEventsComponent build() {
            // Both fields go to WhereUtil.checkBuilderRequirement with their class before the
            // component is created; given the setters, a null here means the matching setter was
            // skipped.
            WhereUtil.checkBuilderRequirement(this.navigator, Navigator.class);
            WhereUtil.checkBuilderRequirement(this.servicesModule, ServicesModule.class);
            return new DaggerNoteworthyEventsComponent(this.servicesModule, this.navigator);
        }
    }
}
