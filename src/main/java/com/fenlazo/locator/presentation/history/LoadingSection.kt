package com.fenlazo.locator.presentation.history

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.R

import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection

/**
 * The last row of the history list while more days load: a progress and no header.
 */
class LoadingSection : StatelessSection(0, R.layout.view_history_progress) {

    override fun getContentItemsTotal(): Int = 1

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder = LoadingViewHolder(view)

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val loadingViewHolder = holder as? LoadingViewHolder ?: return
        WhereUtil.setVisible(loadingViewHolder.progress, true)
    }
}
