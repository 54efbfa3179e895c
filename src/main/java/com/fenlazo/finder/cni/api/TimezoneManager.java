/*
 * Fetches or sets the account timezone on a background task and, on success, applies it to
 * FormatUtil so local formatting follows it. A null argument means read and any other value means
 * write; failures are recorded with setException and the callback gets null. The started task is
 * kept per thread so cancelTask can stop it.
 */
package com.fenlazo.finder.cni.api;

import com.fenlazo.finder.android.common.FinderConnection;
import com.fenlazo.finder.android.common.exception.AuthorizationException;
import com.fenlazo.finder.android.common.exception.GatewayException;
import com.fenlazo.finder.android.common.exception.OperationException;
import com.fenlazo.finder.android.common.exception.ServiceException;
import com.fenlazo.finder.cni.util.FormatUtil;
import com.fenlazo.util.android.api.ApiTask;
import com.fenlazo.util.android.api.Callback;

import java.net.MalformedURLException;

public class TimezoneManager {

    /**
     * Obtained once when the manager is built and reused by every task it creates.
     */
    private FinderConnection connection = FinderApi.getConnection();

    protected ThreadLocal<TimezoneApiTask> currentTask = new ThreadLocal<TimezoneApiTask>();

    private class TimezoneApiTask extends ApiTask<Void, Void, String> {

        String timezone;

        TimezoneApiTask(Callback<String> callback, String timezone){
            super(callback);
            this.timezone = timezone;
        }

        @Override
        protected final String runInBackground() {
            // Writing the result back into the field leaves it null after a failed request.
            timezone = applyTimezone(timezone);
            return timezone;
        }

        // A null timezone fetches the current one; otherwise the given one is set.
        // Returns null when the request failed.
        private String applyTimezone(String timezone) {
            String result = null;
            Exception caughtRuntime = null;

            try {
                if (null == timezone) {
                    timezone = connection.getCurrentTimezone();
                } else {
                    connection.changeTimezone(timezone);
                }

            } catch (OperationException.InvalidParameter | MalformedURLException
                    | AuthorizationException | GatewayException | ServiceException e) {
                // Stored rather than rethrown, so the method returns normally and the error is
                // handed to setException.
                caughtRuntime = e;
            }

            if (null != caughtRuntime) {
                setException(caughtRuntime);
            } else {
                FormatUtil.setTimeZone(timezone);
                result = timezone;
            }

            return result;
        }

        @Override
        protected final void onPostExecute2(String timezone) {
            super.onPostExecute2(timezone);
        }
    }

    public final void updateTimezone(String timezone, Callback<String> callback) {
        TimezoneApiTask task = new TimezoneApiTask(callback, timezone);
        currentTask.set(task);
        task.execute2();
    }

    /**
     * Only sees a task started from the same thread, because currentTask is a ThreadLocal; with
     * none recorded it does nothing.
     */
    public final void cancelTask() {
        if(currentTask.get()!=null)
            currentTask.get().cancel();
    }
}
