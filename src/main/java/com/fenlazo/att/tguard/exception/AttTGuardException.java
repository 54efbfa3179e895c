/*
 * Checked exception that carries a message and, optionally, the underlying cause that triggered
 * it.
 */
package com.fenlazo.att.tguard.exception;

public class AttTGuardException extends Exception {

    public AttTGuardException(String message) {
        super(message);
    }

    public AttTGuardException(String message, Throwable cause) {
        super(message, cause);
    }
}
