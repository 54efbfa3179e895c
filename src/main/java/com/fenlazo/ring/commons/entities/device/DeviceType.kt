package com.fenlazo.ring.commons.entities.device

/**
 * The kind of device a family member's line is on.
 */
enum class DeviceType { PHONE, SPECIFIC_TABLET }
