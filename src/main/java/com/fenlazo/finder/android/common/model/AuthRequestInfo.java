/*
 * Holds the inputs of one authentication request as a mutable bean: phone identifiers, a password
 * or saved SSO token, the credential kind, the carrier, and flags that steer polling and family
 * member lookup. Callers fill it through setters and read it back through getters, and nothing
 * here is validated or derived. Its toString prints both secrets only as asterisks or as null.
 */
package com.fenlazo.finder.android.common.model;

public class AuthRequestInfo {
	private String mdn;
	private String password;
	private FeatureType featureType;
	private Carrier carrier;
	private String accountMdn;
	private CredentialType credentialType;
	/**
	 * Boxed, so it stays null until setIsTempPassword is called; the setter takes only a
	 * primitive, so once set the value can never go back to null.
	 */
	private Boolean isTempPassword;
	/**
	 * Same as isTempPassword: null until setSaveSsoToken is called, and never null afterwards.
	 */
	private Boolean saveSsoToken;
	private String ssoToken;
	private boolean useSavedSsoToken;
	private boolean shouldPoll;
	private boolean requestFamilyMembers;

	public String getMdn() {
		return mdn;
	}

	public void setMdn(String mdn) {
		this.mdn = mdn;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public FeatureType getFeatureType() {
		return featureType;
	}

	public void setFeatureType(FeatureType featureType) {
		this.featureType = featureType;
	}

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

	public CredentialType getCredentialType() {
		return this.credentialType;
	}

	public void setCredentialType(CredentialType credentialType) {
		this.credentialType = credentialType;
	}

	public Boolean getIsTempPassword() {
		return this.isTempPassword;
	}
	
	public void setIsTempPassword(boolean isTemp)
	{
		this.isTempPassword = isTemp;
	}

	public Boolean getSaveSsoToken() {
		return this.saveSsoToken;
	}

	public void setSaveSsoToken(boolean saveToken) {
		this.saveSsoToken = saveToken;
	}

	public String getSsoToken() {
		return this.ssoToken;
	}

	public void setSsoToken(String ssoToken) {
		this.ssoToken = ssoToken;
	}

	public boolean useSavedSsoToken() {
		return this.useSavedSsoToken;
	}

	/**
	 * Getter and setter share the name useSavedSsoToken and differ only by the parameter, unlike
	 * the set-prefixed pairs around them.
	 */
	public void useSavedSsoToken(boolean shouldUse) {
		this.useSavedSsoToken = shouldUse;
	}

	public boolean shouldPoll() {
		return shouldPoll;
	}

	public void setShouldPoll(boolean shouldPoll) {
		this.shouldPoll = shouldPoll;
	}

	public boolean shouldRequestFamilyMembers() {
		return requestFamilyMembers;
	}

	public void setRequestFamilyMembers(boolean requestFamilyMembers) {
		this.requestFamilyMembers = requestFamilyMembers;
	}

	@Override
	public String toString() {
		StringBuilder buf = new StringBuilder();
		buf.append("[AuthRequestInfo mdn=");
		buf.append(mdn);
		buf.append(", password=");
		// A set password prints as three asterisks and an unset one as the text null, so the
		// output shows only whether a password is present.
		buf.append(password == null ? null : "***");
		buf.append(", featureType=");
		buf.append(featureType);
		buf.append(", carrier=");
		buf.append(carrier);
		buf.append(", accountMdn=");
		buf.append(accountMdn);
		buf.append(", credentialType=");
		buf.append(credentialType);
		buf.append(", isTempPassword=");
		buf.append(isTempPassword);
		buf.append(", saveSsoToken=");
		buf.append(saveSsoToken);
		buf.append(", ssoToken=");
		// The SSO token is masked the same way as the password.
		buf.append(ssoToken == null ? null : "***");
		buf.append(", useSavedSsoToken=");
		buf.append(useSavedSsoToken);
		buf.append(", shouldPoll=");
		buf.append(shouldPoll);
		buf.append(", requestFamilyMembers=");
		buf.append(requestFamilyMembers);
		buf.append("]");
		return buf.toString();
	}


}
