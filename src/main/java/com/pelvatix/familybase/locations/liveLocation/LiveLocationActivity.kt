package com.pelvatix.familybase.locations.liveLocation

import android.os.Bundle
import com.pelvatix.familybase.core.BaseActivity

/** Live location on a screen of its own, as its fragment expects: Back there stops the request and ends this activity. */
class LiveLocationActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, LiveLocationFragment()).commit()
        }
    }
}
