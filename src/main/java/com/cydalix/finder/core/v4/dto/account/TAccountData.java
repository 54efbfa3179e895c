/*
 * Serializable bean carrying one account's profile, contact, preference, feature, billing and
 * permission values as plain fields with getters and setters. Values arrive either all at once
 * through the full constructor or one by one through setters after the no-argument constructor,
 * and no method checks or combines them. Collections and dates are stored and returned by
 * reference, so the object shares them with whoever supplied or fetched them. Only the
 * message-settings list is created on demand, and toString renders every field into one string.
 */
package com.cydalix.finder.core.v4.dto.account;

import com.cydalix.finder.core.v4.dto.TMessageSetting;
import com.cydalix.finder.core.v4.dto.TPaymentScheme;
import com.cydalix.finder.core.v4.dto.billing.TBillingDetailsContainer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class TAccountData implements Serializable {
	private long id;
	private String name;
	private String accountMdn;
	private String email;
	/**
	 * May be null until getMessageSettings runs, which replaces null with an empty list.
	 */
	private List<TMessageSetting> messageSettings;
	private String locale;
	private String timezone;
	private String zipcode;
	private int lowAccuracyThreshold;
	/**
	 * Keyed by feature type; no getter replaces a null map, so callers must check before
	 * iterating.
	 */
	private Map<TFeatureType, TStatus> features;
	private TPaymentScheme paymentScheme;
	private String alternateContactMdn;
	private List<String> functionalityToggles;
	private TAccountTrialStatus trialAccountStatus;
	private boolean canRequestAccountFeatures;
	private boolean canRemoveAccountFeatures;
	private boolean canModifyAccountData;
	private TBillingCycle billingCycle;
	private boolean legacyAccount;
	private List<TBillingDetailsContainer> billingDetailsContainers;
	private Date lastLogin;

	/**
	 * Leaves id and lowAccuracyThreshold at 0, every boolean false and every reference null, so
	 * messageSettings reads as empty only through its getter.
	 */
	public TAccountData() {
	}

	/**
	 * Argument order matches field declaration order; lists, map and date are kept as the same
	 * references, so later changes made by the caller show up here.
	 */
	public TAccountData(long id, String name, String accountMdn, String email, List<TMessageSetting> messageSettings,
			String locale, String timezone, String zipcode, int lowAccuracyThreshold,
			Map<TFeatureType, TStatus> features, TPaymentScheme paymentScheme, String alternateContactMdn,
			List<String> functionalityToggles, TAccountTrialStatus trialAccountStatus,
			boolean canRequestAccountFeatures, boolean canRemoveAccountFeatures, boolean canModifyAccountData,
			TBillingCycle billingCycle, boolean legacyAccount, List<TBillingDetailsContainer> billingDetailsContainers,
			Date lastLogin) {
		this.id = id;
		this.name = name;
		this.accountMdn = accountMdn;
		this.email = email;
		this.messageSettings = messageSettings;
		this.locale = locale;
		this.timezone = timezone;
		this.zipcode = zipcode;
		this.lowAccuracyThreshold = lowAccuracyThreshold;
		this.features = features;
		this.paymentScheme = paymentScheme;
		this.alternateContactMdn = alternateContactMdn;
		this.functionalityToggles = functionalityToggles;
		this.trialAccountStatus = trialAccountStatus;
		this.canRequestAccountFeatures = canRequestAccountFeatures;
		this.canRemoveAccountFeatures = canRemoveAccountFeatures;
		this.canModifyAccountData = canModifyAccountData;
		this.billingCycle = billingCycle;
		this.legacyAccount = legacyAccount;
		this.billingDetailsContainers = billingDetailsContainers;
		this.lastLogin = lastLogin;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAccountMdn() {
		return accountMdn;
	}

	public void setAccountMdn(String accountMdn) {
		this.accountMdn = accountMdn;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getLocale() {
		return locale;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public String getTimezone() {
		return timezone;
	}

	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}

	public String getZipcode() {
		return zipcode;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	public int getLowAccuracyThreshold() {
		return lowAccuracyThreshold;
	}

	public void setLowAccuracyThreshold(int lowAccuracyThreshold) {
		this.lowAccuracyThreshold = lowAccuracyThreshold;
	}

	public Map<TFeatureType, TStatus> getFeatures() {
		return features;
	}

	public void setFeatures(Map<TFeatureType, TStatus> features) {
		this.features = features;
	}

	public TPaymentScheme getPaymentScheme() {
		return paymentScheme;
	}

	public void setPaymentScheme(TPaymentScheme paymentScheme) {
		this.paymentScheme = paymentScheme;
	}

	public void setMessageSettings(List<TMessageSetting> messageSettings) {
		this.messageSettings = messageSettings;
	}

	/**
	 * Stores a new empty ArrayList on the first read when the field is null, so this getter never
	 * returns null and adding to the returned list changes this account; setMessageSettings(null)
	 * restores the null state until the next read.
	 */
	public List<TMessageSetting> getMessageSettings() {
		if (this.messageSettings == null) {
			this.messageSettings = new ArrayList<TMessageSetting>();
		}
		return this.messageSettings;
	}

	public String getAlternateContactMdn() {
		return alternateContactMdn;
	}

	public void setAlternateContactMdn(String alternateContactMdn) {
		this.alternateContactMdn = alternateContactMdn;
	}

	/**
	 * Unlike getMessageSettings, this returns null when no toggle list was set.
	 */
	public List<String> getFunctionalityToggles() {
		return functionalityToggles;
	}

	public void setFunctionalityToggles(List<String> functionalityToggles) {
		this.functionalityToggles = functionalityToggles;
	}

	public boolean isCanRequestAccountFeatures() {
		return canRequestAccountFeatures;
	}

	public void setCanRequestAccountFeatures(boolean canRequestAccountFeatures) {
		this.canRequestAccountFeatures = canRequestAccountFeatures;
	}

	public boolean isCanRemoveAccountFeatures() {
		return canRemoveAccountFeatures;
	}

	public void setCanRemoveAccountFeatures(boolean canRemoveAccountFeatures) {
		this.canRemoveAccountFeatures = canRemoveAccountFeatures;
	}

	public boolean isCanModifyAccountData() {
		return canModifyAccountData;
	}

	public void setCanModifyAccountData(boolean canModifyAccountData) {
		this.canModifyAccountData = canModifyAccountData;
	}

	public TAccountTrialStatus getTrialAccountStatus() {
		return trialAccountStatus;
	}

	public void setTrialAccountStatus(TAccountTrialStatus trialAccountStatus) {
		this.trialAccountStatus = trialAccountStatus;
	}

	public TBillingCycle getBillingCycle() {
		return billingCycle;
	}

	public void setBillingCycle(TBillingCycle billingCycle) {
		this.billingCycle = billingCycle;
	}

	public boolean isLegacyAccount() {
		return legacyAccount;
	}

	public void setLegacyAccount(boolean legacyAccount) {
		this.legacyAccount = legacyAccount;
	}

	/**
	 * Returns null when unset, and the caller gets the stored list itself rather than a copy.
	 */
	public List<TBillingDetailsContainer> getBillingDetailsContainers() {
		return billingDetailsContainers;
	}

	public void setBillingDetailsContainers(List<TBillingDetailsContainer> billingDetailsContainers) {
		this.billingDetailsContainers = billingDetailsContainers;
	}

	public Date getLastLogin() {
		return lastLogin;
	}

	public void setLastLogin(Date lastLogin) {
		this.lastLogin = lastLogin;
	}

	@Override
	public String toString() {
		// Reads fields directly rather than through getters, so a fresh object prints
		// messageSettings=null, and the same object prints messageSettings=[] once
		// getMessageSettings has been called.
		final StringBuilder sb = new StringBuilder("TAccountData{");
		sb.append("id=").append(id);
		// String fields are wrapped in single quotes, so a null string prints as 'null' with
		// quotes, while null objects and collections print as bare null.
		sb.append(", name='").append(name).append('\'');
		sb.append(", accountMdn='").append(accountMdn).append('\'');
		sb.append(", email='").append(email).append('\'');
		sb.append(", messageSettings=").append(messageSettings);
		sb.append(", locale='").append(locale).append('\'');
		sb.append(", timezone='").append(timezone).append('\'');
		sb.append(", zipcode='").append(zipcode).append('\'');
		sb.append(", lowAccuracyThreshold=").append(lowAccuracyThreshold);
		sb.append(", features=").append(features);
		sb.append(", paymentScheme=").append(paymentScheme);
		sb.append(", alternateContactMdn='").append(alternateContactMdn).append('\'');
		sb.append(", functionalityToggles=").append(functionalityToggles);
		sb.append(", trialAccountStatus=").append(trialAccountStatus);
		sb.append(", canRequestAccountFeatures=").append(canRequestAccountFeatures);
		sb.append(", canRemoveAccountFeatures=").append(canRemoveAccountFeatures);
		sb.append(", canModifyAccountData=").append(canModifyAccountData);
		sb.append(", billingCycle=").append(billingCycle);
		sb.append(", legacyAccount=").append(legacyAccount);
		sb.append(", billingDetailsContainers=").append(billingDetailsContainers);
		sb.append(", lastLogin=").append(lastLogin);
		sb.append('}');
		return sb.toString();
	}
}
