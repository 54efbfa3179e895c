package com.fenlazo.finder.cni;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.fenlazo.finder.android.common.exception.AuthorizationException;
import com.fenlazo.finder.android.common.exception.GatewayException;
import com.fenlazo.finder.android.common.exception.OperationException;
import com.fenlazo.finder.android.common.exception.ServiceException;
import com.fenlazo.finder.android.common.model.AuthRequestInfo;
import com.fenlazo.finder.android.common.model.AuthResultInfo;
import com.fenlazo.finder.android.common.model.AuthSessionType;
import com.fenlazo.finder.android.common.model.Carrier;
import com.fenlazo.finder.android.common.model.PotentialChildInfo;
import com.fenlazo.finder.cni.activation.RegisterLater;
import com.fenlazo.finder.cni.api.FinderApi;
import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.finder.cni.push.PushControlReceiver;
import com.fenlazo.finder.cni.push.PushManager;
import com.fenlazo.finder.cni.util.CrashlyticsUtil;
import com.fenlazo.finder.cni.util.DataStore;
import com.fenlazo.util.android.api.ResultCode;
import com.fenlazo.util.debug.Log;
import com.fenlazo.util.java.Crypt;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Accessor and convenience methods for manipulating the LOGGED OUT/LOGGED IN state</p>
 *
 */
public class AccountStateController {

     /**
     * Perform a login and any account initialization for an existing user.
     * This includes account update, registering for push notifications, and preparation of child data.
     *
     * @return OK, if successful, or an error explaining why the account initialization failed
     */
    public static ResultCode startSession(Context context) {
        // clearPushState only ever returns RESULT_OK as written, so completeLogin always runs
        // here.
        ResultCode result = clearPushState(context);

        if (result == ResultCode.RESULT_OK) {
            result = completeLogin(context);
            // The three account flags are set only when completeLogin succeeds; on failure they
            // are left untouched and its error code is returned.
            if (result == ResultCode.RESULT_OK) {
                DataStore dataStore = CNIApplication.getDataStore();
                dataStore.setSignupSuccessful(true);

                dataStore.setAccountCreated();

                dataStore.setLoginSuccessful(true);
                result = ResultCode.RESULT_OK;
            }
        }
        return result;
    }

	/**
	 * Returns true only when the child fetch succeeds, and child states are updated only in that
	 * case.
	 */
	public static boolean tryResumeChild(Context context) {
		boolean retFlag = false;
		if (ChildStateController.fetchAllChildrenAndWait(context)) {
            ChildStateController.updateChildStates(context);
			retFlag = true;
		}
		return retFlag;
	}

    /**
     * Local state is cleared before the server logout call, so a MalformedURLException from that
     * call still leaves the device logged out locally.
     */
    public static void logout2(Context context) throws MalformedURLException {
        // Looper lookups whose results are not used
        Looper.myLooper();
        Looper.getMainLooper();

        context.stopService(new Intent(context, FetchChildService.class));

        DataStore dataStore = CNIApplication.getDataStore();
        dataStore.setLoggedOut(true);
        dataStore.clearAdminId();

        // Reset the asset ID reported in crash logs
        CrashlyticsUtil.setLastAssetId(-1);

        FinderApi.getConnection().logout();
    }

    /**
     * Clears the logged-in state and cancels any pending register-later alarms.
     * @param context used to stop services and cancel alarms
     */
    public static void logoutAndRegisterLater(Context context) {
        // Unlike logout2, this never calls the server logout.
        context.stopService(new Intent(context, FetchChildService.class));
        FetchChildService.markChildStateDirty();
        SendErrorService.stop(context);

        DataStore dataStore = CNIApplication.getDataStore();
        dataStore.setLoggedOut(true);
        dataStore.clearAdminId();

        // Reset the asset ID reported in crash logs
        CrashlyticsUtil.setLastAssetId(-1);

        // Cancel any pending register-later alarms.
        if (dataStore.getRegisterLaterAssetIds() != null) {
            // Alarms are cancelled only when register-later asset IDs are stored.
            RegisterLater.cancelAllAlarms(context);
        }
    }

    /**
     * Perform a login and any account initialization for an existing user.
     * This includes account update, registering for push notifications, and preparation of child data.
     *
     * @return OK, if successful, or an error explaining why the account initialization failed
     */
    private static ResultCode completeLogin(Context context) {
        ResultCode result;
        DataStore dataStore = CNIApplication.getDataStore();

        // Requires the connection to be logged in already. Otherwise it returns RESULT_FAILED
        // without changing any stored state.
        if (FinderApi.getConnection().isSuccessfullyLoggedIn()) {

            // The logged-out flag is cleared before the later steps, so it stays false even if the
            // timezone update or child fetch then fails.
            dataStore.setLoggedOut(false);
            result = clearPushState(context);
            if (result != ResultCode.RESULT_OK) {
                return result;
            }

            // Compare the stored admin ID with the one from the JWT; the result is not acted on.
            Long origAdminId = dataStore.getMiscLong("_ADMIN_ID");
            Long jwtAdminId = FinderApi.getConnection().getAdminId();
            if (origAdminId != -1) {
                origAdminId.equals(jwtAdminId);
            }

            // A null admin ID from the token leaves the stored one in place.
            if (jwtAdminId != null) {
                dataStore.setAdminId(jwtAdminId);
            }
            // Clear any abort flag for SMS snooper.
            SMSIncomingSnooper.resetAbortFlag();

            // register for push notifications
            PushManager.startPushRegistration(context);

            // update the phone's timezone
            result = updateTimezone();
            // A timezone failure returns before the children are fetched, but push registration
            // has already been started.
            if (result != ResultCode.RESULT_OK) {
                return result;
            }
        	if (!tryResumeChild(context)) {
        		// On a failed child fetch, the error code comes from ChildStateController rather
        		// than from this method.
        		result = ChildStateController.getFetchError();
        		return result;
        	}

            // Error sending starts only after every earlier step has succeeded.
            SendErrorService.start(context);

            result = ResultCode.RESULT_OK;

         } else {
             result = ResultCode.RESULT_FAILED;
         }

        return result;
    }

