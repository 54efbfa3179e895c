package com.pelvatix.familybase.locations.familyMap.viewModel

import androidx.lifecycle.ViewModel

import com.pelvatix.familybase.locations.familyMap.model.MemberInfo
import com.pelvatix.familybase.locations.repository.EventHistoryRepository

import unnamed.CoroutineLauncher
import unnamed.DataTransforms
import unnamed.DispatcherProvider
import unnamed.HistoryMapper
import unnamed.IndexedMapper
import unnamed.ObservableData
import unnamed.SortFilter
import unnamed.ViewModelScopes

class ChildProfileViewModel(
    val repository: EventHistoryRepository,
) : ViewModel() {

    var history: ObservableData<Any> = ObservableData()

    /**
     * Read once when the view model is built; later changes to repository.profileResource are not
     * picked up here.
     */
    val pendingEvents: ObservableData<Any?> = repository.profileResource

    var summary : ObservableData<Any> = ObservableData()

    fun fetchHistory(
        sortFilter: SortFilter,
        accountId: String,
        pageSize: Int,
        childProfile: MemberInfo,
        parentProfile: MemberInfo
    ) {
        // Loads the history in the background; the start argument is left to its default.
        CoroutineLauncher.launch(
            ViewModelScopes.scopeOf(this),
            DispatcherProvider.background,
            null,
            {
                repository.fetchEventHistory(sortFilter,accountId,  pageSize, childProfile, parentProfile)
            },
            2
        )

        // Each call swaps in new mapped objects, so observers must attach after this call; ones
        // attached to an earlier history or summary receive nothing further.
        history = DataTransforms.map(repository.historyEvents, HistoryMapper())
        summary = DataTransforms.map(repository.errorMessage, IndexedMapper(3))
    }
}
