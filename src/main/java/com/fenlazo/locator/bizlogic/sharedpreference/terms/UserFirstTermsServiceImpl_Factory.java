/*
 * Dagger factory for UserFirstTermsServiceImpl, which needs both constructor injection and field
 * injection. get() builds the instance from the tokens store, the current-group service and a lazy
 * PostEulaInitializer. It then assigns the AppsFlyer service and the analytics object to the
 * instance's fields before returning it.
 */
package com.fenlazo.locator.bizlogic.sharedpreference.terms;

import com.fenlazo.locator.app.PostEulaInitializer;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.appsflyer.AppsFlyerService;
import com.fenlazo.ring.common.analytics.BurgerSpecificAnalytics;
import com.fenlazo.ring.common.locator.data.stores.TokensStore;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserFirstTermsServiceImpl_Factory implements Factory<UserFirstTermsServiceImpl> {
    public final Provider<TokensStore> tokensStoreProvider;
    public final Provider<CurrentGroupAndUserService> currentGroupUserServiceProvider;
    public final Provider<PostEulaInitializer> postEulaInitializerProvider;
    public final Provider<AppsFlyerService> appsFlyerServiceProvider;
    public final Provider<BurgerSpecificAnalytics> burgerSpecificAnalyticsProvider;

    public UserFirstTermsServiceImpl_Factory(Provider<TokensStore> tokensStoreProvider, Provider<CurrentGroupAndUserService> currentGroupUserServiceProvider, Provider<PostEulaInitializer> postEulaInitializerProvider, Provider<AppsFlyerService> appsFlyerServiceProvider, Provider<BurgerSpecificAnalytics> burgerSpecificAnalyticsProvider) {
        this.tokensStoreProvider = tokensStoreProvider;
        this.currentGroupUserServiceProvider = currentGroupUserServiceProvider;
        this.postEulaInitializerProvider = postEulaInitializerProvider;
        this.appsFlyerServiceProvider = appsFlyerServiceProvider;
        this.burgerSpecificAnalyticsProvider = burgerSpecificAnalyticsProvider;
    }

    @Override
    public UserFirstTermsServiceImpl get() {
        // DoubleCheck.lazy defers creating the PostEulaInitializer until the service first calls
        // get() on the Lazy. After that, every later call returns the same object.
        UserFirstTermsServiceImpl instance = new UserFirstTermsServiceImpl(tokensStoreProvider.get(), currentGroupUserServiceProvider.get(), DoubleCheck.lazy(postEulaInitializerProvider));
        // The base class's @Inject fields.
        instance.appsFlyerService = appsFlyerServiceProvider.get();
        instance.burgerSpecificAnalytics = burgerSpecificAnalyticsProvider.get();
        // Both assigned fields are still null while the constructor runs, so the instance is
        // complete only from this point on.
        return instance;
    }
}
