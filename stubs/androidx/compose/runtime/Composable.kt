// Stand-in for Jetpack Compose (Compose needs its compiler plugin and a newer AndroidX than aapt v1
// links; see Composer.kt): without the plugin a @Composable function is a plain Kotlin function, and the
// stand-in's composables add plain Android views to the view being composed (ui/platform/ComposeView.kt).
package androidx.compose.runtime

@Target(AnnotationTarget.FUNCTION, AnnotationTarget.TYPE, AnnotationTarget.PROPERTY_GETTER)
@Retention(AnnotationRetention.BINARY)
annotation class Composable

/** A value that a composable reads; the view is composed again when its source changes. */
interface State<out T> {
    val value: T
}
