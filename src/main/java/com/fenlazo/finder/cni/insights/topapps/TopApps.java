/*
 * Lists the apps on the child's device, ranked by usage. onCreate builds the list with a
 * non-selectable footer and an empty TopAppsAdapter. When a child profile exists, it asks
 * AppListManager for the app map. TopAppsCallback then fills that adapter, calls showProfileStatus
 * and moves the screen through updateScreenState, which switches the loader, empty text and list
 * views and records the load time once. Tapping a row opens AppDetail for that app.
 */
package com.fenlazo.finder.cni.insights.topapps;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.api.AppListManager;
import com.fenlazo.finder.cni.model.ChildApp;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.finder.cni.ui.FontedTextView;
import com.fenlazo.finder.cni.ui.TitleBar;
import com.fenlazo.finder.cni.util.ChildMenuActivity;
import com.fenlazo.finder.cni.util.ListDecorator;
import com.fenlazo.finder.cni.util.NavigationLinkUtil;
import com.fenlazo.util.android.api.Callback;
import com.fenlazo.util.debug.Log;
import com.fenlazo.util.java.Conf;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * List the top apps used on the child's phone, and usage stats for the previous week.
 */
public class TopApps extends ChildMenuActivity implements AdapterView.OnItemClickListener {
    /**
     * Each value maps to one visibility setup in updateScreenState. Only LOADING_MORE attaches
     * loadingMoreView as a footer; LOADED, EMPTY and ERROR detach it.
     */
    enum TopAppsScreenState {
        UNLOADED,
        LOADING_MORE,
        LOADED,
        EMPTY,
        ERROR
    }

    protected static final int invisibleActivityRange = Conf.getInt("INVISIBLE_ACTIVITY_RANGE");
    protected ListView appList;
    protected LinearLayout loaderView;
    protected LinearLayout loadingMoreView;
    protected ViewGroup footerView;
    protected TextView noAppsText;
    protected TextView headerUsageTitle;
    protected TextView descriptionText;

    protected ChildProfile childProfile;          // Child tracked by this screen.
    /**
     * Stays null until TopAppsCallback.onSuccess fetches it from the list's wrapped adapter;
     * onItemClick checks for that.
     */
    protected TopAppsAdapter adapter;
    
    protected TopAppsScreenState state = TopAppsScreenState.UNLOADED;

    /**
     * Runs when the user taps the clickable span set by showProfileStatus.
     */
    Callable<Void> sparkleSetupAction = new SparkleSetupAction(this);

    Callback<Map<Long, ChildApp>> appsCallback = new TopAppsCallback(this);

    /** called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Start time for the single load timing reported in updateScreenState, which then sets it
        // back to 0.
        loadTime = SystemClock.elapsedRealtime();

        setContentView(R.layout.top_apps_sidenav);
        childProfile = ChildStateController.getChildProfile(this, activeId);

        LayoutInflater inflater =
                (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        appList = findViewById(R.id.top_apps_list);

        footerView = (ViewGroup)inflater.inflate(R.layout.list_footer, null);
        // Because a footer exists, the ListView wraps the adapter in a HeaderViewListAdapter,
        // which is why updateScreenState and TopAppsCallback cast getAdapter() to that type.
        appList.addFooterView(footerView, null, false);

        // The new adapter isn't stored in the field here; the callback looks it up through the
        // list.
        appList.setAdapter(new TopAppsAdapter());
        appList.setOnItemClickListener(this);
        ListDecorator.hideListEdgeGlow(appList);
        ListDecorator.clearOverscrollFooter((View) appList);

        loaderView = findViewById(R.id.central_loader);
        noAppsText = findViewById(R.id.no_top_apps);
        descriptionText = findViewById(R.id.description_bar);
        headerUsageTitle = findViewById(R.id.header_usage_title);
        loadingMoreView =
                (LinearLayout)inflater.inflate(R.layout.loading_more_activity_logs, null);

        TitleBar titleBar = findViewById(R.id.title_bar_id);
        titleBar.setChild(childProfile);

        // With no profile no load starts, so the callback never runs and showProfileStatus never
        // gets a null child.
        if (null != childProfile) {
            AppListManager appListManager = new AppListManager();
            appListManager.loadApps(activeId, false, appsCallback);
        }

    }

    /**
     * Shows a reinstall link if the child's client was tampered with or isn't activated,
     * otherwise notes when there is no usage data.
     * @param aChild the child to show the status of
     */
    protected final void showProfileStatus(ChildProfile aChild) {

        // A tampered or unactivated client takes priority over missing usage data. If neither
        // applies, the description text is left unchanged.
        if (aChild.isTampered() || !aChild.isSparkleActivated()) {
            // name of the client product
            String type = getResources().getString(R.string.sparkle_client_product_name);
            String descriptionString = getResources().getString(R.string.out_of_date, type);

            descriptionText.setText(descriptionString);

            String reinstallText = descriptionText.getText().toString();
            final String key = "Reinstall";
            // The span covers 30 characters starting at the first "Reinstall" in the rendered
            // string.
            int indexOfKey = reinstallText.indexOf(key);

            NavigationLinkUtil.setClickableSpan(descriptionText, indexOfKey, indexOfKey + 30, sparkleSetupAction, false);
        } else if (!aChild.hasAppUsageData()) {
            String loadingString =
                    getResources().getString(R.string.apps_installed_on_phone, aChild.getDisplayName());
            descriptionText.setText(loadingString);
            // The header is cleared because the adapter also shows no usage time when there is no
            // usage data.
            headerUsageTitle.setText("");
        }
    }

