package com.pelvatix.familybase.core.data.request

import com.pelvatix.familybase.core.data.BaseHeader

/**
 * Common base class for all requests. It should be extended by API/operation specific request classes.
 */
abstract class BaseRequest(val header: BaseHeader = BaseHeader.create())
