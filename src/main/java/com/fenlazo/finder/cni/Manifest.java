/*
 * Declares an empty nested permission class inside a final class.
 */
package com.fenlazo.finder.cni;

public final class Manifest {
    public static final class permission {
    }
}
