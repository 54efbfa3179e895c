/*
 * Shows one user's location history as sections in a RecyclerView. A HistoryPresenter, built
 * through DaggerHistoryListView_Injector from the user id stored in the controller's args, drives
 * the view. The presenter pushes results back through showSections, showEmptyState and onFailure,
 * and the view tells a target-controller listener when a list has loaded. The loading flag gates
 * requestMoreHistory: it starts true, the show methods and hideProgress clear it, and
 * requestMoreHistory sets it again before asking for more. A loading row keyed LOADING_SECTION is
 * appended by showProgress and removed by hideProgress.
 */
package com.fenlazo.locator.presentation.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.ring.common.locator.util.BundleBuilder;
import com.fenlazo.ring.common.dagger.ActivityScope;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.base.BaseViewController;

import com.bluelinelabs.conductor.Controller;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.Date;
import java.util.List;

import javax.annotation.Nonnull;


/**
 * the list of history models
 */
public class HistoryListView extends BaseViewController<HistoryContract.View, HistoryContract.Presenter> implements HistoryContract.View {

    /**
     * optional delegate to navigate to day view for given user id and time
     */
    public interface NavigationDelegate {
        void openDay(String userId, Date date);
    }

    /**
     * These are the args Bundle keys, and the Bundle constructor reads the user id and name back
     * from them, so writer and reader must use the same keys.
     */
    private static final String STALLONE_USER_ID = "stallone.USER_ID";
    private static final String STALLONE_USER_NAME = "stallone.USER_NAME";

    public RecyclerView recyclerView;

    public final UserIdModule userIdModule;
    public final String userName;

    public SectionedRecyclerViewAdapter adapter;
    public HistoryLoadedListener loadedListener;

    /*
     * used to de-bounce additional requests for more history while we are processing/waiting on a request
     */
    public boolean loading = true;

    @ActivityScope
    public interface Injector {
        HistoryPresenter createPresenter();
    }

    public interface HistoryLoadedListener {
        void onHistoryLoaded();
    }

    public HistoryListView(String userId, String userName) {
        // The values are packed into an args Bundle before delegating, so both constructors set
        // their fields from the Bundle.
        this(new BundleBuilder().putString(STALLONE_USER_ID, userId)
                .putString(STALLONE_USER_NAME, userName)
                .build());
    }

    public HistoryListView(Bundle arg) {
        super(arg);
        // The user id is wrapped in a UserIdModule once here, and every injector built in
        // createPresenterInstance reuses it.
        this.userIdModule = new UserIdModule(arg.getString(STALLONE_USER_ID));
        this.userName = arg.getString(STALLONE_USER_NAME);
    }

    @Override
    public HistoryContract.Presenter createPresenterInstance() {

        // A new injector is built on each call, and GeocoderModule is left unset so the Builder
        // supplies its default.
        Injector injector = new DaggerHistoryListView_Injector.Builder()
                .setSdkProvisions(SdkProvisions.Companion.get())
                .setUserIdModule(userIdModule)
                .build();

        return injector.createPresenter();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.view_history_list, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedViewState) {
        if (view == null) {
            // A null view never reaches the adapter setup below.
            throw new NullPointerException("view");
        }

        adapter = new SectionedRecyclerViewAdapter();
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // A null target gives a null listener, which the show methods only log, while a non-null
        // target that is not a HistoryLoadedListener throws ClassCastException here.
        loadedListener = (HistoryLoadedListener) getTargetController();
    }

    @Override
    public void onDestroyView(View view) {
        super.onDestroyView(view);
        recyclerView = null;
    }

    @Override
    public boolean onViewShown() {
        // reload the history every time the view is shown again
        if (hasBeenShown) {
            getPresenter().loadHistory();
        }
        // The flag is set after the check, so the first show skips loadHistory and every later
        // show triggers it.
        hasBeenShown = true;
        return super.onViewShown();
    }

    @Override
    public void showEmptyState() {
        // Clearing the flag lets requestMoreHistory send a new request.
        loading = false;
        adapter.removeAllSections();

        // The whole list is replaced by one EmptyDaySection stamped with the current time in
        // milliseconds and this view's user name.
        adapter.addSection(new EmptyDaySection(new Date().getTime(), userName));

        adapter.notifyDataSetChanged();
        recyclerView.setVisibility(View.VISIBLE);
        if (loadedListener != null) {
            loadedListener.onHistoryLoaded();
        } else {
            Log.e("have no BottomSheetMapView listener?");
        }
    }

    @Override
    public void onFailure() {
        hideProgress();
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public void showSections(List<Section> sectionsList) {
        Log.debug("show %d sections", sectionsList.size());
        loading = false;

        adapter.removeAllSections();

        for (Section s : sectionsList) {
            // Empty-day sections from the presenter receive this view's user name before they are
            // added, so they match the one built in showEmptyState.
            if (s instanceof EmptyDaySection) {
                ((EmptyDaySection) s).setUserName(userName);
            }

            adapter.addSection(s);
        }

        adapter.notifyDataSetChanged();
        recyclerView.setVisibility(View.VISIBLE);
        if (loadedListener != null) {
            loadedListener.onHistoryLoaded();
        } else {
            Log.e("have no BottomSheetMapView listener?");
        }
    }

    /**
     * asks the presenter for more history unless a request is already pending
     */
    public void requestMoreHistory() {
        if (!loading) {
            Log.debug("requestMoreHistory not already loading");
            // The flag is set before the call so that a second request is refused until
            // showSections, showEmptyState or hideProgress clears it.
            loading = true;
            getPresenter().loadMoreHistory();
        } else {
            Log.debug("requestMoreHistory already loading");
        }
    }

    public Section loadingSection = new LoadingSection();

    public void showLoadingSection() {
        // This uses the same fixed LOADING_SECTION key that hideProgress removes.
        showProgress("LOADING_SECTION", null);
    }

    @Override
    public void hideProgress(String id) {
        // The id argument is not used: whichever id is passed, only the LOADING_SECTION entry is
        // removed, and loading is cleared so more history can be requested.
        adapter.removeSection("LOADING_SECTION");
        adapter.notifyDataSetChanged();
        loading = false;
    }

    @Override
    public void showProgress(@Nonnull String id, String title) {
        com.fenlazo.ring.common.logging.Log.debug("showProgress id=%s", id);
        if (adapter != null && recyclerView != null) {
            // The id is only logged, and the section is always keyed LOADING_SECTION.
            adapter.addSection("LOADING_SECTION", loadingSection);
            // The insertion is reported at the last position; for example, if the adapter reports
            // 12 items after the add, position 11 is announced as a single inserted item.
            adapter.notifyItemRangeInserted(adapter.getItemCount() - 1, 1);
        }
    }

    @Override
    public void openDay(String userId, Date date) {
        // forward to the target controller
        Controller targetController = getTargetController();
        // If the target does not implement NavigationDelegate, or there is no target, nothing
        // happens.
        if (targetController instanceof NavigationDelegate) {
            ((NavigationDelegate) targetController).openDay(userId, date);
        }
    }
}
