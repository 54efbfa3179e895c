package com.fenlazo.locator.data.manager.impl

import com.fenlazo.locator.data.manager.CellularDataBlockDataManager
import javax.inject.Inject

/**
 * Implements CellularDataBlockDataManager.
 */
class CellularDataBlockDataManagerImpl @Inject constructor() : CellularDataBlockDataManager
