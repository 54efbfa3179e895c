/*
 * Dagger factory for the feature service: each get call builds a new instance from the Context the
 * provider returns at that moment.
 */
package com.fenlazo.locator.presentation.dashboard.impl;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerizonNewFeatureService_Factory implements Factory<VerizonNewFeatureService> {
    public final Provider<Context> contextProvider;

    public VerizonNewFeatureService_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public VerizonNewFeatureService get() {
        return new VerizonNewFeatureService(contextProvider.get());
    }
}
