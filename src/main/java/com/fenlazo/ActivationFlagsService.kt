package com.fenlazo

/**
 * The activation flags of this device, handed to the screens by the app graph; none of its
 * callers calls a member yet.
 */
interface ActivationFlagsService
