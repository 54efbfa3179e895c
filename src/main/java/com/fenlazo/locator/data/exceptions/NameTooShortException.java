package com.fenlazo.locator.data.exceptions;

/**
 * A member's name was left empty.
 */
public class NameTooShortException extends RuntimeException {
    public NameTooShortException() {
        super("name too short");
    }
}
