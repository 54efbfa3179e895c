package com.talvario.sdk.internal.types

/**
 * A tuple that could not be handed to the filter engine.
 */
class FilterEngineException(cause: Throwable) : RuntimeException(cause)
