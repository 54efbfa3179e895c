package com.fenlazo.ring.commons.entities.device

import com.fenlazo.ring.commons.base.R

/**
 * The kind of device a family member's line is on; labelRes names it in a device row (a phone needs no label).
 */
enum class DeviceType(val labelRes: Int? = null) { PHONE, SPECIFIC_TABLET(R.string.device_type_tablet) }
