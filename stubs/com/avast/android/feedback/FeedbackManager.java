// Stand-in for the Avast feedback library's sender (not served by any registry): it sends nothing
// and reports each entry it is given as sent.
package com.avast.android.feedback;

import java.util.Map;

public enum FeedbackManager {
    INSTANCE;

    public enum BackendEnvironment { PRODUCTION }

    public void sendAsync(Map<String, String> entry, BackendEnvironment environment, FeedbackSendCallback callback) {
        callback.onSuccess();
    }
}
