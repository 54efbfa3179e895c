package com.fenlazo.cni.verizon.activity.presentation.usage;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.verizon.activity.analytics.ActivityAnalytics;
import com.fenlazo.cni.verizon.activity.dagger.MainComponent;
import com.fenlazo.cni.verizon.activity.data.PhoneActivityDataProvider;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.contacts.ContactsService;
import com.fenlazo.locator.bizlogic.contacts.child.sync.ContactSyncStatusService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.limits.LimitsService;

/**
 * Builds the usage page presenter from a Module and a MainComponent. Each getPresenter call
 * creates a new presenter; nothing is cached.
 */
public final class DaggerInjector implements Injector {
    public final Module module;
    public final MainComponent mainComponent;

    private DaggerInjector(Module module, MainComponent mainComponent) {
        this.module = module;
        this.mainComponent = mainComponent;
    }

    private UsagePageViewPresenter getUsagePageViewPresenter() {
        String userId = module.provideUserId();
        // Each object value is checked. A null fails with the given message before any presenter
        // is built.
        WhereUtil.checkNotNull((Object) userId, "Cannot return null from a non-@Nullable @Provides method");
        String groupId = module.provideGroupId();
        WhereUtil.checkNotNull((Object) groupId, "Cannot return null from a non-@Nullable @Provides method");
        // The tab position is passed as the day offset. It is an int, so it has no null check.
        int dayOffset = module.provideTabPosition();
        String timeZone = module.provideTimeZone();
        WhereUtil.checkNotNull((Object) timeZone, "Cannot return null from a non-@Nullable @Provides method");
        TabStateInteractor tabStateInteractor = mainComponent.tabStateInteractor();
        WhereUtil.checkNotNull(tabStateInteractor, "Cannot return null from a non-@Nullable component method");
        ContactsService contactsService = mainComponent.contactsService();
        WhereUtil.checkNotNull(contactsService, "Cannot return null from a non-@Nullable component method");
        PhoneActivityDataProvider phoneActivityDataProvider = mainComponent.phoneActivityDataProvider();
        WhereUtil.checkNotNull(phoneActivityDataProvider, "Cannot return null from a non-@Nullable component method");
        UserFinderService userFinderService = mainComponent.userFinderService();
        WhereUtil.checkNotNull(userFinderService, "Cannot return null from a non-@Nullable component method");
        // A new analytics instance is made for each presenter, not taken from the component.
        ActivityAnalytics activityAnalytics = new ActivityAnalytics();
        ContactSyncStatusService contactSyncStatusService = mainComponent.contactSyncStatusService();
        WhereUtil.checkNotNull(contactSyncStatusService, "Cannot return null from a non-@Nullable component method");
        CurrentGroupAndUserService currentGroupAndUserService = mainComponent.currentGroupAndUserService();
        WhereUtil.checkNotNull(currentGroupAndUserService, "Cannot return null from a non-@Nullable component method");
        EnrollmentStateManager enrollmentStateManager = mainComponent.enrollmentStateManager();
        WhereUtil.checkNotNull(enrollmentStateManager, "Cannot return null from a non-@Nullable component method");
        LimitsService limitsService = mainComponent.limitsService();
        WhereUtil.checkNotNull(limitsService, "Cannot return null from a non-@Nullable component method");
        return new UsagePageViewPresenter(userId, groupId, dayOffset, timeZone, tabStateInteractor, contactsService,
                phoneActivityDataProvider, userFinderService, activityAnalytics, contactSyncStatusService,
                currentGroupAndUserService, enrollmentStateManager, limitsService);
    }

    @Override
    public UsagePageViewContract.Presenter getPresenter() {
        // The module receives the concrete presenter, and its result is what gets returned.
        UsagePageViewContract.Presenter presenter = module.providePresenter(getUsagePageViewPresenter());
        WhereUtil.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    public static Builder builder() {
        return new Builder();
    }


    public static final class Builder {
        public Module module;

        public MainComponent mainComponent;

        public Builder() {
        }

        public Builder module(Module module) {
            // Null is refused when set, so build only has to catch parts that were never set.
            if (module == null) {
                throw new NullPointerException();
            }
            this.module = module;
            return this;
        }

        public Builder mainComponent(MainComponent mainComponent) {
            if (mainComponent == null) {
                throw new NullPointerException();
            }
            this.mainComponent = mainComponent;
            return this;
        }

        public Injector build() {
            // Both parts are required. Build fails if either was not supplied.
            WhereUtil.checkBuilderRequirement(module, Module.class);
            WhereUtil.checkBuilderRequirement(mainComponent, MainComponent.class);
            return new DaggerInjector(module, mainComponent);
        }
    }
}
