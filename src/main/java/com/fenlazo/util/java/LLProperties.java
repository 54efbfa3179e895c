package com.fenlazo.util.java;

import java.util.Properties;

/** Properties with typed reads. */
public class LLProperties extends Properties {

    /** True only for the value "true" (any case). */
    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(getProperty(key));
    }
}
