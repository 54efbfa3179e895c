/*
 * Pulls the key-value rows of one insight type out of an InsightBase. It returns an empty list or
 * map, never null, when nothing matches.
 */
package com.fenlazo.finder.android.common;

import com.fenlazo.finder.android.common.model.InsightBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InsightAdaptor {
    public static Map<String, String> getFirstInsightData(InsightBase insight, String type) {
        List<Map<String, String>> data = getInsightData(insight, type);

        if (data.size() > 0) {
            return data.get(0);
        }
        return new HashMap<String, String>();
    }

    public static List<Map<String, String>> getInsightData(InsightBase insight, String type) {
        if (insight == null || insight.data == null || insight.data.size() <= 0)
            return new ArrayList<Map<String, String>>();

        for (int i=0; i < insight.data.size(); i++) {
            if (insight.data.get(i) != null) {
                // The first entry whose type matches and whose row list has a non-null first row
                // wins, and its list is returned as is. type must be non-null.
                if (type.equals(insight.data.get(i).type)
                        && insight.data.get(i).data != null
                        && insight.data.get(i).data.size() > 0
                        && insight.data.get(i).data.get(0) != null) {
                    return insight.data.get(i).data;
                }
            }
        }
        return new ArrayList<Map<String, String>>();
    }
}
