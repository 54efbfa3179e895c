/*
 * Describes one feature as text: its name, purpose, core and UI behavior and related API methods,
 * plus its TFeatureType, whether it is on by default and a property name. There is no constructor
 * beyond the implicit no-arg one, so each field is filled one at a time through its setter.
 */
package com.cydalix.finder.core.v4.dto.meta;

import com.cydalix.finder.core.v4.dto.account.TFeatureType;

import java.io.Serializable;

public class TFunctionalityMetaData implements Serializable {
  /**
   * Fixed explicitly, so adding or removing fields does not change the stream ID the way a
   * computed one would; change it only when older serialized forms must be rejected.
   */
  private static final long serialVersionUID = 1L;
  private String name;
  private String purpose;
  private String coreBehavior;
  private String uiBehavior;
  /**
   * A single String, not a list, so several method names share one value in whatever format
   * callers choose.
   */
  private String relevantAPIMethods;
  private TFeatureType featureType;
  private boolean defaultEnabled;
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

  public boolean isDefaultEnabled() {
    return defaultEnabled;
  }

  public void setDefaultEnabled(boolean defaultEnabled) {
    this.defaultEnabled = defaultEnabled;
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

  @Override
  public String toString() {
    // Prints every field except the serial ID in declaration order, with null values shown as
    // "null".
    return "TFunctionalityMetaData " +
      "[name=" + name +
      ", purpose=" + purpose +
      ", coreBehavior=" + coreBehavior +
      ", uiBehavior=" + uiBehavior +
      ", relevantAPIMethods=" + relevantAPIMethods +
      ", featureType=" + featureType +
      ", defaultEnabled=" + defaultEnabled + 
      ", propertyName=" + propertyName +"]";
  }
}
