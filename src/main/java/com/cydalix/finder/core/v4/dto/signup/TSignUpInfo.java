/*
 * A serializable summary of signup options: the account mdns open for signup, whether signup may
 * proceed with no mdn, the trial status, the features on offer and a legacy flag. Values are set
 * through the constructor or setters and returned unchanged. toString caps both lists so that log
 * output stays bounded.
 */
package com.cydalix.finder.core.v4.dto.signup;

import com.cydalix.finder.core.v4.dto.account.TAccountTrialStatus;
import com.cydalix.finder.core.v4.dto.account.TFeatureType;

import java.io.Serializable;
import java.util.List;

public class TSignUpInfo implements Serializable {

	private TAccountTrialStatus trialAccountStatus;
	private List<String> availableAccountMdns;
	private boolean allowSignUpWithoutMdn;
	private List<TFeatureType> availableFeatures;
	private boolean legacyAccount;

	public TSignUpInfo() {

	}

	/**
	 * The parameter order differs from the field order: the trial status comes third and is stored
	 * through setTrialAccountStatus rather than by a direct assignment, so an overriding setter in
	 * a subclass would run before this constructor finishes.
	 */
	public TSignUpInfo(List<String> availableAccountMdns,
			boolean allowSignUpWithoutMdn, TAccountTrialStatus status,
			List<TFeatureType> availableFeatures, boolean legacyAccount) {
		this.availableAccountMdns = availableAccountMdns;
		this.allowSignUpWithoutMdn = allowSignUpWithoutMdn;
		setTrialAccountStatus(status);
		this.availableFeatures = availableFeatures;
		this.legacyAccount = legacyAccount;
	}

	public List<String> getAvailableAccountMdns() {
		return availableAccountMdns;
	}

	/**
	 * Replaces the list by reference; the list is not copied.
	 */
	public void setAvailableAccountMdns(List<String> availableAccounts) {
		this.availableAccountMdns = availableAccounts;
	}

	public boolean isAllowSignUpWithoutMdn() {
		return allowSignUpWithoutMdn;
	}

	public void setAllowSignUpWithoutMdn(boolean allowSignUpWithoutMdn) {
		this.allowSignUpWithoutMdn = allowSignUpWithoutMdn;
	}

	public List<TFeatureType> getAvailableFeatures() {
		return availableFeatures;
	}

	public void setAvailableFeatures(List<TFeatureType> availableFeatures) {
		this.availableFeatures = availableFeatures;
	}

	public TAccountTrialStatus getTrialAccountStatus() {
		return trialAccountStatus;
	}

	public void setTrialAccountStatus(TAccountTrialStatus trialAccountStatus) {
		this.trialAccountStatus = trialAccountStatus;
	}

    public boolean isLegacyAccount() {
        return legacyAccount;
    }

    public void setLegacyAccount(boolean legacyAccount) {
        this.legacyAccount = legacyAccount;
    }

    @Override
	public String toString() {
		// Each list is cut to its first 10 entries with subList(0, min(size, 10)), so 12 mdns
		// print 10 and an empty list prints []; a null list prints as "null".
		return "TSignUpInfo [allowSignUpWithoutMdn="
				+ allowSignUpWithoutMdn
				+ ", availableAccountMdns="
				+ ((availableAccountMdns != null) ? availableAccountMdns
						.subList(0, Math.min(availableAccountMdns.size(),
								10)) : null)
				+ ", availableFeatures="
				+ ((availableFeatures != null) ? availableFeatures
						.subList(0, Math.min(availableFeatures.size(),
								10)) : null)
				+ ", trialAccountStatus=" + trialAccountStatus
				+ ", legacyAccount=" + legacyAccount 
				+ "]";
	}

}
