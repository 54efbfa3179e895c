package com.fenlazo.att.tguard.connector;

import com.fenlazo.att.tguard.AttTGuardTokenRememberID;
import com.fenlazo.att.tguard.logging.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * class to encode params in request string to be sent to TGuard
 * 
 * 
 */
public class RequestParamMaker {

	/** Log used by the application */
	protected static Log log = new Log("TGuardlibrary");

	/** appId of client app */
	private final String appId;

	/** user id */
	private String userId;

	/** password */
	private String password;

	/** remember id */
	private String rememberId;

	/** atsToken */
	private String atsToken;

	/** type of request */
	private RequestType requestType;

	/** enum to present type of request */
	public enum RequestType {
		/**
		 * Set by the constructor; it decides which parameters encodeParams writes.
		 */
		GENERATE_TOKEN, LOGOUT
	}

	/**
	 * constructor for generateToken
	 * 
	 * @param appId
	 *            : appId of app as specified in configuration
	 * @param userId
	 *            : user id of the user which is to be validated
	 * @param password
	 *            password of the user
	 * @param rememberId
	 *            rememberId flag for user
	 */
	public RequestParamMaker(final String appId, final String userId, final String password, final AttTGuardTokenRememberID rememberId)
	{
		this.appId = appId;
		this.userId = userId;
		this.password = password;
		// rememberId must not be null; it is dereferenced here and stored as "on" or "off".
		this.rememberId = rememberId.getRememberId();
		this.requestType = RequestType.GENERATE_TOKEN;
	}

	/**
	 * constructor for logout
	 * 
	 * @param appId
	 *            : appId of app as specified in configuration
	 * @param atsToken
	 *            : atsToken used to identify user as authenticated
	 */
	public RequestParamMaker(final String appId, final String atsToken)
	{
		// userId, password and rememberId stay null; the LOGOUT branch never reads them.
		this.appId = appId;
		this.atsToken = atsToken;
		this.requestType = RequestType.LOGOUT;
	}

	/**
	 * method to encode params beforing invoking httpurl connection to the
	 * service
	 * 
	 * @return String the encoded request to be sent to TGuard
	 * @throws UnsupportedEncodingException
	 *             if urlencoding fails for any of the param
	 */
	public final String encodeParams() throws UnsupportedEncodingException {
		StringBuffer sb = new StringBuffer();

		// appID always comes first with a trailing "&". URLEncoder.encode throws
		// NullPointerException on a null value, so every encoded field must be non-null.
		sb.append(URLEncoder.encode("appID", "UTF-8")).append("=").append(URLEncoder.encode(this.appId, "UTF-8")).append("&");

		switch (this.requestType) {
			case GENERATE_TOKEN:

				// Example for appId "a", user "u@x", password "p q", ON:
				// appID=a&TG_OP=TokenGen&userid=u%40x&password=p+q&rememberID=on&respType=json&token_type=mobile.
				sb.append(URLEncoder.encode("TG_OP", "UTF-8")).append("=").append(URLEncoder.encode("TokenGen", "UTF-8")).append("&");
				sb.append(URLEncoder.encode("userid", "UTF-8")).append("=").append(URLEncoder.encode(this.userId, "UTF-8")).append("&");
				sb.append(URLEncoder.encode("password", "UTF-8")).append("=").append(URLEncoder.encode(this.password, "UTF-8")).append("&");
				sb.append(URLEncoder.encode("rememberID", "UTF-8")).append("=").append(URLEncoder.encode(this.rememberId, "UTF-8")).append("&");
				sb.append(URLEncoder.encode("respType", "UTF-8")).append("=").append(URLEncoder.encode("json", "UTF-8")).append("&");
				// A literal with only unreserved characters, so it needs no encoding and ends the
				// string without a trailing "&".
				sb.append("token_type=mobile");
                break;


			case LOGOUT:
				sb.append(URLEncoder.encode("atsToken", "UTF-8")).append("=").append(URLEncoder.encode(this.atsToken, "UTF-8"));
				break;

			// Both constructors set a covered type, so this is not reached; it would return only
			// the "appID=...&" prefix.
			default:
				log.debug("invalid request type");
				break;
		}

		return sb.toString();
	}

}
