package com.fenlazo.locator.util

import com.google.firebase.iid.FirebaseInstanceId
import io.reactivex.Single

/**
 * This device's push (FCM) token.
 */
object GcmTokenUtil {
    /** The token, once Firebase has it. */
    @JvmStatic
    val fcmToken: Single<String>
        get() = Single.create { emitter ->
            FirebaseInstanceId.getInstance().instanceId
                    .addOnSuccessListener { emitter.onSuccess(it.token) }
                    .addOnFailureListener { emitter.tryOnError(it) }
        }
}
