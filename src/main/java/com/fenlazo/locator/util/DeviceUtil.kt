package com.fenlazo.locator.util

import android.content.Context
import android.os.Build
import androidx.annotation.StringRes
import com.fenlazo.ring.common.locator.util.DisplayUtil
import com.fenlazo.ring.commons.ui.R

/**
 * This device's maker, model and kind (phone or tablet).
 */
object DeviceUtil {
    @JvmStatic
    fun getModel(): String = Build.MODEL.orEmpty()

    @JvmStatic
    fun getVendor(): String = Build.MANUFACTURER.orEmpty()

    /** The string with this device's kind ("phone" or "tablet") put into it. */
    @JvmStatic
    fun getDeviceSpecificString(context: Context, @StringRes resId: Int): String =
            context.getString(resId, context.getString(if (DisplayUtil.isTablet(context)) R.string.device_kind_tablet else R.string.device_kind_phone))
}
