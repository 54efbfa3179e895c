/*
 * Sends T-Guard login and logout requests over HTTP and turns the replies into result objects.
 * Settings are copied from an AttTGuardConfiguration once, at construction, and never change; the
 * only shared state is the static log. generateToken and logout each build a RequestParamMaker and
 * pass it to sendRequest, which POSTs the form-encoded body on a new connection and returns the
 * whole reply as one string. Each method then sorts that string into a result. IOException and
 * JSON syntax errors are rethrown as AttTGuardException, with the service URL in the message.
 */
package com.fenlazo.att.tguard.connector;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.fenlazo.att.tguard.AttTGuardErrorCode;
import com.fenlazo.att.tguard.AttTGuardLogoutResult;
import com.fenlazo.att.tguard.AttTGuardTokenGeneratorResult;
import com.fenlazo.att.tguard.AttTGuardTokenRememberID;
import com.fenlazo.att.tguard.Status;
import com.fenlazo.att.tguard.exception.AttTGuardException;
import com.fenlazo.att.tguard.logging.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Manage the connection to the T-Guard service
 * 
 */
public class AttTGuardConnector {

	/** Log used by the application */
	protected static Log log = new Log("TGuardlibrary");

	/** serviceUrl, to be used to establish the HttpUrl connection */
	private final String serviceUrl;

	/** appId used to access the service */
	private final String appId;

	/** Connect Timeout in milliseconds */
	private final int connectTimeoutMS;

	/** Response Timeout in milliseconds */
	private final int readTimeoutMS;

	/**
	 * Constructor for AttTGuardConnector
	 * 
	 * @param configuration
	 *            holds the configuration parameters for app
	 */
	public AttTGuardConnector(final AttTGuardConfiguration configuration) {

		// Reads the configuration's package-private fields directly, which works because both
		// classes are in the same package.
		this.serviceUrl = configuration.serviceUrl;
		this.appId = configuration.appId;
		this.connectTimeoutMS = configuration.connectTimeoutMS;
		this.readTimeoutMS = configuration.readTimeoutMS;

		log.debug("AttTGuardConnector: " + "serviceUrl = " + serviceUrl + ", appId = " + appId + ", connectTimeoutMS = " + connectTimeoutMS
				+ ", readTimeoutMS = " + readTimeoutMS);
	}

	/**
	 * Method to request an atsToken for the given credentials
	 * 
	 * @return the result holding either the atsToken or the error code
	 * @throws AttTGuardException
	 *             if the response cannot be parsed or the connection fails
	 */
	public final AttTGuardTokenGeneratorResult generateToken(final String userId, final String password,
			final AttTGuardTokenRememberID tokenRememberId) throws AttTGuardException {
		try {
			String tguardJsonResponse = sendRequest(new RequestParamMaker(appId, userId, password, tokenRememberId));
			log.debug("received response from TGuard API");

			Gson gson = new Gson();
			// Malformed JSON throws JsonSyntaxException, which is caught below; an empty body
			// gives null, which the branch checks below send to the UNKNOWN failure.
			JsonObject jsonObject = gson.fromJson(tguardJsonResponse, JsonObject.class);

			AttTGuardTokenGeneratorResult attTGuardTokenGeneratorResult = new AttTGuardTokenGeneratorResult();
			/*
			 * As the response is expected to have either of one at a time
			 * showing errorjson if errCode exists
			 */
			if (tguardJsonResponse.contains("atsToken") && jsonObject != null) {
				// The branch is taken when the raw text contains "atsToken" and parsing gave an
				// object, so a token wins over an error code when both keys appear.
				String atsToken = jsonObject.get("atsToken").getAsString();
				log.debug("AtsToken received from Tguard API");
				attTGuardTokenGeneratorResult.atsToken = atsToken;
				attTGuardTokenGeneratorResult.status = Status.SUCCESS;
			} else if (tguardJsonResponse.contains("errorCode") && jsonObject != null) {
				String errorCode = jsonObject.get("errorCode").getAsString();
				log.debug("Error code received from Tguard API: " + errorCode);
				// A reply of {"errorCode":"205.1"} becomes ERROR_205_1; a code not listed in the
				// enum becomes UNKNOWN.
				attTGuardTokenGeneratorResult.errorCode = AttTGuardErrorCode.toEnum(errorCode);
				attTGuardTokenGeneratorResult.status = Status.FAILURE;
			} else {
				log.debug("Token and error code not present in response");
				// A body with neither key still counts as a failure, so callers always get a
				// non-null status and error code here.
				attTGuardTokenGeneratorResult.errorCode = AttTGuardErrorCode.UNKNOWN;
				attTGuardTokenGeneratorResult.status = Status.FAILURE;
			}
			log.debug("Result object created from json: status=" + attTGuardTokenGeneratorResult.status
					+ ", errorCode=" + attTGuardTokenGeneratorResult.errorCode);
			return attTGuardTokenGeneratorResult;
		} catch (JsonSyntaxException exception) {
			log.debug("parser exception while parsing response");
			// JsonSyntaxException is unchecked, so without this catch it would pass through the
			// declared AttTGuardException contract.
			throw new AttTGuardException("Json parser exception while parsing response " + serviceUrl, exception);
		} catch (IOException exception) {
			log.debug("IO exception while connecting to: " + serviceUrl);
			throw new AttTGuardException("IO exception while connecting to " + serviceUrl, exception);
		}
	}

