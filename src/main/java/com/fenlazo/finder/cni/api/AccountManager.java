/*
 * Wraps account-related server calls in ApiTask subclasses that make the call in runInBackground.
 * Each task turns a failure into either an exception recorded with setException or a ResultCode
 * carried in an ApiTaskResponse. changeContactPhone builds and starts its task at once, while
 * loadViewProperty and storeViewProperty only build one, so the caller must execute it. The inner
 * tasks are non-static and need an AccountManager instance. The change-phone and view-property
 * tasks use the connection captured in the constructor, and the close-account task fetches its own
 * connection from FinderApi. A successful account close also clears onboarding flags in the data
 * store and logs out.
 */
package com.fenlazo.finder.cni.api;

import android.app.Activity;
import android.content.Context;

import com.fenlazo.finder.android.common.FinderConnection;
import com.fenlazo.finder.android.common.exception.AuthorizationException;
import com.fenlazo.finder.android.common.exception.GatewayException;
import com.fenlazo.finder.android.common.exception.OperationException;
import com.fenlazo.finder.android.common.exception.ServiceException;
import com.fenlazo.finder.android.common.model.AccountDataBase;
import com.fenlazo.finder.android.common.model.FeatureType;
import com.fenlazo.finder.cni.AccountStateController;
import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.finder.cni.util.DataStore;
import com.fenlazo.util.android.api.ApiTask;
import com.fenlazo.util.android.api.ApiTaskResponse;
import com.fenlazo.util.android.api.Callback;
import com.fenlazo.util.android.api.ResultCode;

import java.net.MalformedURLException;

public class AccountManager {

    private FinderConnection connection;

    public AccountManager() {
        connection = (FinderApi.getConnection());
    }

    public class AccountDataApiTask extends ApiTask<Void, Void, AccountDataBase> {
        AccountManager owner;

        protected AccountDataApiTask() {
            // Casting null selects the ApiTask constructor overload that takes an Activity.
            super((Activity) null);
        }

        @Override
        protected final AccountDataBase runInBackground() {
            return notifyTaskCompleted();
        }

        private AccountDataBase notifyTaskCompleted() {
            AccountDataBase data = null;
            try {
                // On any listed exception, data stays null, so the task returns null and the
                // exception is kept with setException.
                data = owner.connection.getAccountData();
            } catch (AuthorizationException | MalformedURLException | GatewayException
                    | ServiceException aE) {
                setException(aE);
            }
            return data;
        }

        @Override
        protected final void onPostExecute2(AccountDataBase accountDataBase) {
            super.onPostExecute2(accountDataBase);
        }
    }

    /**
     * Makes a call to the server to change the account contact phone.
     *
     * @param phoneNumber new phone number of parent
     * @param callback receives the new phone number
     * @return task run
     */
    public final ChangeContactPhoneApiTask changeContactPhone(String phoneNumber,
            Callback<String> callback) {
        ChangeContactPhoneApiTask task = new ChangeContactPhoneApiTask(phoneNumber, callback);
        // The task is started before it is returned, so the caller gets one that is already
        // running.
        task.execute2();
        return task;
    }

    public class ChangeContactPhoneApiTask extends ApiTask<Void, Void, String> {
        private String phoneNumber;

        public ChangeContactPhoneApiTask(String phoneNumber, Callback<String> callback) {
            super(callback);
            this.phoneNumber = phoneNumber;
        }

        @Override
        protected final String runInBackground() {
            return notifyTaskCompleted();
        }

        @Override
        protected final void onPostExecute2(String number) {
            super.onPostExecute2(number);
        }

        private String notifyTaskCompleted() {
            String result = null;
            Exception t = null;
            try {
                connection.changeAccountContactPhone(phoneNumber);
            } catch (OperationException.InvalidParameter
                    | OperationException.InvalidMdn
                    | AuthorizationException
                    | MalformedURLException
                    | GatewayException
                    | ServiceException anE) {
                t = anE;
            }

            // A failure gives a null result with the exception recorded. Success returns the
            // number that was sent, not a value read back from the server.
            if (t != null) {
                setException(t);
            } else {
                result = phoneNumber;
            }
            return result;
        }

    }

    public class CloseAccountApiTask extends ApiTask<Void, Void, ApiTaskResponse<Void>> {

        String accountId;
        Context context;

        public CloseAccountApiTask(Context context, String accountId,
                Callback<ApiTaskResponse<Void>> callback) {
            super(callback);
            this.accountId = accountId;
            this.context = context;
        }

        @Override
        protected final ApiTaskResponse<Void> runInBackground() {
            return notifyTaskCompleted();
        }

