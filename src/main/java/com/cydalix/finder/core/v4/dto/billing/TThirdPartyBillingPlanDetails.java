/*
 * Describes a plan billed through an outside party: the payment options offered, the account
 * identifier held at that party, and the date the subscription expires. Values enter through the
 * three-argument constructor or the setters and leave through the getters, and toString lists them
 * for logs. No field is validated, so any of them may be null.
 */
package com.cydalix.finder.core.v4.dto.billing;

import com.cydalix.finder.core.v4.dto.TPaymentOption;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class TThirdPartyBillingPlanDetails implements Serializable {

    private List<TPaymentOption> paymentOptions;
    private String thirdPartyBillingAccountIdentifier;
    private Date subscriptionExpiryDate;

    @SuppressWarnings({"unused"})
    public TThirdPartyBillingPlanDetails() {  
    }

    /**
     * Stores the caller's list reference directly, so later changes to that list are visible here.
     */
    public TThirdPartyBillingPlanDetails(List<TPaymentOption> paymentOptions, String thirdPartyBillingAccountIdentifier,
                                         Date subscriptionExpiryDate) {
        this.paymentOptions = paymentOptions;
        this.thirdPartyBillingAccountIdentifier = thirdPartyBillingAccountIdentifier;
        this.subscriptionExpiryDate = subscriptionExpiryDate;
    }

    /**
     * Returns the stored list, which is null after the no-argument constructor until a list is
     * set.
     */
    public List<TPaymentOption> getPaymentOptions() {
        return paymentOptions;
    }

    public void setPaymentOptions(List<TPaymentOption> paymentOptions) {
        this.paymentOptions = paymentOptions;
    }

    public Date getSubscriptionExpiryDate() {
        return subscriptionExpiryDate;
    }

    public void setSubscriptionExpiryDate(Date subscriptionExpiryDate) {
        this.subscriptionExpiryDate = subscriptionExpiryDate;
    }

    public String getThirdPartyBillingAccountIdentifier() {
        return thirdPartyBillingAccountIdentifier;
    }

    public void setThirdPartyBillingAccountIdentifier(String thirdPartyBillingAccountIdentifier) {
        this.thirdPartyBillingAccountIdentifier = thirdPartyBillingAccountIdentifier;
    }

    @Override
    public String toString() {
        // Prints the identifier first and paymentOptions last, an order unlike the field
        // declarations, and the list prints through its own toString.
        final StringBuilder builder = new StringBuilder("TThirdPartyBillingPlanDetails {");
        builder.append("thirdPartyBillingAccountIdentifier=").append(thirdPartyBillingAccountIdentifier);
        builder.append(", subscriptionExpiryDate=").append(subscriptionExpiryDate);
        builder.append(", paymentOptions=").append(paymentOptions);
        builder.append('}');
        return builder.toString();
    }
}
