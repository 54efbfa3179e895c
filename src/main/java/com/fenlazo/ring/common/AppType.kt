/*
 * Holds which app variant is running in a process-wide static; set must run first, because get,
 * isChild and isParent throw on the uninitialized lateinit.
 */
package com.fenlazo.ring.common

enum class AppType(val type: String) {
    CHILD("child"),
    PARENT("parent");

    companion object {
        private lateinit var type: AppType
        @JvmStatic
        fun get(): AppType = type
        @JvmStatic
        fun isChild(): Boolean = get() == CHILD
        @JvmStatic
        fun isParent(): Boolean = get() == PARENT
        fun set(type: AppType) {
            this.type = type
        }
    }
}
