/*
 * Builds the usage page's presenter from two inputs held by the injector. The Module supplies the
 * page values (user id, group id, day offset, time zone) and the providePresenter hook.
 * MainComponent supplies the shared services. providePage first builds a concrete
 * UsagePageViewPresenter in getUsagePageViewPresenter, then passes it to module.providePresenter,
 * so the Module decides which Presenter is exposed. Instances come only from Builder, whose build
 * needs both a Module and a MainComponent. Nothing is cached, so each providePage call reads the
 * module and component again and constructs a new presenter.
 */
package com.fenlazo.cni.verizon.activity.presentation.usage.experimental;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.verizon.activity.analytics.ActivityAnalytics;
import com.fenlazo.cni.verizon.activity.dagger.MainComponent;
import com.fenlazo.cni.verizon.activity.data.PhoneActivityDataProvider;
import com.fenlazo.cni.verizon.activity.presentation.usage.TabStateInteractor;
import com.fenlazo.cni.verizon.activity.presentation.usage.UsagePageViewContract;
import com.fenlazo.cni.verizon.activity.presentation.usage.UsagePageViewPresenter;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.contacts.ContactsService;
import com.fenlazo.locator.bizlogic.contacts.child.sync.ContactSyncStatusService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.limits.LimitsService;

/** Injector that provides dependencies for a UsagePage */
public final class DaggerInjector implements Injector {
    /**
     * Source of the page-specific values and of the providePresenter hook; final, so it is fixed
     * at construction.
     */
    public final Module module;
    /**
     * Source of the shared services the presenter needs; like module, it is fixed once the
     * injector is built.
     */
    public final MainComponent mainComponent;

    private UsagePageViewPresenter getUsagePageViewPresenter() {
        String provideUserId = module.provideUserId();
        WhereUtil.checkNotNull((Object) provideUserId, "Cannot return null from a non-@Nullable @Provides method");
        String provideGroupId = module.provideGroupId();
        WhereUtil.checkNotNull((Object) provideGroupId, "Cannot return null from a non-@Nullable @Provides method");
        // The day offset is a primitive int, so it is the one module value read here without a
        // null check.
        int provideActivityDayOffset = module.provideActivityDayOffset();
        String provideTimeZone = module.provideTimeZone();
        WhereUtil.checkNotNull((Object) provideTimeZone, "Cannot return null from a non-@Nullable @Provides method");
        TabStateInteractor tabStateInteractor = mainComponent.tabStateInteractor();
        WhereUtil.checkNotNull(tabStateInteractor, "Cannot return null from a non-@Nullable component method");
        ContactsService contactsService = mainComponent.contactsService();
        WhereUtil.checkNotNull(contactsService, "Cannot return null from a non-@Nullable component method");
        PhoneActivityDataProvider phoneActivityDataProvider = mainComponent.phoneActivityDataProvider();
        WhereUtil.checkNotNull(phoneActivityDataProvider, "Cannot return null from a non-@Nullable component method");
        UserFinderService userFinderService = mainComponent.userFinderService();
        WhereUtil.checkNotNull(userFinderService, "Cannot return null from a non-@Nullable component method");
        // ActivityAnalytics is not taken from the component; every presenter built here gets its
        // own new instance.
        ActivityAnalytics activityAnalytics = new ActivityAnalytics();
        ContactSyncStatusService contactSyncStatusService = mainComponent.contactSyncStatusService();
        WhereUtil.checkNotNull(contactSyncStatusService, "Cannot return null from a non-@Nullable component method");
        CurrentGroupAndUserService currentGroupAndUserService = mainComponent.currentGroupAndUserService();
        WhereUtil.checkNotNull(currentGroupAndUserService, "Cannot return null from a non-@Nullable component method");
        EnrollmentStateManager enrollmentStateManager = mainComponent.enrollmentStateManager();
        WhereUtil.checkNotNull(enrollmentStateManager, "Cannot return null from a non-@Nullable component method");
        LimitsService limitsService = mainComponent.limitsService();
        WhereUtil.checkNotNull(limitsService, "Cannot return null from a non-@Nullable component method");
        // Argument order must match the UsagePageViewPresenter constructor. User id, group id and
        // time zone are all Strings, so swapping any two of them would still compile but pass the
        // wrong values.
        return new UsagePageViewPresenter(provideUserId, provideGroupId, provideActivityDayOffset, provideTimeZone, tabStateInteractor, contactsService, phoneActivityDataProvider, userFinderService, activityAnalytics, contactSyncStatusService, currentGroupAndUserService, enrollmentStateManager, limitsService);
    }

    @Override
    public UsagePageViewContract.Presenter providePage() {
        // The concrete presenter is built first, then handed to the module, which returns the
        // Presenter that callers actually receive; that result is checked as well.
        UsagePageViewContract.Presenter providePresenter = module.providePresenter(getUsagePageViewPresenter());
        WhereUtil.checkNotNull(providePresenter, "Cannot return null from a non-@Nullable @Provides method");
        return providePresenter;
    }
    
    /**
     * Private, so the only way in is Builder.build, which has already checked both arguments.
     */
    private DaggerInjector(Module module, MainComponent mainComponent) {
        this.module = module;
        this.mainComponent = mainComponent;
    }

    /** Simple builder */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the two required inputs. The setters reject null at once and return the builder for
     * chaining, and build checks that both were set.
     */
    public static final class Builder {
        public Module module;
        public MainComponent mainComponent;

        public Builder() {}

        public Builder setModule(Module module) {
            // Throwing here makes a null argument fail at the setter call rather than later at
            // build.
            if (module == null) {
                throw new NullPointerException();
            }
            this.module = module;
            return this;
        }

        public Builder setMainComponent(MainComponent mainComponent) {
            if (mainComponent == null) {
                throw new NullPointerException();
            }
            this.mainComponent = mainComponent;
            return this;
        }

        /**
         * Each requirement goes through WhereUtil.checkBuilderRequirement before construction.
         * Calling build again gives a new injector that shares the same module and component.
         */
        public Injector build() {
            WhereUtil.checkBuilderRequirement(module, Module.class);
            WhereUtil.checkBuilderRequirement(mainComponent, MainComponent.class);
            return new DaggerInjector(module, mainComponent);
        }
    }
}
