/*
 * A serializable answer to a signup check: an overall availability status, flags about existing,
 * deactivated, trial and legacy accounts, and lists of payment schemes, potential child lines and
 * billing details. Each value is set by the full constructor or by setters and is returned
 * unchanged. Only toString does any work, and it shortens one list so that log output stays
 * bounded.
 */
package com.cydalix.finder.core.v4.dto.signup;

import com.cydalix.finder.core.v4.dto.TPaymentScheme;
import com.cydalix.finder.core.v4.dto.billing.TBillingDetailsContainer;

import java.io.Serializable;
import java.util.List;

public class TAccountAvailabilityInfo implements Serializable {

    /**
     * Null when built with the no-arg constructor; unlike the three lists, the status is printed
     * in full by toString.
     */
    private TAccountAvailabilityStatus accountAvailabilityStatus;
    /**
     * The boolean flags default to false with the no-arg constructor, so an unset flag cannot be
     * told apart from an explicit false.
     */
    private boolean deactivatedAccountExists;
    private boolean activeAccountExists;
    private boolean trialAvailable;
    /**
     * The lists are stored and returned by reference with no copying, so a caller that edits a
     * returned list changes this object's contents.
     */
    private List<TPaymentScheme> availablePaymentSchemes;
    private List<TPotentialChildInfo> potentialChildren;
    private boolean legacyAccount;
    private List<TBillingDetailsContainer> billingDetailsContainers;

    public TAccountAvailabilityInfo() {
    }

    public TAccountAvailabilityInfo(TAccountAvailabilityStatus accountAvailabilityStatus,
            boolean deactivatedAccountExists, boolean activeAccountExists, boolean trialAvailable,
            List<TPaymentScheme> availablePaymentSchemes, List<TPotentialChildInfo> potentialChildren,
            boolean legacyAccount, List<TBillingDetailsContainer> billingDetailsContainers) {
        this.accountAvailabilityStatus = accountAvailabilityStatus;
        this.deactivatedAccountExists = deactivatedAccountExists;
        this.activeAccountExists = activeAccountExists;
        this.trialAvailable = trialAvailable;
        this.availablePaymentSchemes = availablePaymentSchemes;
        this.potentialChildren = potentialChildren;
        this.legacyAccount = legacyAccount;
        this.billingDetailsContainers = billingDetailsContainers;
    }

    public TAccountAvailabilityStatus getAccountAvailabilityStatus() {
        return accountAvailabilityStatus;
    }

    public void setAccountAvailabilityStatus(TAccountAvailabilityStatus accountAvailabilityStatus) {
        this.accountAvailabilityStatus = accountAvailabilityStatus;
    }

    public boolean isDeactivatedAccountExists() {
        return deactivatedAccountExists;
    }

    public void setDeactivatedAccountExists(boolean deactivatedAccountExists) {
        this.deactivatedAccountExists = deactivatedAccountExists;
    }

    public boolean isActiveAccountExists() {
        return activeAccountExists;
    }

    public void setActiveAccountExists(boolean activeAccountExists) {
        this.activeAccountExists = activeAccountExists;
    }

    public boolean isTrialAvailable() {
        return trialAvailable;
    }

    public void setTrialAvailable(boolean trialAvailable) {
        this.trialAvailable = trialAvailable;
    }

    public List<TPaymentScheme> getAvailablePaymentSchemes() {
        return availablePaymentSchemes;
    }

    public void setAvailablePaymentSchemes(List<TPaymentScheme> availablePaymentSchemes) {
        this.availablePaymentSchemes = availablePaymentSchemes;
    }

    public List<TPotentialChildInfo> getPotentialChildren() {
        return potentialChildren;
    }

    public void setPotentialChildren(List<TPotentialChildInfo> potentialChildren) {
        this.potentialChildren = potentialChildren;
    }

    public boolean isLegacyAccount() {
        return legacyAccount;
    }

    public void setLegacyAccount(boolean legacyAccount) {
        this.legacyAccount = legacyAccount;
    }

    public List<TBillingDetailsContainer> getBillingDetailsContainers() {
        return billingDetailsContainers;
    }

    public void setBillingDetailsContainers(List<TBillingDetailsContainer> billingDetailsContainers) {
        this.billingDetailsContainers = billingDetailsContainers;
    }

    @Override
    public String toString() {
        // Prints at most the first 10 payment schemes by taking subList(0, min(size, 10)), so 25
        // schemes print 10 and 3 print 3, while a null list prints as "null". potentialChildren
        // and billingDetailsContainers are printed whole, so large lists make long output.
        return "TAccountAvailabilityInfo [accountAvailabilityStatus=" + accountAvailabilityStatus + ", activeAccountExists=" + activeAccountExists + ", availablePaymentSchemes=" + ((availablePaymentSchemes != null) ? availablePaymentSchemes.subList(0, Math.min(availablePaymentSchemes.size(), 10)) : null) + ", deactivatedAccountExists=" + deactivatedAccountExists + ", trialAvailable=" + trialAvailable + ", potentialChildren=" + potentialChildren + ", legacyAccount=" + legacyAccount + ", billingDetailsContainers=" + billingDetailsContainers + "]";
    }

}
