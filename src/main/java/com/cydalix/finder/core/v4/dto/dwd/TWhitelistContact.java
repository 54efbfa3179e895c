/*
 * Declares a serializable type with no fields or methods of its own.
 */
package com.cydalix.finder.core.v4.dto.dwd;

public class TWhitelistContact implements java.io.Serializable {
}
