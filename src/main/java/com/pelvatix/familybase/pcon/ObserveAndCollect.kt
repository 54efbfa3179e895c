/*
 * Watches the shared view model's insight stream and redraws the pie chart on the main thread for
 * each successful result that carries data. Error results go to handleResult unless their code is
 * 404.
 */
package com.pelvatix.familybase.pcon

import androidx.lifecycle.lifecycleScope

import com.pelvatix.familybase.core.data.Resource
import com.pelvatix.familybase.core.data.isSuccessful
import com.pelvatix.familybase.core.handleResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

suspend fun observeAndCollect(fragment: TopCategoriesPieFragment) {
    fragment.sharedViewModel.insightResource.collectLatest {
        if (it.isSuccessful()) {
            it.data?.let { insight ->
                fragment.lifecycleScope.launch(Dispatchers.Main) {
                    loadInsights(insight, fragment)
                }
            }

        } else if (it is Resource.Error) {
            val errorCode = (it as? Resource.Error)?.errorCode

            // Every error except 404 is reported
            if (errorCode != 404) {
                fragment.handleResult(it)
            }
        }
    }
}
