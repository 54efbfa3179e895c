package com.fenlazo.locator.util;

import j.d.a;
import j.d.z;

/**
 * Builds the database configuration.
 */
public class CniRealmMigrationHelper {

    /**
     * Creates a configuration with schema version 1.
     * @param realmName The name of the database; left unset when null.
     * @return The built configuration.
     */
    public static z createConfiguration(String realmName) {
        z.a builder = new z.a(a.j_3);
        builder.a(1L);
        // A null name skips this call, so the builder keeps its own name.
        if (realmName != null) {
            builder.a(realmName);
        }
        return builder.a();
    }

}
