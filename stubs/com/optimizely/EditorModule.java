// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): what the core calls on the edit/preview module.
package com.optimizely;

import android.app.Activity;
import android.view.View;

import java.util.Map;

public interface EditorModule {
    boolean sendMap(Map<String, Object> map);

    void socketBatchBegin();

    void socketBatchEnd();

    void sendScreenShotToEditor();

    void enableGesture(View view);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void replayPreviewSettings();
}
