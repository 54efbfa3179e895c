/*
 * Holds one shared ComposableLambda, created once with a fixed key and wrapping a singleton block
 * instance.
 */
package com.pelvatix.familybase.onboarding.view

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$OnboardingWhatsNewFragmentKt` {
    /**
     * Initialized with the object, so every reader shares this instance; false is passed as the
     * tracked flag.
     */
    internal val `lambda$1410592125`: ComposableLambda = composableLambdaInstance(
        1410592125,
        false,
        `ComposableSingletons$OnboardingWhatsNewFragmentKt$lambda$1410592125$1`.INSTANCE,
    )
}
