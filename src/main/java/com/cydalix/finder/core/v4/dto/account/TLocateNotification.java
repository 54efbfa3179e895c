/*
 * When locate notifications are sent: on every locate, periodically, or once the device is
 * locatable.
 */
package com.cydalix.finder.core.v4.dto.account;

import java.io.Serializable;

public enum TLocateNotification implements Serializable {
    EVERY_LOCATE, PERIODICALLY, ON_LOCATABLE
}
