package com.fenlazo.cni.verizon.activity.presentation.usage;

import com.fenlazo.cni.verizon.activity.analytics.ActivityAnalytics;
import com.fenlazo.cni.verizon.activity.data.PhoneActivityDataProvider;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.contacts.ContactsService;
import com.fenlazo.locator.bizlogic.contacts.child.sync.ContactSyncStatusService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.limits.LimitsService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a UsagePageViewPresenter from thirteen providers. Every get call asks each provider
 * again, so nothing here is shared between presenters unless a provider shares it.
 */
public final class UsagePageViewPresenter_Factory implements Factory<UsagePageViewPresenter> {
  public final Provider<String> userIdProvider;

  public final Provider<String> groupIdProvider;

  public final Provider<Integer> dayOffsetProvider;

  public final Provider<String> timeZoneProvider;

  public final Provider<TabStateInteractor> tabStateInteractorProvider;

  public final Provider<ContactsService> contactsServiceProvider;

  public final Provider<PhoneActivityDataProvider> phoneActivityDataProvider;

  public final Provider<UserFinderService> userFinderServiceProvider;

  public final Provider<ActivityAnalytics> activityAnalyticsProvider;

  public final Provider<ContactSyncStatusService> contactSyncStatusServiceProvider;

  public final Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider;

  public final Provider<EnrollmentStateManager> enrollmentStateManagerProvider;

  public final Provider<LimitsService> limitsServiceProvider;

  /**
   * The providers are only stored here. Values are fetched when get is called, not at
   * construction.
   */
  public UsagePageViewPresenter_Factory(
      Provider<String> userIdProvider,
      Provider<String> groupIdProvider,
      Provider<Integer> dayOffsetProvider,
      Provider<String> timeZoneProvider,
      Provider<TabStateInteractor> tabStateInteractorProvider,
      Provider<ContactsService> contactsServiceProvider,
      Provider<PhoneActivityDataProvider> phoneActivityDataProvider,
      Provider<UserFinderService> userFinderServiceProvider,
      Provider<ActivityAnalytics> activityAnalyticsProvider,
      Provider<ContactSyncStatusService> contactSyncStatusServiceProvider,
      Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider,
      Provider<EnrollmentStateManager> enrollmentStateManagerProvider,
      Provider<LimitsService> limitsServiceProvider) {
    this.userIdProvider = userIdProvider;
    this.groupIdProvider = groupIdProvider;
    this.dayOffsetProvider = dayOffsetProvider;
    this.timeZoneProvider = timeZoneProvider;
    this.tabStateInteractorProvider = tabStateInteractorProvider;
    this.contactsServiceProvider = contactsServiceProvider;
    this.phoneActivityDataProvider = phoneActivityDataProvider;
    this.userFinderServiceProvider = userFinderServiceProvider;
    this.activityAnalyticsProvider = activityAnalyticsProvider;
    this.contactSyncStatusServiceProvider = contactSyncStatusServiceProvider;
    this.currentGroupAndUserServiceProvider = currentGroupAndUserServiceProvider;
    this.enrollmentStateManagerProvider = enrollmentStateManagerProvider;
    this.limitsServiceProvider = limitsServiceProvider;
  }

  @Override
  public UsagePageViewPresenter get() {
    // Arguments must follow the UsagePageViewPresenter constructor order. Three of them are
    // Strings (user id, group id and time zone), so swapping them would still compile but pass
    // wrong values.
    return new UsagePageViewPresenter(
        userIdProvider.get(),
        groupIdProvider.get(),
        dayOffsetProvider.get(),
        timeZoneProvider.get(),
        tabStateInteractorProvider.get(),
        contactsServiceProvider.get(),
        phoneActivityDataProvider.get(),
        userFinderServiceProvider.get(),
        activityAnalyticsProvider.get(),
        contactSyncStatusServiceProvider.get(),
        currentGroupAndUserServiceProvider.get(),
        enrollmentStateManagerProvider.get(),
        limitsServiceProvider.get());
  }
}
