/*
 * Holds account-level extra email addresses and message settings, each as a list that the getters
 * never return as null.
 */
package com.cydalix.finder.core.v4.dto.dwd;

import com.cydalix.finder.core.v4.dto.TMessageSetting;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TAccountDWDSettings implements Serializable {

    private List<String> additionalEmails = new ArrayList<String>();
    private List<TMessageSetting> messageSettings = new ArrayList<TMessageSetting>();

    public List<String> getAdditionalEmails() {
        // A null passed to setAdditionalEmails is replaced here by a new empty list, which the
        // object then keeps.
        if (additionalEmails == null) {
            additionalEmails = new ArrayList<String>();
        }
        return additionalEmails;
    }

    public void setAdditionalEmails(List<String> additionalEmails) {
        this.additionalEmails = additionalEmails;
    }

    public void setMessageSettings(List<TMessageSetting> messageSettings) {
        this.messageSettings = messageSettings;
    }

    /**
     * Returns the live list, so callers can add settings in place.
     */
    public List<TMessageSetting> getMessageSettings() {
        if (messageSettings == null) {
            messageSettings = new ArrayList<TMessageSetting>();
        }
        return messageSettings;
    }
}
