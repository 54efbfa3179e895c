/*
 * Declares a serializable type that has no fields or methods.
 */
package com.cydalix.finder.core.v4.dto.admintool;

public class TPhoneAccountData implements java.io.Serializable {
}
