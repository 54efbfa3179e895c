/*
 * Builds an explanatory screen for one kind of parental control, chosen by an enum sent as an
 * intent extra. Each enum constant bundles a title string, two parallel string arrays of headers
 * and bodies, and an optional maximum count. onCreate reads the child id and the type from the
 * intent and inflates one item per header. It fills placeholders with the child's display name or
 * the maximum, then sends a viewed event tagged with a section name for the type. createIntent
 * builds an intent whose extra key matches the one onCreate reads.
 */
package com.fenlazo.finder.cni.controls;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.ui.TitleBar;
import com.fenlazo.finder.cni.util.BaseScreen;
import com.fenlazo.finder.cni.util.IntentFactory;
import com.fenlazo.finder.cni.util.NavigationLinkUtil;
import com.fenlazo.finder.cni.util.analytics.AmplitudeTrackerFactory;
import com.fenlazo.finder.cni.util.analytics.Trackers;
import com.fenlazo.util.java.Conf;

import java.util.regex.Matcher;

/**
 * Screen to describe the Controls section. Allows several types of descriptions.
 */
public class AboutControlsActivity extends BaseScreen {

    /**
     * Each constant's header and body arrays are read together by index, so a body array needs at
     * least as many entries as its header array. A max of -1 means the bodies take the child's
     * name rather than a number; BLOCKED and ALLOWED read their max from Conf when the enum is
     * first loaded.
     */
    public enum ABOUT_CONTROLS_TYPE {
        BLOCKED(R.string.about_blocked, R.array.about_blocked_headers, R.array.about_blocked_bodies,
                Conf.getInt("MAX_BLOCKED_CONTACTS")),
        PURCHASE_LIMITS(R.string.about_purchase_limits, R.array.about_purchase_limits_headers,
                R.array.about_purchase_limits_bodies, -1),
        DATA_LIMITS(R.string.about_data_limits, R.array.about_data_limits_headers,
                R.array.about_data_limits_bodies, -1),
        WIFI_ALERTS(R.string.about_wifi_alerts_title, R.array.about_wifi_alerts_headers,
                R.array.about_wifi_alerts_bodies, -1),
        TEXT_LIMITS(R.string.about_text_limits, R.array.about_text_limits_headers,
                R.array.about_text_limits_bodies, -1),
        LOCKS(R.string.about_locks, R.array.about_locks_headers,
                R.array.about_locks_bodies, -1),
        ALLOWED(R.string.about_allowed, R.array.about_allowed_headers,
                R.array.about_allowed_bodies, Conf.getInt("MAX_ALLOWED_CONTACTS"));

        private int titleRes, headerRes, bodyRes, max;

        ABOUT_CONTROLS_TYPE(int titleRes, int headerRes, int bodyRes, int max) {
            this.titleRes = titleRes;
            this.headerRes = headerRes;
            this.bodyRes = bodyRes;
            this.max = max;
        }

        public final int getTitleRes() {
            return titleRes;
        }

        public final int getHeaderRes() {
            return headerRes;
        }

        public final int getBodyRes() {
            return bodyRes;
        }

        public final int getMax() {
            return max;
        }
    }

