package com.fenlazo.locator.app.di;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.contentfiltering.AppControlsActivity;
import com.fenlazo.cni.contentfiltering.AppControlsConductorModule;
import com.fenlazo.cni.contentfiltering.AppControlsConductorModule_ProvidesAssetIdFactory;
import com.fenlazo.cni.contentfiltering.AppControlsConductorModule_ProvidesCategoryIdFactory;
import com.fenlazo.cni.contentfiltering.AppControlsConductorModule_ProvidesDisplayNameFactory;
import com.fenlazo.cni.contentfiltering.AppControlsConductorModule_ProvidesPolicyIdFactory;
import com.fenlazo.cni.contentfiltering.AppControlsConductorModule_ProvidesRouterFactory;
import com.fenlazo.cni.contentfiltering.AppControlsConductorModule_ProvidesSourceFactory;
import com.fenlazo.cni.contentfiltering.AppControlsConductorModule_UiStateHandlerFactory;
import com.fenlazo.cni.contentfiltering.AppControlsInjector;
import com.fenlazo.cni.contentfiltering.AppControlsPresenterImpl;
import com.fenlazo.cni.contentfiltering.AppControlsPresenterImpl_Factory;
import com.fenlazo.cni.contentfiltering.ContentFilteringRouter;
import com.fenlazo.cni.contentfiltering.ContentFilteringRouter_Factory;
import com.fenlazo.cni.contentfiltering.OnboardingHelper;
import com.fenlazo.cni.verizon.contacts.dagger.ContactsApiModule;
import com.fenlazo.locator.app.PostEulaInitializer;
import com.fenlazo.locator.app.RingApplication;
import com.fenlazo.locator.app.StalloneAppUpdateHandler;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.bizlogic.dagger.CommonProjectInitializerModule;
import com.fenlazo.locator.bizlogic.dagger.ContextModule;
import com.fenlazo.locator.bizlogic.dagger.GeocoderModule;
import com.fenlazo.locator.bizlogic.dagger.GeospatialModule;
import com.fenlazo.locator.bizlogic.dagger.ServicesModule;
import com.fenlazo.locator.bizlogic.logout.PendingLogoutService;
import com.fenlazo.locator.bizlogic.pairing.PairingActionResolver;
import com.fenlazo.locator.bizlogic.receivers.impl.SdkReceiversModule;
import com.fenlazo.locator.bizlogic.user.HomeNetworkEnrollmentService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.data.json.GsonModule;
import com.fenlazo.locator.data.network.OkHttpModule;
import com.fenlazo.locator.data.network.optimizely.OptimizelyNetworking;
import com.fenlazo.locator.data.network.optimizely.OptimizelyNetworkingImpl;
import com.fenlazo.locator.data.network.pubsub.impl.ParentPubNubSubscribeProvider;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitModule;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.locator.data.stores.DataStoresModule;
import com.fenlazo.locator.data.stores.InMemoryTokenStore;
import com.fenlazo.locator.data.stores.PreferenceFileModule;
import com.fenlazo.locator.data.stores.impl.TokensStoreImpl;
import com.fenlazo.locator.navigation.NavigationModule;
import com.fenlazo.locator.presentation.notification.NotificationModule;
import com.fenlazo.locator.presentation.settings.about.di.VerizonAboutModule;
import com.fenlazo.locator.presentation.util.AvailableResourceLanguages;
import com.fenlazo.ring.common.analytics.BurgerSpecificAnalytics;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.common.locator.data.stores.TokensStore;
import com.fenlazo.ring.commons.cni.models.UiStateHandler;
import com.fenlazo.ring.navigator.Navigator;

import dagger.internal.DoubleCheck;

import h.g.a.i_2;

import java.util.Collections;

import javax.inject.Provider;

import n.a0;

public final class DaggerVerizonParentAppComponent extends VerizonParentAppComponent {

