/*
 * Pairs an on/off auto-reply flag with the reply text, and the text is kept even while the flag is
 * off.
 */
package com.cydalix.finder.core.v4.dto.dwd;

import java.io.Serializable;

public class TAutoReply implements Serializable {

    private boolean autoReplyOn;
    private String autoResponse;

    public TAutoReply() {
    }

    public TAutoReply(boolean autoReplyOn, String autoResponse) {
        this.autoReplyOn = autoReplyOn;
        this.autoResponse = autoResponse;
    }

    public boolean isAutoReplyOn() {
        return autoReplyOn;
    }

    public void setAutoReplyOn(boolean autoReplyOn) {
        this.autoReplyOn = autoReplyOn;
    }

    public String getAutoResponse() {
        return autoResponse;
    }

    public void setAutoResponse(String autoResponse) {
        this.autoResponse = autoResponse;
    }

    @Override
    public String toString() {
        // Wraps the text in single quotes, so a null response prints as 'null' with the quotes.
        return "TAutoReply{" +
                "autoReplyOn=" + autoReplyOn +
                ", autoResponse='" + autoResponse + '\'' +
                '}';
    }
}
