/*
 * Checks that a permission request made through the delegate is answered by the result for the
 * same request code. The delegate passes the permission names to the request lambda given to init,
 * and that result completes the returned Maybe and also reports to the owner.
 */
package com.fenlazo.ring.commons.base

import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.view.View
import io.reactivex.Maybe
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class PermissionsRequestorDelegateTest {
    /**
     * Records each owner callback as text, so the test can check which ones ran.
     */
    private val calls = mutableListOf<String>()
    private val owner = object : PermissionsRequestor {
        override fun requestPermissions(requestCode: Int, vararg permissions: String): Maybe<PermissionsRequestor.PermissionResults> = Maybe.empty()
        override fun onPermissionsGranted(requestCode: Int) { calls += "granted $requestCode" }
        override fun onPermissionsDenied(requestCode: Int) { calls += "denied $requestCode" }
        override fun getPermissionView(requestCode: Int): View? = null
    }

    @Test
    fun resultAnswersThePendingRequestAndTellsTheOwner() {
        val delegate = PermissionsRequestorDelegate()
        var asked: Array<String>? = null
        // Only the first lambda is captured, to see which permissions were asked for; the second
        // has an empty body.
        delegate.init(owner, { permissions, _ -> asked = permissions }, { _, _ -> })

        val results = delegate.request(5, "fine", "coarse").test()
        assertArrayEquals(arrayOf("fine", "coarse"), asked)
        // With one of the two permissions denied, the owner is expected to hear "denied" once for
        // code 5 and never "granted".
        delegate.onRequestPermissionsResult(5, arrayOf("fine", "coarse"), intArrayOf(PERMISSION_GRANTED, PERMISSION_DENIED))

        results.assertValue { it.isGranted("fine") && !it.isGranted("coarse") }
        assertEquals(listOf("denied 5"), calls)
    }
}