    /**
     * Stores the new state, then sets the views for it. A state that ends loading also reports the
     * load timing.
     */
    protected final void updateScreenState(TopAppsScreenState newState) {
        // actually update the display based on the current state
        this.state = newState;
        switch (state) {
            case UNLOADED:
                loaderView.setVisibility(View.VISIBLE);
                noAppsText.setVisibility(View.INVISIBLE);
                appList.setVisibility(View.INVISIBLE);
                break;
            case LOADED:
                loaderView.setVisibility(View.INVISIBLE);
                noAppsText.setVisibility(View.INVISIBLE);
                appList.setVisibility(View.VISIBLE);
                // ListView.removeFooterView returns false when the view isn't attached, so this is
                // harmless after an earlier removal.
                appList.removeFooterView(loadingMoreView);
                HeaderViewListAdapter headerAdapter =
                        (HeaderViewListAdapter) appList.getAdapter();
                // This local shadows the adapter field; both refer to the same wrapped adapter
                // once the callback has run.
                TopAppsAdapter adapter = (TopAppsAdapter) headerAdapter.getWrappedAdapter();
                adapter.notifyDataSetChanged();
                break;
            case EMPTY:
                loaderView.setVisibility(View.INVISIBLE);
                noAppsText.setVisibility(View.VISIBLE);
                appList.setVisibility(View.INVISIBLE);
                appList.removeFooterView(loadingMoreView);
                break;
            // ERROR shows the same views as EMPTY; the error itself is shown by the callback
            // through showExceptionError.
            case ERROR:
                loaderView.setVisibility(View.INVISIBLE);
                noAppsText.setVisibility(View.VISIBLE);
                appList.setVisibility(View.INVISIBLE);
                appList.removeFooterView(loadingMoreView);
                break;
            case LOADING_MORE:
                loaderView.setVisibility(View.INVISIBLE);
                noAppsText.setVisibility(View.INVISIBLE);
                appList.setVisibility(View.VISIBLE);
                appList.addFooterView(loadingMoreView);
                break;
        }

        // Only LOADED, EMPTY and ERROR count as finished. Because loadTime is then set to 0, later
        // state changes report nothing.
        if (state != TopAppsScreenState.UNLOADED && state != TopAppsScreenState.LOADING_MORE) {
            // here we measure the time it takes the from the initial display to the "loaded" state
            // basically, not loading or loading more
            if (loadTime > 0) {
                // For example, loadTime 1000 and now 2500 give 1500 ms reported as "Load Time".
                long loadedTime = SystemClock.elapsedRealtime() - loadTime;

                analytics.trackTiming("App List", loadedTime, "Load Time", null);
                // reset the load time so we don't track more than once
                loadTime = 0;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Before the first successful load the field is null, so a tap only logs.
        if (null != adapter && null != adapter.apps) {
            ChildApp app = adapter.apps.get(position);
            startActivity(AppDetail.createIntent(this, app, activeId));
        } else {
            Log.e("missing apps adaptor? apps?");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The callback appends to `apps` in place; LOADED's notifyDataSetChanged then redraws the
     * list.
     */
    protected class TopAppsAdapter extends BaseAdapter {

        protected LayoutInflater inflater;

        List<ChildApp> apps;

        private TopAppsAdapter(List<ChildApp> updated) {
            apps = updated;
            inflater = getLayoutInflater();
        }

        public TopAppsAdapter() {
            this(new ArrayList<ChildApp>());
        }

        public int getCount() {
            return apps.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.top_apps_list, null);
                holder = new ViewHolder();
                holder.nameText = convertView.findViewById(R.id.app_name);
                holder.usageText = convertView.findViewById(R.id.app_usage);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            ChildApp app = apps.get(position);

            holder.nameText.setText(app.getName());

            int nameSize;
            // Names longer than 30 characters use the tiny size; a name of exactly 30 keeps the
            // small size.
            if (app.getName().length() > 30) {
                nameSize = getResources().getDimensionPixelSize(R.dimen.tiny_text_size);
            } else {
                nameSize = getResources().getDimensionPixelSize(R.dimen.small_text_size);
            }

            // COMPLEX_UNIT_PX matches getDimensionPixelSize, which already returns pixels, so the
            // size isn't scaled a second time.
            holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameSize);

            // Show the usage stats only when the child has usage data.
            if (childProfile.hasAppUsageData()) {
                // Without usage data the usage text is left as inflated.
                holder.usageText.setText(app.getFormattedUsageTime());
            }

            return convertView;
        }

    }

    /**
     * Cached in each row's tag so recycled rows skip findViewById.
     */
    static class ViewHolder {
        FontedTextView nameText;
        FontedTextView usageText;
    }


}
