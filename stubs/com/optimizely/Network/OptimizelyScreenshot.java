// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): sends a PNG of the current screen to the editor.
package com.optimizely.Network;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Base64;
import android.view.View;

import com.optimizely.EditorModule;
import com.optimizely.Optimizely;
import com.optimizely.ViewModule;

import java.io.ByteArrayOutputStream;

public class OptimizelyScreenshot {
    private final Optimizely optimizely;
    private final EditorModule editorModule;
    private final ViewModule viewModule;

    public OptimizelyScreenshot(Optimizely optimizely, EditorModule editorModule, ViewModule viewModule) {
        this.optimizely = optimizely;
        this.editorModule = editorModule;
        this.viewModule = viewModule;
    }

    public void send() {
        View root = viewModule.getCurrentRootView();
        if (root == null || root.getWidth() == 0 || root.getHeight() == 0) {
            optimizely.logInfo("OptimizelyScreenshot", "No screen to capture");
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        viewModule.sendViewToSocket(Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP), false);
    }
}
