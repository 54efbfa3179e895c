/*
 * Fetches AWS tokens from the app server's fixed path and stores them for later use. The
 * superclass does the network call and turns the response into AwsTokens through the Type given to
 * it; this class supplies the path and tag and decides what counts as success.
 */
package com.talvario.sdk;

import androidx.annotation.NonNull;

import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.types.AwsTokens;
import com.talvario.sdk.types.NetworkException;
import com.google.gson.reflect.TypeToken;

public class AppServerAwsTokensTask extends AppServerTask<Void, AwsTokens> {
    private static final String TAG = "AppServerAwsTokensTask";

    public AppServerAwsTokensTask(@NonNull CoreEnv env) {
        // The anonymous TypeToken subclass keeps the generic type at runtime so the response can
        // be read as AwsTokens.
        super(env, null, null, new TypeToken<AwsTokens>(){}.getType(), "AppServerAwsTokensTask");
    }

    @Override
    public String getPath() {
        return "/mobile/v3/get_aws_tokens";
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void handleNetworkError(NetworkException nex) {
        CLog.i(TAG, "failed to refresh AWS tokens" + " code=" + code);
    }

    @Override
    public NetworkResultStatus handleResult(AwsTokens retVal) {
        // Any exception while storing the tokens or reading expiration, including a null retVal,
        // is logged and reported as LOCAL_FAILURE instead of being thrown.
        try {
            AwsTokens.set(retVal);
            String msg = "refreshed AWS tokens OK expiration=" + retVal.expiration;
            CLog.v(TAG, msg);
            return NetworkResultStatus.SUCCESS;
        } catch (Exception e) {
            CLog.e(TAG, "Json exception refreshing tokens", e);
            return NetworkResultStatus.LOCAL_FAILURE;
        }
    }
}
