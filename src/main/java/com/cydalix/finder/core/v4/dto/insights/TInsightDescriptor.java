/*
 * Describes which insight is meant: a name, a TActivityWindowDescriptor, a TDateRange and a set of
 * contact ids. Every value is stored as passed, with no copying, wrapping or null checks, so a
 * caller that keeps the set can still change it.
 */
package com.cydalix.finder.core.v4.dto.insights;

import com.cydalix.finder.core.v4.dto.TActivityWindowDescriptor;
import com.cydalix.finder.core.v4.dto.TDateRange;

import java.io.Serializable;
import java.util.Set;

public final class TInsightDescriptor implements Serializable {


    private static final long serialVersionUID = 1;
    private String name;
    private TActivityWindowDescriptor windowDescriptor;
    private TDateRange dateRange;
    /**
     * Being a Set, it holds each id at most once; null when built through the no-arg constructor.
     */
    private Set<Long> contactIds;

    public TInsightDescriptor() {
    }

    /**
     * Unlike TInsight and TInsightData, this constructor leaves its collection modifiable, and
     * getContactIds returns that same set, so a change made through it alters this descriptor.
     */
    public TInsightDescriptor(final String name,
                              final TActivityWindowDescriptor windowDescriptor,
                              final TDateRange dateRange,
                              final Set<Long> contactIds) {
        this.name = name;
        this.windowDescriptor = windowDescriptor;
        this.dateRange = dateRange;
        this.contactIds = contactIds;


    }

    public final Set<Long> getContactIds() {
        return contactIds;
    }

    public final void setContactIds(Set<Long> contactIds) {
        this.contactIds = contactIds;
    }

    public final String getName() {
        return name;
    }

    public final TActivityWindowDescriptor getWindowDescriptor() {
        return windowDescriptor;
    }

    public final TDateRange getDateRange() {
        return dateRange;
    }

    public final void setDateRange(TDateRange dateRange) {
        this.dateRange = dateRange;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setWindowDescriptor(TActivityWindowDescriptor windowDescriptor) {
        this.windowDescriptor = windowDescriptor;
    }
}
