/*
 * Builds a ReceiverRegistrarImpl for Dagger from the set of BroadcastReceiverInfo entries that
 * @IntoSet providers such as SdkReceiversModule add.
 */
package com.fenlazo.locator.bizlogic.receivers.impl;

import com.fenlazo.locator.bizlogic.receivers.BroadcastReceiverInfo;

import java.util.Set;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReceiverRegistrarImpl_Factory implements Factory<ReceiverRegistrarImpl> {
    public final Provider<Set<BroadcastReceiverInfo>> receiverInfosProvider;

    public ReceiverRegistrarImpl_Factory(Provider<Set<BroadcastReceiverInfo>> receiverInfosProvider) {
        this.receiverInfosProvider = receiverInfosProvider;
    }

    @Override
    public ReceiverRegistrarImpl get() {
        // The set is fetched on each call; its contents depend on which modules contribute to it.
        return new ReceiverRegistrarImpl(receiverInfosProvider.get());
    }
}
