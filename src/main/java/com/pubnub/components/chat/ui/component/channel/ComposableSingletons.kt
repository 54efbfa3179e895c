/*
 * Holds four composable lambdas for lazy list items, each built once with composableLambdaInstance
 * under its own integer key. Each body only tests its Int flags and may call skipToGroupEnd, so
 * none emits any content on either branch.
 */
package com.pubnub.components.chat.ui.component.channel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletons {
    @Suppress("UNCHECKED_CAST")
    object ChannelListKt {
        /**
         * The check masks i with 0x51. For example, i = 0x10 gives 0x10, so a skipping composer
         * jumps to its group end. i = 0x11 gives 0x11 and falls through, which also emits nothing.
         */
        internal val lambda_1: (LazyItemScope, Composer, Int) -> Unit = composableLambdaInstance(
            1385057434, false,

            ) { scope: LazyItemScope, composer: Composer, i: Int ->
            if ((i and 0x51) == 0x10 && composer.skipping) {
                composer.skipToGroupEnd()
            }
        } as (LazyItemScope, Composer, Int) -> Unit
        /**
         * lambda_2 and lambda_3 repeat lambda_1's check exactly and differ only in their key.
         */
        internal val lambda_2: (LazyItemScope, Composer, Int) -> Unit = composableLambdaInstance(
            -178522036, false,

            ) { scope: LazyItemScope, composer: Composer, i: Int ->
            if ((i and 0x51) == 0x10 && composer.skipping) {
                composer.skipToGroupEnd()
            }
        } as (LazyItemScope, Composer, Int) -> Unit
        internal val lambda_3: (LazyItemScope, Composer, Int) -> Unit = composableLambdaInstance(
            -1721553398, false,

            ) { scope: LazyItemScope, composer: Composer, i: Int ->
            if ((i and 0x51) == 0x10 && composer.skipping) {
                composer.skipToGroupEnd()
            }
        } as (LazyItemScope, Composer, Int) -> Unit
        /**
         * Tests i against mask 0xb and value 0x2 instead. For example, i = 0x12 masks to 0x2 and
         * skips when the composer is skipping.
         */
        internal val lambda_4: (LazyItemScope, Composer, Int) -> Unit = composableLambdaInstance(
            1009834428, false,

            ) { _: LazyItemScope, composer: Composer, i: Int ->
            if ((i and 0xb) == 0x2 && composer.skipping) {
                composer.skipToGroupEnd()
            }
        } as (LazyItemScope, Composer, Int) -> Unit
    }
}
