package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** A ring chart: each slice's arc in its colour around a hole, clockwise from the top; without data it draws nothing. */
class PieChartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var slices: List<PieSlice>? = null
        private set
    private var data: PieChartData? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val oval = RectF()

    fun setPieChart(data: PieChartData) {
        this.data = data
        slices = data.slices
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val data = data ?: return
        val radius = minOf(width, height) / 2f
        val hole = radius * data.holeRadiusPercent / 100
        // The ring is stroked along the middle of its width.
        paint.strokeWidth = radius - hole
        val middle = (radius + hole) / 2
        oval.set(width / 2f - middle, height / 2f - middle, width / 2f + middle, height / 2f + middle)
        for (slice in data.slices) {
            val arc = slice.arc ?: continue
            paint.color = Color.parseColor(slice.color)
            canvas.drawArc(oval, data.startAngle + arc.start - 90, arc.end - arc.start, false, paint)
        }
    }
}
