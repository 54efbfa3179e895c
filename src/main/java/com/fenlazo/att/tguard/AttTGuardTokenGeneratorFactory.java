/*
 * Declares an empty public class with no fields or methods.
 */
package com.fenlazo.att.tguard;

public class AttTGuardTokenGeneratorFactory {
}
