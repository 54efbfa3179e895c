/*
 * Conductor controller for the Help Center screen. It inflates a layout holding a RecyclerView,
 * gets its presenter from DaggerHelpCenterView_Injector using the shared SdkProvisions, and
 * carries out the presenter's callbacks. Lists arrive through showSettingsItems, which wraps them
 * in a HelpCenterListAdapter wired to the presenter for taps. FAQ and how-to open a
 * WebDocumentView with a link and title from string resources. Feedback slides in vertically, and
 * the survey is reached through navigateTo.
 */
package com.fenlazo.locator.presentation.settings.helpcenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlazo.cni.contentfiltering.screens.survey.AppControlsSurveyMonkeyView;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.presentation.feedback.FeedbackView;
import com.fenlazo.locator.presentation.settings.SettingsItem;
import com.fenlazo.ring.common.dagger.ActivityScope;
import com.fenlazo.ring.commons.base.AnimatedTransitionFactory;
import com.fenlazo.ring.commons.base.BaseToolbarController;
import com.fenlazo.ring.commons.base.web.WebDocumentView;

import com.bluelinelabs.conductor.changehandler.VerticalChangeHandler;

import java.util.List;

import org.json.JSONObject;

/**
 * Help Center screen component.
 */
public class HelpCenterView extends BaseToolbarController<HelpCenterContract.View, HelpCenterContract.Presenter> implements HelpCenterContract.View{

    public RecyclerView recyclerView;

    @Override
    public String getTitle() {
        return getResources().getString(R.string.settings_help_center);
    }

    @Override
    public HelpCenterContract.Presenter createPresenterInstance() {
        // Builds a new injector on each request, reading SdkProvisions.Companion.get() at that
        // moment.
        return DaggerHelpCenterView_Injector.builder()
                .setProvisions(SdkProvisions.Companion.get())
                .build()
                .createPresenter();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.help_center_view, container, false);
        recyclerView = view.findViewById(R.id.help_recycler_view);
        return view;
    }

    @Override
    public void onDestroyView(View view) {
        super.onDestroyView(view);
        // Clears the reference to the destroyed hierarchy; showSettingsItems relies on
        // recyclerView, so it must only run while a view exists.
        recyclerView = null;
    }

    @Override
    public void showHowToUse() {
        String howToUseLink = getResources().getString(R.string.how_to_use_link);
        String howToUseTitle = getResources().getString(R.string.settings_how_to_use_title);
        pushController(new WebDocumentView(howToUseLink, howToUseTitle));
    }

    @Override
    public void showFeedback() {
        // Uses the router directly with a VerticalChangeHandler, where the FAQ and how-to screens
        // use pushController and the survey uses navigateTo.
        getRouter().pushController(AnimatedTransitionFactory.createTransaction(new FeedbackView(true), new VerticalChangeHandler(), null, null));
    }

    @Override
    public void showSurvey(String surveyUrl, JSONObject extras) {
        navigateTo(new AppControlsSurveyMonkeyView(surveyUrl, extras));
    }

    @Override
    public void showFaq() {
        String faqLink = getResources().getString(R.string.faq_link);
        String faqTitle = getResources().getString(R.string.settings_faq);
        pushController(new WebDocumentView(faqLink, faqTitle));
    }

    @ActivityScope
    public interface Injector {
        /**
         * Returns the concrete HelpCenterPresenter, which createPresenterInstance hands out as the
         * contract type.
         */
        HelpCenterPresenter createPresenter();
    }

    @Override
    public void showSettingsItems(List<SettingsItem> listItems) {
        // Each call installs a new adapter, so a repeated push rebuilds the whole list instead of
        // updating the old one.
        final HelpCenterListAdapter adapter = new HelpCenterListAdapter(listItems, presenter);
        recyclerView.setAdapter(adapter);
    }

}
