/*
 * One entry in a history: when it was submitted, a text description, its outcome and who started
 * it. TAsset holds these as billing events, and TParent's full constructor takes a list of them.
 */
package com.cydalix.finder.core.v4.dto.admintool;

import java.io.Serializable;
import java.util.Date;

public class THistoryEvent implements Serializable {

    /**
     * Date is mutable and kept by reference, so changing the passed object later also changes this
     * event.
     */
    private Date dateSubmitted;
    private String description;
    private THistoryEventResult result;
    private THistoryEventInitiator initiator;

    public THistoryEvent() {
    }

    /**
     * Stores all four values as given; no defaults are filled in for null arguments.
     */
    public THistoryEvent(Date dateSubmitted,
            String description,
            THistoryEventResult result,
            THistoryEventInitiator initiator) {
        this.dateSubmitted = dateSubmitted;
        this.description = description;
        this.result = result;
        this.initiator = initiator;
    }

    public Date getDateSubmitted() {
        return dateSubmitted;
    }

    public void setDateSubmitted(Date dateSubmitted) {
        this.dateSubmitted = dateSubmitted;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public THistoryEventResult getResult() {
        return result;
    }

    public void setResult(THistoryEventResult result) {
        this.result = result;
    }

    public THistoryEventInitiator getInitiator() {
        return initiator;
    }

    public void setInitiator(THistoryEventInitiator initiator) {
        this.initiator = initiator;
    }

}
