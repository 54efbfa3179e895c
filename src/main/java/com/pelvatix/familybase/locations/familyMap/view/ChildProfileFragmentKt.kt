/*
 * Chooses among a loading view, an error line and an event list from two observed LiveData
 * streams, and each new value recomposes ListView to pick the screen again. The list case then
 * splits into an empty view or a lazy column with a divider under every item.
 */
package com.pelvatix.familybase.locations.familyMap.view

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData

import com.pelvatix.familybase.locations.familyMap.model.HistoryEvent
import com.pelvatix.familybase.locations.familyMap.model.SeparatedHistoryEvents

/**
 * Displays history view.
 */
@Composable
fun ListView(
    history: LiveData<SeparatedHistoryEvents>,
    error: LiveData<String>,
    clickListener: (HistoryEvent) -> Unit
) {
    // Holds a fresh SeparatedHistoryEvents until history emits, so trimmedList may be null before
    // the first load.
    val historyEvents = history.observeAsState(SeparatedHistoryEvents()).value
    // "Empty" means no message has been posted yet.
    val outputMessage = error.observeAsState("Empty").value
    // Loading shows only while neither a list nor a message exists, and a posted "Error" overrides
    // any list.
    if (historyEvents.trimmedList == null && outputMessage == "Empty") {
        EventHistoryLoadingView()
    } else if (outputMessage == "Error") {
        ShowErrorView()
    } else {
        // Reached once a list has arrived, or for a message other than "Empty" and "Error".
        ShowListViewWithEmptyView(historyEvents.trimmedList!!,
            clickListener)
    }
}

@Composable
fun ShowErrorView() {
    Text(text = "", modifier = Modifier.fillMaxWidth(), color = Color.Red, textAlign = TextAlign.Center)
}

@Composable
fun ShowListView(
    events: List<HistoryEvent>,
    clickListener: (HistoryEvent) -> Unit,
  ) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        items(events) { event ->
            HistoryEventItem(
                event = event,
                onItemClicked = clickListener
            )
            // Emitted inside each item, so a divider also follows the last event.
            Divider(
                modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
                color = Color(0xFFD8DADA),
                thickness = 1.dp
            )
        }
    }
}

@Composable
fun ShowListViewWithEmptyView(
    events: List<HistoryEvent>,
    clickListener: (HistoryEvent) -> Unit,
  ) {
    if (events.isEmpty()) {
        EventHistoryEmptyView(true)
    } else {
        ShowListView(
            events = events,
            clickListener = clickListener
        )
    }
}
