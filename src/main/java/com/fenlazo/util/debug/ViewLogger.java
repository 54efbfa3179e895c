/*
 * Declares an empty public class with no fields or methods.
 */
package com.fenlazo.util.debug;

public class ViewLogger {
}
