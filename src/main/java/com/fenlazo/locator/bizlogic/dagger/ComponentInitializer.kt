package com.fenlazo.locator.bizlogic.dagger

/**
 * Holds the one built instance of a component or provisions interface. A companion object extends
 * this, so callers write `X.set(component)` once at start and `X.get()` wherever they need it.
 */
open class ComponentInitializer<T : Any> {
    private var instance: T? = null

    fun set(instance: T) {
        this.instance = instance
    }

    fun get(): T = instance ?: throw IllegalStateException("${javaClass.name} is not initialized")
}
