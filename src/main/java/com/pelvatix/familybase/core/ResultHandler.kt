@file:JvmName("ResultHandler")

package com.pelvatix.familybase.core

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import com.pelvatix.familybase.core.data.Resource

/**
 * Shows a failed call's message to the user: the server's message for an error, a general one when
 * the failure is unknown. Other results need nothing.
 */
fun handleResult(fragment: Fragment, resource: Resource<*>) {
    val context = fragment.context ?: return
    val message = when (resource) {
        is Resource.Error -> resource.errorMessage ?: context.getString(R.string.pc_error_general)
        is Resource.UnKnownError -> context.getString(R.string.pc_error_general)
        else -> return
    }
    AlertDialog.Builder(context)
        .setMessage(message)
        .setPositiveButton(R.string.fb_close, null)
        .show()
}

@JvmName("handleFragmentResult")
fun Fragment.handleResult(resource: Resource<*>) = handleResult(this, resource)
