package unnamed

/** The angles of a slice on the pie, in degrees clockwise from the chart's start. */
class ArcRange(val start: Float, val end: Float)

/**
 * One slice of the pie: its [value], its colour ("#rrggbb") and legend [label]. The angle, arc and
 * share of 100 points are worked out by the caller before the chart is given the slices.
 */
class PieSlice(val value: Float, val color: String, val label: String) {
    var sweepAngle: Float? = null
    var arc: ArcRange? = null
    var percentage: Int? = null
}

/** What a [PieChartView] shows: its slices, a centre text, the angle it starts at, and the hole in percent of the radius. */
class PieChartData(val slices: List<PieSlice>, val centerText: String?, val startAngle: Float, val holeRadiusPercent: Float)
