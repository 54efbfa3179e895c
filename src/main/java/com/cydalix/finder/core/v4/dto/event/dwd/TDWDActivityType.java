/*
 * Enumerates five kinds of activity: calls and SMS in each direction, plus application use.
 */
package com.cydalix.finder.core.v4.dto.event.dwd;

public enum TDWDActivityType {
    OUTGOING_CALL,
    INCOMING_CALL,
    OUTGOING_SMS,
    INCOMING_SMS,
    APPLICATION_USE
}
