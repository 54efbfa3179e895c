/*
 * Drives the Help Center list. On start it logs an analytics view, asks the message center whether
 * new messages exist, and pushes a three-item list (FAQ, how-to, feedback) to the view on the UI
 * thread. Taps are routed by item identity, except the feedback item, which is recognised by its
 * title resource. A feedback tap checks for a feedback request, and the answer decides between the
 * in-app feedback screen and a SurveyMonkey survey. Both subscriptions are registered through
 * addDisposable.
 */
package com.fenlazo.locator.presentation.settings.helpcenter;

import com.fenlazo.locator.analytics.SettingsEvents;
import com.fenlazo.locator.bizlogic.version.VersionProvider;
import com.fenlazo.locator.presentation.settings.SettingsItem;
import com.fenlazo.locator.verizon_common.R;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.common.locator.util.Environments;
import com.fenlazo.ring.common.locator.util.SurveyMonkeyUtil;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.base.BasePresenter;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;
import com.fenlazo.ring.commons.ui.message.MessageCenterService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Help Center screen component.
 */
public class HelpCenterPresenter extends BasePresenter<HelpCenterContract.View> implements HelpCenterContract.Presenter {

    public final SettingsEvents settingsEvents;
    public final FeedbackService feedbackService;
    public final MessageCenterService messageCenterService;

    /**
     * Creates a {@link HelpCenterPresenter}.
     *
     * @param settingsEvents {@link SettingsEvents} Analytics
     */
    @Inject
    public HelpCenterPresenter(SettingsEvents settingsEvents, FeedbackService feedbackService,
                               MessageCenterService messageCenterService) {
        this.settingsEvents = settingsEvents;
        this.feedbackService = feedbackService;
        this.messageCenterService = messageCenterService;
    }

    /**
     * Builds the survey extras from the display version fetched with getDisplayVersion(true),
     * gathered again on every survey launch.
     */
    private JSONObject getSurveyExtras() {
        return SurveyMonkeyUtil.buildExtras(VersionProvider.INSTANCE.getDisplayVersion(true));
    }

    @Override
    public void onStart() {
        super.onStart();
        settingsEvents.trackHelpView();
        // A failure from getMessages is replaced by false, so the list still appears with the
        // feedback item built for "no new messages".
        addDisposable(messageCenterService.getMessages()
                .onErrorReturnItem(false)
                .map(this::buildSettingsItems)
                .observeOn(Rx2Schedulers.ui())
                .subscribe(listItems -> getView().showSettingsItems(listItems)));
    }

    /**
     * FEEDBACK is produced by invoke(newMessages) rather than used as a fixed item, which is why
     * the tap handler matches it by title resource instead of by identity. The ArrayList copy
     * gives a mutable list, which Arrays.asList alone would not.
     */
    public final List<SettingsItem> buildSettingsItems(boolean newMessages) {
        return new ArrayList<>(Arrays.asList(
                HelpCenterSettingsItem.FAQ,
                HelpCenterSettingsItem.HOW_TO_USE,
                HelpCenterSettingsItem.FEEDBACK.invoke(newMessages)
        ));
    }


    @Override
    public void onSettingsItemTapped(SettingsItem item) {
        if (item == HelpCenterSettingsItem.FAQ) {
            settingsEvents.trackHelpFaqsView();
            getView().showFaq();
        } else if (item == HelpCenterSettingsItem.HOW_TO_USE) {
            settingsEvents.trackHelpHowToView();
            getView().showHowToUse();
        } else if (item.getTitleRes() == R.string.settings_feedback) {
            // The 500 ms delay runs before the switch to the UI thread, and bindToLifecycle() is
            // applied as well. An error is only logged, so a failed check opens nothing.
            addDisposable(feedbackService.checkFeedbackRequest()
                    .delay(500L, TimeUnit.MILLISECONDS)
                    .observeOn(Rx2Schedulers.ui())
                    .compose(bindToLifecycle())
                    .subscribe(showFeedback -> {
                                // true opens the in-app feedback screen; false opens the survey at
                                // the current environment's surveyUrl.
                                if (showFeedback) {
                                    getView().showFeedback();
                                } else {
                                    getView().showSurvey(Environments.getCurrent().surveyUrl, getSurveyExtras());
                                }
                            },
                            error -> Log.e(error, "Failed to handle feedback request")
                    ));
        }
    }
}
