/*
 * Declares an empty class with no fields or methods.
 */
package com.fenlazo.util.math;

public class RollingStandardDeviation{
}
