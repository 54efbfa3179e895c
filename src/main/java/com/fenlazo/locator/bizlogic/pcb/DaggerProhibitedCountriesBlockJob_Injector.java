/*
 * Dagger injector that fills the prohibitedCountriesBlockService field of a
 * ProhibitedCountriesBlockJob from an SdkProvisions component. A Builder must be given a non-null
 * SdkProvisions before build(). inject() then copies the service into the job and fails if the
 * component returns null.
 */
package com.fenlazo.locator.bizlogic.pcb;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.SdkProvisions;

public final class DaggerProhibitedCountriesBlockJob_Injector implements ProhibitedCountriesBlockJob.Injector {
    public final SdkProvisions sdkProvisions;

    private DaggerProhibitedCountriesBlockJob_Injector(SdkProvisions sdkProvisions) {
        this.sdkProvisions = sdkProvisions;
    }

    @Override
    public void inject(ProhibitedCountriesBlockJob prohibitedCountriesBlockJob) {
        ProhibitedCountriesBlockService service = this.sdkProvisions.getProhibitedCountriesBlockService();
        // The check runs before the assignment, so a null service from SdkProvisions throws with
        // this message and never reaches the job's field.
        WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
        prohibitedCountriesBlockJob.prohibitedCountriesBlockService = service;
    }

    public static final class Builder {
        public SdkProvisions sdkProvisions;

        public Builder() {
        }

        public Builder setSdkProvisions(SdkProvisions sdkProvisions) {
            if (sdkProvisions != null) {
                this.sdkProvisions = sdkProvisions;
                return this;
            }
            // Rejects null right away, so build() only fails its requirement check when the setter
            // was never called.
            throw new NullPointerException();
        }

        public ProhibitedCountriesBlockJob.Injector build() {
            WhereUtil.checkBuilderRequirement(this.sdkProvisions, SdkProvisions.class);
            return new DaggerProhibitedCountriesBlockJob_Injector(this.sdkProvisions);
        }
    }
}
