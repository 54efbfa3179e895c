/*
 * Three-valued password kind, declared in the order ALPHA, NUMERIC, ALPHANUMERIC.
 */
package com.cydalix.finder.core.v4.dto;

public enum TPasswordType {
    ALPHA,
    NUMERIC,
    ALPHANUMERIC,
}
