package com.fenlazo.locator.presentation.map.data

/**
 * One country of the `countries_regions.json` asset: its ISO 3166 alpha-2 code and the centre
 * (latitude, longitude) the map starts at there.
 */
class CountryRegion(val alpha2Code: String, val latlng: DoubleArray)
