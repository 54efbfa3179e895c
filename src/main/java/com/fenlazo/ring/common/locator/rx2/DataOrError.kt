/*
 * Holds either a value or a failure but never both, so a stream can carry errors as ordinary items
 * instead of terminating.
 */
package com.fenlazo.ring.common.locator.rx2

data class DataOrError<out D>(val data: D? = null, val error: Throwable? = null) {
    init {
        // Both fields null still passes this check, giving an instance whose isData and isError
        // are both false.
        require(data == null || error == null) { "Either data or error must be null!" }
    }

    val isData: Boolean
        get() = data != null

    val isError: Boolean
        get() = error != null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only the two fields are compared, so instances that differ only in type argument but
        // hold equal values are equal.
        return other is DataOrError<*> && data == other.data && error == other.error
    }

    override fun hashCode(): Int {
        // Example: data 2 with no error gives 31 * 2 + 0 = 62.
        return 31 * (data?.hashCode() ?: 0) + (error?.hashCode() ?: 0)
    }

    companion object {
        fun <D> fromData(data: D): DataOrError<D> = DataOrError(data = data)
        fun <D> fromError(error: Throwable): DataOrError<D> = DataOrError(error = error)

    }
}
