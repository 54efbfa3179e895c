// Stand-in for MPAndroidChart's PieData (the library is not served): the data set a pie chart draws.
package com.github.mikephil.charting.data

class PieData(val dataSet: PieDataSet)
