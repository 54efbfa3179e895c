package com.fenlazo.finder.cni.routing;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Metadata class for various nodes
 */
@SuppressWarnings("PMD.AbstractClassWithoutAnyMethod")
public class NodeInfo {

    /**
     * Not instantiable. The class only holds NodeName, which has SOURCE retention and so is absent
     * from compiled classes.
     */
    private NodeInfo() {
        // Can't be instantiated
    }

    /**
     * An annotation for routing target names.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface NodeName {
    }
}
