package com.fenlazo.ring.commons.ui.util

/**
 * A limit of an input's length and the error shown when it is crossed (given the limit).
 */
class Bound(val value: Int, val errorMessage: (Int) -> String)
