/*
 * Settings screen that dispatches taps on six rows to about, privacy policy, terms, close-account,
 * share and logout actions. onCreate inflates the layout, finds each row and gives every row the
 * single clickListener field, which switches on the tapped view's id. The share branch lists every
 * app that can send plain text, shows them in a dialog and sends an explicit share intent to the
 * chosen one. The two static open methods can be called from any Context: one carrier build opens
 * the page in an outside viewer by URL, and every other build opens WebViewActivity with a screen
 * id.
 */
package com.fenlazo.finder.cni.singleline;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.fenlazo.build.FeatureSettings;
import com.fenlazo.finder.android.common.model.Carrier;
import com.fenlazo.finder.cni.Navigator;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.api.LogOutManager;
import com.fenlazo.finder.cni.settings.AboutActivity;
import com.fenlazo.finder.cni.settings.WebViewActivity;
import com.fenlazo.finder.cni.ui.CustomAlertDialog;
import com.fenlazo.finder.cni.ui.SimpleItem;
import com.fenlazo.finder.cni.ui.dialog.NoneSelectRecyclerAdapter;
import com.fenlazo.finder.cni.ui.dialog.RecyclerDialogViewHolder;
import com.fenlazo.finder.cni.util.BaseScreen;
import com.fenlazo.finder.cni.util.CrashlyticsUtil;
import com.fenlazo.util.android.Toaster;

import java.util.ArrayList;
import java.util.List;

public class SingleLineAppSettings extends BaseScreen {
    private RelativeLayout privacyPolicyButton;
    private RelativeLayout termsOfServiceButton;

