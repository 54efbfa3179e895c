package com.fenlazo.locator.data.manager

/**
 * Data access of mobile-data blocking. The graph binds it for the data-block service; its calls are
 * added as their callers join the build.
 */
interface CellularDataBlockDataManager
