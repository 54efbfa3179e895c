package com.fenlazo.locator.presentation.settings.helpcenter;

import com.fenlazo.locator.presentation.settings.SettingsContract;
import com.fenlazo.locator.presentation.settings.SettingsItem;
import com.fenlazo.ring.commons.base.ConductorContract;

import java.util.List;

import org.json.JSONObject;

/**
 * Help Center screen component MVP.
 */
public class HelpCenterContract {

    /**
     * Implemented by HelpCenterView. For a single feedback click the presenter calls either
     * showFeedback or showSurvey, never both.
     */
    public interface View extends ConductorContract.View {

        /**
         * Shows a list of settings items.
         *
         * @param listItems - settings items
         */
        void showSettingsItems(List<SettingsItem> listItems);

        /**
         * Show web View with FAQ.
         */
        void showFaq();

        /**
         * Show "How To" web View.
         */
        void showHowToUse();

        /**
         * Show feedback view.
         */
        void showFeedback();

        /**
         * Show surveyMonkey view.
         *
         * @param surveyUrl - SurveyMonkey url.
         * @param extras    - Parameters used in survey's logic.
         */
        void showSurvey(String surveyUrl, JSONObject extras);

    }

    /**
     * Represents business logic for this control.
     */
    public interface Presenter extends ConductorContract.Presenter<View>, SettingsContract.SettingsItemListener {


    }
}
