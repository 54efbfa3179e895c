/*
 * Holds one typed block of insight data as a list of string-to-string rows.
 */
package com.cydalix.finder.core.v4.dto.insights;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class TInsightData implements Serializable {

    private static final long serialVersionUID = 1;
    private String type;
    private List<Map<String, String>> data;

    public TInsightData() {
    }

    public TInsightData(final String type, final List<Map<String, String>> data) {
        this.type = type;

        // Copying the outer list means later changes to the caller's list do not show here, but
        // each row is only wrapped, so changes to the caller's maps still do; a null data argument
        // or a null row throws NullPointerException.
        final List<Map<String, String>> dataList = new ArrayList<Map<String, String>>(data.size());
        for (final Map<String, String> dataRow : data) {
			/* This is a "read only" collection, wrap it as such. */
            dataList.add(Collections.unmodifiableMap(dataRow));
        }
		
		/* This is a "read only" collection, wrap it as such. */
        this.data = Collections.unmodifiableList(dataList);
    }

    public final String getType() {
        return type;
    }

    public final List<Map<String, String>> getData() {
        return data;
    }

    /**
     * Stores the list as given, with none of the copying or wrapping the constructor does.
     */
    public final void setData(List<Map<String, String>> data) {
        this.data = data;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
