// Stand-in for MPAndroidChart's chart description component (the library is not served); the stand-in chart
// draws no description, so only whether it is on is kept.
package com.github.mikephil.charting.components

class Description {
    var isEnabled = true
}
