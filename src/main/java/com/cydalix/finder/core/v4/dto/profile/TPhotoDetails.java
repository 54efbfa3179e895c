/*
 * Declares a serializable type that has no fields or methods.
 */
package com.cydalix.finder.core.v4.dto.profile;

public class TPhotoDetails implements java.io.Serializable {
}
