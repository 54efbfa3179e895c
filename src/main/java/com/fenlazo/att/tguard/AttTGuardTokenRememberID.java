package com.fenlazo.att.tguard;

/**
 *The enum specifies defines the value of the rememberID flag in the T-Guard request.
 *
 */
public enum AttTGuardTokenRememberID {

    /**
     * The lowercase string, not the constant name, is sent as the rememberID request parameter.
     */
    ON("on"),

    OFF("off");

    private final String rememberId;

    AttTGuardTokenRememberID(final String rememberId) {
        this.rememberId = rememberId;
    }

    /**
     * Returns the String value of the rememberId flag in T-Guard request
     *
     * @return rememberId
     *        The rememberId parameter
     */
    public final String getRememberId() {
        return rememberId;
    }
}
