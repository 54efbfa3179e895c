/*
 * Describes one switchable piece of functionality: the feature it belongs to, its name, whether it
 * is on, and free-text notes on its purpose, core and UI behaviour, related API methods and a
 * property name. It has only the implicit no-arg constructor, so a new instance has featureType
 * and every string null and enabled false until the setters fill them in.
 */
package com.cydalix.finder.core.v4.dto.account;

import java.io.Serializable;

public class TFunctionalityToggle implements Serializable {
    private TFeatureType featureType;
    private String name;
    private boolean enabled;
    private String purpose;
    private String coreBehavior;
    private String uiBehavior;
    private String relevantAPIMethods;
    /**
     * Kept as a plain String; nothing here ties it to the TTogglePropertyName enum.
     */
    private String propertyName;

    public TFeatureType getFeatureType() {
        return featureType;
    }

    public void setFeatureType(TFeatureType featureType) {
        this.featureType = featureType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getCoreBehavior() {
        return coreBehavior;
    }

    public void setCoreBehavior(String coreBehavior) {
        this.coreBehavior = coreBehavior;
    }

    public String getUiBehavior() {
        return uiBehavior;
    }

    public void setUiBehavior(String uiBehavior) {
        this.uiBehavior = uiBehavior;
    }

    public String getRelevantAPIMethods() {
        return relevantAPIMethods;
    }

    public void setRelevantAPIMethods(String relevantAPIMethods) {
        this.relevantAPIMethods = relevantAPIMethods;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    /**
     * Lists name first and featureType, enabled and propertyName last, not in field order; null
     * fields print as null.
     */
    @Override
    public String toString() {
        return "TFunctionalityToggle [name=" + name +
                ", purpose=" + purpose + ", coreBehavior=" + coreBehavior + ", uiBehavior=" + uiBehavior +
                ", relevantAPIMethods=" + relevantAPIMethods + ", featureType=" + featureType +
                ", enabled=" + enabled + ", propertyName=" + propertyName + "]";
    }
}
