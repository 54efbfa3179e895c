/*
 * Declares a serializable type with no fields, constructors or methods of its own.
 */
package com.cydalix.finder.core.v4.dto;

public class TBillingPaymentEvent implements java.io.Serializable {
}
