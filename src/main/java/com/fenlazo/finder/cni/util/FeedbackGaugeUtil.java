/*
 * Keeps one pending feedback trigger in static state shared across the process. setPendingTrigger
 * raises a flag and stores the trigger. The flag and the trigger are consumed separately, and each
 * is cleared by its first read, so a second call reports nothing pending.
 */
package com.fenlazo.finder.cni.util;

import com.fenlazo.finder.cni.model.FeedbackConditions;

public class FeedbackGaugeUtil {

  private static boolean triggerPending = false;
  private static FeedbackConditions.Trigger pendingTrigger;

  public static void setPendingTrigger(FeedbackConditions.Trigger trigger) {
    triggerPending = true;
    pendingTrigger = trigger;
  }

  public static boolean consumePendingFlag() {
    boolean flag = false;
    // Returns true only once for each setPendingTrigger call.
    if (triggerPending) {
      triggerPending = false;
      flag = true;
    }
    return flag;
  }

  public static FeedbackConditions.Trigger consumePendingTrigger() {
    // Returns UNKNOWN when no trigger was set or it was already consumed.
    FeedbackConditions.Trigger trigger = FeedbackConditions.Trigger.UNKNOWN;
    if (pendingTrigger != null) {
      trigger = pendingTrigger;
      pendingTrigger = null;
    }
    return trigger;
  }
}
