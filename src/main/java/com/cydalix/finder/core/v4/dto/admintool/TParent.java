/*
 * Extends TParentDetail with a group and a password for the admin tool. It can be built from every
 * field at once, or from an existing TParentDetail with group and password either left null or
 * supplied. The three-argument constructor chains to the copy constructor and then sets both
 * fields.
 */
package com.cydalix.finder.core.v4.dto.admintool;

import com.cydalix.finder.core.v4.dto.TMessageSetting;
import com.cydalix.finder.core.v4.dto.account.TFeatureType;
import com.cydalix.finder.core.v4.dto.account.TStatus;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class TParent extends TParentDetail implements Serializable {

    private String group;
    private String password;


    public TParent() {
    }

    public TParent(long id,
            String name,
            String phoneNumber,
            String email,
            String address,
            String city,
            String group,
            String zipCode,
            String password,
            Map<TFeatureType, TStatus> featureStatuses,
            String carrierName,
            Date createdDate,
            String timeZone,
            List<TMessageSetting> messageSettings,
            List<THistoryEvent> historyEvents,
            boolean enabled,
            String locale,
            String countryCode,
            boolean verified) {
        // Passes the detail fields up to TParentDetail; group and password are set only after
        // super returns.
        super(id, name, phoneNumber, email, name, address, city, zipCode, featureStatuses, carrierName, createdDate,
                timeZone, messageSettings, historyEvents, enabled, locale, countryCode, verified);
        this.group = group;
        this.password = password;
    }

    /**
     * Copies whatever super(parentDetail) copies, then sets group and password to null explicitly.
     */
    public TParent(TParentDetail parentDetail) {
        super(parentDetail);
        this.group = null;
        this.password = null;
    }


    /**
     * Delegates to the detail-only constructor, then replaces its two nulls with the given values.
     */
    public TParent(TParentDetail parentDetail, String parentGroup, String password) {
        this(parentDetail);
        this.group = parentGroup;
        this.password = password;
    }


    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    @Override
    public String toString() {
        // Shows only group, phoneNumber and a masked password: null when unset, otherwise four
        // asterisks, so the password text is never printed.
        return "TParent [group=" + group + ", password=" + (password == null ? null : "****") + ", phoneNumber=" + phoneNumber + "]";
    }
}
