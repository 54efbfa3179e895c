// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): reads and sets the view properties the editor changes (text, textColor, backgroundColor, alpha, hidden).
package com.optimizely.View;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.optimizely.Optimizely;
import com.optimizely.ViewModule;

import java.util.HashMap;
import java.util.Map;

public final class OptimizelyViewPropertyHandler {
    private OptimizelyViewPropertyHandler() {
    }

    public static Map<String, Object> getViewProperties(View view, Optimizely optimizely, ViewModule viewModule) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("alpha", view.getAlpha());
        properties.put("hidden", view.getVisibility() != View.VISIBLE);
        if (view.getBackground() instanceof ColorDrawable) {
            properties.put("backgroundColor", ((ColorDrawable) view.getBackground()).getColor());
        }
        if (view instanceof TextView) {
            properties.put("text", ((TextView) view).getText().toString());
            properties.put("textColor", ((TextView) view).getCurrentTextColor());
        }
        return properties;
    }

    public static void setViewProperty(View view, String propertyName, Object value, Optimizely optimizely,
                                       ViewModule viewModule) {
        if ("alpha".equals(propertyName) && value instanceof Number) {
            view.setAlpha(((Number) value).floatValue());
        } else if ("hidden".equals(propertyName) && value instanceof Boolean) {
            view.setVisibility((Boolean) value ? View.GONE : View.VISIBLE);
        } else if ("backgroundColor".equals(propertyName) && value instanceof Number) {
            view.setBackgroundColor(((Number) value).intValue());
        } else if ("text".equals(propertyName) && view instanceof TextView) {
            ((TextView) view).setText(value == null ? "" : value.toString());
        } else if ("textColor".equals(propertyName) && view instanceof TextView && value instanceof Number) {
            ((TextView) view).setTextColor(((Number) value).intValue());
        } else {
            optimizely.log(true, "OptimizelyViewPropertyHandler", "cannot set %1$s to %2$s on %3$s",
                    propertyName, value, view.getClass().getSimpleName());
        }
    }
}
