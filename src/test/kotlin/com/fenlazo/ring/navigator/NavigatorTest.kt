/*
 * Checks that DelegatingNavigator sends an action to the handler whose getActions declares the
 * action's own class, passing the requested class along as actionClass. It also checks that an
 * action no handler declares throws IllegalArgumentException.
 */
package com.fenlazo.ring.navigator

import android.content.Context
import com.fenlazo.ring.navigator.internal.DelegatingNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class NavigatorTest {
    class First : Action<Action.Args>(Action.Args())
    class Second : Action<Action.Args>(Action.Args())

    /**
     * Handler that claims a fixed set of action classes and records each action it gets, with the
     * class it was passed.
     */
    class RecordingHandler(private val actions: Set<Class<out Action<*>>>) : ActionHandler {
        val handled = mutableListOf<Pair<Action<*>, Class<out Action<*>>?>>()
        override fun getActions() = actions
        override fun handleAction(context: Context, action: Action<*>, actionClass: Class<out Action<*>>?, navigator: Navigator) {
            handled += action to actionClass
        }
    }

    @Test
    fun actionGoesToTheHandlerThatDeclaresItsClass() {
        val first = RecordingHandler(setOf(First::class.java))
        val second = RecordingHandler(setOf(Second::class.java))
        val action = Second()
        // The action is a Second but First is requested, and the handler declaring Second still
        // receives it. Routing follows the action's class, and First only arrives as actionClass.
        DelegatingNavigator(setOf(first), setOf(second)).navigate(android.app.Application(), action, First::class.java)
        assertEquals(0, first.handled.size)
        assertSame(action, second.handled.single().first)
        assertEquals(First::class.java, second.handled.single().second)
    }

    @Test(expected = IllegalArgumentException::class)
    fun actionWithoutHandlerFails() {
        // Both handler sets are empty, so no handler declares First.
        DelegatingNavigator(emptySet(), emptySet()).navigate(android.app.Application(), First())
    }
}
