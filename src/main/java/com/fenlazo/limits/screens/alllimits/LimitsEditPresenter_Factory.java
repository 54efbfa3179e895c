/*
 * Builds a LimitsEditPresenter from caller-supplied values, passing all eight arguments straight
 * through in the same order.
 */
package com.fenlazo.limits.screens.alllimits;

import com.fenlazo.limits.analytics.LimitsAnalytics;
import com.fenlazo.limits.screens.LimitsInteractor;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;

public final class LimitsEditPresenter_Factory {
  /**
   * Private, so the class only serves its static method.
   */
  private LimitsEditPresenter_Factory() {}

  public static LimitsEditPresenter newLimitsEditPresenter(String childName, String groupId,
      String userId, Integer limitType, boolean kidsPlan, LimitsInteractor interactor,
      LimitsAnalytics analytics, FeedbackService feedbackService) {
    // limitType is a boxed Integer and may be null; it reaches the presenter unchanged.
    return new LimitsEditPresenter(childName, groupId, userId, limitType, kidsPlan, interactor,
        analytics, feedbackService);
  }
}
