/*
 * Serializable bean for one history record: submission date, free-text description, result and
 * initiator, each stored and returned directly.
 */
package com.cydalix.finder.core.v4.dto.superuser;

import java.io.Serializable;
import java.util.Date;

/**
 * Represents a single record in a device's history.
 */
public class THistoryEvent implements Serializable {

    /**
     * java.util.Date is mutable and is held by reference, so changing the Date passed in or
     * returned also changes this record.
     */
    private Date dateSubmitted;
    private String description;
    private THistoryEventResult result;
    private THistoryEventInitiator initiator;

    /**
     * Leaves all four fields null until set.
     */
    public THistoryEvent() {}

    /**
     * Takes the fields in declaration order with no checks; a null for any of them is kept.
     */
    public THistoryEvent(Date dateSubmitted, String description, THistoryEventResult result,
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
