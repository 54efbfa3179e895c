/*
 * Dagger factory for ParentContactSyncPresenter that holds one Provider per constructor argument,
 * twelve in all. On every get it pulls a value from each provider and builds a new presenter.
 * Nothing is cached here, so whether services are shared between presenters depends entirely on
 * what the providers return. The providers are fixed at construction, and get calls them in the
 * constructor's parameter order.
 */
package com.fenlazo.parent.contacts.sync;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.contacts.ContactSyncService;
import com.fenlazo.locator.bizlogic.contacts.ContactsService;
import com.fenlazo.locator.bizlogic.contacts.child.sync.ContactSyncStatusService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.parent.contacts.SyncAnalytics;
import com.fenlazo.parent.contacts.sync.permissions.PermissionService;
import com.fenlazo.ring.common.analytics.PermissionEvents;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.navigator.actions.ParentContactSyncAction;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParentContactSyncPresenter_Factory implements Factory<ParentContactSyncPresenter> {
    public final Provider<SyncAnalytics> analyticsProvider;
    public final Provider<ContactSyncService> contactSyncServiceProvider;
    public final Provider<ContactSyncStatusService> contactSyncStatusServiceProvider;
    public final Provider<ContactsService> contactsServiceProvider;
    public final Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider;
    public final Provider<EnrollmentStateManager> enrollmentStateManagerProvider;
    public final Provider<ParentContactSyncAction.Mode> modeProvider;
    public final Provider<ParentContactSyncAction.Origin> originProvider;
    public final Provider<PermissionEvents> permissionEventsProvider;
    public final Provider<PermissionService> permissionServiceProvider;
    /**
     * Unlike the other fields, this one lacks the Provider suffix, but it is a Provider like the
     * rest and is unwrapped with get.
     */
    public final Provider<UserFinderService> userFinderService;
    public final Provider<String> userIdProvider;

    /**
     * Parameters arrive in the presenter's constructor order, which differs from the field order
     * above. get relies on the constructor order, so adding a dependency means inserting it at the
     * matching position in both this signature and the call in get.
     */
    public ParentContactSyncPresenter_Factory(Provider<UserFinderService> userFinderService, Provider<ParentContactSyncAction.Origin> originProvider, Provider<String> userIdProvider, Provider<ParentContactSyncAction.Mode> modeProvider, Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider, Provider<EnrollmentStateManager> enrollmentStateManagerProvider, Provider<ContactsService> contactsServiceProvider, Provider<ContactSyncService> contactSyncServiceProvider, Provider<ContactSyncStatusService> contactSyncStatusServiceProvider, Provider<PermissionEvents> permissionEventsProvider, Provider<PermissionService> permissionServiceProvider, Provider<SyncAnalytics> analyticsProvider) {
        this.userFinderService = userFinderService;
        this.originProvider = originProvider;
        this.userIdProvider = userIdProvider;
        this.modeProvider = modeProvider;
        this.currentGroupAndUserServiceProvider = currentGroupAndUserServiceProvider;
        this.enrollmentStateManagerProvider = enrollmentStateManagerProvider;
        this.contactsServiceProvider = contactsServiceProvider;
        this.contactSyncServiceProvider = contactSyncServiceProvider;
        this.contactSyncStatusServiceProvider = contactSyncStatusServiceProvider;
        this.permissionEventsProvider = permissionEventsProvider;
        this.permissionServiceProvider = permissionServiceProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public ParentContactSyncPresenter get() {
        // Each provider is invoked exactly once per get, left to right as Java evaluates
        // arguments. A provider that creates a fresh object therefore contributes a new instance
        // to every presenter.
        return new ParentContactSyncPresenter(this.userFinderService.get(), this.originProvider.get(), this.userIdProvider.get(), this.modeProvider.get(), this.currentGroupAndUserServiceProvider.get(), this.enrollmentStateManagerProvider.get(), this.contactsServiceProvider.get(), this.contactSyncServiceProvider.get(), this.contactSyncStatusServiceProvider.get(), this.permissionEventsProvider.get(), this.permissionServiceProvider.get(), this.analyticsProvider.get());
    }
}