    public Provider<Context> context;
    public Provider<IDataStore> dataStore;
    public Provider<InMemoryTokenStore> inMemoryTokenStore;
    public Provider<TokensStoreImpl> tokensStoreImpl;
    public Provider<TokensStore> tokensStore;
    public Provider<Gson> gson;
    public Provider<a0> httpClient;
    public Provider<AccessTokenValidator> accessTokenValidator;
    public Provider<PendingLogoutService> pendingLogoutService;
    public Provider<OptimizelyNetworkingImpl> optimizelyNetworkingImpl;
    public Provider<OptimizelyNetworking> optimizelyNetworking;
    public Provider<EnrollmentStateManager> enrollmentStateManager;
    public Provider<UserFinderService> userFinderService;
    public Provider<HomeNetworkEnrollmentService> homeNetworkEnrollmentService;
    public Provider<PairingActionResolver> pairingActionResolver;
    public Provider<Application> application;
    public Provider<Navigator> navigator;
    public Provider<PostEulaInitializer> postEulaInitializer;
    public Provider<AvailableResourceLanguages> availableResourceLanguages;
    public Provider<BurgerSpecificAnalytics> burgerSpecificAnalytics;
    public Provider<SingleDeviceService> singleDeviceService;
    public Provider<StalloneAppUpdateHandler> stalloneAppUpdateHandler;
    public Provider<OnboardingHelper> onboardingHelper;

    /**
     * These three module instances are kept on the component after construction, unlike the other
     * modules passed to it.
     */
    public final CommonProjectInitializerModule commonProjectInitializerModule;
    public final VerizonAboutModule verizonAboutModule;
    public final PreferenceFileModule preferenceFileModule;

    @Override
    public UserFinderService getUserFinderService() {
        return userFinderService.get();
    }

    @Override
    public void injectRingApplication(RingApplication ringApplication) {
        // These sets and services are resolved when the application is injected, so their
        // construction cost is paid at that point.
        ringApplication.commonInitializers = getCommonInitializerSetOfProjectInitializer();
        ringApplication.subAppInitializers = getSubAppInitializerSetOfProjectInitializer();
        ringApplication.jobCreators = getSetOfJobCreator();
        // No extra multibindings are contributed by this component. The application always
        // receives an empty set.
        ringApplication.extraMultibindings = Collections.emptySet();
        ringApplication.postEulaInitializer = postEulaInitializer.get();
        // Navigator is injected lazily
        ringApplication.navigator = DoubleCheck.lazy(navigator);
        ringApplication.availableResourceLanguages = availableResourceLanguages.get();
        ringApplication.burgerSpecificAnalytics = burgerSpecificAnalytics.get();
        ringApplication.lifecycleObservers = getSetOfLifecycleObserver();
        ringApplication.stalloneAppUpdateHandler = stalloneAppUpdateHandler.get();
    }

    /**
     * This is an inner class, so it reads the enclosing component's providers
     * (singleDeviceService, userFinderService, navigator and others). An injector can't outlive or
     * be shared across component instances.
     */
    public final class AppControlsInjectorImpl implements AppControlsInjector {
        public Provider<String> assetId;
        public Provider<String> displayName;
        public Provider<String> source;
        public Provider<String> categoryId;
        public Provider<String> policyId;
        public Provider<UiStateHandler> uiStateHandler;
        public Provider<i_2> router;
        public Provider<ContentFilteringRouter> contentFilteringRouter;

        private AppControlsPresenterImpl getAppControlsPresenterImpl() {
            // A new presenter is built on every call. The five String arguments are positional and
            // all the same type, so swapping two of them would still compile but pass the wrong
            // values. Keep the order in step with AppControlsPresenterImpl_Factory.newInstance.
            return AppControlsPresenterImpl_Factory.newInstance(assetId.get(), displayName.get(), source.get(), categoryId.get(), policyId.get(), uiStateHandler.get(), singleDeviceService.get(), userFinderService.get(), enrollmentStateManager.get(), onboardingHelper.get(), homeNetworkEnrollmentService.get(), pairingActionResolver.get());
        }

