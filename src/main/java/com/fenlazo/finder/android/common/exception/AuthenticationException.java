package com.fenlazo.finder.android.common.exception;

import java.io.Serializable;

/**
 * <p> Thrown on a CoreAPI authentication problem. </p>
 *
 */
@SuppressWarnings("serial")
public class AuthenticationException extends CoreApiException implements Serializable {
    /**
     * The constructors are protected, so outside this package only subclasses can create one.
     * Callers throw one of the nested types.
     */
    protected AuthenticationException() {
        super();
    }

    protected AuthenticationException(String message) {
        super(message);
    }

    /**
     * The cause passes through CoreApiException, which stores the cause's own cause when it has
     * one.
     */
    protected AuthenticationException(String message, Throwable cause) {
        super(message, cause);
    }

    protected AuthenticationException(Throwable cause) {
        super(cause);
    }

    /** Thrown when a user ID does not match any existing accounts. */
    public static class NoSuchUserId extends AuthenticationException implements Serializable {
        /**
         * The no-argument constructors leave both message and cause null.
         */
        public NoSuchUserId() {
        }

        public NoSuchUserId(Throwable cause) {
            super(cause);
        }

        /**
         * Among the nested types, only NoSuchUserId, NoSuchAccount and AccountBlocked accept a
         * message string.
         */
        public NoSuchUserId(String s) {
            super(s);
        }
    }

    /** Thrown when the service cannot be activated. **/
    public static class ServiceNotAvailable extends AuthenticationException implements Serializable {
        /**
         * Catching ServiceNotAvailable also catches NotWhitelisted, InactiveDevice, PrepaidAccount
         * and CorporateLiable.
         */
        public ServiceNotAvailable() {
        }

        public ServiceNotAvailable(Throwable cause) {
            super(cause);
        }

        /** Thrown when the user is not whitelisted. */
        public static class NotWhitelisted extends ServiceNotAvailable {
            public NotWhitelisted() {
            }

            public NotWhitelisted(Throwable cause) {
                super(cause);
            }
        }

        /** Thrown when the device is inactive. */
        public static class InactiveDevice extends ServiceNotAvailable {
            public InactiveDevice() {
            }

            public InactiveDevice(Throwable cause) {
                super(cause);
            }
        }

        /** Thrown when the user's account is prepaid. */
        public static class PrepaidAccount extends ServiceNotAvailable {
            public PrepaidAccount() {
            }

            public PrepaidAccount(Throwable cause) {
                super(cause);
            }
        }

        /** Thrown when the user's account is corporate liable. */
        public static class CorporateLiable extends ServiceNotAvailable {
            public CorporateLiable() {
            }

            public CorporateLiable(Throwable cause) {
                super(cause);
            }
        }
    }

    /** Thrown when a password has been rejected. */
    public static class RejectedPassword extends AuthenticationException implements Serializable {
        /**
         * Catching RejectedPassword covers every password rule failure nested here, including both
         * WrongLength cases.
         */
        public RejectedPassword() {
        }

        public RejectedPassword(Throwable cause) {
            super(cause);
        }

        /** Thrown when a password does not have a required character type. */
        public static class MissingRequiredCharacterType extends RejectedPassword implements Serializable {
            public MissingRequiredCharacterType() {
            }

            public MissingRequiredCharacterType(Throwable cause) {
                super(cause);
            }
        }

        /** Thrown when a password is too short. */
        public static class TooShort extends RejectedPassword.WrongLength implements Serializable {
            /**
             * TooShort and TooLong share WrongLength as a parent, so a single catch of WrongLength
             * handles either one.
             */
            public TooShort() {
            }

            public TooShort(Throwable cause) {
                super(cause);
            }
        }

        /** Thrown when a password is too long. */
        public static class TooLong extends RejectedPassword.WrongLength implements Serializable {
            public TooLong() {
            }

            public TooLong(Throwable cause) {
                super(cause);
            }
        }

        /** Thrown when a password has the wrong length. */
        public abstract static class WrongLength extends RejectedPassword implements Serializable {
            /**
             * WrongLength is abstract, so it can only be thrown as TooShort or TooLong.
             */
            public WrongLength() {
            }

            public WrongLength(Throwable cause) {
                super(cause);
            }
        }

        /** Thrown when a password contains illegal characters. */
        public static class IllegalCharactersInPassword extends RejectedPassword implements Serializable {
            public IllegalCharactersInPassword() {
            }

            public IllegalCharactersInPassword(Throwable cause) {
                super(cause);
            }
        }

        /** Thrown when a password is too insecure. */
        public static class InsecurePassword extends RejectedPassword implements Serializable {
            public InsecurePassword() {
            }

            public InsecurePassword(Throwable cause) {
                super(cause);
            }
        }
    }

    /** Thrown when an account is in the pending state. */
    public static class PendingAccount extends AuthenticationException implements Serializable {
        public PendingAccount() {
        }

        public PendingAccount(Throwable cause) {
            super(cause);
        }
    }

    /** Thrown when a password is expired. */
    public static final class PasswordExpired extends AuthenticationException implements Serializable {
        /**
         * PasswordExpired is final and cannot be subclassed.
         */
        public PasswordExpired() {
        }

        public PasswordExpired(Throwable cause) {
            super(cause);
        }
    }


    /** Thrown when an account is not found. */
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

    /** Thrown when the user cannot change their own password. */
    public static class CannotChangeOwnPassword extends AuthenticationException implements Serializable {
        public CannotChangeOwnPassword() {
        }

        public CannotChangeOwnPassword(Throwable cause) {
            super(cause);
        }
    }

    /** Thrown when invalid credentials are used. */
    public static class BadCredentials extends AuthenticationException implements Serializable {
        public BadCredentials() {
        }

        public BadCredentials(Throwable cause) {
            super(cause);
        }
    }

    /** Thrown when an account is suspended. */
    public static class AccountSuspended extends AuthenticationException implements Serializable {
        /**
         * This is a separate type from AuthorizationException.AccountSuspended. A catch for one
         * does not catch the other.
         */
        public AccountSuspended() {
        }

        public AccountSuspended(Throwable cause) {
            super(cause);
        }
    }

    /** Thrown when an account is blocked. */
    public static class AccountBlocked extends AuthenticationException implements Serializable {

        /**
         * These are block level names held as plain strings. The exception has no field for a
         * level, so a level can travel only in the message text.
         */
        public static final String SOFT_BLOCKED = "SOFT_BLOCKED";
        public static final String HARD_BLOCKED = "HARD_BLOCKED";
        public static final String FRAUD_LOCK_LVL_1 = "FRAUD_LOCK_LVL_1";
        public static final String FRAUD_LOCK_LVL_2 = "FRAUD_LOCK_LVL_2";

        public AccountBlocked() {
        }

        /**
         * The message is kept as given, and the cause is unwrapped one level.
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
