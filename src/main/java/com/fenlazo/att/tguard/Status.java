package com.fenlazo.att.tguard;

/**
 * Every result built by the connector carries one of these; toString prints the constant name.
 */
public enum Status {
    /** Denotes successful operation */
    SUCCESS,

    /** Denotes unsuccessful operation */
    FAILURE;
}
