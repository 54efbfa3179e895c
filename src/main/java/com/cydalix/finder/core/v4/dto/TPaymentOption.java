/*
 * Describes one purchasable option: a product code, the number of days it adds to a subscription,
 * whether it is one-time or recurring, and a third-party billing channel. Every field is a
 * reference, so each can be null, and toString prints all of them, with null where unset. The two
 * nested enums supply the values for the type fields.
 */
package com.cydalix.finder.core.v4.dto;

import java.io.Serializable;

public class TPaymentOption implements Serializable {

    /**
     * Integer rather than int, so an absent value stays null instead of defaulting to zero.
     */
    private Integer daysAddedToSubscription;
    private String productCode;
    private TPaymentOptionType paymentOptionType;
    private TThirdPartyBillingType thirdPartyBillingType;

    public TPaymentOption() {
    }

    public TPaymentOption(final Integer daysAddedToSubscription,
                          final String productCode,
                          final TPaymentOptionType paymentOptionType,
                          final TThirdPartyBillingType thirdPartyBillingType) {
        this.daysAddedToSubscription = daysAddedToSubscription;
        this.productCode = productCode;
        this.paymentOptionType = paymentOptionType;
        this.thirdPartyBillingType = thirdPartyBillingType;
    }

    public Integer getDaysAddedToSubscription() {
        return daysAddedToSubscription;
    }

    public void setDaysAddedToSubscription(final Integer daysAddedToSubscription) {
        this.daysAddedToSubscription = daysAddedToSubscription;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(final String productCode) {
        this.productCode = productCode;
    }

    public TPaymentOptionType getPaymentOptionType() {
        return paymentOptionType;
    }

    public void setPaymentOptionType(final TPaymentOptionType paymentOptionType) {
        this.paymentOptionType = paymentOptionType;
    }

    public TThirdPartyBillingType getThirdPartyBillingType() {
        return thirdPartyBillingType;
    }

    public void setThirdPartyBillingType(final TThirdPartyBillingType thirdPartyBillingType) {
        this.thirdPartyBillingType = thirdPartyBillingType;
    }

    /**
     * Produces, for example, "TPaymentOption {daysAddedToSubscription=30, productCode=null,
     * paymentOptionType=RECURRING, thirdPartyBillingType=APPLE_APP_STORE}", where the null
     * productCode is appended as the text null.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("TPaymentOption {");
        builder.append("daysAddedToSubscription=").append(daysAddedToSubscription);
        builder.append(", productCode=").append(productCode);
        builder.append(", paymentOptionType=").append(paymentOptionType);
        builder.append(", thirdPartyBillingType=").append(thirdPartyBillingType);
        builder.append('}');
        return builder.toString();
    }


    public enum TPaymentOptionType {
        ONE_TIME,
        RECURRING;
    }

    /**
     * Only one billing channel is defined, so leaving the field null is the only way to record
     * none.
     */
    public enum TThirdPartyBillingType {
        APPLE_APP_STORE;
    }

}
