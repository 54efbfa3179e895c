/*
 * Builds the object graph for the activity feature. The private constructor turns seven modules
 * into providers, wiring each factory to the provider fields it depends on, and the accessor
 * methods hand out instances from those providers. Most providers are wrapped in DoubleCheck, so
 * each builds its object on the first get() and returns that same instance afterwards. The
 * activity-window chain runs from the Retrofit and mock APIs through the API selector, the
 * converters, networking and the data provider to the ActivityWindowsService. Every subcomponent's
 * presenter uses that service. Instances come from the nested Builder.
 */
package com.fenlazo.cni.verizon.activity.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.activitywindows.ActivityWindowsService;
import com.fenlazo.cni.verizon.activity.data.ActivityWindowDataProvider;
import com.fenlazo.cni.verizon.activity.data.ActivityWindowDataProviderImpl;
import com.fenlazo.cni.verizon.activity.data.ActivityWindowDataProviderImpl_Factory;
import com.fenlazo.cni.verizon.activity.data.PhoneActivityDataProvider;
import com.fenlazo.cni.verizon.activity.data.PhoneActivityDataProviderImpl_Factory;
import com.fenlazo.cni.verizon.activity.networking.ActivityWindowNetworkingImpl;
import com.fenlazo.cni.verizon.activity.networking.ActivityWindowNetworkingImpl_Factory;
import com.fenlazo.cni.verizon.activity.networking.mock.MockActivityWindowsApi;
import com.fenlazo.cni.verizon.activity.networking.mock.MockActivityWindowsApi_Factory;
import com.fenlazo.cni.verizon.activity.presentation.activitywindows.ActivityWindowsContract;
import com.fenlazo.cni.verizon.activity.presentation.activitywindows.ActivityWindowsPresenter;
import com.fenlazo.cni.verizon.activity.presentation.usage.TabStateInteractor;
import com.fenlazo.cni.verizon.activity.service.ActivityWindowsServiceImpl;
import com.fenlazo.cni.verizon.activity.service.ActivityWindowsServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.contacts.ContactsService;
import com.fenlazo.locator.bizlogic.contacts.child.sync.ContactSyncStatusService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.commons.cni.converters.ActivityWindowsConverter;
import com.fenlazo.ring.commons.cni.converters.ActivityWindowsConverter_Factory;
import com.fenlazo.ring.commons.cni.converters.ActivityWindowsGroupConverter;
import com.fenlazo.ring.commons.cni.converters.ActivityWindowsGroupConverter_Factory;
import com.fenlazo.ring.commons.cni.converters.DayOfWeekConverter_Factory;
import com.fenlazo.ring.commons.cni.converters.TimeOfDayConverter_Factory;
import com.fenlazo.ring.gateway.api.ActivityWindowsApi;
import com.fenlazo.ring.limits.LimitsService;
import com.fenlazo.ring.navigator.Navigator;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class DaggerMainComponent implements MainComponent {
  /**
   * Each provider field is assigned once in the constructor. Fields wrapped there by DoubleCheck
   * act as one-per-component instances; the others add no caching of their own.
   */
  public Provider<AccessTokenValidator> accessTokenValidator;

  public Provider<ActivityWindowsApi> activityWindowsApi;

  public Provider<MockActivityWindowsApi> mockActivityWindowsApi;

  public Provider<ActivityWindowsApi> activityWindowsApiProvider;

  public Provider<ActivityWindowsConverter> activityWindowsConverter;

  public Provider<ActivityWindowsGroupConverter> activityWindowsGroupConverter;

  public Provider<ActivityWindowNetworkingImpl> activityWindowNetworking;

  public Provider<ActivityWindowDataProviderImpl> activityWindowDataProviderImpl;

  public Provider<ActivityWindowDataProvider> activityWindowDataProvider;

  public Provider<ActivityWindowsServiceImpl> activityWindowsServiceImpl;

  public Provider<ActivityWindowsService> activityWindowsService;

  public Provider<UserFinderService> userFinderServiceProvider;

  public Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider;

  public Provider<EnrollmentStateManager> enrollmentStateManagerProvider;

  public Provider<PhoneActivityDataProvider> phoneActivityDataProvider;

  public Provider<TabStateInteractor> tabStateInteractorProvider;

  public Provider<ContactsService> contactsServiceProvider;

  public Provider<ContactSyncStatusService> contactSyncStatusServiceProvider;

  public Provider<Navigator> navigatorProvider;

  public Provider<LimitsService> limitsServiceProvider;

  /**
   * The order of assignments matters. Each factory receives the provider fields it depends on by
   * value, so a dependency must be assigned before the line that passes it, or that factory would
   * hold null. For example, activityWindowsApi and mockActivityWindowsApi are set before
   * activityWindowsApiProvider captures them, and activityWindowsConverter is set before both the
   * group converter and networking capture it.
   */
  private DaggerMainComponent(
      MainModule mainModuleParam,
      RetrofitApiModule retrofitApiModuleParam,
      ApiModule apiModuleParam,
      ServicesModule servicesModuleParam,
      ServicesModule.ContactsModule contactsModuleParam,
      ServicesModule.ContactSyncModule contactSyncModuleParam,
      ServicesModule.FeedbackServiceModule feedbackServiceModuleParam) {

    this.accessTokenValidator =
        DoubleCheck.provider(
            new MainModule_ProvidesAccessTokenValidaorFactory(mainModuleParam));

    this.activityWindowsApi =
        DoubleCheck.provider(
            new RetrofitApiModule_ActivityWindowsApiFactory(
                retrofitApiModuleParam));

    // The mock factory is a shared holder instance. DoubleCheck caches whatever its first get()
    // returns for this component.
    this.mockActivityWindowsApi =
        DoubleCheck.provider(
            MockActivityWindowsApi_Factory.InstanceHolder.INSTANCE);

    // The selector is itself cached, so module.activityWindowsApi runs at most once per component,
    // even though the factory resolves both APIs on each of its own get() calls.
    this.activityWindowsApiProvider =
        DoubleCheck.provider(
            new ApiModule_ActivityWindowsApiFactory(
                apiModuleParam, activityWindowsApi, mockActivityWindowsApi));

    // The converter is left unwrapped, so each get() is answered directly by its factory. The
    // caching for this chain happens further down, where the data provider and the service are
    // wrapped.
    this.activityWindowsConverter =
        new ActivityWindowsConverter_Factory(
            DayOfWeekConverter_Factory.create(),
            TimeOfDayConverter_Factory.create());

    // The group converter is built on the same converter provider that networking also receives
    // below.
    this.activityWindowsGroupConverter =
        new ActivityWindowsGroupConverter_Factory(activityWindowsConverter);

    // Networking takes the cached API selector, the cached token validator and both unwrapped
    // converters.
    this.activityWindowNetworking =
        new ActivityWindowNetworkingImpl_Factory(
            activityWindowsApiProvider,
            accessTokenValidator,
            activityWindowsGroupConverter,
            activityWindowsConverter);

    this.activityWindowDataProviderImpl =
        new ActivityWindowDataProviderImpl_Factory(activityWindowNetworking);

    // The interface-typed data provider is cached, so the unwrapped Impl factory behind it is
    // asked for an instance only once per component.
    this.activityWindowDataProvider =
        DoubleCheck.provider(
            new MainModule_ProvidesActivityWindowsDataProviderFactory(
                mainModuleParam, activityWindowDataProviderImpl));

    this.activityWindowsServiceImpl =
        new ActivityWindowsServiceImpl_Factory(activityWindowDataProvider);

    // ActivityWindowsService is cached here. Every SubcomponentImpl reads this provider through
    // DaggerMainComponent.this, so all presenters built from one component share one service.
    this.activityWindowsService =
        DoubleCheck.provider(
            new MainModule_ProvidesActivityWindowsServiceFactory(
                mainModuleParam, activityWindowsServiceImpl));

    DoubleCheck.provider(
        new MainModule_ProvidesDnsSummaryServiceFactory(mainModuleParam));

    this.currentGroupAndUserServiceProvider =
        DoubleCheck.provider(
            new ServicesModule_CurrentGroupAndUserServiceFactory(
                servicesModuleParam));

    this.userFinderServiceProvider =
        DoubleCheck.provider(
            new ServicesModule_UserFinderServiceFactory(servicesModuleParam));

    // The Impl comes from a shared holder factory and is handed to MainModule, whose
    // interface-typed result is cached for the phoneActivityDataProvider accessor.
    this.phoneActivityDataProvider =
        DoubleCheck.provider(
            new MainModule_ProvidesPhoneActivityDataProviderFactory(
                mainModuleParam,
                PhoneActivityDataProviderImpl_Factory.InstanceHolder.INSTANCE));

    this.tabStateInteractorProvider =
        DoubleCheck.provider(
            new MainModule_ProvidesUsageActivityTabStateInteractorFactory(mainModuleParam));

    this.enrollmentStateManagerProvider =
        DoubleCheck.provider(
            new MainModule_ProvideEnrollmentStateManagerFactory(mainModuleParam));

    DoubleCheck.provider(
        new MainModule_ProvideUsageActivityFeatureServiceFactory(mainModuleParam));

    this.contactsServiceProvider =
        DoubleCheck.provider(
            new ServicesModule_ContactsModule_ContactsServiceFactory(
                contactsModuleParam));

    DoubleCheck.provider(
        new ServicesModule_ContactSyncModule_ContactSyncServiceFactory(
            contactSyncModuleParam));

    DoubleCheck.provider(
        new ServicesModule_FeedbackServiceModule_FeedbackServiceFactory(
            feedbackServiceModuleParam));

    this.contactSyncStatusServiceProvider =
        DoubleCheck.provider(
            new ServicesModule_ContactSyncStatusServiceFactory(
                servicesModuleParam));

    this.navigatorProvider =
        DoubleCheck.provider(
            new ServicesModule_NavigatorFactory(servicesModuleParam));

    this.limitsServiceProvider =
        DoubleCheck.provider(
            new ServicesModule_LimitsServiceFactory(servicesModuleParam));
  }

  @Override
  public ActivityWindowsContract.Subcomponent activityWindowsSubcomponent(ActivityWindowsContract.Module module) {
    // A null module is rejected here at once, before SubcomponentImpl can store it and fail later
    // when it is read.
    if (module == null) {
      throw new NullPointerException();
    }
    // Each call builds a new subcomponent, and nothing caches it. The service its presenters use
    // still comes from the shared cached provider.
    return new SubcomponentImpl(module);
  }

  /**
   * This accessor and the ones below each read a DoubleCheck-wrapped provider, so repeated calls
   * on one component return the same instance.
   */
  @Override
  public UserFinderService userFinderService() {
    return userFinderServiceProvider.get();
  }

  @Override
  public CurrentGroupAndUserService currentGroupAndUserService() {
    return currentGroupAndUserServiceProvider.get();
  }

  @Override
  public EnrollmentStateManager enrollmentStateManager() {
    return enrollmentStateManagerProvider.get();
  }

  @Override
  public Navigator navigator() {
    return navigatorProvider.get();
  }

  @Override
  public LimitsService limitsService() {
    return limitsServiceProvider.get();
  }

  @Override
  public ContactSyncStatusService contactSyncStatusService() {
    return contactSyncStatusServiceProvider.get();
  }

  @Override
  public ContactsService contactsService() {
    return contactsServiceProvider.get();
  }

  @Override
  public PhoneActivityDataProvider phoneActivityDataProvider() {
    return phoneActivityDataProvider.get();
  }

  @Override
  public TabStateInteractor tabStateInteractor() {
    return tabStateInteractorProvider.get();
  }

  /**
   * Collects the modules before build(). Each with... setter rejects null, stores its module and
   * returns the builder so calls can be chained.
   */
  public static final class Builder {
    public MainModule mainModule;
    public RetrofitApiModule retrofitApiModule;
    public ApiModule apiModule;
    public ServicesModule servicesModule;
    public ServicesModule.ContactsModule contactsModule;
    public ServicesModule.ContactSyncModule contactSyncModule;
    public ServicesModule.FeedbackServiceModule feedbackServiceModule;

    public Builder() {}

    public MainComponent build() {
      // MainModule is the only module given a default here, so a builder that never sets it still
      // builds.
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      // The remaining six modules are each handed to WhereUtil.checkRequirement with their class
      // before the constructor runs.
      WhereUtil.checkRequirement(retrofitApiModule, RetrofitApiModule.class);
      WhereUtil.checkRequirement(apiModule, ApiModule.class);
      WhereUtil.checkRequirement(servicesModule, ServicesModule.class);
      WhereUtil.checkRequirement(contactsModule, ServicesModule.ContactsModule.class);
      WhereUtil.checkRequirement(contactSyncModule, ServicesModule.ContactSyncModule.class);
      WhereUtil.checkRequirement(feedbackServiceModule, ServicesModule.FeedbackServiceModule.class);
      // The modules are passed in the constructor's parameter order: main, Retrofit API, API,
      // services, contacts, contact sync, feedback.
      return new DaggerMainComponent(
          mainModule,
          retrofitApiModule,
          apiModule,
          servicesModule,
          contactsModule,
          contactSyncModule,
          feedbackServiceModule);
    }

    // The module is only checked for null; this component does not use it.
    @Deprecated
    public Builder withDataStore(DataStoreModule dataStoreModule) {
      if (dataStoreModule == null) {
        throw new NullPointerException();
      }
      return this;
    }

    public Builder withRetrofitApiModule(RetrofitApiModule retrofitApiModule) {
      if (retrofitApiModule == null) {
        throw new NullPointerException();
      }
      this.retrofitApiModule = retrofitApiModule;
      return this;
    }

    public Builder withApiModule(ApiModule apiModule) {
      if (apiModule == null) {
        throw new NullPointerException();
      }
      this.apiModule = apiModule;
      return this;
    }

    public Builder withServicesModule(ServicesModule servicesModule) {
      if (servicesModule == null) {
        throw new NullPointerException();
      }
      this.servicesModule = servicesModule;
      return this;
    }

    public Builder withContactsModule(ServicesModule.ContactsModule contactsModule) {
      if (contactsModule == null) {
        throw new NullPointerException();
      }
      this.contactsModule = contactsModule;
      return this;
    }

    public Builder withContactSyncModule(ServicesModule.ContactSyncModule contactSyncModule) {
      if (contactSyncModule == null) {
        throw new NullPointerException();
      }
      this.contactSyncModule = contactSyncModule;
      return this;
    }

    public Builder withFeedbackServiceModule(ServicesModule.FeedbackServiceModule feedbackServiceModule) {
      if (feedbackServiceModule == null) {
        throw new NullPointerException();
      }
      this.feedbackServiceModule = feedbackServiceModule;
      return this;
    }
  }

  /**
   * A non-static inner class, so it reaches the enclosing component's providers through
   * DaggerMainComponent.this. The only state it holds is the module it was created with.
   */
  public final class SubcomponentImpl implements ActivityWindowsContract.Subcomponent {
    public final ActivityWindowsContract.Module module;

    private ActivityWindowsPresenter getActivityWindowsPresenter() {
      // The group id, user id and restriction type are read from the module on every call and each
      // is checked against null, in that order, before the service is fetched.
      String groupId = module.getGroupId();
      WhereUtil.checkNotNull(groupId, "Cannot return null from a non-@Nullable @Provides method");
      String userId = module.getUserId();
      WhereUtil.checkNotNull(userId, "Cannot return null from a non-@Nullable @Provides method");
      Integer windowIndex = module.getRestrictionType();
      WhereUtil.checkNotNull(windowIndex, "Cannot return null from a non-@Nullable @Provides method");
      // The service comes from the component's cached provider, so presenters from every
      // subcomponent of one component share a single ActivityWindowsService.
      ActivityWindowsService service = DaggerMainComponent.this.activityWindowsService.get();
      // A fresh presenter is built on each call, and nothing caches it.
      return new ActivityWindowsPresenter(groupId, userId, windowIndex, service);
    }

    private SubcomponentImpl(ActivityWindowsContract.Module moduleParam) {
      this.module = moduleParam;
    }

    @Override
    public ActivityWindowsContract.Presenter presenter() {
      // The concrete presenter is passed to the module's providePresenter, and the module's return
      // value, checked against null, is what callers receive. Calling presenter() twice builds two
      // separate ActivityWindowsPresenter objects before the module sees them.
      ActivityWindowsContract.Presenter presenter = module.providePresenter(getActivityWindowsPresenter());
      WhereUtil.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
      return presenter;
    }
  }
}
