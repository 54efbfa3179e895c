/*
 * Supplies a ConverterFactory for injection: get calls ServicesModule.converterFactory and checks
 * the result with WhereUtil.checkNotNull before returning it. DaggerNoteworthyEventsComponent
 * wraps this factory in a DoubleCheck provider.
 */
package com.fenlazo.cni.noteworthyevents.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;

import dagger.internal.Factory;

public final class ServicesModule_ConverterFactoryFactory implements Factory<ConverterFactory> {
    public final ServicesModule module;

    public ServicesModule_ConverterFactoryFactory(ServicesModule module) {
        this.module = module;
    }

    @Override
    public ConverterFactory get() {
        ConverterFactory factory = module.converterFactory();
        WhereUtil.checkNotNull(factory, "Cannot return null from a non-@Nullable @Provides method");
        return factory;
    }
}
