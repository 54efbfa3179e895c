package com.fenlazo.util.net;

public class GzipSimpleNetRequest extends SimpleNetRequest{
	public GzipSimpleNetRequest(String url){
		this(url, defaultTimeout);
	}

	private GzipSimpleNetRequest(String url, final int timeout){
		super(url, timeout);

		// Rejects any request whose bodyStream is null; only requests with a body stream are
		// accepted.
		if (bodyStream == null){
			throw new RuntimeException("GzipSimpleNetRequest applicable for POST only, not GET");
		}
	}
}
