/*
 * Describes one targeting dimension by id, API name, current value and segment id. A custom
 * dimension copies its key, id and segment id and starts without a value. A segment gets the id
 * "segment-" plus its segment id, and a value computed once, at construction, from the device or
 * app according to its API name. Both public constructors funnel into one private constructor that
 * only assigns fields.
 */
package com.optimizely.Audiences;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.optimizely.Build;
import com.optimizely.Core.OptimizelySegmentsManager;
import com.optimizely.Core.OptimizelyUtils;
import com.optimizely.JSON.OptimizelyCustomDimension;
import com.optimizely.JSON.OptimizelySegment;

public class OptimizelyDimension {

    @NonNull
    public String id;
    @NonNull
    public String value;
    @Nullable
    public String apiName;
    @NonNull
    String segmentId;

    OptimizelyDimension(OptimizelyCustomDimension customDimension) {
        // The custom dimension's key becomes apiName and value is null, so putAttributes leaves
        // this dimension out until a value is assigned.
        this(customDimension.getKey(), customDimension.getId(), null, customDimension.getSegmentId());
    }

    /**
     * Example: segment 7 with API name optimizely_language gives id "segment-7", apiName
     * "optimizely_language", a value from getLanguage and segmentId "7".
     */
    OptimizelyDimension(OptimizelySegment segment, OptimizelySegmentsManager segmentsManager) {
        this(
            segment.getApiName(),
            "segment-" + segment.getSegmentId(),
            getApiNameValue(segment.getApiName(), segmentsManager),
            segment.getSegmentId()
        );
    }

    /**
     * Switching on a null name throws NullPointerException, and an unknown name is logged and
     * gives null. Numeric readings become strings, so SDK level 23 yields "23".
     */
    private static String getApiNameValue(String name, OptimizelySegmentsManager segmentsManager) {
        String value;
        switch (name) {
            case "optimizely_android_os_version":
                value = String.valueOf(android.os.Build.VERSION.SDK_INT);
                break;
            case "optimizely_has_ppid":
                // Yields "true" when a PPID is found for the app context, else "false".
                value = segmentsManager.optimizely.getPpid(segmentsManager.optimizely.context) != null ? "true" : "false";
                break;
            case "optimizely_language":
                value = OptimizelyUtils.getLanguage();
                break;
            case "optimizely_android_device_dpi":
                value = String.valueOf(OptimizelyUtils.getScreenDpi(segmentsManager.optimizely.context));
                break;
            case "optimizely_android_device_screen_size_dp":
                value = String.valueOf(OptimizelyUtils.getScreenSizeDp(segmentsManager.optimizely.context));
                break;
            case "optimizely_android_device_screen_size_inches":
                value = String.valueOf(OptimizelyUtils.getScreenSizeInches(segmentsManager.optimizely.context));
                break;
            case "optimizely_android_device_model":
                value = OptimizelyUtils.getDeviceModel();
                break;
            case "optimizely_android_app_version":
                value = OptimizelyUtils.getAppVersion(segmentsManager.optimizely);
                break;
            case "optimizely_android_sdk_version":
                value = Build.getSdkVersion();
                break;
            default:
                segmentsManager.optimizely.log(true, "OptimizelyEvent", "Invalid segmenting api name %1$s", name);
                value = null;
        }
        return value;
    }

    private OptimizelyDimension(String apiName, String id, String value, String segmentId) {
        this.apiName = apiName;
        this.id      = id;
        this.value   = value;
        this.segmentId = segmentId;
    }

    @Override
    public String toString() {
        // Multi-line form for logging; null fields print as "null".
        return String.format(
                    "Dimension Id: %s\nDimension API Name: %s\nDimension Value: %s\nSegment Id: %s",
                    this.id,
                    this.apiName,
                    this.value,
                    this.segmentId
                );
    }

}
