// Stand-in for the Apptentive Kit's engagement context (apptentive-kit-android is not served): the
// activity an interaction runs on and the executors it posts to.
package apptentive.com.android.feedback.engagement

import android.app.Activity
import java.util.concurrent.Executor

class Executors(val mainThreadExecutor: Executor)

open class EngagementContext(
    val appActivity: Activity,
    val executors: Executors
)
