/*
 * Handles taps on alert rows by reading the AlertViewHolder stored as the row's tag. New-app
 * alerts open the detail page of the child's app whose name equals the row's name. Call, text and
 * new-contact alerts collect the child's contacts that match the row's number: exactly one match
 * opens that contact's detail page, and several open a shared-number dialog. Rows with no tag,
 * other alert types and numbers with no matching contact do nothing.
 */
package com.fenlazo.finder.cni.util;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

import com.fenlazo.finder.android.common.model.AlertEventData;
import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.insights.topapps.AppDetail;
import com.fenlazo.finder.cni.insights.topcontacts.ContactDetail;
import com.fenlazo.finder.cni.model.ChildApp;
import com.fenlazo.finder.cni.model.ChildContact;
import com.fenlazo.util.debug.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AlertItemClickListener extends EventItemClickListener {
    /**
     * onItemClick listener for alerts. Displays app details for new apps and
     * contact details for calls, texts and new contacts
     *
     * @param activity    - activity to host child detail view
     * @param childId - assetId of child to view
     */
    public AlertItemClickListener(final Activity activity, final long childId) {
        super(activity, childId);
    }

    @Override
    public void onItemClick(AdapterView<?> av, View view, int itemPosition, long itemId) {
        // Rows without a holder tag are ignored; any tag that is present must be an
        // AlertViewHolder, or the cast fails.
        if (view.getTag() == null) {
            return;
        }
        AlertEventData.ALERT_EVENT_TYPE type =
                ((AlertEventAdapter.AlertViewHolder) view.getTag()).getEventType();

        if (AlertEventData.isCall(type) || AlertEventData.isText(type)
                || type == AlertEventData.ALERT_EVENT_TYPE.ADD_NEW_CONTACT
                || type == AlertEventData.ALERT_EVENT_TYPE.NEW_APP) {
            // launch contact detail view
            if (type == AlertEventData.ALERT_EVENT_TYPE.NEW_APP) {
                // launch app details view instead
                Map<Long, ChildApp> apps = ChildStateController
                        .getChildProfile(activity, assetId).getApps();

                String appName = ((AlertEventAdapter.AlertViewHolder) view.getTag()).getName();

                // Names are compared exactly, and the first app with an equal name wins; if none
                // match, only a debug line is logged.
                for (ChildApp app : apps.values()) {
                    if (app.getName().equals(appName)) {
                        Intent intent = AppDetail.createIntent(activity, app, assetId);
                        activity.startActivity(intent);
                        return;
                    }
                }
                Log.d("couldn't create app detail page for " + appName);
                return;
            }
            // Gather contacts with this number
            Map<Long, ChildContact> contacts = ChildStateController.getChildContacts(activity, assetId);
            List<ChildContact> matchedContacts = new ArrayList<>();
            String number = ((AlertEventAdapter.AlertViewHolder) view.getTag()).getNumber();

            for (ChildContact contact: contacts.values()) {
                if (contact.matchesNumber(number)) {
                    matchedContacts.add(contact);
                }
            }
            // if a single contact matches, view that contact
            if (matchedContacts.size() == 1 ) {
                Intent intent = ContactDetail.createIntent(
                        this.activity, matchedContacts.get(0), assetId);
                ((Dialogs) this.activity).loadTime = SystemClock.elapsedRealtime();
                this.activity.startActivity(intent);
            // else, show dialog describing shared number
            } else if (matchedContacts.size() > 1) {
                // With zero matches, neither branch runs and the tap has no effect.
                showSharedNumberDialog(matchedContacts, number);
            }

        }
    }
}