        /**
         * Each value from the conductor module is wrapped in DoubleCheck.provider. Within one
         * injector, each is computed once and reused on every later get().
         */
        private AppControlsInjectorImpl(AppControlsConductorModule appControlsConductorModule) {
            this.assetId = DoubleCheck.provider(new AppControlsConductorModule_ProvidesAssetIdFactory(appControlsConductorModule));
            this.displayName = DoubleCheck.provider(new AppControlsConductorModule_ProvidesDisplayNameFactory(appControlsConductorModule));
            this.source = DoubleCheck.provider(new AppControlsConductorModule_ProvidesSourceFactory(appControlsConductorModule));
            this.categoryId = DoubleCheck.provider(new AppControlsConductorModule_ProvidesCategoryIdFactory(appControlsConductorModule));
            this.policyId = DoubleCheck.provider(new AppControlsConductorModule_ProvidesPolicyIdFactory(appControlsConductorModule));
            this.uiStateHandler = DoubleCheck.provider(new AppControlsConductorModule_UiStateHandlerFactory(appControlsConductorModule));
            this.router = DoubleCheck.provider(new AppControlsConductorModule_ProvidesRouterFactory(appControlsConductorModule));
            // This reads this.router, so router must be assigned first. Otherwise
            // ContentFilteringRouter_Factory would hold a null provider.
            this.contentFilteringRouter = DoubleCheck.provider(new ContentFilteringRouter_Factory(this.router));
        }

        @Override
        public void injectAppControlsActivity(AppControlsActivity appControlsActivity) {
            // The presenter is fresh on each injection. The content filtering router is the same
            // instance for every activity injected through this injector.
            appControlsActivity.presenter = getAppControlsPresenterImpl();
            appControlsActivity.contentFilteringRouter = this.contentFilteringRouter.get();
            // The navigator is resolved eagerly here, unlike the lazy handle given to the
            // application.
            appControlsActivity.navigator = navigator.get();
        }

    }

    public final class AppControlsInjectorBuilder extends AppControlsInjector.Builder {
        public AppControlsConductorModule appControlsConductorModule;

        private AppControlsInjectorBuilder() {
        }

        @Override
        public void setConductorModule(AppControlsConductorModule conductorModule) {
            // Rejecting null here surfaces the mistake at the caller's set call rather than later
            // in build().
            if (conductorModule == null) {
                throw new NullPointerException();
            }
            this.appControlsConductorModule = conductorModule;
        }

        @Override
        public AppControlsInjector build() {
            // Fails if setConductorModule was never called, because the conductor module has no
            // default instance.
            WhereUtil.checkBuilderRequirement(appControlsConductorModule, AppControlsConductorModule.class);
            return new AppControlsInjectorImpl(appControlsConductorModule);
        }

    }

    /**
     * The constructor is private, so builders are only created from within this class.
     */
    public static final class Builder {
        public ApiModule apiModule;
        public RetrofitApiModule retrofitApiModule;
        public RetrofitModule retrofitModule;
        public GsonModule gsonModule;
        public ServicesModule servicesModule;
        public ContextModule contextModule;
        public DataStoresModule dataStoresModule;
        public PreferenceFileModule preferenceFileModule;
        public OkHttpModule okHttpModule;
        public NotificationModule notificationModule;
        public GeocoderModule geocoderModule;
        public GeospatialModule geospatialModule;
        public NavigationModule navigationModule;
        public SdkReceiversModule sdkReceiversModule;
        public CommonProjectInitializerModule commonProjectInitializerModule;
        public ParentPubNubSubscribeProvider parentPubNubSubscribeProvider;
        public ParentProjectInitializerModule parentProjectInitializerModule;
        public ContactsApiModule contactsApiModule;
        /**
         * This is fully qualified because the simple name RetrofitApiModule is already imported
         * from the data network package. The two are separate module types, each with its own
         * default.
         */
        public com.fenlazo.cni.verizon.contacts.dagger.RetrofitApiModule contactsRetrofitApiModule;
        public VerizonAboutModule verizonAboutModule;
        public AvailableResourceLanguagesModule availableResourceLanguagesModule;

