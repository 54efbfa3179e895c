// Stand-in for MPAndroidChart's PieDataSet (the library is not served): the slices, their colours and the space
// between them.
package com.github.mikephil.charting.data

class PieDataSet(val entries: List<PieEntry>, val label: String) {
    var colors: List<Int> = emptyList()
    private var space = 0f
    private var textColor = 0

    /** One colour for every slice (replaces the colours set before). */
    fun setColor(color: Int) { colors = listOf(color) }
    fun setSliceSpace(space: Float) { this.space = space }
    fun getSliceSpace() = space
    fun setValueTextColor(color: Int) { textColor = color }
}
