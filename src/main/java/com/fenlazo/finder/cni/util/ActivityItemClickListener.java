package com.fenlazo.finder.cni.util;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.fenlazo.build.FeatureSettings;
import com.fenlazo.finder.android.common.model.ActivityEventData;
import com.fenlazo.finder.android.common.model.ActivityEventData.ACTIVITY_EVENT_TYPE;
import com.fenlazo.finder.android.common.model.Carrier;
import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.insights.topapps.AppDetail;
import com.fenlazo.finder.cni.insights.topcontacts.ContactDetail;
import com.fenlazo.finder.cni.model.ChildApp;
import com.fenlazo.finder.cni.model.ChildContact;
import com.fenlazo.util.android.Toaster;
import com.fenlazo.util.debug.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Handles clicks on activity event items by opening the app or contact detail page.
 */
public class ActivityItemClickListener extends EventItemClickListener {

    public ActivityItemClickListener(Activity activity, long assetId) {
        super(activity, assetId);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows without a tag are not event rows and are ignored.
        if(view.getTag() == null) {
            return;
        }

        // The tag must be an ActivityEventAdapter.ActivityViewHolder; any other tag type throws
        // ClassCastException.
        ActivityEventAdapter.ActivityViewHolder holder = (ActivityEventAdapter.ActivityViewHolder) view.getTag();
        ACTIVITY_EVENT_TYPE type = holder.getEventType();


        // if app, then go to AppDetail page
        if(ActivityEventData.isApp(type)) {

            // get childapp info
            Map<Long, ChildApp> childAppsMap =
                    ChildStateController.getChildProfile(activity, assetId).getApps();
            // Apps are matched by displayed name. The first app with an equal name wins; if none
            // matches, the click only logs.
            String appName = ((ActivityEventAdapter.ActivityViewHolder) view.getTag()).getName();
            for (ChildApp childApp : childAppsMap.values()) {

                //find details for this app (compare names)
                if (childApp.getName().equals(appName)) {
                    Intent intent = AppDetail.createIntent(activity, childApp, assetId);
                    activity.startActivity(intent);
                    return;
                }
            }

            // never found any info for this app
            Log.d("couldn't create app detail page for " + appName);
            return;

        }

        // Contacts are matched against the digits-only number stored in the holder.
        Map<Long, ChildContact> childContactMap = ChildStateController.getChildContacts(activity, assetId);

        List<ChildContact> matchingContactList = new ArrayList<>();

        String eventNumber = holder.getNumber();
        // Contact was selected.


        // look through contacts to find matching phone number
        for (ChildContact childContact : childContactMap.values()) {
            if (childContact.matchesNumber(eventNumber)) {
                matchingContactList.add(childContact);
            }
        }

        // if there is only one contact matching then generate contact detail page
        if (matchingContactList.size() == 1) {

            // An exact single match opens the detail page directly. The hosting activity must be a
            // Dialogs, or the cast below throws.
            Intent intent = ContactDetail.createIntent(activity, matchingContactList.get(0), assetId);

            // Record when the contact detail page was opened.
            ((Dialogs) activity).loadTime = SystemClock.elapsedRealtime();
            // The result comes back to the activity with request code 10101.
            activity.startActivityForResult(intent, 10101);


          // if there are more then one contact matching then figure out what to do
        } else if (matchingContactList.size() > 1) {
            // When several contacts share the number, the user chooses among them in a dialog.
            showSharedNumberDialog(matchingContactList, eventNumber);
        } else {
            // an MMS without a number has no contact to show
            if (FeatureSettings.carrier == Carrier.ATT
                    && ActivityEventData.isMMS(type) && (eventNumber == null || "".equals(eventNumber))) {
                    // With no matching contact, only an ATT MMS without a number gives feedback;
                    // every other case does nothing.
                    String contactNotFound = activity.getResources().getString(R.string.no_contact_for_mms);
                    Toaster.showFor(activity, contactNotFound, Toast.LENGTH_LONG);
            }
        }

    }
}
