package com.pelvatix.familybase.core.dependencyInjection;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelvatix.familybase.core.sharedPreferences.SharedPreferenceHelper;

import java.util.Objects;

import okhttp3.logging.HttpLoggingInterceptor;

import unnamed.b73;
import unnamed.dm1;
import unnamed.dq2;
import unnamed.gf3;
import unnamed.se0;

@SuppressWarnings("unchecked")
public final class DaggerApplicationComponent {
    private DaggerApplicationComponent() {
    }

    public static com.pelvatix.familybase.core.dependencyInjection.DaggerApplicationComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Each binding is held as a provider field that is filled in once by initialize.
     */
    public static final class ApplicationComponentImpl implements ApplicationComponent {
        private final ApplicationComponentImpl applicationComponentImpl = this;

        private b73<Boolean> provideIsDebugProvider;

        private b73<String> provideBaseUrlProvider;

        private b73<Context> providesApplicationContextProvider;

        private b73<SharedPreferences> provideEncryptedSharedPreferencesProvider;

        private b73<SharedPreferenceHelper> providesSharedPreferenceProvider;

        private b73<dm1> provideCommonHeaderInterceptorProvider;

        private b73<dq2> provideCoreHttpClientProvider;

        private b73<HttpLoggingInterceptor.a> provideHttpLoggingInterceptorFProvider;

        private b73<HttpLoggingInterceptor> provideHttpLoggingInterceptorProvider;

        private b73<dq2> provideHttpClientProvider;

        private b73<gf3> provideRetrofitProvider;

        private ApplicationComponentImpl(ApplicationModule applicationModuleParam,
                SharedPreferenceModule sharedPreferenceModuleParam,
                NetworkModule networkModuleParam) {

            initialize(applicationModuleParam, sharedPreferenceModuleParam, networkModuleParam);

        }

        /**
         * Order matters here. Each factory receives the current value of the provider fields it
         * depends on, so a provider must be assigned before any line that passes it. For example,
         * providesApplicationContextProvider is set before both the logging-interceptor and
         * encrypted-preferences factories that take it. Moving it below them would hand them null.
         */
        private void initialize(final ApplicationModule applicationModuleParam,
                final SharedPreferenceModule sharedPreferenceModuleParam,
                final NetworkModule networkModuleParam) {
            this.provideBaseUrlProvider =
                    se0.a(NetworkModule_ProvideBaseUrlFactory.create(networkModuleParam));
            this.provideIsDebugProvider =
                    se0.a(NetworkModule_ProvideIsDebugFactory.create(networkModuleParam));
            this.provideCoreHttpClientProvider =
                    se0.a(NetworkModule_ProvideCoreHttpClientFactory.create(networkModuleParam));
            this.provideCommonHeaderInterceptorProvider =
                    se0.a(NetworkModule_ProvideCommonHeaderInterceptorFactory.create(networkModuleParam));
            this.providesApplicationContextProvider =
                    se0.a(ApplicationModule_ProvidesApplicationContextFactory.create(applicationModuleParam));
            this.provideHttpLoggingInterceptorFProvider =
                    se0.a(NetworkModule_ProvideHttpLoggingInterceptorFFactory.create(networkModuleParam, providesApplicationContextProvider));
            this.provideHttpLoggingInterceptorProvider =
                    se0.a(NetworkModule_ProvideHttpLoggingInterceptorFactory.create(networkModuleParam, provideHttpLoggingInterceptorFProvider));
            // The core client fills the okHttpClient slot and the common header interceptor fills
            // the basicInterceptor slot, in that constructor order.
            this.provideHttpClientProvider =
                    se0.a(NetworkModule_ProvideHttpClientFactory.create(networkModuleParam, provideIsDebugProvider, provideCoreHttpClientProvider, provideCommonHeaderInterceptorProvider, provideHttpLoggingInterceptorProvider));
            // The Retrofit binding gets the client from provideHttpClientProvider, not the core
            // client.
            this.provideRetrofitProvider =
                    se0.a(NetworkModule_ProvideRetrofitFactory.create(networkModuleParam, provideBaseUrlProvider, provideHttpClientProvider));
            this.provideEncryptedSharedPreferencesProvider =
                    se0.a(SharedPreferenceModule_ProvideEncryptedSharedPreferencesFactory.create(sharedPreferenceModuleParam, providesApplicationContextProvider));
            this.providesSharedPreferenceProvider =
                    se0.a(SharedPreferenceModule_ProvidesSharedPreferenceFactory.create(sharedPreferenceModuleParam, provideEncryptedSharedPreferencesProvider));
        }

        @Override
        public gf3 getRetrofit() {
            return provideRetrofitProvider.get();
        }

        @Override
        public SharedPreferenceHelper getSharedPreferenceHelper() {
            return providesSharedPreferenceProvider.get();
        }
    }

    public static final class Builder {
        private NetworkModule networkModule;

        private ApplicationModule applicationModule;

        private SharedPreferenceModule sharedPreferenceModule;

        private Builder() {
        }

        /**
         * requireNonNull rejects a null module when it is set, not later at build().
         */
        public com.pelvatix.familybase.core.dependencyInjection.DaggerApplicationComponent.Builder applicationModule(
                ApplicationModule applicationModule) {
            this.applicationModule = Objects.requireNonNull(applicationModule);
            return this;
        }

        public com.pelvatix.familybase.core.dependencyInjection.DaggerApplicationComponent.Builder networkModule(
                NetworkModule networkModule) {
            this.networkModule = Objects.requireNonNull(networkModule);
            return this;
        }

        public com.pelvatix.familybase.core.dependencyInjection.DaggerApplicationComponent.Builder sharedPreferenceModule(
                SharedPreferenceModule sharedPreferenceModule) {
            this.sharedPreferenceModule = Objects.requireNonNull(sharedPreferenceModule);
            return this;
        }

        /**
         * Only ApplicationModule is required. The other two modules fall back to their no-argument
         * constructors when not set.
         */
        public ApplicationComponent build() {
            if (applicationModule == null) {
                throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
            }
            if (sharedPreferenceModule == null) {
                this.sharedPreferenceModule = new SharedPreferenceModule();
            }
            if (networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            return new ApplicationComponentImpl(applicationModule, sharedPreferenceModule, networkModule);
        }
    }
}
