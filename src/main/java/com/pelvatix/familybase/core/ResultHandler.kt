package com.pelvatix.familybase.core

import android.widget.Toast
import androidx.fragment.app.Fragment
import com.pelvatix.familybase.core.data.Resource

/**
 * Tells the person that a gateway call failed: the gateway's own message where it gave one,
 * otherwise the HTTP status.
 */
fun handleResult(fragment: Fragment, result: Resource<*>?) {
    val context = fragment.context ?: return
    val message = when (result) {
        is Resource.Error -> result.errorMessage ?: "Error ${result.errorCode}"
        is Resource.UnKnownError -> "Something went wrong. Please try again."
        else -> return
    }
    AppLogger.warn("handleResult", message)
    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
}

@JvmName("handleFragmentResult")
fun Fragment.handleResult(result: Resource<*>?) = handleResult(this, result)
