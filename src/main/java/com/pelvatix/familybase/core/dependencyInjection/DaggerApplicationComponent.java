/*
 * Builds the object graph that hands out the app's Retrofit instance and its
 * SharedPreferenceHelper. Builder collects three modules and requires only ApplicationModule, and
 * build passes them to the implementation, whose initialize wires one provider per binding. Each
 * provider is wrapped in DoubleCheck, so a binding is created on first request and the same
 * instance is returned for the rest of the component's life. Nothing is built during construction;
 * calling either getter pulls its whole dependency chain lazily through the providers.
 */
package com.pelvatix.familybase.core.dependencyInjection;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelvatix.familybase.core.sharedPreferences.SharedPreferenceHelper;

import java.util.Objects;

import okhttp3.logging.HttpLoggingInterceptor;

import javax.inject.Provider;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import dagger.internal.DoubleCheck;

@SuppressWarnings("unchecked")
public final class DaggerApplicationComponent {
    private DaggerApplicationComponent() {
    }

    public static com.pelvatix.familybase.core.dependencyInjection.DaggerApplicationComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Each Provider field holds one cached binding; the fields are assigned only in initialize and
     * are read by the factories created after them.
     */
    public static final class ApplicationComponentImpl implements ApplicationComponent {
        private final ApplicationComponentImpl applicationComponentImpl = this;

        private Provider<Boolean> provideIsDebugProvider;

        private Provider<String> provideBaseUrlProvider;

        private Provider<Context> providesApplicationContextProvider;

        private Provider<SharedPreferences> provideEncryptedSharedPreferencesProvider;

        private Provider<SharedPreferenceHelper> providesSharedPreferenceProvider;

        private Provider<Interceptor> provideCommonHeaderInterceptorProvider;

        private Provider<OkHttpClient> provideCoreHttpClientProvider;

        private Provider<HttpLoggingInterceptor.Logger> provideHttpLoggingInterceptorFProvider;

        private Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptorProvider;

        private Provider<OkHttpClient> provideHttpClientProvider;

        private Provider<Retrofit> provideRetrofitProvider;

        private ApplicationComponentImpl(ApplicationModule applicationModuleParam,
                SharedPreferenceModule sharedPreferenceModuleParam,
                NetworkModule networkModuleParam) {

            initialize(applicationModuleParam, sharedPreferenceModuleParam, networkModuleParam);

        }

        /**
         * Order matters because a factory captures the provider field's value when it is created.
         * For example, providesApplicationContextProvider is set before the logger and preference
         * factories that take it; moving it below them would hand them null.
         */
        private void initialize(final ApplicationModule applicationModuleParam,
                final SharedPreferenceModule sharedPreferenceModuleParam,
                final NetworkModule networkModuleParam) {
            this.provideBaseUrlProvider =
                    DoubleCheck.provider(NetworkModule_ProvideBaseUrlFactory.create(networkModuleParam));
            this.provideIsDebugProvider =
                    DoubleCheck.provider(NetworkModule_ProvideIsDebugFactory.create(networkModuleParam));
            this.provideCoreHttpClientProvider =
                    DoubleCheck.provider(NetworkModule_ProvideCoreHttpClientFactory.create(networkModuleParam));
            this.provideCommonHeaderInterceptorProvider =
                    DoubleCheck.provider(NetworkModule_ProvideCommonHeaderInterceptorFactory.create(networkModuleParam));
            this.providesApplicationContextProvider =
                    DoubleCheck.provider(ApplicationModule_ProvidesApplicationContextFactory.create(applicationModuleParam));
            // The logger factory takes the Context provider and the interceptor factory takes the
            // logger, so the logging interceptor depends on the Context through the logger.
            this.provideHttpLoggingInterceptorFProvider =
                    DoubleCheck.provider(NetworkModule_ProvideHttpLoggingInterceptorFFactory.create(networkModuleParam, providesApplicationContextProvider));
            this.provideHttpLoggingInterceptorProvider =
                    DoubleCheck.provider(NetworkModule_ProvideHttpLoggingInterceptorFactory.create(networkModuleParam, provideHttpLoggingInterceptorFProvider));
            // The final client combines the debug flag, the core client, the header interceptor
            // and the logging interceptor, and Retrofit is given this client rather than the core
            // one.
            this.provideHttpClientProvider =
                    DoubleCheck.provider(NetworkModule_ProvideHttpClientFactory.create(networkModuleParam, provideIsDebugProvider, provideCoreHttpClientProvider, provideCommonHeaderInterceptorProvider, provideHttpLoggingInterceptorProvider));
            this.provideRetrofitProvider =
                    DoubleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(networkModuleParam, provideBaseUrlProvider, provideHttpClientProvider));
            this.provideEncryptedSharedPreferencesProvider =
                    DoubleCheck.provider(SharedPreferenceModule_ProvideEncryptedSharedPreferencesFactory.create(sharedPreferenceModuleParam, providesApplicationContextProvider));
            this.providesSharedPreferenceProvider =
                    DoubleCheck.provider(SharedPreferenceModule_ProvidesSharedPreferenceFactory.create(sharedPreferenceModuleParam, provideEncryptedSharedPreferencesProvider));
        }

        @Override
        public Retrofit getRetrofit() {
            // The first call builds the base URL, the debug flag, both clients, the header
            // interceptor, the logger, the logging interceptor and then Retrofit; later calls
            // return the cached Retrofit.
            return provideRetrofitProvider.get();
        }

        @Override
        public SharedPreferenceHelper getSharedPreferenceHelper() {
            // The first call resolves the Context and the preferences instance before the helper,
            // and the helper is then cached the same way Retrofit is.
            return providesSharedPreferenceProvider.get();
        }
    }

    /**
     * Each setter rejects null at once through requireNonNull and returns the builder for
     * chaining; calling a setter again replaces the module set earlier.
     */
    public static final class Builder {
        private NetworkModule networkModule;

        private ApplicationModule applicationModule;

        private SharedPreferenceModule sharedPreferenceModule;

        private Builder() {
        }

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
         * ApplicationModule has no fallback because it supplies the Context, while the other two
         * modules get their no-argument constructors when unset. For example,
         * builder().applicationModule(m).build() uses a new NetworkModule and a new
         * SharedPreferenceModule.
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
