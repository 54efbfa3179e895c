package com.fenlazo.ring.commons.ui.recyclerview

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/** A thin line between the rows of a vertical list. */
class HorizontalDividerItemDecoration(context: Context) : DividerItemDecoration(context, VERTICAL)
