/*
 * Dagger component that hands out contact-sync services supplied from outside rather than building
 * them itself. Callers obtain a Builder from builder(), pass every dependency through its
 * null-rejecting setters, and call build(), which runs a requirement check on each of the ten
 * values before the private constructor runs. The resulting component keeps six services in final
 * fields and returns them unchanged from its getters. Every caller that asks for, say, the
 * ContactsService therefore receives the exact instance that was passed to setContactsService.
 */
package com.fenlazo.parent.contacts.di;

import android.content.Context;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.contacts.ContactSyncService;
import com.fenlazo.locator.bizlogic.contacts.ContactsService;
import com.fenlazo.locator.bizlogic.contacts.child.sync.ContactSyncStatusNetworking;
import com.fenlazo.locator.bizlogic.contacts.child.sync.ContactSyncStatusService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.navigator.Navigator;
import com.fenlazo.util.android.IPackageUtils;

public final class DaggerParentContactSyncComponent implements ParentContactSyncComponent {
    /**
     * Final fields, written once in the constructor. The builder refuses nulls in its setters and
     * checks every value in build, so each field holds the instance supplied to the builder for
     * the component's whole lifetime.
     */
    public final UserFinderService userFinderService;
    public final ContactsService contactsService;
    public final ContactSyncStatusService contactSyncStatusService;
    public final CurrentGroupAndUserService currentGroupAndUserService;
    public final ContactSyncService contactSyncService;
    public final EnrollmentStateManager enrollmentStateManager;

    /**
     * Each getter returns its stored field directly, so repeated calls yield the same object; no
     * getter creates, copies or wraps a service.
     */
    @Override // com.fenlazo.parent.contacts.di.ParentContactSyncComponent
    public UserFinderService getUserFinderService() {
        return this.userFinderService;
    }

    @Override // com.fenlazo.parent.contacts.di.ParentContactSyncComponent
    public CurrentGroupAndUserService getCurrentGroupAndUserService() {
        return this.currentGroupAndUserService;
    }

    @Override // com.fenlazo.parent.contacts.di.ParentContactSyncComponent
    public EnrollmentStateManager getEnrollmentStateManager() {
        return this.enrollmentStateManager;
    }

    @Override // com.fenlazo.parent.contacts.di.ParentContactSyncComponent
    public ContactsService getContactsService() {
        return this.contactsService;
    }

    @Override // com.fenlazo.parent.contacts.di.ParentContactSyncComponent
    public ContactSyncService getContactSyncService() {
        return this.contactSyncService;
    }

    @Override // com.fenlazo.parent.contacts.di.ParentContactSyncComponent
    public ContactSyncStatusService getContactSyncStatusService() {
        return this.contactSyncStatusService;
    }

    /**
     * Private, so instances come only from Builder.build, which has already run its checks on
     * every argument; it copies the six services that the getters expose into their fields.
     */
    private DaggerParentContactSyncComponent(Context context, Navigator navigator, UserFinderService userFinderService, ContactsService contactsService, ContactSyncStatusService contactSyncStatusService, CurrentGroupAndUserService currentGroupAndUserService, ContactSyncService contactSyncService, ContactSyncStatusNetworking contactSyncStatusNetworking, EnrollmentStateManager enrollmentStateManager, IPackageUtils iPackageUtils) {
        this.userFinderService = userFinderService;
        this.contactsService = contactsService;
        this.contactSyncStatusService = contactSyncStatusService;
        this.currentGroupAndUserService = currentGroupAndUserService;
        this.contactSyncService = contactSyncService;
        this.enrollmentStateManager = enrollmentStateManager;
    }

    /**
     * Entry point for construction; each call returns a new, empty Builder, so separate components
     * never share builder state.
     */
    public static ParentContactSyncComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Mutable holder for the ten dependencies; a field stays null until its setter runs, and a
     * setter called twice keeps only the last value.
     */
    public static final class Builder implements ParentContactSyncComponent.Builder {
        public Context context;
        public ContactSyncService contactSyncService;
        public ContactSyncStatusNetworking contactSyncStatusNetworking;
        public ContactSyncStatusService contactSyncStatusService;
        public ContactsService contactsService;
        public CurrentGroupAndUserService currentGroupAndUserService;
        public EnrollmentStateManager enrollmentStateManager;
        public Navigator navigator;
        public IPackageUtils packageUtils;
        public UserFinderService userFinderService;

        public Builder() {
        }

        /**
         * Every setter follows the same pattern: a non-null argument is stored and the builder is
         * returned for chaining, while null throws NullPointerException at once. A bad value is
         * therefore reported at the call that passed it rather than later in build.
         */
        @Override // com.fenlazo.parent.contacts.di.ParentContactSyncComponent.Builder
        public Builder setContext(Context context) {
            if (context != null) {
                this.context = context;
                return this;
            }
            throw new NullPointerException();
        }

