/*
 * Two statistic kinds: a count, or a total duration in seconds.
 */
package com.cydalix.finder.core.v4.dto.stats;

public enum TStatisticType {
    COUNT, TOTAL_DURATION_SEC
}
