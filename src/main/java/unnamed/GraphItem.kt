package unnamed

/** One bar of the dashboard's linear graph and its legend entry: a label, a #RRGGBB colour and its value. */
data class GraphItem(val label: String?, val color: String, val value: Int)
