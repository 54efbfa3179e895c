/*
 * Sets up a ScreenStateReceiver: a Builder collects an SdkProvisions, build() makes the injector,
 * and inject() gives the receiver its power-saver events.
 */
package com.fenlazo.locator.android.receivers;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.analytics.PowerSaverEvents;
import com.fenlazo.locator.bizlogic.SdkProvisions;

public final class DaggerScreenStateReceiver_Injector implements ScreenStateReceiver.Injector {
    public final SdkProvisions provisions;

    public static final class Builder {
        public SdkProvisions provisions;

        public Builder() {
        }

        public Builder setProvisions(SdkProvisions provisions) {
            // Null is refused at once, so build() only meets a null when the setter was never
            // called.
            if (provisions == null) {
                throw new NullPointerException();
            }
            this.provisions = provisions;
            return this;
        }

        public ScreenStateReceiver.Injector build() {
            WhereUtil.checkBuilderRequirement(this.provisions, SdkProvisions.class);
            // Returned typed as ScreenStateReceiver.Injector, the interface whose inject() this
            // class overrides.
            return new DaggerScreenStateReceiver_Injector(this.provisions);
        }
    }

    private DaggerScreenStateReceiver_Injector(SdkProvisions provisions) {
        this.provisions = provisions;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each call replaces the receiver's powerSaverEvents with another new instance, so injecting
     * twice drops the first.
     */
    @Override
    public void inject(ScreenStateReceiver receiver) {
        // PowerSaverEvents has an @Inject constructor and no scope: a new one for each receiver.
        receiver.powerSaverEvents = new PowerSaverEvents();
    }
}
