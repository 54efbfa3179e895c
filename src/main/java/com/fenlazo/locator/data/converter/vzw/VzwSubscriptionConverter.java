package com.fenlazo.locator.data.converter.vzw;

import com.fenlazo.ring.commons.entities.converter.ConverterFactory;

import javax.inject.Inject;

/**
 * Converts the carrier subscription models of the gateway; no caller calls a member yet.
 */
public class VzwSubscriptionConverter {
    public final ConverterFactory converterFactory;

    @Inject
    public VzwSubscriptionConverter(ConverterFactory converterFactory) {
        this.converterFactory = converterFactory;
    }
}
