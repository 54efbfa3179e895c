// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): opens preview mode from a link the app was started with ("...?optimizely_preview=1").
package com.optimizely.Preview;

import android.content.Intent;
import android.net.Uri;

import com.optimizely.Optimizely;
import com.optimizely.OptimizelyEditorModule;

public final class ShortLinkHandler {
    private ShortLinkHandler() {
    }

    public static void handleIntent(Intent intent, Optimizely optimizely, OptimizelyEditorModule editorModule) {
        Uri data = intent == null ? null : intent.getData();
        if (data != null && data.isHierarchical() && "1".equals(data.getQueryParameter("optimizely_preview"))
                && Optimizely.getRunningMode() != Optimizely.OptimizelyRunningMode.PREVIEW) {
            intent.setData(null);
            editorModule.getPreviewManager().startPreview();
        }
    }
}
