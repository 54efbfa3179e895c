// Stand-in for Jetpack Compose's composableLambdaInstance (see Composer.kt): wraps a compiled
// composable lambda so that invoking it runs the lambda.
package androidx.compose.runtime.internal

import androidx.compose.runtime.Composer

class ComposableLambda(val key: Int, val tracked: Boolean, private val block: Any) :
    Function3<Any?, Composer, Int, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, composer: Composer, changed: Int): Any? =
        (block as Function3<Any?, Composer, Int, Any?>).invoke(p1, composer, changed)
}

fun composableLambdaInstance(key: Int, tracked: Boolean, block: Any): ComposableLambda =
    ComposableLambda(key, tracked, block)
