/*
 * Parcelable list of Error entries; the list is non-null and defaults to empty.
 */
package com.pelvatix.familybase.core.com.verizon.familybase.core.data.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ErrorBody(
    var errors: List<Error> = listOf()
) : Parcelable
