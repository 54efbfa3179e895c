// Stand-in for the Avast feedback library (not served by any registry): hears how sending ended.
package com.avast.android.feedback;

public interface FeedbackSendCallback {
    void onSuccess();

    void onFailure(String reason, String target);
}
