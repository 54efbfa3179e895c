// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): the editor socket's DeviceInfoListener.
package com.optimizely.Network.Socket.Listeners;

import com.optimizely.Build;
import com.optimizely.Core.OptimizelyUtils;
import com.optimizely.Optimizely;
import com.optimizely.OptimizelyEditorModule;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DeviceInfoListener implements OptimizelySocketListener {
    private final Optimizely optimizely;
    private final OptimizelyEditorModule editorModule;

    public DeviceInfoListener(Optimizely optimizely, OptimizelyEditorModule editorModule) {
        this.optimizely = optimizely;
        this.editorModule = editorModule;
    }

    @Override
    public void onMessage(JSONObject message) {
        Map<String, Object> info = new HashMap<>();
        info.put("action", "deviceInfo");
        info.put("device", OptimizelyUtils.getDeviceName());
        info.put("osVersion", OptimizelyUtils.getAndroidVersion());
        info.put("sdkVersion", Build.getSdkVersion());
        info.put("appVersion", optimizely.appVersion);
        editorModule.sendMap(info);
    }
}
