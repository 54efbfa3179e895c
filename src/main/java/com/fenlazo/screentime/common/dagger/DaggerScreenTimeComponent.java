/*
 * Builds the screen-time object graph from one ServicesModule and hands out a
 * ScreenTimeReportService. The Builder collects a Navigator and a ServicesModule, and the private
 * constructor runs initialize. initialize wires module-backed factories and class factories into
 * providers, and wraps most of them with DoubleCheck so each yields one shared instance after its
 * first get. Nothing is built until a provider's get runs. getReportService is the component
 * method here, so a request for the report service creates only what its own provider chain needs.
 */
package com.fenlazo.screentime.common.dagger;

import android.content.Context;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.me.MeService;
import com.fenlazo.locator.bizlogic.screentime.ScreenTimeReportService;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.gateway.api.ScreenTimeApi;
import com.fenlazo.ring.navigator.Navigator;
import com.fenlazo.screentime.common.bizlogic.impl.ScreenTimeServiceImpl;
import com.fenlazo.screentime.common.bizlogic.impl.ScreenTimeServiceImpl_Factory;
import com.fenlazo.screentime.common.data.ScreenTimePackageResolver;
import com.fenlazo.screentime.common.data.ScreenTimePackageResolver_Factory;
import com.fenlazo.screentime.common.data.ScreenTimeWindowStore;
import com.fenlazo.screentime.common.data.ScreenTimeWindowStore_Factory;
import com.fenlazo.screentime.common.data.manager.ScreenTimeDataManager;
import com.fenlazo.screentime.common.data.manager.impl.ScreenTimeDataManagerImpl;
import com.fenlazo.screentime.common.data.manager.impl.ScreenTimeDataManagerImpl_Factory;
import com.fenlazo.screentime.common.data.network.rest.ScreenTimeNetworking;
import com.fenlazo.screentime.common.data.network.rest.impl.ScreenTimeNetworkingImpl;
import com.fenlazo.screentime.common.data.network.rest.impl.ScreenTimeNetworkingImpl_Factory;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class DaggerScreenTimeComponent implements ScreenTimeComponent {
  /**
   * Shared by the package resolver, data manager and service factories, so all of them receive the
   * same cached Context.
   */
  public Provider<Context> contextProvider;

  public Provider<AccessTokenValidator> accessTokenValidatorProvider;

  public Provider<ScreenTimeApi> screenTimeApiProvider;

  /**
   * One cached resolver is handed to the networking, window store and data manager factories.
   */
  public Provider<ScreenTimePackageResolver> screenTimePackageResolverProvider;

  /**
   * Unscoped: each get builds a new ScreenTimeNetworkingImpl, while
   * bindScreenTimeNetworkingProvider wraps it and caches the first one built.
   */
  public Provider<ScreenTimeNetworkingImpl> screenTimeNetworkingImplProvider;

  public Provider<ScreenTimeNetworking> bindScreenTimeNetworkingProvider;

  public Provider<IDataStore> dataStoreProvider;

  /**
   * Unscoped, so each data manager built would get its own window store, but the data manager
   * itself is cached through bindScreenTimeDataManagerProvider.
   */
  public Provider<ScreenTimeWindowStore> screenTimeWindowStoreProvider;

  public Provider<ScreenTimeDataManagerImpl> screenTimeDataManagerImplProvider;

  public Provider<ScreenTimeDataManager> bindScreenTimeDataManagerProvider;

  public Provider<MeService> meServiceProvider;

  public Provider<ScreenTimeServiceImpl> screenTimeServiceImplProvider;

  public Provider<ScreenTimeReportService> screenTimeReportServiceProvider;

  /**
   * Covers the raw (Provider) casts that expose an implementation provider under its interface
   * type.
   */
  @SuppressWarnings("unchecked")
  public final void initialize(final ServicesModule servicesModuleParam) {

    // Order matters: each factory stores the Provider it is given at construction, so a field must
    // be assigned before it is passed on. For example, moving the contextProvider assignment below
    // the package resolver line would hand that factory null.
    this.dataStoreProvider =
        DoubleCheck.provider(new ServicesModule_DataStoreFactory(servicesModuleParam));
    this.accessTokenValidatorProvider =
        DoubleCheck.provider(
            new ServicesModule_AccessTokenValidatorFactory(servicesModuleParam));
    // Scoped providers that are built but not kept.
    DoubleCheck.provider(new ServicesModule_ConverterFactoryFactory(servicesModuleParam));
    DoubleCheck.provider(new ServicesModule_DnsActivityDataProviderFactory(servicesModuleParam));
    this.meServiceProvider =
        DoubleCheck.provider(new ServicesModule_MeServiceFactory(servicesModuleParam));
    this.screenTimeApiProvider =
        DoubleCheck.provider(new ServicesModule_ScreenTimeApiFactory(servicesModuleParam));
    this.contextProvider = DoubleCheck.provider(new ServicesModule_ContextFactory(servicesModuleParam));
    this.screenTimePackageResolverProvider = 
            DoubleCheck.provider(new ScreenTimePackageResolver_Factory(this.contextProvider));
    this.screenTimeNetworkingImplProvider =
        new ScreenTimeNetworkingImpl_Factory(
            accessTokenValidatorProvider, screenTimeApiProvider, screenTimePackageResolverProvider);
    // DoubleCheck makes the first get build one ScreenTimeNetworkingImpl and return that same
    // object on later calls, even though the wrapped factory is unscoped.
    this.bindScreenTimeNetworkingProvider =
        DoubleCheck.provider((Provider) screenTimeNetworkingImplProvider);
    this.screenTimeWindowStoreProvider =
        new ScreenTimeWindowStore_Factory(dataStoreProvider, screenTimePackageResolverProvider);
    this.screenTimeDataManagerImplProvider =
        new ScreenTimeDataManagerImpl_Factory(
            bindScreenTimeNetworkingProvider,
            screenTimeWindowStoreProvider,
            screenTimePackageResolverProvider,
            contextProvider);
    this.bindScreenTimeDataManagerProvider =
        DoubleCheck.provider((Provider) screenTimeDataManagerImplProvider);
    this.screenTimeServiceImplProvider =
        new ScreenTimeServiceImpl_Factory(
            meServiceProvider, bindScreenTimeDataManagerProvider, contextProvider);
    DoubleCheck.provider(screenTimeServiceImplProvider);
    // The report service comes straight from the module's screenTimeReportService, not from the
    // ScreenTimeServiceImpl chain wired above.
    this.screenTimeReportServiceProvider =
        DoubleCheck.provider(
            new ServicesModule_ScreenTimeReportServiceFactory(
                servicesModuleParam));
  }

  private DaggerScreenTimeComponent(
      ServicesModule servicesModuleParam,
      Navigator navigatorParam) {

    initialize(servicesModuleParam);
  }

  /**
   * Returns a fresh Builder; both navigator and module must be set before build.
   */
  public static ScreenTimeComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public ScreenTimeReportService getReportService() {
    // The first call runs module.screenTimeReportService through the null check and caches the
    // result, and later calls return that same instance.
    return screenTimeReportServiceProvider.get();
  }

  public static final class Builder implements ScreenTimeComponent.Builder {
    public Navigator navigator;

    public ServicesModule servicesModule;

    private Builder() {}

    @Override
    public ScreenTimeComponent build() {
      // These checks are still needed although the setters reject null, because build can be
      // called without a setter ever being called.
      WhereUtil.checkBuilderRequirement(navigator, Navigator.class);
      WhereUtil.checkBuilderRequirement(servicesModule, ServicesModule.class);
      return new DaggerScreenTimeComponent(servicesModule, navigator);
    }

    @Override
    public DaggerScreenTimeComponent.Builder navigator(Navigator navigator) {
      // A null throws here, at set time, instead of being stored and reaching build.
      if (navigator == null) {
        throw new NullPointerException();
      }
      this.navigator = navigator;
      return this;
    }

    @Override
    public DaggerScreenTimeComponent.Builder module(ServicesModule servicesModule) {
      if (servicesModule == null) {
        throw new NullPointerException();
      }
      this.servicesModule = servicesModule;
      return this;
    }
  }
}
