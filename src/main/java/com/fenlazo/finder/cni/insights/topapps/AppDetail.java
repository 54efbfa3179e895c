/*
 * Shows one of the child's apps, taken from the intent built by createIntent, and its usage for
 * each of the past seven days. onCreate sends the user to sign-in when no child profile is found.
 * Otherwise it picks one of three layouts from the app's platform. Only for "ANDROID" apps does it
 * load the child's app map, and appsCallback then swaps in the fresh entry and fills the seven
 * usage rows through UsageAdapter. The `app` field is shared by onCreate, appsCallback and the
 * package link listener, which reads it at click time.
 */
package com.fenlazo.finder.cni.insights.topapps;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.NavigatorWithAuth;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.api.AppListManager;
import com.fenlazo.finder.cni.model.ChildApp;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.finder.cni.ui.TitleBar;
import com.fenlazo.finder.cni.util.BaseScreen;
import com.fenlazo.finder.cni.util.FormatUtil;
import com.fenlazo.finder.cni.util.IntentFactory;
import com.fenlazo.finder.cni.util.ListDecorator;
import com.fenlazo.util.android.api.Callback;

import java.util.Map;

/**
 * Shows one app installed on the child's device and its usage for each of the past seven days.
 */
public class AppDetail extends BaseScreen {
    private final AppListManager appListManager = new AppListManager();

    /**
     * The listener keeps a reference to this screen and reads `app` only when clicked, so it sees
     * a package name trimmed in onCreate or an entry replaced by appsCallback.
     */
    View.OnClickListener packageLinkClickListener = new AppDetail.PackageLinkClickListener(this);

    private TitleBar titleBar;

    private TextView packageLinkButton;
    private TextView usageTitle;
    ListView usageList;
    private TextView errorText;

    private long childId;
    /**
     * Starts as the parcelable extra from createIntent and may later be replaced by appsCallback.
     */
    ChildApp app;
    private ChildProfile childProfile;

    /** called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        childId = IntentFactory.getAssetId(getIntent());
        requiredAssetId = childId;

        // verify that we still have a selected child.
        childProfile = ChildStateController.getChildProfile(this, childId);
        // Finishing here keeps the layout code below from running with no child.
        if (childProfile == null) {
            // no child, go to sign in
            startActivity(NavigatorWithAuth.createIntent(this, "SIGN_IN"));
            finish();
        } else {
            getLayoutInflater();
            setContentView(R.layout.app_detail);
            // The next lines call app.getName(), so the intent must carry EXTRA_APP, as
            // createIntent provides.
            app = getIntent().getParcelableExtra(EXTRA_APP);

            titleBar = findViewById(R.id.title_bar_id);
            titleBar.setTitleAndSubtitle(app.getName(), null);
            titleBar.showTitleOnly();

            packageLinkButton = (Button) findViewById(R.id.pkg_link);
            usageTitle = findViewById(R.id.usage_title);
            usageList = findViewById(R.id.usage_list);
            errorText = findViewById(R.id.error);

            packageLinkButton.setOnClickListener(packageLinkClickListener);

            usageTitle.setText(getString(R.string.appname_activity, app.getName()));

            // Three cases follow. A non-"ANDROID" platform with a market URL keeps the link and
            // hides usage. Any other non-"ANDROID" app shows only the error text. "ANDROID" loads
            // usage data.
            if (!"ANDROID".equals(app.getPlatform())) {
                if (app.getPlatform() == null && app.getPackageName() != null
                        && app.getPackageName().startsWith("https://market.android.com")) {
                    // Without a platform, a package name that is a marketplace url
                    // is taken as an app installed from the android marketplace.

                    // keep only the package name from something like
                    // https://market.android.com/details?id=com.google.android.youtube
                    app.setPackageName(app.getPackageName().split("=")[1]);
                    // Usage is hidden because this branch starts no load, so appsCallback never
                    // fills the list.
                    usageTitle.setVisibility(View.GONE);
                    usageList.setVisibility(View.GONE);
                } else {
                    // With no package to link and no usage to load, the error text is all that
                    // remains.
                    packageLinkButton.setVisibility(View.GONE);
                    usageTitle.setVisibility(View.GONE);
                    usageList.setVisibility(View.GONE);
                    errorText.setVisibility(View.VISIBLE);
                }
            } else {
                // The progress shown here is dismissed in both onSuccess and onError.
                showProgress(getResources().getString(R.string.loading), null);
                appListManager.loadApps(childId, true, appsCallback);
            }
        }
    }

    Callback<Map<Long, ChildApp>> appsCallback = new Callback<Map<Long, ChildApp>>(){
        @Override
        public final void onSuccess(Map<Long, ChildApp> data) {
            // load the current app and see if it has been updated
            ChildApp runningApp = data.get(app.getId());
            // The intent copy is kept unless the map holds the same id with the same package name.
            // For example, the same id with a different package keeps the old entry.
            if (null != runningApp && app.getPackageName().equals(runningApp.getPackageName())) {
                app = runningApp;
            }
            usageList.setVisibility(View.VISIBLE);

            // Index i holds the usage for day offset i (0 to 6), and the adapter labels row i with
            // formatDayLabel for the same offset.
            String[] usages = new String[7];
            for (int i = 0; i < 7; i++) {
                usages[i] = ChildApp.getFormattedUsageTime(app.getUsageByDayOffset(i));
            }
            usageList.setAdapter(new UsageAdapter(usages));
            ListDecorator.hideListEdgeGlow(usageList);
            ListDecorator.clearOverscrollFooter((View) usageList);

            dismissProgress();
        }

        @Override
        public final void onError(Exception error) {
            dismissProgress();
            AppDetail.this.showExceptionError(error);
        }
    };

    /**
     * Each row pairs a day label with a preformatted usage string. getItem returns the position,
     * not the string.
     */
    protected class UsageAdapter extends BaseAdapter {
        protected LayoutInflater inflater;

