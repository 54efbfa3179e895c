/*
 * Groups five nested kinds, named for payment, location, SMSC and account services, under one
 * parent. Every method in LockingService, PhoneAppService, SignUpService and StatsService declares
 * that parent. Each nested kind has the same four constructors as the parent, and causes pass
 * through CoreApiException's one-level unwrap.
 */
package com.cydalix.finder.core.v4.api.exception;

import java.io.Serializable;

@SuppressWarnings("serial")
public class GatewayException extends CoreApiException implements Serializable {
    public GatewayException() {
    }

    public GatewayException(String message) {
        super(message);
    }

    public GatewayException(String message, Throwable cause) {
        super(message, cause);
    }

    public GatewayException(Throwable cause) {
        super(cause);
    }


    /**
     * A sibling, not a parent, of PaymentServiceUnavailable; to handle both in one place, catch
     * GatewayException.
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

        public PaymentDeclined(Throwable cause) {
            super(cause);
        }
    }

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
     * Tied to LocationService only by name; the code links it to no interface, and it sits under
     * GatewayException like its siblings.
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
     * Unrelated to the account kinds in AuthenticationException and AuthorizationException, so
     * catching those leaves this uncaught.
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
