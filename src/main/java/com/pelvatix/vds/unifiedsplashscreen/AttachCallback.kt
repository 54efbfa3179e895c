package com.pelvatix.vds.unifiedsplashscreen

/**
 * A callback class to handle attachment-related logic for the splash screen.
 * Implements () -> Unit to invoke an optional callback function when present.
 */
internal class AttachCallback( private val onComplete: (() -> Unit)?): () -> Unit {
    override fun invoke() {
        // A null onComplete makes this call a no-op.
        onComplete?.invoke()
    }
}
