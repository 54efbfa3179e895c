/*
 * Persists API session state as strings in a private SharedPreferences store: the auth session
 * type, admin id, account MDN and an SSO token. The SSO token is encrypted with a seed built from
 * the device id. Every getter and setter goes through read and write, which load the store on
 * demand if the constructor's background load has not finished.
 */
package com.fenlazo.finder.android.common.persist;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build;

import com.fenlazo.finder.android.common.model.AuthSessionType;
import com.fenlazo.util.android.DeviceUtils;
import com.fenlazo.util.android.FenlaZoApplication;
import com.fenlazo.util.debug.Log;
import com.fenlazo.util.java.Crypt;
import com.fenlazo.util.java.Crypt.CannotDecrypt;
import com.fenlazo.util.java.Crypt.CannotEncrypt;

import java.lang.reflect.Method;

public abstract class ApiStatePersisterBase {
    public final static String STORE_NAME = "api_state_store";

    /**
     * Computed once when the class loads, from the device id of the application context.
     */
    private final static String CRYPT_SEED = "DataStore" + DeviceUtils.getDeviceId(FenlaZoApplication.getAppContext());

    protected SharedPreferences store;
    protected final Context context = FenlaZoApplication.getAppContext();
    
    public ApiStatePersisterBase() {
        // Loads the store off the calling thread. read and write do not wait for this thread; they
        // load the store themselves while it is still null.
        new Thread() {
            public void run() {
                loadStore();
            }
        }.start();
    }

    protected void loadStore() {
        store = context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE);
    }
    
    public void writeAuthSessionType(AuthSessionType t) {
    	write("AuthSessionType", t == null ? null : t.toString());
    }
    
    public AuthSessionType getAuthSessionType() {
    	String x = read("AuthSessionType");
    	// valueOf throws IllegalArgumentException if the stored name matches no AuthSessionType
    	// constant.
    	return x == null ? null : AuthSessionType.valueOf(x);
    }
    
    public void writeAdminId(Long adminId) {
    	write("adminId", adminId == null ? null : String.valueOf(adminId));
    }
    
    public Long getAdminId() {
    	String x = read("adminId");
    	// Long.valueOf throws NumberFormatException if the stored value is not a decimal long.
    	return x == null ? null : Long.valueOf(x);
    }

	public void writeAccountMdn(String mdn) {
    	write("accountMdn", mdn);
    }
    
    public String getAccountMdn() {
    	return read("accountMdn");
    }

    public void writeSsoToken(String ssoToken) throws CannotEncrypt {
    	if (ssoToken != null) {
    		// Each call builds a Crypt from CRYPT_SEED, the same seed both getters decrypt with.
    		String encrypted = new Crypt(CRYPT_SEED).encrypt(ssoToken);
    		write("ssoToken", encrypted);
    	} else {
    		write("ssoToken", null);
    	}
    }
    
    public String getSsoToken() {
    	try {
	    	String encrypted = read("ssoToken");
	        return (encrypted == null) ? null : new Crypt(CRYPT_SEED).decrypt(encrypted, false);
	    } catch (CannotDecrypt e) {
        	Log.e("Exception occurred decrypting token: " + e + ", clearing");
	    	// A value that fails to decrypt is removed, so later reads return null without trying
	    	// again.
	    	write("ssoToken", null);
	    	return null;
	    }
    }
    
    public String getSsoTokenInsecure() {
    	try {
	    	String encrypted = read("ssoToken");
	        // Same as getSsoToken except that decrypt gets true as its second argument. A failure
	        // here also clears the stored token.
	        return (encrypted == null) ? null : new Crypt(CRYPT_SEED).decrypt(encrypted, true);
	    } catch (CannotDecrypt e) {
        	Log.e("Exception occurred decrypting token: " + e + ", clearing");
	    	write("ssoToken", null);
	    	return null;
	    }
    }
    
    protected String read(String key) {
    	if (store == null) {
    		loadStore();
    	}
    	return store.getString(key, null);
    }
    
    protected void write(String key, String value) {
    	if (store == null) {
    		loadStore();
    	}
    	Editor edit = store.edit();
    	// A null value removes the key, so the matching getter then returns null.
    	if (value == null) {
    		edit.remove(key);
    	} else {
    		edit.putString(key, value);
    	}
    	apply(edit);
    }
    
    protected void apply(Editor e) {
    	if (Build.VERSION.SDK_INT >= 9) {
        	try {
    			// Editor.apply is reached by reflection. Any exception from the lookup or the call
    			// falls back to commit, which writes synchronously. Below SDK 9, commit is used
    			// directly.
    			Method mm = e.getClass().getMethod("apply");
    			mm.invoke(e);
    		} catch (Exception ignored) {
    			e.commit();
    		}
        } else {
        	e.commit();
        }
    }
}
