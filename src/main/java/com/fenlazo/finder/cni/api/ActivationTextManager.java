/*
 * Sends the CNI download link for a child's asset through the Finder connection in a background
 * ApiTask and reports the outcome to a callback as a ResultCode. It also builds the toast message
 * for sending or resending that text. startActivation creates the task, stores it in a ThreadLocal
 * and then starts it, so the stored task is visible only to the thread that called
 * startActivation. The child profile is looked up inside the background task, and a missing
 * profile or any listed server exception becomes a ResultCode rather than a thrown exception.
 */
package com.fenlazo.finder.cni.api;

import android.content.Context;

import com.fenlazo.finder.android.common.exception.AuthorizationException;
import com.fenlazo.finder.android.common.exception.GatewayException;
import com.fenlazo.finder.android.common.exception.OperationException;
import com.fenlazo.finder.android.common.exception.ServiceException;
import com.fenlazo.finder.android.common.model.FeatureType;
import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.util.android.Toaster;
import com.fenlazo.util.android.api.ApiTask;
import com.fenlazo.util.android.api.Callback;
import com.fenlazo.util.android.api.ResultCode;

import java.net.MalformedURLException;

/**
 * Performs a set of api calls that send an activation text to a child's mobile device.
 */
public class ActivationTextManager {

    /**
     * Holds the last task started on the calling thread; each startActivation call replaces it.
     */
    protected ThreadLocal<ActivationApiTask> currentTask
            = new ThreadLocal<>();

    public ActivationTextManager() {
    }

    /**
     * Starts an api task to activate a child's devices.
     */
    public final void startActivation(Callback<ResultCode> callback, long childId) {
        ActivationApiTask activationApiTask = new ActivationApiTask(callback, childId);
        // The task is stored before execute2 runs, so it is already recorded when the task starts.
        currentTask.set(activationApiTask);
        activationApiTask.execute2();
    }

    protected class ActivationApiTask
            extends ApiTask<Void, Void, ResultCode> {

        long childId;

        protected ActivationApiTask(Callback<ResultCode> callback, long childId) {
            super(callback);
            this.childId = childId;
        }

        @Override
        protected final ResultCode runInBackground() {
            return sendDownloadLink2(childId);
        }

        private ResultCode sendDownloadLink2(long childId) {
            // The profile is fetched by child id with a null first argument. A null profile skips
            // the server call and leaves RESULT_FAILED.
            ChildProfile profile = ChildStateController.getChildProfile(null, childId);
            ResultCode resultCode = ResultCode.RESULT_FAILED;
            if (profile != null) {
                try {
                    // The target device is identified by the profile's asset id, sent together
                    // with the CNI feature type.
                    FinderApi.getConnection()
                            .sendDownloadLink(profile.getAssetId(), FeatureType.CNI);
                    // Reached only when sendDownloadLink returns normally; every listed exception
                    // overwrites the code instead.
                    resultCode = ResultCode.RESULT_OK;
                } catch (OperationException.NoSuchAsset noSuchAsset) {
                    resultCode = ResultCode.NO_SUCH_ASSET;
                } catch (OperationException.FeatureNotPresent featureNotPresent) {
                    resultCode = ResultCode.FEATURE_NOT_PRESENT;
                } catch (OperationException.UnsupportedParameterValue unsupportedParameterValue) {
                    resultCode = ResultCode.UNSUPPORTED_PARAMETER_VALUE;
                } catch (AuthorizationException.InvalidToken invalidToken) {
                    resultCode = ResultCode.INVALID_TOKEN;
                } catch (AuthorizationException authorizationException) {
                    resultCode = ResultCode.AUTHORIZATION_EXCEPTION;
                } catch (OperationException.InvalidParameter invalidParameter) {
                    resultCode = ResultCode.INVALID_PARAMETER;
                } catch (GatewayException gatewayException) {
                    resultCode = ResultCode.GATEWAY_EXCEPTION;
                } catch (ServiceException serviceException) {
                    resultCode = ResultCode.SERVICE_EXCEPTION;
                } catch (MalformedURLException e) {
                    resultCode = ResultCode.MALFORMED_URL_EXCEPTION;
                }
            }
            return resultCode;
        }
    }


    /**
     * Displays a toast popup about sending an 'activation text' to a child.
     */
    public static void showActivationToast(Context ctx, boolean resendFlag, ChildProfile child) {
        String name = child.getDisplayName(ctx.getString(R.string.your_kid));
        // resendFlag picks the message resource, and both messages take the child's display name
        // as their format argument.
        String message = resendFlag
                ? ctx.getString(R.string.sms_resend_message, name)
                : ctx.getString(R.string.sms_send_toast_message, name);
        Toaster.showFor(ctx, message, 1);
    }
}
