/*
 * Value-equal event carrying a refresh flag and a nullable user id.
 */
package com.fenlazo.ring.common.events

data class CFStateChangedEvent(val refresh: Boolean, val userId: String?)
