package com.talvario.sdk.types;

import java.util.HashMap;
import java.util.Map;

/**
 * Extra fields of an app-server error body, by name.
 */
public class AppServerErrorInfo {
    public Map<String, Object> fields = new HashMap<>();
}
