package com.fenlazo.ring.commons.entities

import com.fenlazo.ring.commons.entities.device.DeviceType
import com.fenlazo.ring.commons.entities.vzw.CarrierDeviceInfo

/** The kind of device the carrier reports for a line. */
fun CarrierDeviceInfo.toDeviceType(): DeviceType = if (isTablet) DeviceType.SPECIFIC_TABLET else DeviceType.PHONE
