package com.fenlazo.locator.bizlogic.directpair.impl

import com.fenlazo.locator.bizlogic.directpair.DirectPairService
import javax.inject.Inject

/**
 * The carrier's direct pairing: every source pairs the plain way.
 */
class VerizonDirectPairServiceImpl @Inject constructor() : DirectPairService {

    override fun isComplex(source: String): Boolean = false
}
