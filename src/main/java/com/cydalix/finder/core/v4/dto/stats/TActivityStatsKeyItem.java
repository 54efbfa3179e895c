/*
 * Serializable pair of an event type and a statistic type, set through the two-argument
 * constructor or the setters; a daily report holds a list of these as its key.
 */
package com.cydalix.finder.core.v4.dto.stats;

import com.cydalix.finder.core.v4.dto.event.TEventType;

import java.io.Serializable;

public class TActivityStatsKeyItem implements Serializable {

    private TEventType eventType;
    private TStatisticType statisticType;

    /**
     * Both fields stay null until set.
     */
    public TActivityStatsKeyItem() {}

    public TActivityStatsKeyItem(TEventType eventType, TStatisticType statisticType) {
        this.eventType       = eventType;
        this.statisticType   = statisticType;
    }

    public TEventType getEventType() {
        return eventType;
    }

    public void setEventType(TEventType eventType) {
        this.eventType = eventType;
    }

    public TStatisticType getStatisticType() {
        return statisticType;
    }

    public void setStatisticType(TStatisticType statisticType) {
        this.statisticType = statisticType;
    }
}
