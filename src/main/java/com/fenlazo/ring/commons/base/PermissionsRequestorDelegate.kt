/*
 * Ties a screen's permission requests to the system's answers. init must run before request, or no
 * request is sent. Each request keeps a MaybeSubject under its request code. The result callback
 * builds PermissionResults, tells the owner whether the request was granted or denied, and then
 * answers that subject once.
 */
package com.fenlazo.ring.commons.base

import android.view.View
import io.reactivex.Maybe
import io.reactivex.subjects.MaybeSubject

/**
 * Does the work of [PermissionsRequestor] for a screen: it hands each request to the system
 * through the requester it was given, and answers the pending request when the result comes.
 */
class PermissionsRequestorDelegate : PermissionsRequestor {
    private var owner: PermissionsRequestor? = null
    private var requester: ((Array<String>, Int) -> Unit)? = null
    private var notifier: ((Int, Array<out String>) -> Unit)? = null
    private val pending = HashMap<Int, MaybeSubject<PermissionsRequestor.PermissionResults>>()

    fun init(owner: PermissionsRequestor, requester: (Array<String>, Int) -> Unit, notifier: (Int, Array<out String>) -> Unit) {
        this.owner = owner
        this.requester = requester
        this.notifier = notifier
    }

    fun request(requestCode: Int, vararg permissions: String): Maybe<PermissionsRequestor.PermissionResults> {
        val subject = MaybeSubject.create<PermissionsRequestor.PermissionResults>()
        // A new request with the same code replaces any subject still pending under that code.
        pending[requestCode] = subject
        // The notifier hears of the request before the system is asked.
        notifier?.invoke(requestCode, permissions)
        requester?.invoke(arrayOf(*permissions), requestCode)
        return subject
    }

    override fun requestPermissions(requestCode: Int, vararg permissions: String) = request(requestCode, *permissions)

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        val results = PermissionsRequestor.PermissionResults(requestCode, permissions, grantResults)
        // Counts as granted only when every permission in the answer is granted, so an empty
        // answer counts as denied.
        if (results.allGranted) onPermissionsGranted(requestCode) else onPermissionsDenied(requestCode)
        // The subject is removed before it is answered, so it answers only once; a code with
        // nothing pending still reaches the owner but completes nothing.
        pending.remove(requestCode)?.onSuccess(results)
    }

    override fun onPermissionsGranted(requestCode: Int) {
        owner?.onPermissionsGranted(requestCode)
    }

    override fun onPermissionsDenied(requestCode: Int) {
        owner?.onPermissionsDenied(requestCode)
    }

    override fun getPermissionView(requestCode: Int): View? = owner?.getPermissionView(requestCode)
}
