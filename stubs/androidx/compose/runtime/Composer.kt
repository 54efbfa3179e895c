// Stand-in for Jetpack Compose's runtime Composer (Compose needs its compiler plugin and a newer
// AndroidX than aapt v1 links): the members the compiled ComposableSingletons in the tree call.
package androidx.compose.runtime

interface Composer {
    /** Whether the current group may be skipped because its inputs did not change. */
    val skipping: Boolean

    fun skipToGroupEnd()
}
