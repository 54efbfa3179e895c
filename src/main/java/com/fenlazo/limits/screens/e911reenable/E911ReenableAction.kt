/*
 * Navigation action carrying a user id, display name and E911 banner page as its arguments; the
 * secondary constructor wraps the three values into Args.
 */
package com.fenlazo.limits.screens.e911reenable

import com.fenlazo.ring.common.locator.data.stores.BannerStatusStore
import com.fenlazo.ring.navigator.Action

class E911ReenableAction(args: Args): Action<E911ReenableAction.Args>(args) {

    class Args(val userId: String, val displayName: String, val parentPage: BannerStatusStore.E911BannerPage) : Action.Args()

    constructor(userId: String, displayName: String, parentPage: BannerStatusStore.E911BannerPage): this(Args(userId, displayName, parentPage))
}
