package com.cydalix.finder.core.v4.dto.auth;

/**
 * Three channels for delivering a credential request: email, SMS or push notification.
 */
public enum TCredentialRequestDeliveryType {
    EMAIL,
    SMS,
    PUSH_NOTIFICATION
}
