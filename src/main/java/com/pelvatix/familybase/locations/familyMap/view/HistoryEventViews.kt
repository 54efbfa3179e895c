package com.pelvatix.familybase.locations.familyMap.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.pelvatix.familybase.locations.familyMap.model.HistoryEvent
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Shown in the location history while it loads. */
@Composable
fun EventHistoryLoadingView() {
    Text(text = "Loading location history…", modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center)
}

/** Shown in place of the location history when it holds no events; [showMessage] says so in words. */
@Composable
fun EventHistoryEmptyView(showMessage: Boolean) {
    if (showMessage) {
        Text(text = "No location history yet", modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center)
    }
}

/** One event of the location history: where the member was (its address, else its position), and when. */
@Composable
fun HistoryEventItem(event: HistoryEvent, onItemClicked: (HistoryEvent) -> Unit) {
    val details = event.locationDetails
    val address = details?.address
    val name = details?.name
    val position = details?.position
    val place = when {
        address?.street1 != null -> listOfNotNull(address.street1, address.city, address.state).filter { it.isNotEmpty() }.joinToString(", ")
        !name.isNullOrEmpty() -> name
        position != null -> String.format(Locale.US, "%.5f, %.5f", position.latitude, position.longitude)
        else -> ""
    }
    val time = event.eventDateTime?.let { SimpleDateFormat("MMM d, h:mm a", Locale.getDefault()).format(Date(it)) } ?: ""
    Column(Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp).clickable { onItemClicked(event) }) {
        Text(text = place)
        Text(text = time)
    }
}
