/*
 * Escapes %, & and + in one stored string; null, blank or "null" text gives "[]".
 */
package com.cydalix.finder.util;

public class UrlEncode {
	
	private String text ;
	public UrlEncode(String text) {
		this.text = text ;
	}
	public final String encode() {
		if(null == text || "null".equals(text.trim()) || "".equals(text.trim())) {
			return "[]" ;
		}
		// Replacing % first stops the %26 and %2B added next from being escaped again.
		text = text.replaceAll("%", "%25") ;  
		text = text.replaceAll("&", "%26") ;  
		text = text.replaceAll("\\+", "%2B") ;  
		return text ;
	}
}
