/*
 * Unchecked SDK error with a message only; Sp.get throws it before init.
 */
package com.talvario.sdk.types;

public class CmtRuntimeException extends RuntimeException {
    public CmtRuntimeException(String message) {
        super(message);
    }
}
