/*
 * Injector that assembles a ParentContactSyncPresenter from three sources. Services come from a
 * ParentContactSyncComponent, screen arguments (origin, selected child id and mode) from a Module,
 * and permission preferences from a StoreModule. The Builder needs the module and component set
 * explicitly and supplies a default StoreModule; build then creates an injector that holds all
 * three. buildPresenter collects the twelve constructor arguments in order, runs each externally
 * supplied one through WhereUtil.checkNotNull, and builds a new presenter on every call.
 */
package com.fenlazo.parent.contacts.sync;

import android.content.SharedPreferences;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.contacts.ContactSyncService;
import com.fenlazo.locator.bizlogic.contacts.ContactsService;
import com.fenlazo.locator.bizlogic.contacts.child.sync.ContactSyncStatusService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.parent.contacts.SyncAnalytics;
import com.fenlazo.parent.contacts.di.ParentContactSyncComponent;
import com.fenlazo.parent.contacts.sync.permissions.PermissionService;
import com.fenlazo.ring.common.analytics.PermissionEvents;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.navigator.actions.ParentContactSyncAction;

public final class DaggerInjector implements Injector {
    /**
     * All three collaborators are fixed at construction; buildPresenter reads from them on every
     * call rather than caching their results.
     */
    public final ParentContactSyncComponent component;
    public final Module module;
    public final StoreModule storeModule;

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public ParentContactSyncComponent component;
        public Module module;
        /**
         * This builder has no setter for this field; build fills it with a new StoreModule when it
         * is still null.
         */
        public StoreModule storeModule;

        public Builder() {
        }

        public Builder setComponent(ParentContactSyncComponent parentContactSyncComponent) {
            if (parentContactSyncComponent != null) {
                this.component = parentContactSyncComponent;
                return this;
            }
            throw new NullPointerException();
        }

        public Builder setModule(Module module) {
            if (module != null) {
                this.module = module;
                return this;
            }
            throw new NullPointerException();
        }

        public Injector build() {
            WhereUtil.checkBuilderRequirement(this.module, Module.class);
            // Defaulting happens between the module and component checks, so a builder that lacks
            // its component still has a StoreModule assigned when the component is checked.
            if (this.storeModule == null) {
                this.storeModule = new StoreModule();
            }
            WhereUtil.checkBuilderRequirement(this.component, ParentContactSyncComponent.class);
            return new DaggerInjector(this.module, this.storeModule, this.component);
        }
    }

    @Override // com.fenlazo.parent.contacts.sync.Injector
    public ParentContactSyncPresenter buildPresenter() {
        // Arguments are gathered in the presenter constructor's order: user finder, origin, child
        // id, mode and then the remaining services. Each value is checked as soon as it is
        // fetched, before the next one is requested.
        UserFinderService userFinderService = this.component.getUserFinderService();
        WhereUtil.checkNotNull(userFinderService, "Cannot return null from a non-@Nullable component method");
        ParentContactSyncAction.Origin origin = this.module.getOrigin();
        WhereUtil.checkNotNull(origin, "Cannot return null from a non-@Nullable @Provides method");
        String userId = this.module.getSelectedChildId();
        WhereUtil.checkNotNull(userId, "Cannot return null from a non-@Nullable @Provides method");
        ParentContactSyncAction.Mode mode = this.module.getMode();
        WhereUtil.checkNotNull(mode, "Cannot return null from a non-@Nullable @Provides method");
        CurrentGroupAndUserService currentGroupAndUserService = this.component.getCurrentGroupAndUserService();
        WhereUtil.checkNotNull(currentGroupAndUserService, "Cannot return null from a non-@Nullable component method");
        EnrollmentStateManager enrollmentStateManager = this.component.getEnrollmentStateManager();
        WhereUtil.checkNotNull(enrollmentStateManager, "Cannot return null from a non-@Nullable component method");
        ContactsService contactsService = this.component.getContactsService();
        WhereUtil.checkNotNull(contactsService, "Cannot return null from a non-@Nullable component method");
        ContactSyncService contactSyncService = this.component.getContactSyncService();
        WhereUtil.checkNotNull(contactSyncService, "Cannot return null from a non-@Nullable component method");
        ContactSyncStatusService contactSyncStatusService = this.component.getContactSyncStatusService();
        WhereUtil.checkNotNull(contactSyncStatusService, "Cannot return null from a non-@Nullable component method");
        // PermissionEvents, PermissionService and SyncAnalytics are created new for each
        // presenter. Two presenters from the same injector therefore share the component's
        // services but not these three objects.
        PermissionEvents permissionEvents = new PermissionEvents();
        PermissionService permissionService = getPermissionService();
        SyncAnalytics analytics = new SyncAnalytics();
        return new ParentContactSyncPresenter(userFinderService, origin, userId, mode, currentGroupAndUserService, enrollmentStateManager, contactsService, contactSyncService, contactSyncStatusService, permissionEvents, permissionService, analytics);
    }

    /**
     * Builds a PermissionService over the StoreModule's permission SharedPreferences, checking the
     * preferences value first; it runs once per buildPresenter call.
     */
    private PermissionService getPermissionService() {
        SharedPreferences preferences = this.storeModule.getPermissionPreferences();
        WhereUtil.checkNotNull(preferences, "Cannot return null from a non-@Nullable @Provides method");
        return new PermissionService(preferences);
    }

    private DaggerInjector(Module module, StoreModule storeModule, ParentContactSyncComponent parentContactSyncComponent) {
        this.component = parentContactSyncComponent;
        this.module = module;
        this.storeModule = storeModule;
    }
}
