// Stand-in for Jetpack Compose's LazyItemScope (see runtime/Composer.kt): the receiver scope of a
// lazy list item.
package androidx.compose.foundation.lazy

interface LazyItemScope
