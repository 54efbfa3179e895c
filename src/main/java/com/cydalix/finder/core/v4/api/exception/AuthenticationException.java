/*
 * Defines the failures of signing in and of password or account checks as a tree of checked
 * exceptions under CoreApiException. Callers can catch a whole branch at once. ServiceNotAvailable
 * takes its four nested kinds, RejectedPassword takes its five concrete password kinds, and
 * AuthenticationException takes all of them. Every constructor that takes a cause ends in
 * CoreApiException, which stores the cause's own cause instead when it has one.
 */
package com.cydalix.finder.core.v4.api.exception;

import java.io.Serializable;

@SuppressWarnings("serial")
public class AuthenticationException extends CoreApiException implements Serializable {
    public AuthenticationException() {
        super();
    }

    public AuthenticationException(String message) {
        super(message);
    }

    /**
     * The stored cause may be the given cause's inner cause, since CoreApiException unwraps one
     * level.
     */
    public AuthenticationException(String message, Throwable cause) {
        super(message, cause);
    }

    public AuthenticationException(Throwable cause) {
        super(cause);
    }

    /**
     * Sibling of NoSuchAccount with the same three constructors; the two are unrelated types, so a
     * catch for one does not take the other.
     */
    public static class NoSuchUserId extends AuthenticationException implements Serializable {
        public NoSuchUserId() {
        }

        public NoSuchUserId(Throwable cause) {
            super(cause);
        }

        public NoSuchUserId(String s) {
            super(s);
        }
    }

    /**
     * Parent of NotWhitelisted, InactiveDevice, PrepaidAccount and CorporateLiable; a catch for it
     * takes all four, while throwing it directly names none of them.
     */
    public static class ServiceNotAvailable extends AuthenticationException implements Serializable {
        public ServiceNotAvailable(String message) {
            super(message);
        }

        public ServiceNotAvailable() {
        }

        public ServiceNotAvailable(Throwable cause) {
            super(cause);
        }

        /**
         * Being nested inside ServiceNotAvailable only scopes the name; the extends clause is what
         * makes it a subtype.
         */
        public static class NotWhitelisted extends ServiceNotAvailable {
        public NotWhitelisted(String message) {
            super(message);
        }

            public NotWhitelisted() {
            }

            public NotWhitelisted(Throwable cause) {
                super(cause);
            }
        }

        /**
         * Adds no fields or behaviour; the type alone tells a catch block which case applies.
         */
        public static class InactiveDevice extends ServiceNotAvailable {
        public InactiveDevice(String message) {
            super(message);
        }

            public InactiveDevice() {
            }

            public InactiveDevice(Throwable cause) {
                super(cause);
            }
        }

        public static class PrepaidAccount extends ServiceNotAvailable {
        public PrepaidAccount(String message) {
            super(message);
        }

            public PrepaidAccount() {
            }

            public PrepaidAccount(Throwable cause) {
                super(cause);
            }
        }

        public static class CorporateLiable extends ServiceNotAvailable {
        public CorporateLiable(String message) {
            super(message);
        }

            public CorporateLiable() {
            }

            public CorporateLiable(Throwable cause) {
                super(cause);
            }
        }
    }

    /**
     * Parent of five concrete password kinds and of the abstract WrongLength, so one catch here
     * handles any of them.
     */
    public static class RejectedPassword extends AuthenticationException implements Serializable {
        public RejectedPassword(String message) {
            super(message);
        }

        public RejectedPassword() {
        }

        public RejectedPassword(Throwable cause) {
            super(cause);
        }

        /**
         * Direct child of RejectedPassword, so a catch for WrongLength does not take it.
         */
        public static class MissingRequiredCharacterType extends RejectedPassword implements Serializable {
        public MissingRequiredCharacterType(String message) {
            super(message);
        }

            public MissingRequiredCharacterType() {
            }

            public MissingRequiredCharacterType(Throwable cause) {
                super(cause);
            }
        }

        /**
         * Extends WrongLength, which is declared further down; Java allows that order, and a catch
         * for WrongLength takes both this class and TooLong.
         */
        public static class TooShort extends RejectedPassword.WrongLength implements Serializable {
        public TooShort(String message) {
            super(message);
        }

            public TooShort() {
            }

            public TooShort(Throwable cause) {
                super(cause);
            }
        }

