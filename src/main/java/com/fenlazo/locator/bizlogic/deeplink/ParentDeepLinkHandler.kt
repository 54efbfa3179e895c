package com.fenlazo.locator.bizlogic.deeplink

import javax.inject.Inject

/**
 * The parent app's deep-link handler: the links Branch hands over go to the processor.
 */
class ParentDeepLinkHandler @Inject constructor(
        private val branchService: BranchService,
        private val deepLinkProcessor: DeepLinkProcessor
) : DeepLinkHandler