    private RelativeLayout aboutButton;
    private RelativeLayout logoutButton;
    private RelativeLayout shareButton;
    private RelativeLayout closeAccountButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_line_settings);
        // The rows are looked up only after setContentView; before it, findViewById would return
        // null and the setOnClickListener calls would throw.
        privacyPolicyButton = (RelativeLayout) findViewById(R.id.privacy_policy);
        privacyPolicyButton.setOnClickListener(clickListener);
        termsOfServiceButton = (RelativeLayout) findViewById(R.id.terms_of_service);
        termsOfServiceButton.setOnClickListener(clickListener);
        closeAccountButton = (RelativeLayout) findViewById(R.id.close_account);
        closeAccountButton.setOnClickListener(clickListener);
        shareButton = (RelativeLayout) findViewById(R.id.share);
        shareButton.setOnClickListener(clickListener);
        logoutButton = (RelativeLayout) findViewById(R.id.logout);
        aboutButton = (RelativeLayout) findViewById(R.id.about);
        logoutButton.setOnClickListener(clickListener);
        privacyPolicyButton.setOnClickListener(clickListener);
        aboutButton.setOnClickListener(clickListener);
    }

    /**
     * Being a field initializer, this listener exists from construction, so it is already non-null
     * when onCreate hands it to the rows.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Logging happens before the switch, so clicks on ids that no case handles are
            // recorded too.
            CrashlyticsUtil.logClick(v);
            switch (v.getId()) {
                case R.id.about:
                    startActivity(new Intent(SingleLineAppSettings.this, AboutActivity.class));
                    break;
                case R.id.privacy_policy:
                    openPrivacyPolicy(SingleLineAppSettings.this);
                    break;
                case R.id.terms_of_service:
                    openTermsOfService(SingleLineAppSettings.this);
                    break;
                case R.id.close_account:
                    Navigator.openSafeguardsWebView(SingleLineAppSettings.this);
                    break;
                case R.id.share:
                    // This intent is used only to query which activities accept ACTION_SEND with
                    // text/plain; it is never started itself.
                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    emailIntent.setType("text/plain");
                    final PackageManager pm = getPackageManager();
                    final List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, 0);
                    // When no app matches, only a toast is shown and no dialog opens.
                    if (matches.size() == 0) {
                        Toaster.showNoShareApp(SingleLineAppSettings.this);
                    } else {
                        // One item is added per match in the same order as matches, so a dialog
                        // position also indexes matches; for example, pos 2 is both the third item
                        // and matches.get(2).
                        List<SimpleItem> emailItems = new ArrayList<SimpleItem>();
                        for (ResolveInfo resolveInfo : matches) {
                            SimpleItem item = new SimpleItem();
                            item.text = resolveInfo.activityInfo.applicationInfo.loadLabel(pm).toString();
                            item.tag = resolveInfo.activityInfo.applicationInfo.loadIcon(pm);
                            emailItems.add(item);
                        }
                        final NoneSelectRecyclerAdapter adapter = new NoneSelectRecyclerAdapter(emailItems);
                        final RecyclerDialogViewHolder.OnClickListener listener = new RecyclerDialogViewHolder.OnClickListener() {

                            @Override
                            public final boolean onItemClick(int pos) {
                                // -2 is the cancel position
                                if (pos != -2) {
                                    // The item's label is passed to analytics; if its text is
                                    // null, null is tracked instead.
                                    SimpleItem emailItem = (SimpleItem) adapter.getItem(pos);
                                    String emailName = null;
                                    if (emailItem.text != null) {
                                        emailName = emailItem.text.toString();
                                    }
                                    analytics.trackShare(emailName);
                                    ResolveInfo best = matches.get(pos);
                                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                    // setClassName targets the exact chosen activity, so the
                                    // system chooser is skipped and the subject and text from
                                    // string resources go straight to that app.
                                    shareIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
                                    shareIntent.setType("text/plain");
                                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_settings_share_msg_subject));
                                    shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_settings_share_msg_text));
                                    startActivity(shareIntent);
                                }

                                return true;
                            }
                        };
                        // The cancel button has no listener of its own, and the share view is
                        // tracked once the dialog is shown.
                        new CustomAlertDialog.Builder(SingleLineAppSettings.this, CustomAlertDialog.DIALOG_TYPE.NONE_SELECT_LIST)
                                .setTitle(R.string.app_settings_share)
                                .setRecyclerAdapter(adapter, listener, null)
                                .setNegativeButton(R.string.literal_cancel, null)
                                .show();
                        analytics.trackView("Share");
                    }
                    break;
                case R.id.logout:
                    // Analytics is cleared and the progress dialog is shown before the logout
                    // request starts; the result goes to signOutCallback.
                    analytics.clear();
                    showProgress(getResources().getString(R.string.sign_out_progress_dialog_text), null);
                    new LogOutManager().logout(signOutCallback);
                    break;
                // Any other id, including unhandled rows, is ignored.
                default:
            }
        }

    };

    /**
     * Opens the terms page: for the carrier tested below, the URL that WebViewActivity builds for
     * screen 101 goes to an ACTION_VIEW intent; otherwise WebViewActivity is started with 101 as
     * its screen id extra.
     */
    public static void openTermsOfService(final Context context) {
        if (FeatureSettings.carrier == Carrier.ATT) {
            final String termsOfServiceURL = WebViewActivity.getScreenUrl(context, 101);
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(termsOfServiceURL));
            context.startActivity(intent);
        } else {
            Intent i = new Intent(context, WebViewActivity.class);
            i.putExtra("WebViewActivity.EXTRA_SCREEN_ID", 101);
            context.startActivity(i);
        }

    }

    /**
     * Same flow as openTermsOfService, but with screen id 102; both branches call startActivity on
     * the given context.
     */
    public static void openPrivacyPolicy(final Context context) {
        if (FeatureSettings.carrier == Carrier.ATT) {
            final String privacyPolicyURL = WebViewActivity.getScreenUrl(context, 102);
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(privacyPolicyURL));
            context.startActivity(intent);
        } else {
            Intent i = new Intent(context, WebViewActivity.class);
            i.putExtra("WebViewActivity.EXTRA_SCREEN_ID", 102);
            context.startActivity(i);
        }
    }

}
