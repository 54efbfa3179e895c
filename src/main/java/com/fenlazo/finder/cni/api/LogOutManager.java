/*
 * Runs account logout as an ApiTask and reports the outcome to the caller's callback as a
 * ResultCode. logout builds a LogoutFinderApiRequest and starts it with execute(). The request's
 * runInBackground calls logoutAccount, which asks AccountStateController to log out using the
 * application context.
 */
package com.fenlazo.finder.cni.api;

import com.fenlazo.finder.cni.AccountStateController;
import com.fenlazo.util.android.FenlaZoApplication;
import com.fenlazo.util.android.api.ApiTask;
import com.fenlazo.util.android.api.Callback;
import com.fenlazo.util.android.api.ResultCode;

import java.net.MalformedURLException;

/**
 * Manager for log out functions.
 */
public class LogOutManager {

    /**
     * Log the user out of the application
     * 
     * @param callback
     *            callback to invoke
     */
    public final void logout(Callback<ResultCode> callback) {
        LogoutFinderApiRequest logoutRequest = new LogoutFinderApiRequest(callback);
        logoutRequest.execute();
    }

    /**
     * Returns RESULT_OK when logout2 returns normally and MALFORMED_URL_EXCEPTION when it throws
     * MalformedURLException; any other exception is not caught here.
     */
    private static ResultCode logoutAccount() {
        try {
            AccountStateController.logout2(FenlaZoApplication.getAppContext());
            return ResultCode.RESULT_OK;
        } catch (MalformedURLException muex) {
            return ResultCode.MALFORMED_URL_EXCEPTION;
        }
    }

    class LogoutFinderApiRequest extends ApiTask<Void, Void, ResultCode> {
        public LogoutFinderApiRequest(Callback<ResultCode> callback) {
            super(callback);
        }

        @Override
        protected final ResultCode runInBackground() {
            return logoutAccount();
        }
    }
}
