/*
 * Declares a serializable type with no state or behavior of its own.
 */
package com.cydalix.finder.core.v4.dto.admintool;

public class TSuperUserData implements java.io.Serializable {
}
