package com.fenlazo.locator.presentation.history;

import com.fenlazo.ring.commons.base.ConductorContract;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;

import java.util.Date;
import java.util.List;

public interface HistoryContract {

    /**
     * Callbacks the presenter uses to report an empty result, a failure or loaded sections, and to
     * ask for navigation to one day.
     */
    interface View extends ConductorContract.View {

        void showEmptyState();

        void onFailure();

        /**
         * notify the view that the presenter loaded a set of sections
         */
        void showSections(List<Section> sections);

        /**
         * navigate to view a particular day for the given userId
         */
        void openDay(String userId, Date date);
    }

    /**
     * The view asks for more history only while no request is pending; see
     * HistoryListView.requestMoreHistory.
     */
    interface Presenter extends ConductorContract.Presenter<View> {

        /**
         * tell the presenter the view needs the history loaded
         */
        void loadHistory();

        /**
         * tell the presenter the view needs more history
         */
        void loadMoreHistory();

    }
}
