package com.fenlazo.cni.webapp_platform.presentation.activity.page.adapter

import android.os.Handler
import android.os.Looper
import com.fenlazo.ring.commons.entities.webapp.DomainSummary
import com.fenlazo.ring.commons.entities.webapp.WeightedDomain

/**
 * Fills the page's list a part at a time: the first [PAGE_SIZE] domains of the day under their
 * categories, then a footer row; once the footer comes into view the next part takes its place.
 */
class WebAppCategoryExpandHelper(private val adapter: WebAppUsagePageListAdapter) {

    private var domains: List<WeightedDomain> = emptyList()
    private var blocked: Map<WeightedDomain, Boolean> = emptyMap()
    private var shown = 0

    fun updateContent(summary: DomainSummary, dayOffset: Int, isBlocked: Map<WeightedDomain, Boolean>) {
        domains = summary.weightedDomains
        blocked = isBlocked
        shown = 0
        if (domains.isEmpty()) {
            adapter.setItems(listOf(WebAppUsageAdapterData.NoActivity(dayOffset == 0)))
        } else {
            showUpTo(PAGE_SIZE)
        }
    }

    /** The footer was reached: the next part replaces it (posted, as the list is binding it now). */
    fun addMoreWebAppActivity(footer: WebAppUsageAdapterData.Footer, dayOffset: Int) {
        if (footer.remaining > 0) {
            Handler(Looper.getMainLooper()).post { showUpTo(shown + PAGE_SIZE) }
        }
    }

    private fun showUpTo(count: Int) {
        shown = minOf(count, domains.size)
        val rows = ArrayList<WebAppUsageAdapterData>()
        domains.take(shown).groupBy { it.categoryName }.forEach { (categoryName, inCategory) ->
            rows.add(WebAppUsageAdapterData.Category(categoryName,
                    inCategory.firstOrNull { it.cfCategoryId.isNotEmpty() }?.cfCategoryId ?: "", null))
            inCategory.forEach { rows.add(WebAppUsageAdapterData.Domain(it, blocked[it] == true)) }
        }
        if (shown < domains.size) {
            rows.add(WebAppUsageAdapterData.Footer(domains.size - shown))
        }
        adapter.setItems(rows)
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
