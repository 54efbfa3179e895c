/*
 * Mutable holder for the data of one signup request: carrier, account line, child and
 * secondary-parent lines, wanted features and user details. Fields start null and are filled
 * through setters; the list fields differ in how they treat null, as noted below. toString prints
 * everything except the password, which it masks.
 */
package com.fenlazo.finder.android.common.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SignupRequestInfo {

    private Carrier carrier;
    private String accountMdn;
    /**
     * May be null; getChildMdns hides that from callers, but toString prints "null".
     */
    private List<String> childMdns;
    private List<FeatureType> desiredFeatures;
    private String displayName;
    /**
     * Kept as plain text in memory; only toString masks it.
     */
    private String password;
    private String email;
    private String zipcode;
    private String timezone;
    private List<String> secondaryParentMdns;
    private String requestCode;

    public Carrier getCarrier() {
        return carrier;
    }

    public void setCarrier(Carrier carrier) {
        this.carrier = carrier;
    }

    public String getAccountMdn() {
        return accountMdn;
    }

    public void setAccountMdn(String accountMdn) {
        this.accountMdn = accountMdn;
    }

    /**
     * When unset, returns a fresh empty list that is not stored, so anything added to it is lost
     * and the next call returns another new list.
     */
    public List<String> getChildMdns() {
        if (childMdns == null) {
            return new ArrayList<String>();
        }
        return childMdns;
    }

    public void setChildMdns(List<String> childMdns) {
        this.childMdns = childMdns;
    }

    /**
     * Unlike getChildMdns, returns null when nothing was set or added.
     */
    public List<FeatureType> getDesiredFeatures() {
        return desiredFeatures;
    }

    public void setDesiredFeatures(List<FeatureType> desiredFeatures) {
        this.desiredFeatures = desiredFeatures;
    }

    /**
     * Creates the list on first use, so calls after a null setDesiredFeatures start a new list; if
     * a fixed-size list was set, add throws UnsupportedOperationException.
     */
    public void addDesiredFeature(FeatureType desiredFeature) {
        if (this.desiredFeatures == null) {
            this.desiredFeatures = new ArrayList<FeatureType>();
        }
        this.desiredFeatures.add(desiredFeature);
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    /**
     * May return null; there is no empty-list fallback here.
     */
    public List<String> getSecondaryParentMdns() {
        return secondaryParentMdns;
    }

    public void setSecondaryParentMdns(List<String> secondaryParentMdns) {
        this.secondaryParentMdns = secondaryParentMdns;
    }

    public String getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * Lists print via Arrays.toString, e.g. "childMdns=[a, b]", and null lists as "null"; the user
     * fields are wrapped in a nested "userSignUpInfo={...}" group.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{carrier=");
        sb.append(carrier);
        sb.append(", accountMdn=");
        sb.append(accountMdn);
        sb.append(", childMdns=");
        if (childMdns != null) {
            sb.append(Arrays.toString(childMdns.toArray()));
        } else {
            sb.append("null");
        }
        sb.append(", desiredFeatures=");
        if (desiredFeatures != null) {
            sb.append(Arrays.toString(desiredFeatures.toArray()));
        } else {
            sb.append("null");
        }
        sb.append(", userSignUpInfo={");
        sb.append("displayName=");
        sb.append(displayName);
        sb.append(", password=");
        // Prints "****" for any non-null password, whatever its length, so the value never reaches
        // logs through toString.
        sb.append(password != null ? "****" : "null");
        sb.append(", email=");
        sb.append(email);
        sb.append(", zipcode=");
        sb.append(zipcode);
        sb.append(", timezone=");
        sb.append(timezone);
        sb.append("}");
        sb.append(", secondaryParentMdns=");
        if (secondaryParentMdns != null) {
            sb.append(Arrays.toString(secondaryParentMdns.toArray()));
        } else {
            sb.append("null");
        }
        sb.append(", requestCode=");
        sb.append(requestCode);
        sb.append("}");
        return sb.toString();
    }
}
