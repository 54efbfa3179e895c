/*
 * Declares a serializable type with no fields or methods.
 */
package com.cydalix.finder.core.v4.dto.superuser;

public class TUpdateAccountInfo implements java.io.Serializable {
}
