/*
 * Controls the dashboard card listing a user's recent web activity in a RecyclerView. createView
 * inflates the layout and binds the widgets, onViewCreated sets up the list and adapter, and
 * createPresenterInstance builds a new presenter through the injector. Each show method picks a
 * state by calling setActivityRows or showErrorOrEmpty, which set the title, list visibility and
 * empty-text visibility, and then adjusts the lock image, null view and the button's text and
 * click action. The experimental-dashboard flag switches titles between a HeaderRow and a plain
 * TextView.
 */
package com.fenlazo.locator.presentation.dashboard.useractivity.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.avast.android.ui.view.list.HeaderRow;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.presentation.dashboard.useractivity.web.adapter.RecentUsageDnsActivityListAdapter;
import com.fenlazo.ring.common.dagger.ActivityScope;
import com.fenlazo.ring.commons.base.BaseViewController;
import com.fenlazo.ring.commons.base.dashboard.SwappableUserId;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.commons.ui.epoxy.UsageActivityRow;
import com.fenlazo.util.ui.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class UserActivityCardWebView extends BaseViewController<UserActivityCardWebContract.View, UserActivityCardWebContract.Presenter>
        implements UserActivityCardWebContract.View, SwappableUserId {
    /**
     * View references bound in createView and reset to null in onDestroyView; the show methods
     * need them bound.
     */
    public ProgressBar progressBar;
    public View activeView;
    public RecyclerView recentUsageList;
    public View nullView;
    public Button viewActivityButton;
    public TextView noRecentUsageText;
    public TextView recentUsageTitle;
    public ImageView lockImage;
    public HeaderRow headerRow;
    /**
     * Created in onViewCreated and not cleared on destroy; setNewUserId clears its items when
     * switching users.
     */
    public RecentUsageDnsActivityListAdapter adapter;

    @ActivityScope
    public interface Injector {
        UserActivityCardWebPresenter createPresenter();
    }

    /**
     * Returns a new list of three placeholder rows from fixed string and drawable resources, shown
     * under the upsell title; the anonymous ArrayList subclass fills itself in its initializer
     * block.
     */
    private List<UsageActivityRow> getUpsellActivityItems() {
        return new ArrayList<UsageActivityRow>() {{
            add(new UsageActivityRow(getString(R.string.usage_upsell_mock_title1), getString(R.string.usage_upsell_mock_timestamp1), R.drawable.after_school));
            add(new UsageActivityRow(getString(R.string.usage_upsell_mock_title2), getString(R.string.usage_upsell_mock_timestamp2), R.drawable.snapchat));
            add(new UsageActivityRow(getString(R.string.usage_upsell_mock_title3), getString(R.string.usage_upsell_mock_timestamp3), R.drawable.ic_facebook_32));
        }};
    }

    @Override
    public void onViewCreated(View view, Bundle savedViewState) {
        // Dividers are added only for the standard layout; this step relies on createView having
        // already bound recentUsageList.
        if (!ClientFlags.get().experimentalDashboard) {
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recentUsageList.getContext(), DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(AppCompatResources.getDrawable(getActivity(), R.drawable.horizontal_divider));
            recentUsageList.addItemDecoration(dividerItemDecoration);
        }
        // Keeps the list out of nested scrolling with its parent.
        recentUsageList.setNestedScrollingEnabled(false);
        adapter = new RecentUsageDnsActivityListAdapter();
        recentUsageList.setAdapter(adapter);
    }

    @Override
    public UserActivityCardWebContract.Presenter createPresenterInstance() {
        return new DaggerUserActivityCardWebView_Injector.Builder()
                .setSdkProvisions(SdkProvisions.Companion.get())
                .build()
                .createPresenter();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.dashboard_user_activity, container, false);

        progressBar = view.findViewById(R.id.recent_usage_progress);
        activeView = view.findViewById(R.id.dashboard_user_activity_active);
        recentUsageList = view.findViewById(R.id.recent_usage_list);
        nullView = view.findViewById(R.id.dashboard_user_activity_null);

        ImageView noActivityImage = view.findViewById(R.id.no_activity_img);
        TextView noActivityMessage = view.findViewById(R.id.no_activity_found_message);
        viewActivityButton = view.findViewById(R.id.btn_view_activity);
        noRecentUsageText = view.findViewById(R.id.no_recent_usage_text);
        recentUsageTitle = view.findViewById(R.id.recent_usage_title);
        lockImage = view.findViewById(R.id.recent_usage_title_lock_image);
        headerRow = view.findViewById(R.id.recent_usage_header_row_title);

        viewActivityButton.setOnClickListener(unused -> getPresenter().onViewActivityClicked());

        // The null-state button is optional in the layout, so it is wired only when found; both
        // buttons start out calling onViewActivityClicked.
        View nullViewActivityButton = view.findViewById(R.id.btn_view_activity_null);
        if (nullViewActivityButton != null)
            nullViewActivityButton.setOnClickListener(unused -> getPresenter().onViewActivityClicked());

        return view;
    }

    @Override
    public void onDestroyView(View view) {
        // Only view references are dropped; the adapter survives and is replaced on the next
        // onViewCreated.
        super.onDestroyView(view);
        progressBar = null;
        activeView = null;
        recentUsageList = null;
        nullView = null;
        viewActivityButton = null;
        noRecentUsageText = null;
        recentUsageTitle = null;
        lockImage = null;
        headerRow = null;
    }

    @Override
    public void showUpsell(String unused) {
        // Rows are set first because setActivityRows writes the normal title; the upsell title
        // below must overwrite it.
        setActivityRows(getUpsellActivityItems(), false);
        if (ClientFlags.get().experimentalDashboard) {
            headerRow.setTitle(R.string.usage_upsell_title);
        } else {
            setRecentUsageTitle(R.string.usage_upsell_title);
        }
        lockImage.setVisibility(View.VISIBLE);
        nullView.setVisibility(View.GONE);
        viewActivityButton.setText(R.string.usage_upsell_button);
        // Replaces the view-activity listener with the upsell action; the other show methods
        // restore both text and listener.
        viewActivityButton.setOnClickListener(v -> presenter.onUpsellClicked());
    }

    @Override
    public void showErrorState(String title) {
        // showErrorOrEmpty(true) supplies the fixed error title and message and hides the list.
        showErrorOrEmpty(true);
        lockImage.setVisibility(View.GONE);
        nullView.setVisibility(View.GONE);
        viewActivityButton.setText(R.string.view_activity_button);
        viewActivityButton.setOnClickListener(view -> getPresenter().onViewActivityClicked());
    }

    @Override
    public void showLoadingState(String title) {
        // Three empty rows with isLoading set give the loading title and a visible placeholder
        // list, while the empty text stays hidden.
        List<UsageActivityRow> loadingItems = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            loadingItems.add(new UsageActivityRow());
        }
        setActivityRows(loadingItems, true);
        lockImage.setVisibility(View.GONE);
        nullView.setVisibility(View.GONE);
        viewActivityButton.setText(R.string.view_activity_button);
        viewActivityButton.setOnClickListener(view -> getPresenter().onViewActivityClicked());
    }

    @Override
    public void showNoActivity(String title) {
        showErrorOrEmpty(false);
        lockImage.setVisibility(View.GONE);
        nullView.setVisibility(View.GONE);
        viewActivityButton.setText(R.string.view_activity_button);
        viewActivityButton.setOnClickListener(view -> getPresenter().onViewActivityClicked());
    }

    @Override
    public void setActivityRows(List<UsageActivityRow> activityRows, boolean isLoading) {
        adapter.setItems(activityRows);
        adapter.notifyDataSetChanged();
        int titleText = isLoading ? R.string.recent_usage_loading_title : R.string.recent_usage_title;
        if (ClientFlags.get().experimentalDashboard) {
            // The experimental branch hides the progress bar and titles the HeaderRow; the
            // standard branch titles the TextView and hides nullView.
            progressBar.setVisibility(ProgressBar.GONE);
            headerRow.setTitle(titleText);
        } else {
            setRecentUsageTitle(titleText);
            nullView.setVisibility(View.GONE);
        }

        // Worked cases: three loading rows show the list and hide the empty text; an empty list
        // with isLoading false hides the list and shows the empty text; an empty list while
        // loading hides both.
        boolean hasItems = activityRows.size() > 0;
        ViewUtils.setVisible(hasItems, recentUsageList);
        ViewUtils.setVisible(!hasItems && !isLoading, noRecentUsageText);

        viewActivityButton.setVisibility(View.VISIBLE);
        activeView.setVisibility(View.VISIBLE);
    }

    private void setRecentUsageTitle(int titleText) {
        recentUsageTitle.setText(titleText);

        // Formats the title text into the content_desc_heading_level_one string and sets that as
        // the title's content description.
        String contentDesc = getFormattedString(R.string.content_desc_heading_level_one, new Object[]{getString(titleText)});
        recentUsageTitle.setContentDescription(contentDesc);
    }

    @Override
    public void setNewUserId(String newUserId) {
        // The adapter is cleared before the presenter switches user; before a presenter exists
        // nothing happens at all.
        if (getPresenter() != null) {
            this.adapter.clear();
            getPresenter().setNewUserId(newUserId);
        }
    }

    // Shows the error message when isError is set, otherwise an empty activity list.
    public final void showErrorOrEmpty(boolean isError) {
        // Error case sets a fixed title and message, hides the list, shows the message and sets
        // the button, active view and null view directly rather than through setActivityRows.
        if (isError) {
            int titleId = R.string.usage_unable_to_get_activity_title;
            if (ClientFlags.get().experimentalDashboard) {
                headerRow.setTitle(titleId);
            } else {
                setRecentUsageTitle(titleId);
            }
            noRecentUsageText.setText(R.string.usage_unable_to_get_activity);

            ViewUtils.setVisible(false, recentUsageList);
            ViewUtils.setVisible(true, noRecentUsageText);

            viewActivityButton.setVisibility(View.VISIBLE);
            activeView.setVisibility(View.VISIBLE);
            nullView.setVisibility(View.GONE);
        } else {
            // The text is set before setActivityRows, which only toggles its visibility; an empty,
            // non-loading list then hides the list and shows this no-activity-yet message.
            noRecentUsageText.setText(R.string.usage_no_activity_yet);
            setActivityRows(new ArrayList<>(), false);
        }
    }
}
