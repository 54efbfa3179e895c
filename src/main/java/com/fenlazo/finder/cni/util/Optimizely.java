/*
 * Declares an empty class with no fields, methods or constructors.
 */
package com.fenlazo.finder.cni.util;

public class Optimizely {
}
