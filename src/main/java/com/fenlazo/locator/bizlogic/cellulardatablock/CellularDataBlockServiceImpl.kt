package com.fenlazo.locator.bizlogic.cellulardatablock

import com.fenlazo.locator.data.manager.CellularDataBlockDataManager
import com.fenlazo.ring.cellulardatablock.CellularDataBlockService
import javax.inject.Inject

/**
 * Blocking a member's cellular data; no caller asks it anything yet.
 */
class CellularDataBlockServiceImpl @Inject constructor(
        private val cellularDataBlockDataManager: CellularDataBlockDataManager
) : CellularDataBlockService
