/*
 * Starts the history tests after a background fetch: onSuccess reads the response's Boolean result
 * and calls startTests only when it is true.
 */
package com.fenlazo.finder.cni.debug;

import com.fenlazo.util.android.api.ApiTaskResponse;
import com.fenlazo.util.android.api.Callback;

class StartTestsCallback implements Callback {
    HistoryDataTester tester;

    @Override
    public final void onSuccess(Object response) {
        ApiTaskResponse<Boolean> fetchResponse = (ApiTaskResponse<Boolean>) response;
        // The null check comes first because unboxing a null Boolean would throw.
        if (fetchResponse.result != null) {
            if (fetchResponse.result) {
                tester.startTests();
            }
        }
    }

    @Override
    public final void onError(Exception error) {
    }
}
