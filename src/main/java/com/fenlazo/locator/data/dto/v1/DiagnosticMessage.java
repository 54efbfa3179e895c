package com.fenlazo.locator.data.dto.v1;

import com.fenlazo.ring.commons.entities.event.Event;

/**
 * A diagnostic command pushed to a device (application/vnd.ll.ring.diagnostic_msg.v1+json), and
 * the device's reply to it, which carries the response.
 */
public class DiagnosticMessage extends Event {
    private String command;
    private String response;

    public String getCommand() {
        return command;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    @Override
    public String toString() {
        return "DiagnosticMessage{id=" + id + ", userId=" + userId + ", groupId=" + groupId + ", command=" + command
                + ", response=" + response + "}";
    }
}
