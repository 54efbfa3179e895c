/*
 * Holds a billing snapshot: a list of feature types plus up to three separate plan-detail objects
 * for direct, carrier and third-party billing. Callers build it with the three-argument
 * constructor, or with the no-argument one followed by setters, and read it back through getters.
 * toString renders every field for logging. Any of the four fields may be null, and nothing here
 * checks that the plan objects agree with one another.
 */
package com.cydalix.finder.core.v4.dto.billing;

import com.cydalix.finder.core.v4.dto.account.TFeatureType;

import java.io.Serializable;
import java.util.List;

public class TBillingDetailsContainer implements Serializable {

    private List<TFeatureType> featureTypes;
    private TDirectBillingPlanDetails directBilling;
    private TCarrierBillingPlanDetails carrierBilling;
    private TThirdPartyBillingPlanDetails thirdPartyBilling;

    /**
     * Leaves featureTypes null, so call setFeatureTypes afterwards if the list is needed.
     */
    public TBillingDetailsContainer(TDirectBillingPlanDetails directBilling, TCarrierBillingPlanDetails carrierBilling, TThirdPartyBillingPlanDetails thirdPartyBilling) {
        this.directBilling = directBilling;
        this.carrierBilling = carrierBilling;
        this.thirdPartyBilling = thirdPartyBilling;
    }

    @SuppressWarnings({
            "unused"
    })
    public TBillingDetailsContainer() {
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public List<TFeatureType> getFeatureTypes() {
        return featureTypes;
    }

    public void setFeatureTypes(List<TFeatureType> featureTypes) {
        this.featureTypes = featureTypes;
    }

    public TDirectBillingPlanDetails getDirectBilling() {
        return directBilling;
    }

    public void setDirectBilling(TDirectBillingPlanDetails directBilling) {
        this.directBilling = directBilling;
    }

    public TCarrierBillingPlanDetails getCarrierBilling() {
        return carrierBilling;
    }

    public void setCarrierBilling(TCarrierBillingPlanDetails carrierBilling) {
        this.carrierBilling = carrierBilling;
    }

    public TThirdPartyBillingPlanDetails getThirdPartyBilling() {
        return thirdPartyBilling;
    }

    public void setThirdPartyBilling(TThirdPartyBillingPlanDetails thirdPartyBilling) {
        this.thirdPartyBilling = thirdPartyBilling;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, for example featureTypes=null after the
        // three-argument constructor.
        final StringBuilder builder = new StringBuilder("TBillingDetailsContainer {");
        builder.append("featureTypes=").append(featureTypes);
        builder.append(", directBilling=").append(directBilling);
        builder.append(", carrierBilling=").append(carrierBilling);
        builder.append(", thirdPartyBilling=").append(thirdPartyBilling);
        builder.append('}');
        return builder.toString();
    }
}
