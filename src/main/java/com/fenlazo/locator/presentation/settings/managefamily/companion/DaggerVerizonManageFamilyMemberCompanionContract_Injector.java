/*
 * Builds VerizonManageFamilyMemberCompanionPresenter instances for one family member, known by an
 * id and a name. The nested Builder, returned by builder(), gathers an SdkProvisions object and
 * member strings through four with* methods, each of which rejects null. build checks its four
 * fields and hands them to the private constructor, which keeps the provisions, id and name. Each
 * providePresenter call reads eight services from the provisions and creates three analytics
 * objects of its own. It passes all of them, with the id and name leading, to a new presenter.
 */
package com.fenlazo.locator.presentation.settings.managefamily.companion;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.analytics.PairingAnalytics;
import com.fenlazo.locator.analytics.SettingsEvents;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.contacts.child.sync.ContactSyncStatusService;
import com.fenlazo.locator.bizlogic.contentfiltering.ControlsService;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.bizlogic.location.LastKnownLocationService;
import com.fenlazo.locator.data.network.pubsub.EventSubscriber;
import com.fenlazo.ring.common.analytics.TamperAnalytics;
import com.fenlazo.ring.common.locator.bizlogic.OverviewService;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;

public final class DaggerVerizonManageFamilyMemberCompanionContract_Injector implements VerizonManageFamilyMemberCompanionContract.Injector {
    /**
     * This is held for the injector's lifetime, and services are fetched from it only when
     * providePresenter runs.
     */
    public final SdkProvisions provisions;
    /**
     * Passed as the presenter's first two arguments, id before name.
     */
    public final String memberId;
    public final String memberName;

    /**
     * Each service lookup is followed immediately by a WhereUtil.checkNotNull call. Lookups and
     * object creation happen in the same order as the presenter constructor's parameter list,
     * which makes the final call easy to check against the locals.
     */
    @Override
    public VerizonManageFamilyMemberCompanionPresenter providePresenter() {
        SingleDeviceService singleDeviceService = this.provisions.getSingleDeviceService();
        WhereUtil.checkNotNull(singleDeviceService, "Cannot return null from a non-@Nullable component method");
        EnrollmentStateManager enrollmentStateManager = this.provisions.getEnrollmentStateManager();
        WhereUtil.checkNotNull(enrollmentStateManager, "Cannot return null from a non-@Nullable component method");
        // The three analytics objects are created directly on each call, so two presenters from
        // the same injector never share them.
        PairingAnalytics pairingAnalytics = new PairingAnalytics();
        SettingsEvents settingsEvents = new SettingsEvents();
        TamperAnalytics tamperAnalytics = new TamperAnalytics();
        CurrentGroupAndUserService currentGroupAndUserService = this.provisions.getCurrentGroupAndUserService();
        WhereUtil.checkNotNull(currentGroupAndUserService, "Cannot return null from a non-@Nullable component method");
        ControlsService controlsService = this.provisions.getControlsService();
        WhereUtil.checkNotNull(controlsService, "Cannot return null from a non-@Nullable component method");
        ContactSyncStatusService contactSyncStatusService = this.provisions.getContactSyncStatusService();
        WhereUtil.checkNotNull(contactSyncStatusService, "Cannot return null from a non-@Nullable component method");
        LastKnownLocationService lastKnownLocationService = this.provisions.getLastKnownLocationService();
        WhereUtil.checkNotNull(lastKnownLocationService, "Cannot return null from a non-@Nullable component method");
        OverviewService overviewService = this.provisions.getOverviewService();
        WhereUtil.checkNotNull(overviewService, "Cannot return null from a non-@Nullable component method");
        EventSubscriber eventSubscriber = this.provisions.getEventSubscriber();
        WhereUtil.checkNotNull(eventSubscriber, "Cannot return null from a non-@Nullable component method");
        return new VerizonManageFamilyMemberCompanionPresenter(this.memberId, this.memberName, singleDeviceService, enrollmentStateManager, pairingAnalytics, settingsEvents, tamperAnalytics, currentGroupAndUserService, controlsService, contactSyncStatusService, lastKnownLocationService, overviewService, eventSubscriber);
    }

    /**
     * Returns the Builder typed as the contract's Builder interface.
     */
    public static VerizonManageFamilyMemberCompanionContract.Injector.Builder builder() {
        return new Builder();
    }

    /**
     * The constructor is private, so in this code instances come only from Builder.build.
     */
    private DaggerVerizonManageFamilyMemberCompanionContract_Injector(SdkProvisions sdkProvisions, String memberId, String memberName, String memberPhone) {
        this.memberId = memberId;
        this.memberName = memberName;
        this.provisions = sdkProvisions;
    }

    public static final class Builder implements VerizonManageFamilyMemberCompanionContract.Injector.Builder {
        /**
         * These fields stay null until the matching with* call; build inspects exactly this state.
         */
        public String memberId;
        public String memberName;
        public String memberPhone;
        public SdkProvisions provisions;

        public Builder() {
        }

        /**
         * Same null handling as the other with* methods: store the value and return this for
         * chaining, or throw NullPointerException and leave the field unchanged.
         */
        @Override
        public Builder withSdkProvisions(SdkProvisions sdkProvisions) {
            if (sdkProvisions != null) {
                this.provisions = sdkProvisions;
                return this;
            }
            throw new NullPointerException();
        }

        @Override
        public Builder withMdn(String memberName) {
            if (memberName != null) {
                this.memberName = memberName;
                return this;
            }
            throw new NullPointerException();
        }

        @Override
        public Builder withName(String memberPhone) {
            if (memberPhone != null) {
                this.memberPhone = memberPhone;
                return this;
            }
            throw new NullPointerException();
        }

        @Override
        public Builder withId(String memberId) {
            if (memberId != null) {
                this.memberId = memberId;
                return this;
            }
            throw new NullPointerException();
        }

        /**
         * The checks cover provisions, memberId, memberName and memberPhone in that order, so all
         * four with* methods must have been called before build. For example, a builder given only
         * withSdkProvisions and withId reaches the memberName check with null.
         */
        @Override
        public VerizonManageFamilyMemberCompanionContract.Injector build() {
            WhereUtil.checkBuilderRequirement(this.provisions, SdkProvisions.class);
            WhereUtil.checkBuilderRequirement(this.memberId, String.class);
            WhereUtil.checkBuilderRequirement(this.memberName, String.class);
            WhereUtil.checkBuilderRequirement(this.memberPhone, String.class);
            return new DaggerVerizonManageFamilyMemberCompanionContract_Injector(this.provisions, this.memberId, this.memberName, this.memberPhone);
        }
    }
}
