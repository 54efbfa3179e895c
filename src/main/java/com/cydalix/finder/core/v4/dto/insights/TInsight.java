/*
 * Pairs a TInsightDescriptor with the list of TInsightData entries that make up one insight.
 */
package com.cydalix.finder.core.v4.dto.insights;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public final class TInsight implements Serializable {
    /**
     * Changing this value makes streams written with the other value fail to deserialize.
     */
    private static final long serialVersionUID = 2;
    private TInsightDescriptor descriptor;
    private List<TInsightData> data;

    public TInsight() {
    }

    /**
     * The wrapper is a view, not a copy, so later changes to the caller's list still show through;
     * a null list throws NullPointerException.
     */
    public TInsight(final TInsightDescriptor descriptor, final List<TInsightData> data) {
        this.descriptor = descriptor;

		/* This is a "read only" collection, wrap it as such. */
        this.data = Collections.unmodifiableList(data);
    }

    public final TInsightDescriptor getDescriptor() {
        return descriptor;
    }

    public final List<TInsightData> getData() {
        return data;
    }

    /**
     * Stores the list as given, without the read-only wrapping the constructor applies.
     */
    public final void setData(List<TInsightData> data) {
        this.data = data;
    }

    public final void setDescriptor(TInsightDescriptor descriptor) {
        this.descriptor = descriptor;
    }
}
