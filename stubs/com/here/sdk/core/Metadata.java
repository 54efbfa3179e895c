// Stand-in for the HERE SDK (not served): named values attached to a map item.
package com.here.sdk.core;

import java.util.HashMap;
import java.util.Map;

public final class Metadata {
    private final Map<String, Object> values = new HashMap<>();

    public void setString(String key, String value) { values.put(key, value); }
    public String getString(String key) { Object v = values.get(key); return v instanceof String ? (String) v : null; }
    public void setInteger(String key, int value) { values.put(key, value); }
    public Integer getInteger(String key) { Object v = values.get(key); return v instanceof Integer ? (Integer) v : null; }
    public void setCustomValue(String key, Object value) { values.put(key, value); }
    public Object getCustomValue(String key) { return values.get(key); }
}