    private static ResultCode clearPushState(Context context) {
        ResultCode result;
        DataStore dataStore;
        Long firstLaunch;
        dataStore = CNIApplication.getDataStore();
        firstLaunch = dataStore.getFirstAppLaunch();

        // Clear the first launch time
        if (firstLaunch != null && firstLaunch > 0) {
            // Only a positive launch time is reset to -1; null or non-positive values are left as
            // they are.
            dataStore.setFirstAppLaunch(-1);
        }

        PushControlReceiver.cancelSignupAlarm(context);
        PushManager.cancelSignupTimeoutNotifications(context);
        result = ResultCode.RESULT_OK;
        return result;
    }

    private static ResultCode saveCredentials(AuthRequestInfo authRequest) {
        ResultCode result = ResultCode.RESULT_OK;

        DataStore dataStore = CNIApplication.getDataStore();
        String sanitizedMdn = authRequest.getMdn();
        // A different phone number clears the stored child profiles before the new number is
        // saved. A null MDN leaves both unchanged.
        if (sanitizedMdn != null && !sanitizedMdn.equals(dataStore.getPhoneNumber())) {
            ChildStateController.clearChildProfiles();
            dataStore.setPhoneNumber(sanitizedMdn);
        }

        try {
            String password = authRequest.getPassword();

            // The password is kept only when the save setting is on and the password is non-null.
            // An encryption failure is ignored and the result is still RESULT_OK.
            if (dataStore.getSavePasswordSetting() && password != null) {
                dataStore.setPassword(password);
            }
        } catch (Crypt.CannotEncrypt e) {
            // Do nothing
        }

        return result;
    }

    private static ResultCode updateTimezone() {
        ResultCode result = ResultCode.RESULT_OK;
        // InvalidToken is caught before its parent AuthorizationException, so it maps to
        // INVALID_TOKEN rather than AUTHORIZATION_EXCEPTION.
        try {
            String timezone = FinderApi.getConnection().getCurrentTimezone();
            DataStore dataStore = CNIApplication.getDataStore();
            dataStore.setCurrentTimezone(timezone);
        } catch (MalformedURLException e) {
            result = ResultCode.MALFORMED_URL_EXCEPTION;
        } catch (AuthorizationException.InvalidToken e) {
            result = ResultCode.INVALID_TOKEN;
        } catch (AuthorizationException e) {
            result = ResultCode.AUTHORIZATION_EXCEPTION;
        } catch (GatewayException e) {
            result = ResultCode.GATEWAY_EXCEPTION;
        } catch (ServiceException e) {
            result = ResultCode.SERVICE_EXCEPTION;
        } catch (OperationException.InvalidParameter e) {
        	result = ResultCode.INVALID_PARAMETER;
        }
        return result;
    }

    public static ResultCode signIn(Context context, AuthRequestInfo authRequest, AuthResultInfo authResult) {
        ResultCode result;

        if (authRequest == null) {
            result = ResultCode.RESULT_FAILED;
            return result;
        }
        // Copy info to DataStore unless the password is a temporary one.
        Boolean isTempPW = authRequest.getIsTempPassword();		
        // With a temporary password nothing is stored and no login happens, yet RESULT_OK is
        // returned.
        if (isTempPW == null || !isTempPW) {
            result = saveCredentials(authRequest);
			if (result != ResultCode.RESULT_OK) { return result; }
            // Populate child info only if authResult is non-null and AuthSessionType is SIGN_UP.
            if (authResult != null && authResult.getAuthSessionType() == AuthSessionType.SIGN_UP) {
                // A sign-up on any other carrier stores the credentials only. Sign-ups never call
                // completeLogin.
                if (authRequest.getCarrier() == Carrier.ATT || authRequest.getCarrier() == Carrier.VERIZON) {
                    List<PotentialChildInfo> potentialInfoList = authResult.getPotentialMdns();
                    if (potentialInfoList == null) {
                        Log.e("why are mdns null?");
                    }
                    else {
                    	List<ChildProfile> childList = new ArrayList<ChildProfile>();
                    	for (int i = 0; i < potentialInfoList.size(); i++) {
                    		PotentialChildInfo potentialMdnsInfo = potentialInfoList.get(i);
                    		// Placeholder profiles get negative IDs by list position; three
                    		// entries give -1, -2 and -3.
                    		ChildProfile child = new ChildProfile(-(i+1), potentialMdnsInfo);

                    		ChildStateController.putChildProfile(child);
                    	}
                    }
                }
            }
            else {
                // start user session
                result = completeLogin(context);
				if (result != ResultCode.RESULT_OK) { return result; }
                DataStore dataStore = CNIApplication.getDataStore();
                dataStore.setAccountCreated();

                dataStore.setLoginSuccessful(true);
            }
        }
        return ResultCode.RESULT_OK;
    }
}
