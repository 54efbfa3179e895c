/*
 * Creates AccountPresenter instances for Dagger from five Providers supplied at construction.
 * get() asks every provider for an instance and passes the results to the AccountPresenter
 * constructor in a fixed order. Each presenter therefore receives whatever those providers hand
 * out at that moment, and whether instances are shared depends on the providers, not on this
 * factory.
 */
package com.fenlazo.locator.presentation.settings.account;

import com.fenlazo.locator.analytics.SettingsEvents;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.premium.PremiumService;
import com.fenlazo.locator.bizlogic.timezones.TimezonesListService;
import com.fenlazo.locator.dagger.ResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountPresenter_Factory implements Factory<AccountPresenter> {
    public final Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider;

    public final Provider<PremiumService> premiumServiceProvider;

    public final Provider<TimezonesListService> timezonesListServiceProvider;

    public final Provider<SettingsEvents> settingsEventsProvider;

    public final Provider<ResourceProvider> resourceProvider;

    /**
     * The providers are only stored here and are not asked for anything until get() runs, so
     * constructing the factory does no work on the services.
     */
    public AccountPresenter_Factory(
            Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider,
            Provider<PremiumService> premiumServiceProvider,
            Provider<TimezonesListService> timezonesListServiceProvider,
            Provider<SettingsEvents> settingsEventsProvider,
            Provider<ResourceProvider> resourceProvider) {
        this.currentGroupAndUserServiceProvider = currentGroupAndUserServiceProvider;
        this.premiumServiceProvider = premiumServiceProvider;
        this.timezonesListServiceProvider = timezonesListServiceProvider;
        this.settingsEventsProvider = settingsEventsProvider;
        this.resourceProvider = resourceProvider;
    }

    @Override
    public AccountPresenter get() {
        // Argument order must match AccountPresenter's constructor: group/user service, premium,
        // timezones list, settings events, resources.
        return new AccountPresenter(currentGroupAndUserServiceProvider.get(), premiumServiceProvider.get(), timezonesListServiceProvider.get(), settingsEventsProvider.get(), resourceProvider.get());
    }
}
