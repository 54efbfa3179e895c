package com.fenlazo.ring.commons.entities.converter;

import javax.inject.Inject;

/**
 * Converts between the gateway's models and the app's entities. The networking classes take it
 * from the graph; the conversions they call are added here as their callers join the build.
 */
public class ConverterFactory {

    @Inject
    public ConverterFactory() {
    }
}
