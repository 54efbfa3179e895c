/*
 * Gives ParentAppUpdateReceiver access to an AppUpdateNotifier held by an SdkProvisions; it sets
 * no fields and hands the notifier out on request.
 */
package com.fenlazo.locator.android.receivers;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.onupdate.AppUpdateNotifier;

public final class DaggerParentAppUpdateReceiver_Injector implements ParentAppUpdateReceiver.Injector {
    public final SdkProvisions provisions;

    public static final class Builder {
        public SdkProvisions provisions;

        public Builder() {
        }

        public Builder setProvisions(SdkProvisions provisions) {
            // Null is refused at once, so build() only sees null provisions when this setter was
            // skipped.
            if (provisions == null) {
                throw new NullPointerException();
            }
            this.provisions = provisions;
            return this;
        }

        public ParentAppUpdateReceiver.Injector build() {
            WhereUtil.checkBuilderRequirement(this.provisions, SdkProvisions.class);
            return new DaggerParentAppUpdateReceiver_Injector(this.provisions);
        }
    }

    private DaggerParentAppUpdateReceiver_Injector(SdkProvisions provisions) {
        this.provisions = provisions;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public AppUpdateNotifier getAppUpdateNotifier() {
        // Asks provisions on every call, so whether the same notifier comes back depends on
        // SdkProvisions.
        return WhereUtil.checkNotNull(provisions.getAppUpdateNotifier(), "Cannot return null from a non-@Nullable component method");
    }
}
