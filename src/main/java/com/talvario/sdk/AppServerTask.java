/*
 * makeRequest runs on the calling thread: it serialises the params to a JSON body, POSTs it to the
 * app server URL joined with getPath(), and maps each outcome to a NetworkResultStatus. A non-2xx
 * answer gives SERVER_FAILURE and an I/O failure gives NETWORK_FAILURE, both after
 * handleNetworkError is called. Any RuntimeException, such as a body that does not parse as the
 * response type, gives LOCAL_FAILURE without calling handleNetworkError. On success, the
 * subclass's handleResult picks the status. Subclasses can read code and responseJson after the
 * call.
 */
package com.talvario.sdk;

import android.content.Context;

import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.types.NetworkException;
import com.talvario.sdk.util.GsonHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * One JSON request to the app server: POSTs the params to getPath() with the user's session id,
 * parses the answer as the response type and hands it to handleResult; an error status goes to
 * handleNetworkError.
 *
 * @param <P> request params type
 * @param <R> response type
 */
public abstract class AppServerTask<P, R> {
    /**
     * Supplies the server base URL and the context used to look up the user's session.
     */
    private final CoreEnv env;
    private final P params;
    private final Type paramsType;
    private final Type responseType;
    /**
     * Used only to label log messages.
     */
    private final String name;

    /** HTTP status of the last request; 0 when no answer came. */
    protected int code;
    /** Raw body of the last successful answer. */
    protected String responseJson;

    public AppServerTask(CoreEnv env, P params, Type paramsType, Type responseType, String name) {
        this.env = env;
        this.params = params;
        this.paramsType = paramsType;
        this.responseType = responseType;
        this.name = name;
    }

    public AppServerTask(Context context, P params, Type paramsType, Type responseType, String name) {
        this(new DefaultCoreEnv(context), params, paramsType, responseType, name);
    }

    public abstract String getPath();

    public abstract String getTag();

    public abstract void handleNetworkError(NetworkException e);

    public abstract NetworkResultStatus handleResult(R result);

    public int getCode() {
        return code;
    }

    public NetworkResultStatus makeRequest() {
        // Null params send an empty JSON object. A non-null paramsType lets Gson serialise generic
        // params by their declared type rather than by the runtime class.
        String body = params == null ? "{}"
                : paramsType == null ? GsonHelper.getGson().toJson(params) : GsonHelper.getGson().toJson(params, paramsType);
        HttpURLConnection conn = null;
        try {
            // No separator is inserted, so getPath() must fit directly after the base URL.
            conn = (HttpURLConnection) new URL(env.getAppServerUrl() + getPath()).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json");
            String sessionId = UserManager.get(env.getContext()).getSecretsProvider().getSessionId();
            if (sessionId != null) {
                conn.setRequestProperty("X-Cmt-Session-id", sessionId);
            }
            // Closing the stream completes the request body before the status is read.
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            code = conn.getResponseCode();
            // Only 200 to 299 count as success; for example, 204 passes and 304 fails.
            if (code < 200 || code >= 300) {
                CLog.w(getTag(), name + " failed code=" + code);
                handleNetworkError(new NetworkException(code));
                return NetworkResultStatus.SERVER_FAILURE;
            }
            responseJson = read(conn.getInputStream());
            R result = GsonHelper.getGson().fromJson(responseJson, responseType);
            return handleResult(result);
        } catch (IOException e) {
            CLog.w(getTag(), name + " network error " + e);
            code = 0;
            handleNetworkError(new NetworkException(0));
            return NetworkResultStatus.NETWORK_FAILURE;
        } catch (RuntimeException e) {
            CLog.e(getTag(), name + " bad response", e);
            return NetworkResultStatus.LOCAL_FAILURE;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream is = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Bytes are gathered first and decoded once, so a multi-byte UTF-8 character split
            // across two 4096-byte reads stays whole.
            for (int n; (n = is.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
