/*
 * Character classes a rule can require, with upper and lower case letters listed apart from ALPHA.
 */
package com.cydalix.finder.core.v4.dto;

public enum TRequiredCharacterType {
    ALPHA,
    NUMERIC,
    SYMBOL,
    UPPERCASE_ALPHA,
    LOWERCASE_ALPHA
}
