package com.fenlazo.ring.commons.ui.feedback

import android.app.Activity
import io.reactivex.functions.Consumer

/**
 * A view that lets its presenter run work that needs the host activity.
 */
interface ActivityRunner {
    /** Hands [consumer] the host activity (null while the view has none). */
    @Throws(Exception::class)
    fun withActivity(consumer: Consumer<Activity>)

    @Throws(Exception::class)
    fun runWithActivity(consumer: Consumer<Activity>) = withActivity(consumer)

    @Throws(Exception::class)
    fun runOnActivity(consumer: Consumer<Activity>) = withActivity(consumer)
}
