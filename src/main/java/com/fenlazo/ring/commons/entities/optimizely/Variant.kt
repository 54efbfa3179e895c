package com.fenlazo.ring.commons.entities.optimizely

/**
 * The variant of an experiment the user is in.
 */
abstract class Variant(val variantKey: VariantKey)