        public static class TooLong extends RejectedPassword.WrongLength implements Serializable {
        public TooLong(String message) {
            super(message);
        }

            public TooLong() {
            }

            public TooLong(Throwable cause) {
                super(cause);
            }
        }

        /**
         * Abstract, so it is never thrown itself; its two subclasses here are TooShort and
         * TooLong.
         */
        public abstract static class WrongLength extends RejectedPassword implements Serializable {
        public WrongLength(String message) {
            super(message);
        }

            public WrongLength() {
            }

            public WrongLength(Throwable cause) {
                super(cause);
            }
        }

        /**
         * Sibling of MissingRequiredCharacterType and InsecurePassword; none extends another, so
         * each needs its own catch or a RejectedPassword catch.
         */
        public static class IllegalCharactersInPassword extends RejectedPassword implements Serializable {
        public IllegalCharactersInPassword(String message) {
            super(message);
        }

            public IllegalCharactersInPassword() {
            }

            public IllegalCharactersInPassword(Throwable cause) {
                super(cause);
            }
        }

        public static class InsecurePassword extends RejectedPassword implements Serializable {
        public InsecurePassword(String message) {
            super(message);
        }

            public InsecurePassword() {
            }

            public InsecurePassword(Throwable cause) {
                super(cause);
            }
        }
    }

    public static class PendingAccount extends AuthenticationException implements Serializable {
        public PendingAccount(String message) {
            super(message);
        }

        public PendingAccount() {
        }

        public PendingAccount(Throwable cause) {
            super(cause);
        }
    }

    /**
     * Final and without a message constructor: it can only be built empty or from a cause, and
     * then its message is the stored cause's toString().
     */
    public static final class PasswordExpired extends AuthenticationException implements Serializable {
        public PasswordExpired() {
        }

        public PasswordExpired(Throwable cause) {
            super(cause);
        }
    }


    /**
     * Takes a String as its third constructor form, as NoSuchUserId does, in place of the usual
     * named message parameter.
     */
    public static class NoSuchAccount extends AuthenticationException implements Serializable {
        public NoSuchAccount() {
        }

        public NoSuchAccount(Throwable cause) {
            super(cause);
        }

        public NoSuchAccount(String s) {
            super(s);
        }
    }

    public static class CannotChangeOwnPassword extends AuthenticationException implements Serializable {
        public CannotChangeOwnPassword(String message) {
            super(message);
        }

        public CannotChangeOwnPassword() {
        }

        public CannotChangeOwnPassword(Throwable cause) {
            super(cause);
        }
    }

    /**
     * Direct child of AuthenticationException, not of RejectedPassword, so a catch for password
     * rejections does not take it.
     */
    public static class BadCredentials extends AuthenticationException implements Serializable {
        public BadCredentials(String message) {
            super(message);
        }

        public BadCredentials() {
        }

        public BadCredentials(Throwable cause) {
            super(cause);
        }
    }

    /**
     * Not the same type as AuthorizationException.AccountSuspended; LockingService and
     * StatsService declare that one, so a catch for this class misses it there.
     */
    public static class AccountSuspended extends AuthenticationException implements Serializable {
        public AccountSuspended(String message) {
            super(message);
        }

        public AccountSuspended() {
        }

        public AccountSuspended(Throwable cause) {
            super(cause);
        }
    }

    /**
     * Besides the root, this is the only type in the tree with a message-and-cause constructor.
     */
    public static class AccountBlocked extends AuthenticationException implements Serializable {

        /**
         * Four plain string constants whose values equal their names; nothing in this class reads
         * them, so any meaning comes from the code that sets or compares them.
         */
        public static final String SOFT_BLOCKED = "SOFT_BLOCKED";
        public static final String HARD_BLOCKED = "HARD_BLOCKED";
        public static final String FRAUD_LOCK_LVL_1 = "FRAUD_LOCK_LVL_1";
        public static final String FRAUD_LOCK_LVL_2 = "FRAUD_LOCK_LVL_2";

        public AccountBlocked() {
        }

        /**
         * Passes both arguments to CoreApiException, so a null cause is accepted here, and a cause
         * with its own cause is replaced by that inner one.
         */
        public AccountBlocked(String s, Throwable cause) {
            super(s, cause);

        }

        public AccountBlocked(String s) {
            super(s);
        }

        public AccountBlocked(Throwable cause) {
            super(cause);
        }
    }
}
