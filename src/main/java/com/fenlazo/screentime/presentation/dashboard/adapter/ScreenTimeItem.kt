package com.fenlazo.screentime.presentation.dashboard.adapter

/**
 * A row of the screen-time lists: a section header, or an app, category or website with its
 * duration (minutes) and the bar length (10..100) it gets against the others.
 */
sealed class ScreenTimeItem {

    data class Header(val title: String) : ScreenTimeItem()

    data class Content(val displayName: String, val percent: Long, val icon: String?, val duration: Long, val color: Int) : ScreenTimeItem()
}
