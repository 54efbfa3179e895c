/*
 * Shows one day's visited domains in a list, as a controller page inside the activity pager. The
 * constructor packs user, group, time zone and position into the args bundle. The presenter is
 * built from the user id, the position and the DNS summary service, and is asked to load only when
 * the pager selects this page. It hands rows back through showDomains, which fills the adapter and
 * switches the empty text.
 */
package com.fenlazo.cni.activity.presentation.viewholder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlazo.cni.verizon.activity.presentation.base.BaseActivityPageView;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.presentation.dashboard.useractivity.web.adapter.RecentUsageDnsActivityListAdapter;
import com.fenlazo.ring.common.locator.util.BundleBuilder;
import com.fenlazo.ring.commons.base.BaseViewController;
import com.fenlazo.ring.commons.ui.epoxy.UsageActivityRow;

import java.util.List;

/**
 * One day of the web activity screen: the domains the member visited that day (position 0 is
 * today), heaviest first, each with its category.
 */
public class WebAppUsagePageView extends BaseViewController<WebAppUsagePageContract.View, WebAppUsagePagePresenter>
        implements WebAppUsagePageContract.View, BaseActivityPageView {

    /**
     * Created with the controller rather than the view, so the same adapter is attached to every
     * list createView builds.
     */
    private final RecentUsageDnsActivityListAdapter adapter = new RecentUsageDnsActivityListAdapter();
    /**
     * Null until createView runs, which is why showDomains checks it.
     */
    private TextView emptyText;

    public WebAppUsagePageView(String userId, String groupId, String timeZone, int position) {
        this(new BundleBuilder().putString("USER_ID", userId).putString("GROUP_ID", groupId)
                .putString("TIME_ZONE", timeZone).putInt("POSITION", position).build());
    }

    public WebAppUsagePageView(Bundle args) {
        super(args);
    }

    @Override
    public WebAppUsagePagePresenter createPresenterInstance() {
        // Group id and time zone stay in the args but are not given to the presenter.
        return new WebAppUsagePagePresenter(getArgs().getString("USER_ID"), getArgs().getInt("POSITION"),
                SdkProvisions.Companion.get().getDnsSummaryService());
    }

    @Override
    public android.view.View createView(LayoutInflater inflater, ViewGroup container) {
        android.view.View view = inflater.inflate(R.layout.view_webapp_usage_page, container, false);
        // The pager is mirrored (RTL days); the page turns back so its text reads normally.
        view.setRotationY(180);
        RecyclerView list = view.findViewById(R.id.webapp_usage_list);
        list.setLayoutManager(new LinearLayoutManager(view.getContext()));
        list.setAdapter(adapter);
        emptyText = view.findViewById(R.id.webapp_usage_empty);
        return view;
    }

    @Override
    public void showDomains(List<UsageActivityRow> rows) {
        adapter.setItems(rows);
        adapter.notifyDataSetChanged();
        if (emptyText != null) {
            // An empty list shows the empty text; any rows hide it.
            emptyText.setVisibility(rows.isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Before createView there is no view to fill, so selecting the page then loads nothing.
        if (getView() != null) {
            getPresenter().load();
        }
    }
}
