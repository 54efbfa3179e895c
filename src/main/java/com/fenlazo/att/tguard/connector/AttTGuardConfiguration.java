package com.fenlazo.att.tguard.connector;

/**
 * Fields for AttTGuardConfiguration
 * 
 */
public class AttTGuardConfiguration {

	/** serviceUrl */
	final String serviceUrl;

	/** appId of client app */
	final String appId;

	/** Connect Timeout in milliseconds */
	final int connectTimeoutMS;

	/** Response Timeout in milliseconds */
	final int readTimeoutMS;

	/**
	 * constructor for AttTGuardConfiguration
	 * 
	 * @param serviceUrl
	 *            service url of TGuard API
	 * @param appId
	 *            active appId for TGuard API
	 */
	public AttTGuardConfiguration(final String serviceUrl, final String appId, final int connectTimeoutMS, final int readTimeoutMS) {
		// Nothing is validated here. The timeouts go straight to HttpURLConnection, where 0 means
		// wait indefinitely and a negative value throws IllegalArgumentException.
		this.serviceUrl = serviceUrl;
		this.appId = appId;
		this.connectTimeoutMS = connectTimeoutMS;
		this.readTimeoutMS = readTimeoutMS;

	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("AttTGuardConfiguration [");
		stringBuffer.append("serviceUrl=").append(this.serviceUrl);
		// appId and serviceUrl are printed in full, so log output of this object exposes both.
		stringBuffer.append(", appId=").append(this.appId);
		stringBuffer.append(", connectTimeoutMS=").append(this.connectTimeoutMS);
		stringBuffer.append(", readTimeoutMS=").append(this.readTimeoutMS).append("]");
		return stringBuffer.toString();
	}
}
