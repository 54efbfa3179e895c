/*
 * Builds a request from a URL, a timeout (the shared default when none is given) and a required
 * body stream; a null stream makes the constructor throw, so requests without a body are refused.
 */
package com.fenlazo.util.net;

import java.io.InputStream;

public class GzipSimpleNetRequest extends SimpleNetRequest{
	public GzipSimpleNetRequest(String url, InputStream bodyStream){
		this(url, bodyStream, defaultTimeout);
	}

	private GzipSimpleNetRequest(String url, InputStream bodyStream, final int timeout){
		super(url, timeout);
		this.bodyStream = bodyStream;

		if (bodyStream == null){
			throw new RuntimeException("GzipSimpleNetRequest applicable for POST only, not GET");
		}
	}
}
