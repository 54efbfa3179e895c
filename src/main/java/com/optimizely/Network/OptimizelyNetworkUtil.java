/*
 * Performs one blocking GET and returns a pair of the parsed value and an error code. download
 * builds the request and runs it through the given Call.Factory. It hands the body to the chosen
 * Function only when the status is 2xx and a body exists. Any failure leaves the value null and
 * picks an error code, and the body is closed on every path.
 */
package com.optimizely.Network;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.optimizely.Optimizely;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL and parses the response body with a {@link Function}.
 */
public class OptimizelyNetworkUtil<T> {
    @NonNull
    private final Optimizely optimizely;

    @NonNull
    public static final Function<String> stringParser = new StringFunction();

    @NonNull
    public static final Function<byte[]> bytesParser = new BytesFunction();

    @NonNull
    private final Function<T> parser;
    public final int timeout;

    public OptimizelyNetworkUtil(@NonNull Optimizely optimizely,
                                 int timeout,
                                 @NonNull Function<T> parser) {
        this.optimizely = optimizely;
        this.timeout = timeout;
        this.parser = parser;
    }

    @NonNull
    public final Pair<T, Integer> download(@NonNull Call.Factory factory, @NonNull String url) {
        int errorCode;
        @Nullable T downloadSuccess;
        @Nullable ResponseBody body = null;
        try {
            final Request request = new Request.Builder()
                    .url(url)
                    .build();
            optimizely.logInfo("OptimizelyNetworkUtil", "Executing request %s", request.url().toString());
            final Response response = factory.newCall(request).execute();
            body = response.body();
            // Only codes 200 through 299 count as success; for example 204 passes, while 404 gives
            // the status error code.
            final boolean isRequestSuccessful = (response.code() >= 200 && response.code() < 300);

            if (isRequestSuccessful) {
                if (body != null) {
                    // If the parser throws an IOException, the catch below turns it into the
                    // download error code instead of a partial value.
                    downloadSuccess = this.parser.parse(body);
                    errorCode = -1; // No error.
                } else {
                    errorCode = 3737; // if the response body is null also set error code.
                    downloadSuccess = null;
                }
            } else {
                errorCode = 3587; // HTTP status error (not 2xx)
                downloadSuccess = null;
            }

        } catch (IOException e) {
            // Covers failures from execute and from the parser alike.
            optimizely.log(true, "OptimizelyNetworkUtil", "Unable to download file : %1$s", new Object[]{e.getMessage()});
            downloadSuccess = null;
            errorCode = 3586;
        } catch (SecurityException e) {
            optimizely.log(true, "OptimizelyNetworkUtil", "Cannot download file, possibly INTERNET permission not available. Got exception: %1$s", new Object[]{e.getLocalizedMessage()});
            downloadSuccess = null;
            errorCode = 3585;
        } finally {
            // Closing here releases the connection whether parsing succeeded, failed or was never
            // tried.
            if (body != null) {
                body.close();
            }
        }
        // The value is non-null only together with code -1.
        return new Pair<T, Integer>(downloadSuccess, errorCode);
    }

    /**
     * Turns a response body into the result type; it is called only for 2xx responses that have a
     * body, before the body is closed.
     */
    public interface Function<T> {
        @NonNull T parse(ResponseBody body) throws IOException;
    }
}
