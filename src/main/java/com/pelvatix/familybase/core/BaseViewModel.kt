package com.pelvatix.familybase.core

import androidx.lifecycle.ViewModel

/**
 * Base of the app's view models; their calls run in viewModelScope and end with it.
 */
open class BaseViewModel : ViewModel()
