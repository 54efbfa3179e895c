/*
 * Wraps a nullable value; every empty optional is the shared EMPTY instance, cast to the requested
 * type. Two optionals are equal when their values are equal, so all empty ones are equal.
 */
package com.fenlazo.ring.common.locator.rx2

/**
 * A value that may be absent, for Rx streams (which carry no null).
 */
class Optional<T> private constructor(private val value: T?) {

    val isPresent: Boolean
        get() = value != null

    /**
     * Throws when empty, so check isPresent first or use orElse.
     */
    fun get(): T = value ?: throw NoSuchElementException("No value present")

    fun orElse(other: T): T = value ?: other

    override fun equals(other: Any?) = other is Optional<*> && other.value == value

    override fun hashCode() = value?.hashCode() ?: 0

    override fun toString() = if (value == null) "Optional.empty" else "Optional[$value]"

    companion object {
        @JvmField
        val EMPTY: Optional<Any> = Optional(null)

        /**
         * The cast can't fail, because EMPTY holds no value of any type.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <T> empty(): Optional<T> = EMPTY as Optional<T>

        /**
         * of throws NullPointerException for null, while ofNullable turns null into empty.
         */
        @JvmStatic
        fun <T> of(value: T): Optional<T> = Optional(value ?: throw NullPointerException("value"))

        @JvmStatic
        fun <T> ofNullable(value: T?): Optional<T> = if (value == null) empty() else Optional(value)
    }
}
