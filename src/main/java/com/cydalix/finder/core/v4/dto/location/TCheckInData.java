/*
 * Holds a check-in's located data together with a message, an emote and a hash token, as a kind of
 * TLocateResult. All four fields are plain get/set values that are neither checked nor changed.
 */
package com.cydalix.finder.core.v4.dto.location;

import java.io.Serializable;

public class TCheckInData extends TLocateResult implements Serializable {

    private TLocateData result;
    private String message;
    private String emote;
    private String hashToken;

    public TCheckInData() {
        super();
    }

    /**
     * Names no superclass constructor, so TLocateResult's no-arg constructor runs implicitly, just
     * as the no-arg version calls it explicitly.
     */
    public TCheckInData(TLocateData result, String message, String emote, String hashToken) {
        this.result = result;
        this.message = message;
        this.emote = emote;
        this.hashToken = hashToken;
    }

    public TLocateData getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getEmote() {
        return emote;
    }

    public void setEmote(String emote) {
        this.emote = emote;
    }

    public void setResult(TLocateData result) {
        this.result = result;
    }

    public void setHashToken(String hashToken) {
        this.hashToken = hashToken;
    }

    public String getHashToken() {
        return hashToken;
    }
}
