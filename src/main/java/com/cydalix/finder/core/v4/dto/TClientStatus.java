/*
 * Possible client states, from unknown or unavailable to install, update, up to date.
 */
package com.cydalix.finder.core.v4.dto;

public enum TClientStatus
{

    UNKNOWN,
    NOT_AVAILABLE,
    INSTALL_AVAILABLE,
    UPDATE_AVAILABLE,
    UP_TO_DATE,

}
