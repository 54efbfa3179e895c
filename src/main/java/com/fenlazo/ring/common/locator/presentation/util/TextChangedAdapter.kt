package com.fenlazo.ring.common.locator.presentation.util

import android.text.Editable
import android.text.TextWatcher

/**
 * A TextWatcher whose methods do nothing, for callers that need only one of them.
 */
open class TextChangedAdapter : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {}
}
