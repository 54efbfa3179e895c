package com.pelvatix.familybase.locations.familyMap.view

import com.here.sdk.mapview.MapLayer
import com.here.sdk.mapview.RasterDataSource

/**
 * A tile layer shown over a map card and the data source that feeds it.
 */
class LayerSet(var mapLayer: MapLayer? = null, var rasterDataSource: RasterDataSource? = null)