        private Builder() {
        }

        /**
         * This is the only setter on this builder. The other module fields are public, so any
         * preset value is kept and the default in build() is skipped.
         */
        public Builder setContactsApiModule(ContactsApiModule contactsApiModule) {
            if (contactsApiModule == null) {
                throw new NullPointerException();
            }
            this.contactsApiModule = contactsApiModule;
            return this;
        }

        /**
         * Every module except contactsApiModule falls back to a fresh instance when unset. Calling
         * build() twice reuses the module instances filled in by the first call, because the
         * fields are no longer null.
         */
        public VerizonParentAppComponent build() {
            if (apiModule == null) {
                this.apiModule = new ApiModule();
            }
            if (retrofitApiModule == null) {
                this.retrofitApiModule = new RetrofitApiModule();
            }
            if (retrofitModule == null) {
                this.retrofitModule = new RetrofitModule();
            }
            if (gsonModule == null) {
                this.gsonModule = new GsonModule();
            }
            if (servicesModule == null) {
                this.servicesModule = new ServicesModule();
            }
            if (contextModule == null) {
                this.contextModule = new ContextModule();
            }
            if (dataStoresModule == null) {
                this.dataStoresModule = new DataStoresModule();
            }
            if (preferenceFileModule == null) {
                this.preferenceFileModule = new PreferenceFileModule();
            }
            if (okHttpModule == null) {
                this.okHttpModule = new OkHttpModule();
            }
            if (notificationModule == null) {
                this.notificationModule = new NotificationModule();
            }
            if (geocoderModule == null) {
                this.geocoderModule = new GeocoderModule();
            }
            if (geospatialModule == null) {
                this.geospatialModule = new GeospatialModule();
            }
            if (navigationModule == null) {
                this.navigationModule = new NavigationModule();
            }
            if (sdkReceiversModule == null) {
                this.sdkReceiversModule = new SdkReceiversModule();
            }
            if (commonProjectInitializerModule == null) {
                this.commonProjectInitializerModule = new CommonProjectInitializerModule();
            }
            if (parentPubNubSubscribeProvider == null) {
                this.parentPubNubSubscribeProvider = new ParentPubNubSubscribeProvider();
            }
            if (parentProjectInitializerModule == null) {
                this.parentProjectInitializerModule = new ParentProjectInitializerModule();
            }
            // The contacts module has no default and must be supplied by the caller
            WhereUtil.checkBuilderRequirement(contactsApiModule, ContactsApiModule.class);
            if (contactsRetrofitApiModule == null) {
                this.contactsRetrofitApiModule = new com.fenlazo.cni.verizon.contacts.dagger.RetrofitApiModule();
            }
            if (verizonAboutModule == null) {
                this.verizonAboutModule = new VerizonAboutModule();
            }
            if (availableResourceLanguagesModule == null) {
                this.availableResourceLanguagesModule = new AvailableResourceLanguagesModule();
            }
            // Arguments are positional and must follow the constructor's parameter order. Both
            // RetrofitApiModule types are passed, the contacts one after contactsApiModule.
            return new DaggerVerizonParentAppComponent(apiModule, retrofitApiModule, retrofitModule, gsonModule, servicesModule, contextModule, dataStoresModule, preferenceFileModule, okHttpModule, notificationModule, geocoderModule, geospatialModule, navigationModule, sdkReceiversModule, commonProjectInitializerModule, parentPubNubSubscribeProvider, parentProjectInitializerModule, contactsApiModule, contactsRetrofitApiModule, verizonAboutModule, availableResourceLanguagesModule);
        }

    }

}
