/*
 * Carries the state of a carrier-billed plan: a trial flag, end dates for the billing cycle and
 * the trial, and whether and how the plan is concluding. It is a plain holder with no checks
 * linking these fields, so a caller can set concluding to false while a concludingType is still
 * present.
 */
package com.cydalix.finder.core.v4.dto.billing;

import com.cydalix.finder.core.v4.dto.account.TConcludingType;

import java.io.Serializable;
import java.util.Date;

public class TCarrierBillingPlanDetails implements Serializable {
    /**
     * Neither constructor sets this, so it stays false until setInTrial is called.
     */
    private boolean inTrial;
    private Date billingCycleEndDate;
    private Date trialEndDate;

    private boolean concluding;

    private TConcludingType concludingType;
    
    /**
     * Takes every field except inTrial, so an object built here reports isInTrial as false even
     * when a trialEndDate is given.
     */
    public TCarrierBillingPlanDetails(Date billingCycleEndDate, Date trialEndDate, boolean concluding, TConcludingType concludingType) {
        this.billingCycleEndDate = billingCycleEndDate;
        this.trialEndDate = trialEndDate;
        this.concluding = concluding;
        this.concludingType = concludingType;
    }

    @SuppressWarnings({
            "unused"
    })
    public TCarrierBillingPlanDetails() {
    }

    public Date getBillingCycleEndDate() {
        return billingCycleEndDate;
    }

    public void setBillingCycleEndDate(Date billingCycleEndDate) {
        this.billingCycleEndDate = billingCycleEndDate;
    }

    public Date getTrialEndDate() {
        return trialEndDate;
    }

    public void setTrialEndDate(Date trialEndDate) {
        this.trialEndDate = trialEndDate;
    }

    public boolean isConcluding() {
        return concluding;
    }

    public void setConcluding(boolean concluding) {
        this.concluding = concluding;
    }

    public boolean isInTrial() {
        return inTrial;
    }

    public void setInTrial(boolean inTrial) {
        this.inTrial = inTrial;
    }

    public TConcludingType getConcludingType() {
        return concludingType;
    }

    public void setConcludingType(TConcludingType concludingType) {
        this.concludingType = concludingType;
    }
}
