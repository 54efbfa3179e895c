package com.cydalix.finder.util;

public class UrlEncode {
	
	private String str ;
	public UrlEncode(String str) {
		this.str = str ;
	}
	public final String encode() {
		// Returns "[]" for null, blank, or the literal text "null".
		if(null == str || "null".equals(str.trim()) || "".equals(str.trim())) {
			return "[]" ;
		}
		// "%" must be replaced first, or the "%" in "%26" and "%2B" would be encoded again,
		// turning "&" into "%2526".
		str = str.replaceAll("%", "%25") ;  
		str = str.replaceAll("&", "%26") ;  
		str = str.replaceAll("\\+", "%2B") ;  
		return str ;
	}
}
