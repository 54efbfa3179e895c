package com.fenlazo.util.net;

import java.io.InputStream;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.client.HttpClient;

/**
 * Holds the parameters of an HTTP request: URL, body, timeout, headers and retry settings.
 */
public class SimpleNetRequest{
	/** Number of milliseconds to wait before request times out, by default */
	public static int defaultTimeout = 30000;
	/** Number of times to retry, by default */
	public static int defaultRetries = 3;
	/** Number of milliseconds to wait before retrying, by default */
	public static int defaultRetryDelay = 500;
	
	/** URL to fetch */
	public String url;
	
	/** Stream that contains the POST data to send */
	public InputStream bodyStream;
	/** Byte array that contains the POST data to send */
	public byte[] body;
	/** Number of milliseconds to wait before we give up */
	public long timeout;
	/** List of HTTP headers to set */
	public HashMap<String, String> headers;
	/** Number of times to retry in the event of an error */
	public int retries;
	/** Number of milliseconds to wait before retrying */
	public int retryDelay;
	/** Response stream */
	private InputStream inputStream = null;
	/** HTTP client */
	private HttpClient client = null;
	/** Response entity */
	private HttpEntity entity = null;

	/**
	 * SimpleNetRequest with the specified URL and a timeout.
	 */
	public SimpleNetRequest(final String url, final int timeout){
		// bodyStream is null and body keeps its default null, so this constructor produces a
		// request with no body.
		this.url = url;
		this.bodyStream = null;
		this.timeout = timeout;
		this.headers = new HashMap<String,String>();
		// The static defaults are read at construction; changing them affects only requests built
		// afterwards.
		this.retries = defaultRetries;
		this.retryDelay = defaultRetryDelay;
	}
	
	/**
	 * SimpleNetRequest with the specified URL and a timeout and no body.
	 */
	private SimpleNetRequest(final String url, final int timeout, final byte dummy){
		// The dummy byte only separates this signature from the public (String, int) constructor.
		this.url = url;
		this.body = null;
		this.timeout = timeout;
		this.headers = new HashMap<String,String>();
		this.retries = defaultRetries;
		this.retryDelay = defaultRetryDelay;
	}
	
	public SimpleNetRequest(final String url) {
		// Uses defaultTimeout, 30000 ms unless it has been changed.
		this(url, defaultTimeout, (byte)0);
	}
	
	/**
	 * Leaves every field at its Java default: headers null, retries and timeout zero.
	 */
	protected SimpleNetRequest(){
	}
}
