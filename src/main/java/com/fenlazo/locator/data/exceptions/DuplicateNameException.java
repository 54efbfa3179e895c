package com.fenlazo.locator.data.exceptions;

/**
 * Another member of the family already has that name.
 */
public class DuplicateNameException extends RuntimeException {
    public DuplicateNameException() {
        super("duplicate name");
    }
}
