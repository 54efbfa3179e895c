// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): the base of the SDK's own preview screens.
package com.optimizely;

import android.app.Activity;

public class OptlyActivity extends Activity {
}
