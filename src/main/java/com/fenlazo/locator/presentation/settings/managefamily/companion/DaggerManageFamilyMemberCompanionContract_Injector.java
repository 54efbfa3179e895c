/*
 * Builds ManageFamilyMemberCompanionPresenter instances for one family member, identified by an
 * id, a name and a phone number. The nested Builder, obtained from builder(), collects an
 * SdkProvisions object and the three strings through its with* methods, which reject null on the
 * spot. build then checks all four values and passes them to the private constructor. The
 * resulting injector holds those values in final fields. Each providePresenter call combines them
 * with six services read from the provisions and two analytics objects that it creates itself.
 */
package com.fenlazo.locator.presentation.settings.managefamily.companion;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.retrofit.contentfiltering.EnrollmentManager;
import com.fenlazo.locator.analytics.SettingsEvents;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.bizlogic.location.LastKnownLocationService;
import com.fenlazo.locator.bizlogic.me.MeService;
import com.fenlazo.locator.bizlogic.pairing.PairingActionResolver;
import com.fenlazo.ring.common.analytics.TamperAnalytics;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;

public final class DaggerManageFamilyMemberCompanionContract_Injector implements ManageFamilyMemberCompanionContract.Injector {
    /**
     * Services are not captured individually; they are read from this object again on every
     * providePresenter call.
     */
    public final SdkProvisions provisions;
    /**
     * The three member fields are set once in the constructor. They are forwarded unchanged, in
     * id, name, phone order, as the presenter's first three arguments.
     */
    public final String memberId;
    public final String memberName;
    public final String memberPhone;

    /**
     * Order matters here because three String parameters sit side by side, and swapping memberName
     * and memberPhone would still compile. For example, an injector built with id "id1", name "n1"
     * and phone "p1" passes ("id1", "n1", "p1", meService, ...) to the presenter.
     */
    @Override
    public ManageFamilyMemberCompanionPresenter providePresenter() {
        MeService meService = this.provisions.getMeService();
        WhereUtil.checkNotNull(meService, "Cannot return null from a non-@Nullable component method");
        SingleDeviceService singleDeviceService = this.provisions.getSingleDeviceService();
        WhereUtil.checkNotNull(singleDeviceService, "Cannot return null from a non-@Nullable component method");
        EnrollmentStateManager enrollmentStateManager = this.provisions.getEnrollmentStateManager();
        WhereUtil.checkNotNull(enrollmentStateManager, "Cannot return null from a non-@Nullable component method");
        LastKnownLocationService lastKnownLocationService = this.provisions.getLastKnownLocationService();
        WhereUtil.checkNotNull(lastKnownLocationService, "Cannot return null from a non-@Nullable component method");
        // SettingsEvents and TamperAnalytics are constructed here, so every presenter gets its own
        // fresh pair rather than instances shared across calls.
        SettingsEvents settingsEvents = new SettingsEvents();
        TamperAnalytics tamperAnalytics = new TamperAnalytics();
        PairingActionResolver pairingActionResolver = this.provisions.getPairingActionResolver();
        WhereUtil.checkNotNull(pairingActionResolver, "Cannot return null from a non-@Nullable component method");
        EnrollmentManager enrollmentManager = this.provisions.getEnrollmentManager();
        WhereUtil.checkNotNull(enrollmentManager, "Cannot return null from a non-@Nullable component method");
        return new ManageFamilyMemberCompanionPresenter(this.memberId, this.memberName, this.memberPhone, meService, singleDeviceService, enrollmentStateManager, lastKnownLocationService, settingsEvents, tamperAnalytics, pairingActionResolver, enrollmentManager);
    }

    /**
     * Returns the Builder typed as the contract's Builder interface, so callers work only through
     * the with* methods and build.
     */
    public static ManageFamilyMemberCompanionContract.Injector.Builder builder() {
        return new Builder();
    }

    private DaggerManageFamilyMemberCompanionContract_Injector(SdkProvisions sdkProvisions, String memberId, String memberName, String memberPhone) {
        this.memberId = memberId;
        this.memberName = memberName;
        this.memberPhone = memberPhone;
        this.provisions = sdkProvisions;
    }

    public static final class Builder implements ManageFamilyMemberCompanionContract.Injector.Builder {
        public String memberId;
        public String memberName;
        public String memberPhone;
        public SdkProvisions provisions;

        public Builder() {
        }

        /**
         * Every with* setter follows the same pattern. A non-null value is stored and the builder
         * is returned for chaining, while null throws NullPointerException before the field
         * changes.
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
        public Builder withName(String memberName) {
            if (memberName != null) {
                this.memberName = memberName;
                return this;
            }
            throw new NullPointerException();
        }

        @Override
        public Builder withMdn(String memberPhone) {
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
         * The checks run in the order provisions, memberId, memberName, memberPhone. So if both
         * withId and withMdn were skipped, the memberId check is reached first. Only after all
         * four checks does the private constructor run.
         */
        @Override
        public ManageFamilyMemberCompanionContract.Injector build() {
            WhereUtil.checkBuilderRequirement(this.provisions, SdkProvisions.class);
            WhereUtil.checkBuilderRequirement(this.memberId, String.class);
            WhereUtil.checkBuilderRequirement(this.memberName, String.class);
            WhereUtil.checkBuilderRequirement(this.memberPhone, String.class);
            return new DaggerManageFamilyMemberCompanionContract_Injector(this.provisions, this.memberId, this.memberName, this.memberPhone);
        }
    }
}
