/*
 * Holds static state shared with FinderApi: the API version string, a numeric API level derived
 * from it, and the lazily created connection together with the lock that guards it.
 */
package com.fenlazo.finder.cni.api;

import com.fenlazo.finder.android.common.FinderConnection;
import com.fenlazo.util.java.Conf;

public abstract class FinderApiBase {
	static String apiVersion;
	static int apiLevel;
	protected static volatile FinderConnection sharedConnection;
	protected static final Object lock = new Object();
	static {
		apiVersion = "v4"; // default
		// The API_VERSION_OVERRIDE setting replaces the "v4" default whenever it is present.
		if(Conf.getString("API_VERSION_OVERRIDE") != null){
			apiVersion = Conf.getString("API_VERSION_OVERRIDE");
		}
		// Uses substring checks: "v2" gives 2, "v3mock" gives 3, and anything else, such as
		// "v4mock", gives 4.
		apiLevel =
			apiVersion.contains("v2") ? 2 :
			apiVersion.contains("v3") ? 3 :
			4;	
	}

	protected FinderApiBase() {}
}
