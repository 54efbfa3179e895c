/*
 * Lazily builds the single FinderConnection used by the api package. Depending on apiVersion from
 * FinderApiBase, it is either a V4 connection wrapped by FinderConnectionFactory or a mock. The
 * real V4 connection renews its session with stored phone and password credentials built from
 * DataStore.
 */
package com.fenlazo.finder.cni.api;

import com.fenlazo.build.FeatureSettings;
import com.fenlazo.finder.android.common.FinderConnection;
import com.fenlazo.finder.android.common.FinderConnectionFactory;
import com.fenlazo.finder.android.common.FinderConnectionV4;
import com.fenlazo.finder.android.common.MockFinderConnectionV4;
import com.fenlazo.finder.android.common.model.AuthRequestInfo;
import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.finder.cni.util.DataStore;
import com.fenlazo.util.java.Conf;

public class FinderApi extends FinderApiBase{

	private static FinderConnectionV4 connectionV4;

	private FinderApi() {

	}

	public static FinderConnection getConnection() {

		// Double-checked locking: the fast path reads the volatile field without locking, and the
		// second check inside the lock keeps two threads from each building a connection.
		if(sharedConnection != null) {
			return sharedConnection;
		}

		synchronized(lock){
			if(sharedConnection == null) {
				if("v4".equals(apiVersion)){	
					connectionV4 = new FinderApiV4();
					sharedConnection = new FinderConnectionFactory().wrapV4api(connectionV4);
				}
				else if("v4mock".equals(apiVersion)){
					sharedConnection = new MockFinderApiV4();
				}
				else{
					// Any other version value, such as a "v3" override, throws; nothing is cached,
					// so every later call throws again.
					throw new UnsupportedOperationException("invalid api: " + apiVersion);
				}
			}
		}
		return sharedConnection;
	}
	
	public static int getApiLevel() {
		return apiLevel;
	}
	
	public static AuthRequestInfo buildAuthRequestInfo() {
		DataStore dataStore = CNIApplication.getDataStore();
		boolean willPersistCredentials = dataStore.getSavePasswordSetting();
		boolean ssoCanRenew = dataStore.getMiscBoolean("_REUSE_SSO_TOKEN_KEY", false);
		boolean userIsLoggedIn = !dataStore.getMiscBoolean("_IS_LOGGED_OUT_KEY", false);
		// Credentials are offered only if the user is not logged out and either password saving or
		// SSO reuse is on; for example, a saved password with the logged-out flag set yields null.
		if ((willPersistCredentials || ssoCanRenew) && userIsLoggedIn) {
			return SignInManager.buildPasswordRequest(dataStore.getPhoneNumber(), dataStore.getPassword());
		}
		return null;
	}


	static class MockFinderApiV4 extends MockFinderConnectionV4 {
		protected MockFinderApiV4() {
			super(FeatureSettings.carrier.name());
		}
		
		@Override
		public AuthRequestInfo getSessionRenewInfo() {
			// No stored credentials are offered for session renewal
			return null;
		}		
	}
	
	static class FinderApiV4 extends com.fenlazo.finder.android.common.FinderConnectionV4 {
		protected FinderApiV4() {
			// The locator identifier is read from Conf under API_LOCATOR_IDENTIFIER.
			super(Conf.getString("API_LOCATOR_IDENTIFIER"));
		}
		
		@Override
		public AuthRequestInfo getSessionRenewInfo() {
			return FinderApi.buildAuthRequestInfo();
		}		
	}
	
}
