/*
 * Routes an application's activity lifecycle events to the optional view and editor modules and to
 * the events manager. On resume it clears the paused flag, records the foreground activity,
 * handles view goals and, in normal mode, starts or keeps a session stopwatch and cancels any
 * pending session end. On pause it posts a delayed task carrying a session intent and a flush
 * intent, starts flush services and clears the foreground activity. Resume and pause share the
 * events manager's handler, runnable and stopwatch, so a resume within the timeout cancels the end
 * posted by the previous pause. Preview screens skip all module work.
 */
package com.optimizely.Core;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.optimizely.EditorModule;
import com.optimizely.LogAndEvent.OptimizelyEventsManager;
import com.optimizely.LogAndEvent.OptimizelyEventsManager$1;
import com.optimizely.Optimizely;
import com.optimizely.OptlyIoService;
import com.optimizely.ViewModule;

/**
 * Application.ActivityLifecycleCallbacks exists from API level 14, which is why that level is
 * targeted here.
 */
@TargetApi(14)
public class OptimizelyLifecycleCallbacks
  implements Application.ActivityLifecycleCallbacks
{

  /**
   * Both modules may be null, and every use of them in this class is guarded by a null check.
   */
  @Nullable
  private ViewModule viewModule;
  @Nullable
  private EditorModule editorModule;
  @NonNull
  private Optimizely optimizely;

  public OptimizelyLifecycleCallbacks(@NonNull Optimizely optimizely, @Nullable ViewModule viewModule, @Nullable EditorModule editorModule) {
    this.optimizely = optimizely;
    this.viewModule = viewModule;
    this.editorModule = editorModule;
  }

  /**
   * Preview settings are replayed only when the editor module exists, the start state is
   * RESTARTING, the running mode is PREVIEW, and the created activity is the package's launcher
   * activity.
   */
  public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    if (isPreviewActivity(activity)) {
    } else {
      if ((editorModule != null) &&
              (Optimizely.getStartState() == Optimizely.OptimizelyStartState.RESTARTING) &&
              (Optimizely.getRunningMode() == Optimizely.OptimizelyRunningMode.PREVIEW)) {
        // getLaunchIntentForPackage returns null when the package has no launcher activity, so
        // nothing is replayed in that case.
        Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        // Replay preview settings only when the launcher activity is recreated
        if ((launchIntent != null) && (launchIntent.getComponent().getClassName().equals(activity.getClass().getName()))) {
          editorModule.replayPreviewSettings();
        }
      }
    }
  }

  public void onActivityStarted(Activity activity) {
  }

  /**
   * The paused flag is cleared before the preview check, so preview screens also count as resumed.
   */
  public void onActivityResumed(@NonNull Activity activity) {
    Optimizely.setPaused(false);
    if (!isPreviewActivity(activity)) {
      if (viewModule != null) viewModule.setForegroundActivity(activity);
      // While restarting, view goals, event work and session handling are skipped, and only the
      // editor module is notified.
      if (Optimizely.getStartState() != Optimizely.OptimizelyStartState.RESTARTING) {
        if (viewModule != null)
          viewModule.handleViewGoal(activity.getClass().getSimpleName());
        if (optimizely.sendEvents) {
          if (viewModule != null) {
            viewModule.resetViewChangeHistory();
            viewModule.updateCurrentRootView(activity);
          }
          if (optimizely.isEditMode() && (editorModule != null) && (viewModule != null)) {
            viewModule.sendViewHierarchy(viewModule.getCurrentRootView(), optimizely,
                    viewModule, editorModule);
          }
        }
        OptimizelyEventsManager eventsManager = optimizely.eventsManager;
        if (Optimizely.getRunningMode() == Optimizely.OptimizelyRunningMode.NORMAL) {
          // Start a session if none is running or the app was away longer than the timeout
          if (!eventsManager.stopwatch.started) {
            eventsManager.stopwatch.start();
          } else if (SystemClock.elapsedRealtime() - eventsManager.stopwatch.split > eventsManager.sessionTimeoutMillis) {
            eventsManager.stopwatch.start();
          }
          // Cancels the session-end task posted by onActivityPaused, so moving between activities
          // within the timeout keeps one session.
          eventsManager.handler.removeCallbacks(eventsManager.sessionEndRunnable);
        }
      }
      if (editorModule != null) editorModule.onActivityResumed(activity);
    }
  }

  public void onActivityPaused(Activity activity) {
    if (!isPreviewActivity(activity)) {
      if (Optimizely.getStartState() != Optimizely.OptimizelyStartState.RESTARTING) {
        // When buildSessionIntent returns null, no delayed session end is scheduled.
        Intent pauseIntent = optimizely.eventsManager.buildSessionIntent();
        Intent flushEventsIntent = OptlyIoService.createFlushEventsIntent(optimizely.context);
        if (pauseIntent != null) {
          // Delivered after the timeout unless an activity resumes first
          OptimizelyEventsManager eventsManager = optimizely.eventsManager;
          Intent[] intents = {pauseIntent, flushEventsIntent};
          eventsManager.sessionEndRunnable = new OptimizelyEventsManager$1(eventsManager, intents);
          eventsManager.handler.postDelayed(eventsManager.sessionEndRunnable, eventsManager.sessionTimeoutMillis);
        }
        // Flush services start only when a data file is loaded and the SDK is not stopped, and
        // event flushing and bucketing reset happen only in normal mode.
        if (optimizely.data.dataFile != null &&
                (!Optimizely.getStartState().equals(Optimizely.OptimizelyStartState.STOPPED))) {
          Context context = optimizely.context;
          context.startService(OptlyIoService.createFlushTsEventsIntent(context));
          context.startService(OptlyIoService.createFlushLogsIntent(context));
          if (Optimizely.getRunningMode() == Optimizely.OptimizelyRunningMode.NORMAL) {
            context.startService(OptlyIoService.createFlushEventsIntent(context));
            if ((!optimizely.paused) && (optimizely.autoRetry)) {
              Optimizely.resetBucketing();
            }
          }
        }
      }
      if (editorModule != null) editorModule.onActivityPaused(activity);
      if (viewModule != null) viewModule.setForegroundActivity(null);
    }
    // Set even for preview screens, matching the unconditional clear in onActivityResumed.
    Optimizely.setPaused(true);
  }

  public void onActivityStopped(Activity activity) {
  }

  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
  }

  /**
   * Clears the view state only when the destroyed activity is the current foreground one, so
   * destroying a background activity leaves the current root view intact.
   */
  public void onActivityDestroyed(@NonNull Activity activity) {
    if ((viewModule != null) &&
            (activity.equals(viewModule.getForegroundActivity()))) {
      viewModule.updateCurrentRootView(null);
      viewModule.setForegroundActivity(null);
    }
  }

  /**
   * Matching is by simple class name, so a class with one of these names in any package counts as
   * a preview screen.
   */
  private static boolean isPreviewActivity(@NonNull Activity activity) {
    return (activity.getClass().getSimpleName().equals("PreviewExpsActivity")) ||
            (activity.getClass().getSimpleName().equals("PreviewVarsActivity")) ||
            (activity.getClass().getSimpleName().equals("PreviewLogActivity")) ||
            (activity.getClass().getSimpleName()
                    .equals("EditInfoActivity"));
  }
}
