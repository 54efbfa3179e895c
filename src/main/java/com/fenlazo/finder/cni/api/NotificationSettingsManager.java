/*
 * Reads and updates an account's notification settings, a map from MessageType to
 * NotificationDeliveryTypeBase, through a FinderConnection shared by the manager's tasks. Each
 * public method builds an ApiTask, starts it with execute() and returns it, so the caller receives
 * a task that has already been started. Both tasks make their server call from runInBackground.
 * The read task returns a fresh HashMap, or null with the caught exception stored through
 * setException. The write task turns each caught exception into a ResultCode.
 */
package com.fenlazo.finder.cni.api;

import com.fenlazo.finder.android.common.FinderConnection;
import com.fenlazo.finder.android.common.exception.AuthorizationException;
import com.fenlazo.finder.android.common.exception.GatewayException;
import com.fenlazo.finder.android.common.exception.OperationException;
import com.fenlazo.finder.android.common.exception.ServiceException;
import com.fenlazo.finder.android.common.model.FeatureType;
import com.fenlazo.finder.android.common.model.MessageType;
import com.fenlazo.finder.android.common.model.NotificationDeliveryTypeBase;
import com.fenlazo.util.android.api.ApiTask;
import com.fenlazo.util.android.api.Callback;
import com.fenlazo.util.android.api.ResultCode;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

/**
 * Manager for Finder notification APIs.
 *
 */
public class NotificationSettingsManager {
    /**
     * Fetched from FinderApi once, when the manager is created; both inner task classes reach it
     * through the enclosing instance.
     */
    private final FinderConnection connection = FinderApi.getConnection();

    /**
     * Fetches notification settings for the supplied account.
     *
     * @param accountId
     *            id of user account
     * @param callback
     *            callback to invoke after task completes
     * @return running ApiTask
     */
    public final SettingsApiTask fetchSettings(Long accountId, Callback<Map<MessageType, NotificationDeliveryTypeBase>> callback) {
        // The task is started before it is returned; the callback gets the settings map, or null
        // when the fetch fails.
        SettingsApiTask settingsTask = new SettingsApiTask(accountId, callback);
        settingsTask.execute();
        return settingsTask;
    }

    /**
     * Changes notification settings.
     *
     * @param accountId account id of notifications to change.
     * @param settings settings to change.
     * @return running task.
     */
    public final ChangeSettingsApiTask changeSettings(Long accountId,
            Map<MessageType, NotificationDeliveryTypeBase> settings,
            Callback<ResultCode> callback) {
        ChangeSettingsApiTask task = new ChangeSettingsApiTask(accountId, settings, callback);
        task.execute();
        return task;
    }

    /**
     * Sends one settings map for the account to the server and reports only a ResultCode, with no
     * data from the call.
     */
    public class ChangeSettingsApiTask extends ApiTask<Void, Void, ResultCode> {
        private final Long accountId;
        private final Map<MessageType, NotificationDeliveryTypeBase> settings;

        protected ChangeSettingsApiTask(Long accountId,
                                        Map<MessageType, NotificationDeliveryTypeBase> settings,
                                        Callback<ResultCode> callback) {
            super(callback);

            this.accountId = accountId;
            // The map is kept by reference and copied only when the task runs, so changes the
            // caller makes to it before then are included in what is sent.
            this.settings = settings;
        }

        @Override
        protected final ResultCode runInBackground() {
            return notifyTaskCompleted();
        }

        private ResultCode notifyTaskCompleted() {
            ResultCode resultCode;

            try {
                // local copy of the settings
                Map<MessageType, NotificationDeliveryTypeBase> settingsCopy = new HashMap<MessageType, NotificationDeliveryTypeBase>();
                // Copies entry by entry into a new HashMap owned by this task, so the connection
                // never receives the caller's map itself.
                for (MessageType key : this.settings.keySet()) {
                    settingsCopy.put(key, this.settings.get(key));
                }
                // Settings are always written under FeatureType.CNI, whatever message types the
                // map holds.
                connection.changeNotificationSettings(this.accountId, FeatureType.CNI, settingsCopy);
                resultCode = ResultCode.RESULT_OK;
            } catch (AuthorizationException.AccountSuspended asex) {
                resultCode = ResultCode.ACCOUNT_SUSPENDED;
            } catch (AuthorizationException.InvalidToken btex) {
                resultCode = ResultCode.INVALID_TOKEN;
            } catch (AuthorizationException.NotPermitted npex) {
                resultCode = ResultCode.NOT_PERMITTED;
            } catch (OperationException.InvalidParameter ipex) {
                resultCode = ResultCode.INVALID_PARAMETER;
            } catch (OperationException.NoSuchAsset nsaex) {
                resultCode = ResultCode.NO_SUCH_ASSET;
            } catch (OperationException.FeatureNotPresent fnpex) {
                resultCode = ResultCode.FEATURE_NOT_PRESENT;
            } catch (AuthorizationException aex) {
                resultCode = ResultCode.AUTHORIZATION_EXCEPTION;
            } catch (GatewayException gex) {
                resultCode = ResultCode.GATEWAY_EXCEPTION;
            } catch (ServiceException sex) {
                resultCode = ResultCode.SERVICE_EXCEPTION;
            } catch (MalformedURLException muex) {
                resultCode = ResultCode.MALFORMED_URL_EXCEPTION;
            }
            return resultCode;
        }
    }

    public class SettingsApiTask extends
            ApiTask<Void, Void, Map<MessageType, NotificationDeliveryTypeBase>> {
        private final Long accountId;

        protected SettingsApiTask(Long accountId,
                                  Callback<Map<MessageType, NotificationDeliveryTypeBase>> callback) {
            super(callback);

            this.accountId = accountId;
        }

        @Override
        protected final Map<MessageType, NotificationDeliveryTypeBase> runInBackground() {
            return notifyTaskCompleted();
        }

        private Map<MessageType, NotificationDeliveryTypeBase> notifyTaskCompleted() {
            Map<MessageType, NotificationDeliveryTypeBase> result;

            // Holds the caught exception until after the try block so it can be passed to
            // setException; it stays null on success.
            Exception exception = null;

            try {
                Map<MessageType, NotificationDeliveryTypeBase> settings = connection
                        .getNotificationSettings(accountId);
                result = new HashMap<MessageType, NotificationDeliveryTypeBase>();
                // Copies the server's map into a new HashMap, so the task result is not the map
                // object returned by getNotificationSettings.
                for (Map.Entry<MessageType, NotificationDeliveryTypeBase> entry : settings
                        .entrySet()) {
                    result.put(entry.getKey(), entry.getValue());
                }
            } catch (AuthorizationException | OperationException.NoSuchAsset | GatewayException | ServiceException | MalformedURLException aex) {
                result = null;
                exception = aex;
            }

            // setException is called only on failure, so a null result always comes with a stored
            // exception.
            if (exception != null) {
                this.setException(exception);
            }

            return result;
        }
    }
}
