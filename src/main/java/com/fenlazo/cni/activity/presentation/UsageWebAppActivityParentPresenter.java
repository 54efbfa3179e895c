package com.fenlazo.cni.activity.presentation;

import com.fenlazo.cni.verizon.activity.presentation.base.BaseActivityParentPresenter;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;

import javax.inject.Inject;

/**
 * The web activity screen's presenter: the member's name and the selected day, as the activity
 * screens keep them.
 */
public class UsageWebAppActivityParentPresenter extends BaseActivityParentPresenter<UsageWebAppActivityParentContract.View>
        implements UsageWebAppActivityParentContract.Presenter {

    public final FeedbackService feedbackService;

    @Inject
    public UsageWebAppActivityParentPresenter(String userId, UserFinderService userFinderService, FeedbackService feedbackService) {
        super(userId, userFinderService);
        this.feedbackService = feedbackService;
    }
}
