/*
 * Declares a public class with no fields, constructors or methods.
 */
package com.fenlazo.util.android;

public class SdUtil {

}
