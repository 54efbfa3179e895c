/*
 * Assembles an AddFamilyMemberPresenter from services held by a VerizonAppProvisions object. A
 * caller fills the nested Builder through setProvisions and then calls build, which hands the
 * provisions to the private constructor. The injector keeps that one provisions object and reads
 * four services from it on every providePresenter call, returning a new presenter each time.
 */
package com.fenlazo.locator.presentation.settings.managefamily.add;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.analytics.SettingsEvents;
import com.fenlazo.locator.app.di.VerizonAppProvisions;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.bizlogic.vzw.subscription.VzwSubscriptionService;
import com.fenlazo.ring.common.locator.bizlogic.user.EditUserService;

public final class DaggerAddFamilyMemberView_Injector implements AddFamilyMemberView.Injector {
    /**
     * This is the only source of the presenter's services; it is fixed at construction and never
     * replaced.
     */
    public final VerizonAppProvisions provisions;

    /**
     * Services are looked up at call time rather than cached, so each presenter receives whatever
     * the provisions return at that moment. SettingsEvents is created here directly instead of
     * coming from provisions.
     */
    @Override
    public AddFamilyMemberPresenter providePresenter() {
        CurrentGroupAndUserService currentGroupAndUserService = this.provisions.getCurrentGroupAndUserService();
        WhereUtil.checkNotNull(currentGroupAndUserService, "Cannot return null from a non-@Nullable component method");
        VzwSubscriptionService vzwSubscriptionService = this.provisions.getVzwSubscriptionService();
        WhereUtil.checkNotNull(vzwSubscriptionService, "Cannot return null from a non-@Nullable component method");
        UserFinderService userFinderService = this.provisions.getUserFinderService();
        WhereUtil.checkNotNull(userFinderService, "Cannot return null from a non-@Nullable component method");
        EditUserService editUserService = this.provisions.getEditUserService();
        WhereUtil.checkNotNull(editUserService, "Cannot return null from a non-@Nullable component method");
        return new AddFamilyMemberPresenter(currentGroupAndUserService, vzwSubscriptionService, userFinderService, editUserService, new SettingsEvents());
    }

    /**
     * The constructor is private, so in this code an instance can only come from Builder.build.
     */
    private DaggerAddFamilyMemberView_Injector(VerizonAppProvisions provisions) {
        this.provisions = provisions;
    }

    public static final class Builder {
        public VerizonAppProvisions provisions;

        public Builder() {
        }

        /**
         * A null argument throws NullPointerException at once, so a null is never stored here;
         * repeated calls keep the last value.
         */
        public Builder setProvisions(VerizonAppProvisions provisions) {
            if (provisions != null) {
                this.provisions = provisions;
                return this;
            }
            throw new NullPointerException();
        }

        /**
         * The builder-requirement check runs on provisions first, so calling build on a fresh
         * Builder that skipped setProvisions reaches that check with a null field.
         */
        public AddFamilyMemberView.Injector build() {
            WhereUtil.checkBuilderRequirement(this.provisions, VerizonAppProvisions.class);
            return new DaggerAddFamilyMemberView_Injector(this.provisions);
        }
    }
}
