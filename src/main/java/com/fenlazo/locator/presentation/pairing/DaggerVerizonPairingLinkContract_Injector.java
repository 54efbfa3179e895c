/*
 * Builds the pairing-link presenter from three caller values and an SdkProvisions source. Callers
 * go through builder(), set all four inputs (each setter rejects null at once), then call build(),
 * which checks again that none was left unset and stores them in an injector. createPresenter()
 * then pulls four services from the provisions, null-checks each, creates a new PairingAnalytics,
 * and passes everything to the presenter constructor. Each createPresenter() call makes a new
 * presenter and analytics object, and the services are fetched from the provisions on every call.
 */
package com.fenlazo.locator.presentation.pairing;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.retrofit.contentfiltering.EnrollmentManager;
import com.fenlazo.locator.analytics.PairingAnalytics;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;

public final class DaggerVerizonPairingLinkContract_Injector implements VerizonPairingLinkContract.Injector {
    public final String deviceId;
    public final Boolean enabled;
    public final String pairingCode;
    public final SdkProvisions provisions;

    /**
     * Private, so the only way in is the Builder, whose build() has already confirmed that all
     * four arguments are present.
     */
    private DaggerVerizonPairingLinkContract_Injector(SdkProvisions sdkProvisions, String deviceId, String pairingCode, Boolean enabled) {
        this.deviceId = deviceId;
        this.pairingCode = pairingCode;
        this.enabled = enabled;
        this.provisions = sdkProvisions;
    }

    public static VerizonPairingLinkContract.Injector.Builder builder() {
        return new Builder();
    }

    public static final class Builder implements VerizonPairingLinkContract.Injector.Builder {
        public String deviceId;
        public Boolean enabled;
        public String pairingCode;
        public SdkProvisions provisions;

        private Builder() {
        }

        /**
         * Fails fast with a NullPointerException on null instead of leaving the error for build();
         * setDeviceId and setPairingCode follow the same pattern.
         */
        @Override // com.fenlazo.locator.presentation.pairing.VerizonPairingLinkContract.Injector.Builder
        public DaggerVerizonPairingLinkContract_Injector.Builder setProvisions(SdkProvisions sdkProvisions) {
            if (sdkProvisions != null) {
                this.provisions = sdkProvisions;
                return this;
            }
            throw new NullPointerException();
        }

        @Override // com.fenlazo.locator.presentation.pairing.VerizonPairingLinkContract.Injector.Builder
        public DaggerVerizonPairingLinkContract_Injector.Builder setDeviceId(String deviceId) {
            if (deviceId != null) {
                this.deviceId = deviceId;
                return this;
            }
            throw new NullPointerException();
        }

        @Override // com.fenlazo.locator.presentation.pairing.VerizonPairingLinkContract.Injector.Builder
        public DaggerVerizonPairingLinkContract_Injector.Builder setPairingCode(String pairingCode) {
            if (pairingCode != null) {
                this.pairingCode = pairingCode;
                return this;
            }
            throw new NullPointerException();
        }

        @Override // com.fenlazo.locator.presentation.pairing.VerizonPairingLinkContract.Injector.Builder
        public DaggerVerizonPairingLinkContract_Injector.Builder setEnabled(boolean enabled) {
            // A primitive argument can never be null, so the boxing and check always pass; what
            // matters is that the field becomes non-null, which is the condition build() tests.
            Boolean boxed = enabled;
            WhereUtil.checkNotNull(boxed);
            this.enabled = boxed;
            return this;
        }

        @Override // com.fenlazo.locator.presentation.pairing.VerizonPairingLinkContract.Injector.Builder
        public VerizonPairingLinkContract.Injector build() {
            // Throws if any of the four setters was never called, so a half-filled builder cannot
            // produce an injector whose createPresenter() would later fail when it unboxes enabled
            // or calls into null provisions.
            WhereUtil.checkRequired(this.provisions, SdkProvisions.class);
            WhereUtil.checkRequired(this.deviceId, String.class);
            WhereUtil.checkRequired(this.pairingCode, String.class);
            WhereUtil.checkRequired(this.enabled, Boolean.class);
            return new DaggerVerizonPairingLinkContract_Injector(this.provisions, this.deviceId, this.pairingCode, this.enabled);
        }
    }

    @Override // com.fenlazo.locator.presentation.pairing.VerizonPairingLinkContract.Injector
    public VerizonPairingLinkPresenter createPresenter() {
        // Unboxed once up front; enabled is non-null because build() required it.
        boolean enabledValue = this.enabled;
        PairingAnalytics analytics = new PairingAnalytics();
        CurrentGroupAndUserService currentGroupAndUserService = this.provisions.getCurrentGroupAndUserService();
        // Each service from the provisions is null-checked before use, so a provisions object that
        // returns null fails here with this message rather than inside the presenter.
        WhereUtil.checkNotNull(currentGroupAndUserService, "Cannot return null from a non-@Nullable component method");
        SingleDeviceService singleDeviceService = this.provisions.getSingleDeviceService();
        WhereUtil.checkNotNull(singleDeviceService, "Cannot return null from a non-@Nullable component method");
        EnrollmentManager enrollmentManager = this.provisions.getEnrollmentManager();
        WhereUtil.checkNotNull(enrollmentManager, "Cannot return null from a non-@Nullable component method");
        EnrollmentStateManager enrollmentStateManager = this.provisions.getEnrollmentStateManager();
        WhereUtil.checkNotNull(enrollmentStateManager, "Cannot return null from a non-@Nullable component method");
        return new VerizonPairingLinkPresenter(this.deviceId, this.pairingCode, enabledValue, analytics, currentGroupAndUserService, singleDeviceService, enrollmentManager, enrollmentStateManager);
    }
}
