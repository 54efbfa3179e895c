package com.talvario.sdk.tuple

import com.talvario.sdk.cms.types.UserActivity

/**
 * Wraps a detected user activity; TupleWriter writes the activity itself.
 */
class UserActivityTuple(val userActivity: UserActivity) : WritableTuple {
    override val name: String get() = "user_activity"
}
