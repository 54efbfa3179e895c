/*
 * Carries what an authentication call returned: account availability, deactivation, legacy and
 * trial flags, the session type, candidate and account phone lists, family members and any
 * activation conflict. Setters and getters only store and return values. isSingleLineAccount is
 * the only derived answer, and it combines the stored family list with the carrier's parent roles
 * from FamilyMember. toString logs the two phone lists only by their size.
 */
package com.fenlazo.finder.android.common.model;

import java.util.Collections;
import java.util.List;

public class AuthResultInfo {
	private AccountAvailabilityStatus accountStatus;
	private Boolean isDeactivatedAccountExists;
	private Boolean isLegacyAccount;
	/**
	 * Primitive, unlike the Boolean flags next to it: it reads false until set, and its Boolean
	 * setter unboxes the argument.
	 */
	private boolean isTrialAvailable;
	private AuthSessionType authSessionType;
	private List<PotentialChildInfo> potentialMdns;
	private List<String> accountMdns;
	private List<FamilyMember> familyMembers;
	private ActivationConflictDescription activationConflictDescription;

	public AccountAvailabilityStatus getAccountStatus() {
		return accountStatus;
	}

	public void setAccountStatus(AccountAvailabilityStatus accountStatus) {
		this.accountStatus = accountStatus;
	}

	public void setIsDeactivatedAccountExists(Boolean isDeactivatedAccountExists) {
		this.isDeactivatedAccountExists = isDeactivatedAccountExists;
	}

	public Boolean getIsDeactivatedAccountExists() {
		return isDeactivatedAccountExists;
	}

	public void setIsLegacyAccount(Boolean isLegacyAccount) {
		this.isLegacyAccount = isLegacyAccount;
	}

	public Boolean getIsLegacyAccount() {
		return isLegacyAccount;
	}
	
	public void setIsTrialAvailable(Boolean isTrialAvailable) {
		this.isTrialAvailable = isTrialAvailable;
	}

	public Boolean getIsTrialAvailable() {
		return isTrialAvailable;
	}

	public void setAuthSessionType(AuthSessionType authSessionType) {
		this.authSessionType = authSessionType;
	}
	public AuthSessionType getAuthSessionType() {
		return this.authSessionType;
	}

	public List<PotentialChildInfo> getPotentialMdns() {
		return potentialMdns;
	}

	public void setPotentialMdns(List<PotentialChildInfo> potentialMdns) {
		this.potentialMdns = potentialMdns;
	}

	public List<FamilyMember> getFamilyMembers() {
		return familyMembers;
	}

	public void setFamilyMembers(List<FamilyMember> familyMembers) {
		this.familyMembers = familyMembers;
	}

	public List<String> getAccountMdns() {
		return accountMdns;
	}

	public void setAccountMdns(List<String> accountMdns) {
		this.accountMdns = accountMdns;
	}

	public ActivationConflictDescription getActivationConflictDescription() {
		return activationConflictDescription;
	}

	public void setActivationConflictDescription(
			ActivationConflictDescription activationConflictDescription) {
		this.activationConflictDescription = activationConflictDescription;
	}

	/**
	 * True only when three things hold: the carrier has a parent-role list, exactly one family
	 * member is stored, and that member's current roles share at least one entry with the parent
	 * roles. Example: a single member holding one of the carrier's parent roles gives true, while
	 * two members, or none, give false whatever their roles are.
	 */
	public boolean isSingleLineAccount(Carrier carrier) {
		List<String> parentRoles = FamilyMember.getParentRoles(carrier);
		// With no parent roles known for the carrier, no member can qualify, so the answer is
		// false without looking at the family list.
		if(parentRoles == null) {
			return false;
		}
		// The null and size checks come first, so get(0) runs only on a one-element list.
		boolean singleLineAccount = ((familyMembers != null) &&
				(familyMembers.size() == 1) &&
				!Collections.disjoint(parentRoles, familyMembers.get(0).getCurrentRoles()));
		
		return singleLineAccount;
	}

	@Override
	public String toString() {
		StringBuilder buf = new StringBuilder();
		buf.append("[AuthResultInfo isDeactivatedAccountExists=");
		buf.append(isDeactivatedAccountExists);
		buf.append(", accountStatus=");
		// Prints the enum constant's name, or the text null when unset.
		buf.append((accountStatus == null) ? "null" : accountStatus.name());
		buf.append(", isLegacyAccount=");
		buf.append(isLegacyAccount);
		buf.append(", AuthSessionType=");
		buf.append(authSessionType);
		buf.append(", potentialMdn list size=");
		// The candidate and account number lists print only their sizes, with a missing list
		// counted as 0, while family members print in full.
		buf.append((potentialMdns == null) ? 0 : potentialMdns.size());
		buf.append(", accountMdns list size=");
		buf.append((accountMdns != null) ? accountMdns.size() : 0);
		buf.append(", familyMembers=");
		buf.append(familyMembers);
		buf.append(", activationConflictDescription=");
		buf.append(activationConflictDescription);
		buf.append("]");
		return buf.toString();
	}


}