        private ApiTaskResponse<Void> notifyTaskCompleted() {
            // Local cleanup runs only when the server call returns RESULT_OK; any other code is
            // returned with no local changes.
            ResultCode resultCode = closeAccount();
            if (ResultCode.RESULT_OK == resultCode) {
                try {
                    DataStore dataStore = CNIApplication.getDataStore();
                    // reset the onboarding progress flags
                    String[] flags = {
                            "_ONBOARDING_STARTED_KEY",
                            "_ONBOARDING_WELCOME_KEY",
                            "_ONBOARDING_WIFI_PROP_KEY",
                            "_ONBOARDING_NIGHT_HOUR_PROP_KEY",
                            "_ONBOARDING_INTERNET_FILTER_KEY",
                            "_ONBOARDING_CONFIRM_EMAIL_KEY",
                            "_ONBOARDING_FINISHED_KEY"
                    };
                    // Each listed onboarding flag is set to false in the admin flags of the data
                    // store.
                    for (String flag : flags) {
                        dataStore.setAdminFlag(flag, false);
                    }
                    // If getDataStore or logout2 throws MalformedURLException, the response
                    // carries MALFORMED_URL_EXCEPTION even though the server call succeeded.
                    AccountStateController.logout2(context);
                } catch (MalformedURLException e) {
                    resultCode = ResultCode.MALFORMED_URL_EXCEPTION;
                }
            }
            return new ApiTaskResponse<Void>(resultCode);
        }

        private ResultCode closeAccount() {
            // rc starts as RESULT_OK and changes only in a catch, so a normal return from
            // closeAccount yields RESULT_OK.
            ResultCode rc = ResultCode.RESULT_OK;
            // This connection is fetched from FinderApi at run time, not taken from the enclosing
            // manager's field.
            FinderConnection conn = FinderApi.getConnection();
            // The InvalidToken handler comes before the general AuthorizationException handler, so
            // an invalid token maps to INVALID_TOKEN and every other authorization failure to
            // AUTHORIZATION_EXCEPTION.
            try {
                conn.closeAccount(FeatureType.CNI, accountId);
            } catch (OperationException.FeatureNotPresent featureNotPresent) {
                rc = ResultCode.FEATURE_NOT_PRESENT;
            } catch (OperationException.InvalidParameter invalidParameter) {
                rc = ResultCode.INVALID_PARAMETER;
            } catch (OperationException.NotFound notFound) {
                rc = ResultCode.NOT_FOUND;
            } catch (MalformedURLException e) {
                rc = ResultCode.MALFORMED_URL_EXCEPTION;
            } catch (AuthorizationException.InvalidToken invalidToken) {
                rc = ResultCode.INVALID_TOKEN;
            } catch (AuthorizationException authorizationException) {
                rc = ResultCode.AUTHORIZATION_EXCEPTION;
            } catch (GatewayException gatewayException) {
                rc = ResultCode.GATEWAY_EXCEPTION;
            } catch (ServiceException serviceException) {
                rc = ResultCode.SERVICE_EXCEPTION;
            }
            return rc;
        }

    }

    /**
     * Creates a task that loads a view property.
     */
    public final ViewPropertyApiTask loadViewProperty(Callback<ApiTaskResponse<String>> callback,
            String key) {
        // Unlike changeContactPhone, neither factory starts the task; the caller must execute it.
        return new ViewPropertyApiTask(callback, key);
    }

    /**
     * Creates a task that stores a view property.
     */
    public final ViewPropertyApiTask storeViewProperty(Callback<ApiTaskResponse<String>> callback,
            String key, String value) {
        return new ViewPropertyApiTask(callback, key, value);
    }

    public class ViewPropertyApiTask
            extends ApiTask<Void, Void, ApiTaskResponse<String>> {

        String key;
        /**
         * Set by the constructor that ran: the key-only constructor makes a read (get) and the
         * key-and-value one a write (put).
         */
        boolean read;
        String value;

        public ViewPropertyApiTask(Callback<ApiTaskResponse<String>> callback, String key) {
            super(callback);
            this.key = key;
            read = true;
        }

        public ViewPropertyApiTask(Callback<ApiTaskResponse<String>> callback, String key, String value) {
            super(callback);
            this.key = key;
            this.value = value;
            read = false;
        }

        @Override
        protected final ApiTaskResponse<String> runInBackground() {
            return notifyTaskCompleted();
        }

        private ApiTaskResponse<String> notifyTaskCompleted() {
            ResultCode rc = null;
            String result = null;
            try {
                if (read) {
                    result = connection.getViewProperty(key);
                } else {
                    connection.putViewProperty(key, value);
                    // On a write, the result echoes the value that was stored.
                    result = value;
                }
            } catch (AuthorizationException.InvalidToken invalidToken) {
                rc = ResultCode.INVALID_TOKEN;
            } catch (AuthorizationException authorizationException) {
                rc = ResultCode.AUTHORIZATION_EXCEPTION;
            } catch (OperationException.InvalidParameter invalidParameter) {
                rc = ResultCode.INVALID_PARAMETER;
            } catch (GatewayException gatewayException) {
                rc = ResultCode.GATEWAY_EXCEPTION;
            } catch (ServiceException serviceException) {
                rc = ResultCode.SERVICE_EXCEPTION;
            } catch (MalformedURLException e) {
                rc = ResultCode.MALFORMED_URL_EXCEPTION;
            }
            // rc stays null only when nothing was caught, so a non-null rc means failure with no
            // payload. For example, a GatewayException during a read yields
            // ApiTaskResponse(GATEWAY_EXCEPTION) with no value.
            return rc != null ? new ApiTaskResponse<String>(rc) :
                    new ApiTaskResponse<String>(ResultCode.RESULT_OK, result);
        }
    }
}
