package com.fenlazo.locator.bizlogic.optimizely

/**
 * Where the pairing experiment keeps its state. None of its callers calls a member yet.
 */
interface PairingExperimentStore
