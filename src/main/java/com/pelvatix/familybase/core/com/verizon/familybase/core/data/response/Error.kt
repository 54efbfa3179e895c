/*
 * Parcelable error with nullable code, message and details, each null unless supplied.
 */
package com.pelvatix.familybase.core.com.verizon.familybase.core.data.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Error(
    var code: Int? = null,
    var message: String? = null,
    var details: String? = null
) : Parcelable
