/*
 * Wraps the fragment's handleObserverCallback call as a no-argument function that runs on each
 * invoke.
 */
package com.pelvatix.familybase.locations.familyMap.view

class AddObserversAction(private val fragment: ChildProfileFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.handleObserverCallback()
    }
}
