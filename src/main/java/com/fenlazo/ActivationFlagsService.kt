package com.fenlazo

/**
 * The activation flags of this device, handed to the screens by the app graph; none of its
 * callers calls a member yet.
 */
interface ActivationFlagsService {

    /** The activation flags of a device: whether it is set up through adaptive pairing. */
    class ActivationFlags(val isAdaptivePairingEnabled: Boolean)
}
