/*
 * Exposes SdkReceiversModule's battery receiver entry to Dagger by calling the module method on
 * each get().
 */
package com.fenlazo.locator.bizlogic.receivers.impl;

import com.fenlazo.locator.bizlogic.receivers.BroadcastReceiverInfo;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SdkReceiversModule_GenerateBatteryLevelReceiverDataFactory implements Factory<BroadcastReceiverInfo> {
    public final SdkReceiversModule module;

    public SdkReceiversModule_GenerateBatteryLevelReceiverDataFactory(SdkReceiversModule module) {
        this.module = module;
    }

    @Override
    public BroadcastReceiverInfo get() {
        // checkNotNull throws NullPointerException with this message if the module returns null;
        // otherwise it passes the value through.
        return Preconditions.checkNotNull(module.generateBatteryLevelReceiverData(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
