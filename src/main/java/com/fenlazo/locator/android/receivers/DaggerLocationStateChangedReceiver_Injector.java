/*
 * Fills a LocationStateChangedReceiver's fields from an SdkProvisions. A Builder takes the
 * provisions, and build() makes the injector. inject() then copies four services into the
 * receiver, reading them afresh from the provisions on every call.
 */
package com.fenlazo.locator.android.receivers;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.SdkProvisions;

public final class DaggerLocationStateChangedReceiver_Injector implements LocationStateChangedReceiver.Injector {
    public final SdkProvisions provisions;

    public static final class Builder {
        public SdkProvisions provisions;

        public Builder() {
        }

        public Builder setProvisions(SdkProvisions provisions) {
            // Null is rejected here, so a null can only reach build() when setProvisions was never
            // called.
            if (provisions == null) {
                throw new NullPointerException();
            }
            this.provisions = provisions;
            return this;
        }

        public LocationStateChangedReceiver.Injector build() {
            // The private constructor is reachable only through build(), after this check.
            WhereUtil.checkBuilderRequirement(this.provisions, SdkProvisions.class);
            return new DaggerLocationStateChangedReceiver_Injector(this.provisions);
        }
    }

    private DaggerLocationStateChangedReceiver_Injector(SdkProvisions provisions) {
        this.provisions = provisions;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(LocationStateChangedReceiver receiver) {
        // Each value is read from provisions at inject time and passed through
        // WhereUtil.checkNotNull with a message naming a null return. The four assignments are
        // independent, so their order does not matter, and a second inject overwrites all four.
        receiver.context = WhereUtil.checkNotNull(provisions.getContext(), "Cannot return null from a non-@Nullable component method");
        receiver.locationService = WhereUtil.checkNotNull(provisions.getLocationStatePublisherService(), "Cannot return null from a non-@Nullable component method");
        receiver.localDeviceLocationStateService = WhereUtil.checkNotNull(provisions.getLocalDeviceLocationStateService(), "Cannot return null from a non-@Nullable component method");
        receiver.locationStreamController = WhereUtil.checkNotNull(provisions.getLocationStreamController(), "Cannot return null from a non-@Nullable component method");
    }
}