        @Override // com.fenlazo.parent.contacts.di.ParentContactSyncComponent.Builder
        public Builder setNavigator(Navigator navigator) {
            if (navigator != null) {
                this.navigator = navigator;
                return this;
            }
            throw new NullPointerException();
        }

        @Override // com.fenlazo.parent.contacts.di.ParentContactSyncComponent.Builder
        public Builder setUserFinderService(UserFinderService userFinderService) {
            if (userFinderService != null) {
                this.userFinderService = userFinderService;
                return this;
            }
            throw new NullPointerException();
        }

        @Override // com.fenlazo.parent.contacts.di.ParentContactSyncComponent.Builder
        public Builder setContactsService(ContactsService contactsService) {
            if (contactsService != null) {
                this.contactsService = contactsService;
                return this;
            }
            throw new NullPointerException();
        }

        @Override // com.fenlazo.parent.contacts.di.ParentContactSyncComponent.Builder
        public Builder setContactSyncStatusService(ContactSyncStatusService contactSyncStatusService) {
            if (contactSyncStatusService != null) {
                this.contactSyncStatusService = contactSyncStatusService;
                return this;
            }
            throw new NullPointerException();
        }

        @Override // com.fenlazo.parent.contacts.di.ParentContactSyncComponent.Builder
        public Builder setCurrentGroupAndUserService(CurrentGroupAndUserService currentGroupAndUserService) {
            if (currentGroupAndUserService != null) {
                this.currentGroupAndUserService = currentGroupAndUserService;
                return this;
            }
            throw new NullPointerException();
        }

        @Override // com.fenlazo.parent.contacts.di.ParentContactSyncComponent.Builder
        public Builder setContactSyncService(ContactSyncService contactSyncService) {
            if (contactSyncService != null) {
                this.contactSyncService = contactSyncService;
                return this;
            }
            throw new NullPointerException();
        }

        @Override // com.fenlazo.parent.contacts.di.ParentContactSyncComponent.Builder
        public Builder setContactSyncStatusNetworking(ContactSyncStatusNetworking contactSyncStatusNetworking) {
            if (contactSyncStatusNetworking != null) {
                this.contactSyncStatusNetworking = contactSyncStatusNetworking;
                return this;
            }
            throw new NullPointerException();
        }

        @Override // com.fenlazo.parent.contacts.di.ParentContactSyncComponent.Builder
        public Builder setEnrollmentStateManager(EnrollmentStateManager enrollmentStateManager) {
            if (enrollmentStateManager != null) {
                this.enrollmentStateManager = enrollmentStateManager;
                return this;
            }
            throw new NullPointerException();
        }

        /**
         * The value is stored under the field name packageUtils, which is the name build checks
         * and passes to the constructor.
         */
        @Override // com.fenlazo.parent.contacts.di.ParentContactSyncComponent.Builder
        public Builder setPackageUtils(IPackageUtils iPackageUtils) {
            if (iPackageUtils != null) {
                this.packageUtils = iPackageUtils;
                return this;
            }
            throw new NullPointerException();
        }

        @Override // com.fenlazo.parent.contacts.di.ParentContactSyncComponent.Builder
        public ParentContactSyncComponent build() {
            WhereUtil.checkBuilderRequirement(this.context, Context.class);
            WhereUtil.checkBuilderRequirement(this.navigator, Navigator.class);
            WhereUtil.checkBuilderRequirement(this.userFinderService, UserFinderService.class);
            WhereUtil.checkBuilderRequirement(this.contactsService, ContactsService.class);
            WhereUtil.checkBuilderRequirement(this.contactSyncStatusService, ContactSyncStatusService.class);
            WhereUtil.checkBuilderRequirement(this.currentGroupAndUserService, CurrentGroupAndUserService.class);
            WhereUtil.checkBuilderRequirement(this.contactSyncService, ContactSyncService.class);
            WhereUtil.checkBuilderRequirement(this.contactSyncStatusNetworking, ContactSyncStatusNetworking.class);
            WhereUtil.checkBuilderRequirement(this.enrollmentStateManager, EnrollmentStateManager.class);
            WhereUtil.checkBuilderRequirement(this.packageUtils, IPackageUtils.class);
            // Runs only after all ten checks. The builder's fields are read, not reset, so calling
            // build again on the same builder creates a second component holding the same service
            // instances.
            return new DaggerParentContactSyncComponent(this.context, this.navigator, this.userFinderService, this.contactsService, this.contactSyncStatusService, this.currentGroupAndUserService, this.contactSyncService, this.contactSyncStatusNetworking, this.enrollmentStateManager, this.packageUtils);
        }
    }
}
