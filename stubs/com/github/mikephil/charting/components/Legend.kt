// Stand-in for MPAndroidChart's chart legend component (the library is not served); the stand-in chart draws no
// legend of its own, so only whether it is on is kept.
package com.github.mikephil.charting.components

class Legend {
    var isEnabled = true
}
