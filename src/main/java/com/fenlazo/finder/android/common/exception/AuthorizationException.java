package com.fenlazo.finder.android.common.exception;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so serialization uses a computed id that changes whenever the
 * class shape changes.
 */
@SuppressWarnings("serial")
public class AuthorizationException extends CoreApiException implements Serializable {
    /**
     * Unlike AuthenticationException, these constructors are public, so the base type itself can
     * be thrown.
     */
    public AuthorizationException() {
        super();
    }

    public AuthorizationException(String message) {
        super(message);
    }

    public AuthorizationException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * CoreApiException unwraps the cause one level.
     */
    public AuthorizationException(Throwable cause) {
        super(cause);
    }

    /** Thrown when a user's account hasn't been provisioned to use a service */
    public static class UnprovisionedAccount extends AuthorizationException implements Serializable {
        public UnprovisionedAccount() {
        }

        public UnprovisionedAccount(Throwable e) {
            super(e);
        }
    }

    /** Thrown when using coreapi with a temporary password */
    public static class TemporaryPassword extends AuthorizationException implements Serializable {
        public TemporaryPassword() {
        }

        public TemporaryPassword(Throwable e) {
            super(e);
        }
    }

    /** Thrown when an operation is not permitted */
    public static class NotPermitted extends AuthorizationException implements Serializable {
        public NotPermitted() {
        }

        public NotPermitted(String message) {
            super(message);
        }

        public NotPermitted(String message, Throwable cause) {
            super(message, cause);
        }

        public NotPermitted(Throwable cause) {
            super(cause);
        }
    }

    /** Thrown when certain operations are used with an Invalid Token */
    public static class InvalidToken extends AuthorizationException implements Serializable {
        public InvalidToken() {
        }

        public InvalidToken(String message) {
            super(message);
        }

        public InvalidToken(Throwable cause) {
            super(cause);
        }
    }

    /** Thrown when operations are used with a Demo Account */
    public static class DemoAccount extends AuthorizationException implements Serializable {
        public DemoAccount() {
        }

        public DemoAccount(Throwable cause) {
            super(cause);
        }
    }

    /** Thrown if account is suspended */
    public static class AccountSuspended extends AuthorizationException implements Serializable {
        /**
         * This is a separate type from AuthenticationException.AccountSuspended. The two share
         * only CoreApiException as a common ancestor.
         */
        public AccountSuspended() {
        }

        public AccountSuspended(Throwable cause) {
            super(cause);
        }
    }
}
