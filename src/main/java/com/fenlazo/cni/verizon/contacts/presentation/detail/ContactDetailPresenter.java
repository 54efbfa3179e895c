/*
 * Loads a contact's detail for one child and routes the detail's actions to the view. On attach,
 * the presenter sets up the adapter, loads the child's name, and, for each contact the contact
 * stream emits, fetches a week of phone activity and pairs the two in a ContactDetailViewModel.
 * phoneActivityWith normalises the contact's numbers with WhereUtil.formatMdn and asks for day
 * offsets 0 to 6 in turn. It keeps the records whose formatted number matches, collects the
 * non-empty days into a map sorted by day, and turns any failure into an empty PhoneActivities.
 * The click handlers forward to the view, some after an analytics event.
 */
package com.fenlazo.cni.verizon.contacts.presentation.detail;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.verizon.contacts.analytics.ContactAnalytics;
import com.fenlazo.cni.verizon.contacts.presentation.detail.data.PhoneActivities;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.contacts.ContactsService;
import com.fenlazo.locator.bizlogic.contacts.child.sync.ContactSyncStatusService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.ring.common.locator.bizlogic.phoneactivity.PhoneActivityService;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.base.BasePresenter;
import com.fenlazo.ring.commons.cni.models.Contact;
import com.fenlazo.ring.commons.cni.models.PhoneActivityEventsEntity;
import com.fenlazo.ring.commons.ui.recyclerview.adapter.ContactMethod;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Presenter of the contact detail: the contact and the child's calls and texts with it over the
 * last week, and the actions on the contact (call or text it, its trust state, the child's contact
 * sync, more info).
 */
public class ContactDetailPresenter extends BasePresenter<ContactDetailContract.View> implements ContactDetailContract.Presenter {
    /** Days of activity the detail looks back over, today included. */
    public static final int DAYS = 7;

    /**
     * contactId chooses the contact. groupId and userId choose whose phone activity is read, and
     * userId also whose name is shown.
     */
    public final String contactId;
    public final String groupId;
    public final String userId;
    public final ContactsService contactsService;
    public final PhoneActivityService phoneActivityService;
    public final UserFinderService userFinderService;
    public final CurrentGroupAndUserService currentGroupAndUserService;
    public final ContactAnalytics analytics;
    public final ContactSyncStatusService contactSyncStatusService;

    @Inject
    public ContactDetailPresenter(String contactId, String groupId, String userId, ContactsService contactsService,
                                  PhoneActivityService phoneActivityService, UserFinderService userFinderService,
                                  CurrentGroupAndUserService currentGroupAndUserService, ContactAnalytics analytics,
                                  ContactSyncStatusService contactSyncStatusService) {
        this.contactId = contactId;
        this.groupId = groupId;
        this.userId = userId;
        this.contactsService = contactsService;
        this.phoneActivityService = phoneActivityService;
        this.userFinderService = userFinderService;
        this.currentGroupAndUserService = currentGroupAndUserService;
        this.analytics = analytics;
        this.contactSyncStatusService = contactSyncStatusService;
    }

    @Override
    public void onViewAttached() {
        super.onViewAttached();
        // The adapter is set up before either load starts, so setUserName and setData always find
        // it ready.
        getView().initAdapter();
        // Independent of the contact load: if it fails, only a log line is written and the name
        // stays unset.
        addDisposable(userFinderService.getUser(userId)
                .observeOn(Rx2Schedulers.ui())
                .subscribe(user -> getView().setUserName(user.getDisplayName()), e -> Log.e(e, "Contact detail: no user")));
        // Each contact the stream emits starts its own week of lookups. flatMapSingle merges them,
        // so if several are in flight their results can arrive in any order.
        addDisposable(contactsService.getContact(contactId)
                .flatMapSingle(contact -> phoneActivityWith(contact)
                        .map(activity -> new ContactDetailViewModel(contact, activity)))
                .compose(bindSingleDefault())
                .subscribe(viewModel -> getView().setData(viewModel), e -> Log.e(e, "Contact detail: no contact")));
    }

    /** The child's calls and texts with the contact's numbers, by day; none when they can't be had. */
    public final Single<PhoneActivities> phoneActivityWith(Contact contact) {
        // A set, so numbers that format the same collapse into one entry. Formatting both the
        // contact's numbers and each record's number the same way lets numbers written differently
        // still match.
        Set<String> numbers = new HashSet<>();
        for (String number : contact.getPhoneNumbers()) {
            numbers.add(WhereUtil.formatMdn(number));
        }
        // range(0, DAYS) gives offsets 0 to 6. concatMap asks for one day at a time, in order, and
        // waits for each before asking for the next.
        return Observable.range(0, DAYS)
                .concatMap(day -> phoneActivityService.getPhoneActivityEvents(groupId, userId, day)
                        .map(events -> {
                            List<PhoneActivityEventsEntity.ActivityRecord> records = new ArrayList<>();
                            for (PhoneActivityEventsEntity.ActivityRecord record : events.getActivityRecords()) {
                                // A record is kept only if its formatted number is one of the
                                // contact's formatted numbers.
                                if (numbers.contains(WhereUtil.formatMdn(record.getContactMdn()))) {
                                    records.add(record);
                                }
                            }
                            // Keyed by day, so the reduce step knows which day these records
                            // belong to.
                            return Collections.singletonMap(day, records);
                        }))
                .reduce(new TreeMap<Integer, List<PhoneActivityEventsEntity.ActivityRecord>>(), (all, day) -> {
                    for (Map.Entry<Integer, List<PhoneActivityEventsEntity.ActivityRecord>> entry : day.entrySet()) {
                        // Days with no matching records are skipped. With matches only on days 0
                        // and 3, the result is {0: […], 3: […]}.
                        if (!entry.getValue().isEmpty()) {
                            all.put(entry.getKey(), entry.getValue());
                        }
                    }
                    return all;
                })
                .map(PhoneActivities::new)
                .onErrorReturn(e -> {
                    Log.e(e, "Contact detail: no phone activity");
                    return new PhoneActivities(null);
                });
    }

    @Override
    public void onCallClicked() {
        getView().showCallDialog();
    }

    @Override
    public void onTrustStateClicked() {
        getView().showEditTrustState();
    }

    @Override
    public void onContactSyncClicked() {
        // Tracked with the child's userId before the view restarts the sync.
        analytics.trackDetailViewContactSync(userId);
        getView().restartContactSync();
    }

    @Override
    public void onMoreInfoClicked() {
        getView().showMoreInfo();
    }

    @Override
    public void onContactMethodClicked(ContactMethod contactMethod) {
        // Any value other than CALL, null included, is treated as a text.
        if (contactMethod == ContactMethod.CALL) {
            analytics.trackDetailCall();
            getView().callContact();
        } else {
            analytics.trackDetailText();
            getView().sendSms();
        }
    }
}
