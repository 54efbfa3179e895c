package com.fenlazo.att.tguard;

/**
 * Result object for logout request
 * 
 */
public class AttTGuardLogoutResult {

	/** Denotes the outcome of operation */
	public Status status;

	/** Error Code */
	public AttTGuardErrorCode errorCode;

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("AttTGuardLogoutResult [");
		// errorCode is only set on failure, so successful results omit the code and message.
		if (errorCode != null) {
			stringBuffer.append(", errorCode=").append(this.errorCode.getErrorCode());
			stringBuffer.append(", errorMessage=").append(this.errorCode.getErrorMessage());
		}
		// status must be assigned first; a null status throws NullPointerException here.
		stringBuffer.append(", status=").append(this.status.toString()).append("]");
		return stringBuffer.toString();
	}
}