        String[] usages;

        public UsageAdapter(String[] usages) {
            this.usages = usages;
            inflater = getLayoutInflater();
        }

        public int getCount() {
            return usages.length;
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A null convertView means a new row; recycled rows reuse the ViewHolder stored in
            // their tag, so findViewById runs once per row view.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.app_detail_list, null);
                holder = new ViewHolder();
                holder.dayName = convertView.findViewById(R.id.day_name);
                holder.usageText = convertView.findViewById(R.id.app_usage);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The list position doubles as the day offset, which keeps the label aligned with
            // usages[position].
            holder.dayName.setText(com.fenlazo.util.android.FormatUtil.formatDayLabel(parent.getContext(), position, false));
            holder.usageText.setText(usages[position]);

            return convertView;
        }
    }

    static class ViewHolder {
        TextView dayName;
        TextView usageText;
    }

    class PackageLinkClickListener implements View.OnClickListener {
        final AppDetail appDetail;

        PackageLinkClickListener(AppDetail accept) {
            appDetail = accept;
        }

        @Override
        public void onClick(View v) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            // Uses the package name as the market id; for marketplace URLs this is the part after
            // "=" set in onCreate.
            i.setData(Uri.parse("market://details?id=" + appDetail.app.getPackageName()));

            // Start the activity directly if something resolves it
            if (i.resolveActivity(appDetail.getPackageManager()) != null) {
                appDetail.startActivity(i);
            } else {
                // otherwise offer a chooser
                appDetail.startActivity(Intent.createChooser(i, appDetail.getString(R.string.app_detail_view_on_play)));
            }
            // Tracked whether the view was opened directly or through the chooser.
            appDetail.analytics.trackEvent("App Detail", "Button Press", "View on Google Play");
        }
    }

    /**
     * Pairs with onCreate, which reads the asset id through IntentFactory.getAssetId and the app
     * through EXTRA_APP.
     */
    public static Intent createIntent(Context ctx, ChildApp app, long assetId) {
        Intent intent = IntentFactory.intentForClass(ctx, AppDetail.class, assetId);
        intent.putExtra(EXTRA_APP, app);
        return intent;
    }

    protected static final String EXTRA_APP = "AppDetail.EXTRA_APP";
}
