/*
 * Exposes the contacts feature's services. Every getter except getNavigator forwards to the
 * ServicesProvisions given at build time and passes the result through WhereUtil.checkNotNull.
 * getNavigator returns the stored Navigator directly. Both inputs sit in final fields set once by
 * the private constructor, which only Builder.build calls after both were supplied. No service is
 * cached here, so each getter call asks ServicesProvisions again.
 */
package com.fenlazo.cni.verizon.contacts.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.admin.AdminService;
import com.fenlazo.locator.bizlogic.contacts.ContactsService;
import com.fenlazo.locator.bizlogic.contacts.UsageControlsContactsService;
import com.fenlazo.locator.bizlogic.contacts.child.sync.ContactSyncStatusService;
import com.fenlazo.locator.bizlogic.dagger.ServicesProvisions;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.ring.common.locator.bizlogic.phoneactivity.PhoneActivityService;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;
import com.fenlazo.ring.navigator.Navigator;

/**
 * Dagger component for contacts feature.
 * 
 */
public final class DaggerContactsComponent implements ContactsComponent {
    /**
     * Held as given and returned by getNavigator; the builder's setter already refused null.
     */
    public final Navigator navigator;
    /**
     * Backing source for every service getter in this class; each call is forwarded here without
     * caching.
     */
    public final ServicesProvisions servicesProvisions;

    @Override
    public PhoneActivityService getPhoneActivityService() {
        // Every service getter follows this shape: read from servicesProvisions, check the result
        // with WhereUtil.checkNotNull, then return it.
        PhoneActivityService service = this.servicesProvisions.getPhoneActivityService();
        WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
        return service;
    }

    @Override
    public UserFinderService getUserFinderService() {
        UserFinderService service = this.servicesProvisions.getUserFinderService();
        WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
        return service;
    }

    @Override
    public CurrentGroupAndUserService getCurrentGroupAndUserService() {
        CurrentGroupAndUserService service = this.servicesProvisions.getCurrentGroupAndUserService();
        WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
        return service;
    }

    @Override
    public UsageControlsContactsService getUsageControlsContactsService() {
        UsageControlsContactsService service = this.servicesProvisions.getUsageControlsContactsService();
        WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
        return service;
    }

    @Override
    public FeedbackService getFeedbackService() {
        FeedbackService service = this.servicesProvisions.getFeedbackService();
        WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
        return service;
    }

    @Override
    public AdminService getAdminService() {
        AdminService service = this.servicesProvisions.getAdminService();
        WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
        return service;
    }

    /**
     * The only getter with no check, because the builder's setter and build already reject a
     * missing navigator.
     */
    @Override
    public Navigator getNavigator() {
        return this.navigator;
    }

    @Override
    public ContactSyncStatusService getContactSyncStatusService() {
        ContactSyncStatusService service = this.servicesProvisions.getContactSyncStatusService();
        WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
        return service;
    }

    @Override
    public ContactsService getContactsService() {
        ContactsService service = this.servicesProvisions.getContactsService();
        WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
        return service;
    }

    /**
     * Private, so instances come only through Builder.build.
     */
    private DaggerContactsComponent(ServicesProvisions servicesProvisions, Navigator navigator) {
        this.servicesProvisions = servicesProvisions;
        this.navigator = navigator;
    }

    /** Simple builder */
    public static final class Builder implements ContactsComponent.Builder {
        public Navigator navigator;
        public ServicesProvisions servicesProvisions;

        public Builder() {
        }

        @Override
        public DaggerContactsComponent.Builder setServicesProvisions(ServicesProvisions servicesProvisions) {
            // Rejecting null here makes the failure point at the setter call rather than at build.
            if (servicesProvisions == null) {
                throw new NullPointerException();
            }
            this.servicesProvisions = servicesProvisions;
            return this;
        }

        @Override
        public DaggerContactsComponent.Builder setNavigator(Navigator navigator) {
            // Same eager null rejection as setServicesProvisions; returns the builder for
            // chaining.
            if (navigator == null) {
                throw new NullPointerException();
            }
            this.navigator = navigator;
            return this;
        }

        @Override
        public ContactsComponent build() {
            // Checks navigator first, then servicesProvisions, before calling the constructor, so
            // both fields are set whenever a component is created.
            WhereUtil.checkBuilderRequirement(navigator, Navigator.class);
            WhereUtil.checkBuilderRequirement(servicesProvisions, ServicesProvisions.class);
            return new DaggerContactsComponent(servicesProvisions, navigator);
        }
    }
}
