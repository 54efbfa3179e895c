package com.fenlazo.util.net;

import com.fenlazo.util.debug.Log;
import com.fenlazo.util.java.Conf;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * SimpleNet wraps the Apache HTTP client for plain GET and POST requests where the whole
 * request and response are held in memory.  Returns the response body on a 200, 201 or 202
 * status and null otherwise.
 */
public class SimpleNet {
	/**
	 * Perform a HTTP GET request to a particular URL using Apache HTTP 1.1
	 */
	public static String get(String url, Map<String, String> headers) {
		HttpGet get = new HttpGet(url);
		// headers must not be null; an empty map adds nothing.
		for (String key : headers.keySet()) {
			// A GET carries no body, so Content-Type is dropped.
			if (!"Content-Type".equals(key)) {
				get.addHeader(new BasicHeader(key, headers.get(key)));
			}
		}
		return execute(get);
	}

	/**
	 * Perform a HTTP POST request to a particular URL using Apache HTTP 1.1
	 */
	public static String post(String url, Map<String, String> headers, String data) {
		byte[] dataBuf;
		try {
			// Java always supports UTF-8; the fallback uses the platform default charset.
			dataBuf = data.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			dataBuf = data.getBytes();
		}
		HttpPost post = new HttpPost(url);
		for (String key : headers.keySet()) {
			post.addHeader(new BasicHeader(key, headers.get(key)));
		}
		ByteArrayEntity entity = new ByteArrayEntity(dataBuf);
		post.setEntity(entity);
		return execute(post);
	}

	/**
	 * Returns the body only for 200, 201 or 202; any other status or an IOException gives null.
	 */
	private static String execute(HttpUriRequest request) {
		String ret = null;
		try {
			BasicHttpParams httpParameters = new BasicHttpParams();
			// Timeouts are read from Conf on every call, defaulting to 7500 ms to connect and
			// 15000 ms per socket read.
			int timeoutConnection = Conf.getInt("CONNECTION_TIMEOUT_MILLIS", 7500);
			HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
			int timeoutSocket = Conf.getInt("SOCKET_TIMEOUT_MILLIS", 15000);
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

			// A new client is built for each call, so no connections are shared between calls.
			HttpClient httpclient = new DefaultHttpClient(httpParameters);

			HttpResponse response = httpclient.execute(request);
			int statusCode = response.getStatusLine().getStatusCode();
			boolean success = (statusCode == HttpStatus.SC_OK || statusCode == HttpStatus.SC_CREATED
					|| statusCode == HttpStatus.SC_ACCEPTED);
			// The body is read on both paths, so an error body is logged and the entity is
			// consumed.
			String respData = response.getEntity() == null ? null : EntityUtils.toString(response.getEntity());
			if (!success) {
				Log.e("Got error response: " + respData);
			} else {
				ret = respData;
			}
		} catch (IOException e) {
			// Timeouts and other IOExceptions are only logged and yield null, the same as an error
			// status.
			Log.e("trouble with url " + e);
		}
		return ret;
	}

	public class HttpPatch extends HttpPost {
		protected HttpPatch() {
			super((java.net.URI) null);
		}

		@Override
		public String getMethod() {
			// Reuses POST's entity handling; only the method name differs.
			return "PATCH";
		}
	}
}
