/*
 * Holds the outcome of a token request: the token on success, or the error code on failure, plus a
 * status. toString renders these fields for logging.
 */
package com.fenlazo.att.tguard;

/**
 * Result object for generate token request
 *
 */
public class AttTGuardTokenGeneratorResult {

    /** atsToken */
    public String atsToken;

    /** Denotes the outcome of the operation */
    public Status status;

    /** Error Code */
    public AttTGuardErrorCode errorCode;

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("AttTGuardTokenGeneratorResult [");
        stringBuffer.append("atsToken=").append(this.atsToken);
        // The error fields appear only when errorCode is set, so a successful result prints just
        // atsToken and status.
        if (errorCode != null) {
            stringBuffer.append(", errorCode=").append(this.errorCode.getErrorCode());
            stringBuffer.append(", errorMessage=").append(this.errorCode.getErrorMessage());
        }
        // status is dereferenced here, so it must be assigned before toString is called.
        stringBuffer.append(", status=").append(this.status.toString()).append("]");
        return stringBuffer.toString();
    }
}
