package com.cydalix.finder.core.v4.dto;

import java.io.Serializable;

/** The session the Finder API gave at sign-in; every call after it carries this token. */
public class TAuthToken implements Serializable {
    private String sessionId;

    public TAuthToken() {
    }

    public TAuthToken(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public String toString() {
        return "TAuthToken [sessionId=" + sessionId + "]";
    }
}