	/**
	 * Method to logout
	 * 
	 * @param atsToken
	 *            the atsToken to log out
	 * @return the result of request sent
	 * @throws AttTGuardException
	 *             AttTGuardException the exception
	 */
	public final AttTGuardLogoutResult logout(final String atsToken) throws AttTGuardException {
		try {
			String tguardLogoutResponse = sendRequest(new RequestParamMaker(appId, atsToken));
			log.debug("response from TGuard API: " + tguardLogoutResponse);

			AttTGuardLogoutResult logoutResult = new AttTGuardLogoutResult();

			// The logout reply is plain text rather than JSON and must equal "status=success"
			// exactly, case included. Any other body gives FAILURE with UNKNOWN, because there is
			// no code to parse.
			if (tguardLogoutResponse.equals("status=success")) {
				logoutResult.status = Status.SUCCESS;
			} else {
				logoutResult.errorCode = AttTGuardErrorCode.UNKNOWN;
				logoutResult.status = Status.FAILURE;
			}
			return logoutResult;
		} catch (IOException exception) {
			log.debug("IO exception while connecting to: " + serviceUrl);
			throw new AttTGuardException("IO exception while connecting to " + serviceUrl, exception);
		}
	}

	/**
	 * Method to send predefined request to servers
	 * 
	 * @throws IOException
	 */
	private String sendRequest(final RequestParamMaker reqParamMaker) throws IOException {

		InputStream is = null;
		// A malformed serviceUrl throws MalformedURLException, which is an IOException, so callers
		// get it wrapped as AttTGuardException.
		URL url = new URL(this.serviceUrl);
		HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
		urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		urlConnection.setRequestMethod("POST");
		urlConnection.setDoOutput(true);
		urlConnection.setDoInput(true);
		// Both timeouts come from the configuration in milliseconds; for HttpURLConnection a value
		// of zero means wait indefinitely.
		urlConnection.setConnectTimeout(this.connectTimeoutMS);
		urlConnection.setReadTimeout(this.readTimeoutMS);

		OutputStream os = null;
		try {
			os = urlConnection.getOutputStream();
			DataOutputStream localDataOutputStream = new DataOutputStream(os);
			String requestParams = reqParamMaker.encodeParams();
			log.debug("Request parameters sent to TGuard API in request body");
			// writeBytes keeps only the low byte of each char, which is enough because
			// encodeParams returns URL-encoded ASCII.
			localDataOutputStream.writeBytes(requestParams);
			localDataOutputStream.flush();
			
              // Sends the request and reads the status line; the second call below reuses the
              // cached code.
              log.debug("Received response code: " + urlConnection.getResponseCode());
		
            // For any status other than 200, the error stream is read, so an error body from the
            // service still reaches the JSON parsing in generateToken.
            if (HttpURLConnection.HTTP_OK == urlConnection.getResponseCode())
            {
                is = urlConnection.getInputStream();
            } 
             else {
                is = urlConnection.getErrorStream();
            }

			if (null == is) {
				// getErrorStream gives null when the server sent no body, and that case ends up as
				// an AttTGuardException for the caller.
				throw new IOException("Received Input stream as null");
			}
			// The reader uses the platform default charset, and readLine drops line breaks, so a
			// multi-line reply is joined into one string.
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
			return sb.toString();

		} finally {
			// Both streams are closed even when writing, reading or the null check throws; the
			// response string is built before this runs.
			if (null != os) {
				os.close();
			}
			if (null != is) {
				is.close();
			}

		}
	}

	

}
