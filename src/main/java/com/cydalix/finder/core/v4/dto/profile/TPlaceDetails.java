/*
 * Declares a serializable type with no state or behavior of its own.
 */
package com.cydalix.finder.core.v4.dto.profile;

public class TPlaceDetails implements java.io.Serializable {
}
