package com.fenlazo.ring.commons.cni.converters;

import javax.inject.Inject;

/**
 * Converts usage limits for the limits networking; it converts their types with [LimitTypeConverter].
 */
public class LimitConverter {
    public final LimitTypeConverter limitTypeConverter;

    @Inject
    public LimitConverter(LimitTypeConverter limitTypeConverter) {
        this.limitTypeConverter = limitTypeConverter;
    }
}
