package com.fenlazo.ring.commons.ui

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.fenlazo.ring.common.locator.rx2.Stateful

/**
 * A layout that shows one view per state: the progress view while loading, the content views
 * otherwise. [setOffsetTop] keeps the state views below a toolbar.
 */
class StatefulLayout private constructor(context: Context, private val stateViews: Map<Stateful.State, View>) : FrameLayout(context) {

    private var currentState = Stateful.State.CONTENT

    init {
        stateViews.values.forEach { addView(it) }
        showState(Stateful.State.CONTENT)
    }

    fun getCurrentState(): Stateful.State = currentState

    /** Shows the progress view with an optional title and message (in its TextViews, when it has them). */
    fun showProgress(title: String?, message: String?) {
        val progress = stateViews[Stateful.State.PROGRESS]
        val texts = (progress as? android.view.ViewGroup)?.let { group ->
            (0 until group.childCount).map { group.getChildAt(it) }.filterIsInstance<TextView>()
        }.orEmpty()
        texts.getOrNull(0)?.let { if (title != null) it.text = title }
        texts.getOrNull(1)?.let { if (message != null) it.text = message }
        showState(Stateful.State.PROGRESS)
    }

    fun hideProgress() = showState(if (stateViews.containsKey(Stateful.State.SUCCESS)) Stateful.State.SUCCESS else Stateful.State.CONTENT)

    fun setOffsetTop(offset: Int) {
        stateViews.values.forEach { view ->
            (view.layoutParams as? MarginLayoutParams)?.let {
                it.topMargin = offset
                view.layoutParams = it
            }
        }
    }

    private fun showState(state: Stateful.State) {
        currentState = state
        stateViews.forEach { (viewState, view) -> view.visibility = if (viewState == state) View.VISIBLE else View.GONE }
        // A layout without a view for the state shows nothing over the content.
        visibility = if (stateViews.containsKey(state)) View.VISIBLE else View.GONE
    }

    class Builder(private val context: Context) {
        private val views = LinkedHashMap<Stateful.State, View>()

        fun addStateView(state: Stateful.State, view: View) = apply { views[state] = view }

        fun build(): StatefulLayout = StatefulLayout(context, views)
    }

    companion object {
        fun builder(context: Context): Builder = Builder(context)
    }
}
