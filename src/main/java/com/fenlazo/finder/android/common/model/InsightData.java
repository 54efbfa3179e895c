/*
 * Serializable pair of a type string and rows of string-to-string maps; the constructor stores the
 * given list itself.
 */
package com.fenlazo.finder.android.common.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class InsightData implements Serializable{
	public List<Map<String,String>> data;
	public String type;
	
	public InsightData() {
		
	}
	
	public InsightData(List<Map<String,String>> data, String type) {
		this.data = data;
		this.type = type;
	}
	
	
}