    private ABOUT_CONTROLS_TYPE controlsType;
    private LinearLayout textContainer;
    private long childId;
    private Trackers.ControlsAboutViewedTracker viewedTracker;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);

        /* Load child id */
        childId = IntentFactory.getAssetId(getIntent());

        // Get the enum from the intent
        final Intent intent = getIntent();
        // Without extras, controlsType stays null and no title or items are built.
        if (intent != null && intent.getExtras() != null) {
            controlsType = (AboutControlsActivity.ABOUT_CONTROLS_TYPE) getIntent().getExtras().get("ABOUT_CONTROLS_EXTRA");
        }

        if (controlsType != null) {
            TitleBar bar = (TitleBar) findViewById(R.id.title_bar_id);
            final Spanned title = Html.fromHtml(getString(controlsType.getTitleRes()));
            bar.setTitle(title);
            setTitle(title);
            // Generate text
            textContainer = (LinearLayout) findViewById(R.id.about_text_container);
            final Resources resources = getResources();
            final String[] headers = resources.getStringArray(controlsType.getHeaderRes());
            final String[] bodies = resources.getStringArray(controlsType.getBodyRes());
            final LayoutInflater inflater = LayoutInflater.from(this);
            // A negative childId means no child, so an empty name is used and any name
            // placeholders are simply removed.
            final String childName = (childId >= 0) ? ChildStateController.getChildProfile(this, childId)
                    .getDisplayName() : "";
            // The loop follows headers.length, so a shorter bodies array would throw here; an
            // empty entry on either side hides only that half of the item.
            for (int i = 0; i < headers.length; i++) {
                final View itemView = inflater.inflate(R.layout.about_item, textContainer, false);
                final TextView headerText = (TextView) itemView.findViewById(R.id.header_text);
                final TextView bodyText = (TextView) itemView.findViewById(R.id.body_text);

                // Load headers
                if (headers[i] == null || headers[i].length() == 0) {
                    headerText.setVisibility(View.GONE);
                } else {
                    // replaceAll treats the replacement as a pattern, so quoteReplacement keeps a
                    // display name containing "$" or "\" literal instead of reading it as a group
                    // reference.
                    headers[i] = headers[i].replaceAll("%s", Matcher.quoteReplacement(childName));
                    headerText.setText(Html.fromHtml(headers[i]));
                    headerText.setVisibility(View.VISIBLE);
                }

                // Load bodies
                if (bodies[i] == null || bodies[i].length() == 0) {
                    bodyText.setVisibility(View.GONE);
                } else {
                    // With a max, only "%s" is replaced: BLOCKED with max 10 turns "up to %s
                    // numbers" into "up to 10 numbers". Without one, the wider pattern also
                    // catches positional forms, so "%1$s can call" with the name Ana becomes "Ana
                    // can call".
                    if (controlsType.getMax() < 0) {
                        // Don't try to replace a max unless there is one
                        bodies[i] = bodies[i].replaceAll("%([\\d$]*)?s", Matcher.quoteReplacement(childName));
                    } else {
                        bodies[i] = bodies[i].replaceAll("%s", "" + controlsType.getMax());
                    }
                    bodyText.setText(Html.fromHtml(bodies[i]));
                    // Runs after setText because it acts on the text the view already holds.
                    NavigationLinkUtil.linkifyUnderlines(this, bodyText);
                    bodyText.setVisibility(View.VISIBLE);
                }
                textContainer.addView(itemView);
            }
        }
        // The tracker comes from the shared factory; its section field must be set before track()
        // sends the event.
        viewedTracker = AmplitudeTrackerFactory.getInstance().getControlsAboutViewedTracker();
        switch (controlsType) {
            case BLOCKED:
                viewedTracker.section = "about_blocked_numbers";
                break;
            case PURCHASE_LIMITS:
                viewedTracker.section = "about_purchase_limits";
                break;
            case DATA_LIMITS:
                viewedTracker.section = "about_data_limits";
                break;
            case WIFI_ALERTS:
                viewedTracker.section = "about_wifi_reminders";
                break;
            case LOCKS:
                viewedTracker.section = "about_time_restrictions";
                break;
            case ALLOWED:
                viewedTracker.section = "about_allowed_numbers";
                break;
        }
        viewedTracker.track();
    }

    /**
     * Create an intent that can be passed to this activity to start it up.
     * @param context The app context
     * @param controlsType The type of controls this activity will describe
     * @param childId the assetId of the child to display details for
     * @return A new intent that can be passed to this activity to start it up
     */
    public static Intent createIntent(final Context context, final ABOUT_CONTROLS_TYPE controlsType, final long childId) {
        // The enum travels as a Serializable extra under "ABOUT_CONTROLS_EXTRA", the same key
        // onCreate reads back.
        Intent intent = IntentFactory.intentForClass(context, AboutControlsActivity.class, childId);
        intent.putExtra("ABOUT_CONTROLS_EXTRA", controlsType);
        return intent;
    }
}
