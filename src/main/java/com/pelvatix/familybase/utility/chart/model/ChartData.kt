/*
 * Mutable holder for one chart column's value, labels, optional colour and display text.
 */
package com.pelvatix.familybase.utility.chart.model

class ChartData {
    var index = 0
    var value = 0f
    var columnName: String? = null
    var columnSubname: String? = null
    var barColor: Int? = null
    var valueDisplayText: String? = null
}
