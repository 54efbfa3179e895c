/*
 * Groups six checked exception kinds, tied to tokens, permissions and account states, under one
 * catchable parent. Methods that declare the parent, such as PhoneAppService.getApplications, can
 * throw any of the six. LockingService instead names three of them one by one.
 */
package com.cydalix.finder.core.v4.api.exception;

import java.io.Serializable;

@SuppressWarnings("serial")
public class AuthorizationException extends CoreApiException implements Serializable {
    public AuthorizationException() {
        super();
    }

    public AuthorizationException(String message) {
        super(message);
    }

    public AuthorizationException(String message, Throwable cause) {
        super(message, cause);
    }

    public AuthorizationException(Throwable cause) {
        super(cause);
    }

    public static class UnprovisionedAccount extends AuthorizationException implements Serializable {
        public UnprovisionedAccount(String message) {
            super(message);
        }

        public UnprovisionedAccount() {
        }

        public UnprovisionedAccount(Throwable e) {
            super(e);
        }
    }

    /**
     * Direct child of the parent; methods that name only InvalidToken and NotPermitted, as in
     * SignUpService, cannot throw it.
     */
    public static class TemporaryPassword extends AuthorizationException implements Serializable {
        public TemporaryPassword(String message) {
            super(message);
        }

        public TemporaryPassword() {
        }

        public TemporaryPassword(Throwable e) {
            super(e);
        }
    }

    /**
     * The only nested type here with a message-and-cause constructor, so it alone can carry both a
     * reason and the underlying error.
     */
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

    /**
     * Named in the throws clause of every LockingService and StatsService method and of three
     * SignUpService methods.
     */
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

    public static class DemoAccount extends AuthorizationException implements Serializable {
        public DemoAccount(String message) {
            super(message);
        }

        public DemoAccount() {
        }

        public DemoAccount(Throwable cause) {
            super(cause);
        }
    }

    /**
     * Distinct from AuthenticationException.AccountSuspended although the simple names match, so
     * import or qualify the right one, since a catch for the other misses this.
     */
    public static class AccountSuspended extends AuthorizationException implements Serializable {
        public AccountSuspended(String message) {
            super(message);
        }

        public AccountSuspended() {
        }

        public AccountSuspended(Throwable cause) {
            super(cause);
        }
    }
}
