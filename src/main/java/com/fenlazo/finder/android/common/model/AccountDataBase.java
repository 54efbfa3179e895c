/*
 * Holds one account's identity, contact, locale and permission fields plus its billing cycle, all
 * as plain mutable properties. The class is abstract, so instances come only from subclasses such
 * as AccountData. A subclass fills the fields either through the all-fields constructor or through
 * the no-argument constructor followed by setters. Getters and setters read and write the fields
 * directly, with no validation or null checks, and toString renders every field as text.
 */
package com.fenlazo.finder.android.common.model;

/**
 * POJO data bean class to host Account data.
 */
public abstract class AccountDataBase {

    /**
     * The numeric account id stays 0 when the no-argument constructor is used and setId is never
     * called.
     */
    private long id;
    private String name;
    /**
     * The account number, alternate contact number and zipcode are kept as strings exactly as
     * given, with no format check here.
     */
    private String accountMdn;
    private String email;
    private String locale;
    private String timezone;
    private String zipcode;
    private String alternateContactMdn;
    /**
     * Each of the three permission flags is false until it is set by the full constructor or by
     * its setter.
     */
    private boolean canRequestAccountFeatures;
    private boolean canRemoveAccountFeatures;
    private boolean canModifyAccountData;
    /**
     * This may stay null, since nothing here requires a value, and toString then prints null for
     * it.
     */
    private BillingCycle billingCycle;

    // Constructors --------------------------------------------------------------------------------

    public AccountDataBase() {}

    /**
     * Assigns each argument to the field of the same name in declaration order; the strings and
     * the BillingCycle are stored as the references passed in.
     */
    public AccountDataBase(long id,
                              String name,
                              String accountMdn,
                              String email,
                              String locale,
                              String timezone,
                              String zipcode,
                              String alternateContactMdn,
                              boolean canRequestAccountFeatures,
                              boolean canRemoveAccountFeatures,
                              boolean canModifyAccountData, 
                              BillingCycle billingCycle ) {
        this.id = id;
        this.name = name;
        this.accountMdn = accountMdn;
        this.email = email;
        this.locale = locale;
        this.timezone = timezone;
        this.zipcode = zipcode;
        this.alternateContactMdn = alternateContactMdn;
        this.canRequestAccountFeatures = canRequestAccountFeatures;
        this.canRemoveAccountFeatures = canRemoveAccountFeatures;
        this.canModifyAccountData = canModifyAccountData;
        this.billingCycle = billingCycle;
    }

    // Property Accessors/Mutators -----------------------------------------------------------------

    public long getId() {
        return id;
    }

    public void setId( long id ) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName( String name ) {
        this.name = name;
    }

    public String getAccountMdn() {
        return accountMdn;
    }

    public void setAccountMdn( String accountMdn ) {
        this.accountMdn = accountMdn;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail( String email ) {
        this.email = email;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale( String locale ) {
        this.locale = locale;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone( String timezone ) {
        this.timezone = timezone;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode( String zipcode ) {
        this.zipcode = zipcode;
    }

    public String getAlternateContactMdn() {
        return alternateContactMdn;
    }

    public void setAlternateContactMdn( String alternateContactMdn ) {
        this.alternateContactMdn = alternateContactMdn;
    }

    public boolean isCanRequestAccountFeatures() {
        return canRequestAccountFeatures;
    }

    public void setCanRequestAccountFeatures( boolean canRequestAccountFeatures ) {
        this.canRequestAccountFeatures = canRequestAccountFeatures;
    }

    public boolean isCanRemoveAccountFeatures() {
        return canRemoveAccountFeatures;
    }

    public void setCanRemoveAccountFeatures( boolean canRemoveAccountFeatures ) {
        this.canRemoveAccountFeatures = canRemoveAccountFeatures;
    }

    public boolean isCanModifyAccountData() {
        return canModifyAccountData;
    }

    public void setCanModifyAccountData( boolean canModifyAccountData ) {
        this.canModifyAccountData = canModifyAccountData;
    }

    public BillingCycle getBillingCycle() {
        return billingCycle;
    }

    public void setBillingCycle(BillingCycle billingCycle) {
        this.billingCycle = billingCycle;
    }

    // Object Overrides ----------------------------------------------------------------------------

    @Override
    public String toString() {
        // The text is labelled TAccountData whatever the runtime subclass is. String fields are
        // wrapped in single quotes while the id, flags and billing cycle are not, and a null
        // string prints as 'null'. The billing cycle appears through its own toString, and the
        // email and both numbers are included in full.
        return "TAccountData{" +
                " id=" + id +
                ", name='" + name + '\'' +
                ", accountMdn='" + accountMdn + '\'' +
                ", email='" + email + '\'' +
                ", locale='" + locale + '\'' +
                ", timezone='" + timezone + '\'' +
                ", zipcode='" + zipcode + '\'' +
                ", alternateContactMdn='" + alternateContactMdn + '\'' +
                ", canRequestAccountFeatures=" + canRequestAccountFeatures +
                ", canRemoveAccountFeatures=" + canRemoveAccountFeatures +
                ", canModifyAccountData=" + canModifyAccountData + ", billingCycle=" + billingCycle +
                " }";
    }
}
