/*
 * Defines gateway failure exceptions on top of CoreApiException: a base type plus nested
 * subclasses for declined payments and for unavailable payment, location, SMS gateway and account
 * services. Callers can catch one specific failure or every gateway failure through the base. Each
 * class offers the same four constructors, each forwarding to the matching CoreApiException
 * constructor.
 */
package com.fenlazo.finder.android.common.exception;

import java.io.Serializable;

@SuppressWarnings("serial")
public class GatewayException extends CoreApiException implements Serializable {
    /**
     * The no-argument form calls CoreApiException's no-argument constructor implicitly, leaving
     * message and cause null.
     */
    public GatewayException() {
    }

    public GatewayException(String message) {
        super(message);
    }

    /**
     * The cause goes to CoreApiException, which stores the given throwable's own cause when it has
     * one, so wrapping a wrapper records the inner exception; a null cause throws
     * NullPointerException there.
     */
    public GatewayException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Same one-level unwrapping as the two-argument form, with the message taken from the stored
     * cause's toString() by Throwable's constructor.
     */
    public GatewayException(Throwable cause) {
        super(cause);
    }


    /**
     * Thrown when a payment is declined.
     */
    public static class PaymentDeclined extends GatewayException implements Serializable {
        public PaymentDeclined() {
        }

        public PaymentDeclined(String message) {
            super(message);
        }

        public PaymentDeclined(String message, Throwable cause) {
            super(message, cause);
        }

        /**
         * Like every nested type here, these constructors only delegate up to GatewayException, so
         * the same unwrapping and null rules apply.
         */
        public PaymentDeclined(Throwable cause) {
            super(cause);
        }
    }

    /**
     * Thrown when the payment service is unavailable.
     */
    public static class PaymentServiceUnavailable extends GatewayException implements Serializable {
        public PaymentServiceUnavailable() {
        }

        public PaymentServiceUnavailable(String message) {
            super(message);
        }

        public PaymentServiceUnavailable(String message, Throwable cause) {
            super(message, cause);
        }

        public PaymentServiceUnavailable(Throwable cause) {
            super(cause);
        }
    }

    /**
     * Thrown when the location service is unavailable.
     */
    public static class LocationServiceUnavailable extends GatewayException implements Serializable {
        public LocationServiceUnavailable() {
        }

        public LocationServiceUnavailable(String message) {
            super(message);
        }

        public LocationServiceUnavailable(String message, Throwable cause) {
            super(message, cause);
        }

        public LocationServiceUnavailable(Throwable cause) {
            super(cause);
        }
    }

    /**
     * Thrown when a method that requires us to notify the handset via SMS fails
     * because the SMS gateway service is unreachable
     */
    public static class SMSCUnavailable extends GatewayException implements Serializable {
        public SMSCUnavailable() {
        }

        public SMSCUnavailable(String message) {
            super(message);
        }

        public SMSCUnavailable(String message, Throwable cause) {
            super(message, cause);
        }

        public SMSCUnavailable(Throwable cause) {
            super(cause);
        }
    }

    /**
     * Thrown when the account service is unavailable.
     */
    public static class AccountServiceUnavailable extends GatewayException implements Serializable {
        public AccountServiceUnavailable() {
        }

        public AccountServiceUnavailable(String message) {
            super(message);
        }

        public AccountServiceUnavailable(String message, Throwable cause) {
            super(message, cause);
        }

        public AccountServiceUnavailable(Throwable cause) {
            super(cause);
        }
    }

}
