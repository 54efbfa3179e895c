package com.fenlazo.finder.cni.api;

import com.fenlazo.finder.android.common.model.ContactBase;
import com.fenlazo.finder.android.common.model.TrustState;
import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.model.ChildContact;
import com.fenlazo.finder.cni.model.ChildProfile;

import com.fenlazo.util.android.api.ApiTask;
import com.fenlazo.util.android.api.Callback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Loads a child's contacts from the Finder API into the child's profile. */
public class ContactManager {

    /**
     * Fetches the child's contacts and stores them, by contact id, in the child's profile. Runs on
     * the caller's thread; returns the failure, or null when the contacts were stored.
     */
    public final Exception fetchContacts(long assetId) {
        try {
            List<ContactBase> contacts = new ArrayList<>(FinderApi.getConnection().getContacts(assetId));
            // kept in rank order (1 first), the unranked after them, as TopContacts lists them
            Collections.sort(contacts, new Comparator<ContactBase>() {
                @Override
                public int compare(ContactBase a, ContactBase b) {
                    return Integer.compare(a.getRank() > 0 ? a.getRank() : Integer.MAX_VALUE,
                            b.getRank() > 0 ? b.getRank() : Integer.MAX_VALUE);
                }
            });
            Map<Long, ChildContact> byId = new LinkedHashMap<>();
            for (ContactBase contact : contacts) {
                ChildContact childContact = new ChildContact(contact);
                // the server ranks the contacts the child was in touch with this week; the others have no rank
                childContact.setActiveThisWeek(contact.getRank() > 0);
                byId.put(contact.getId(), childContact);
            }
            ChildProfile profile = ChildStateController.getChildProfile(null, assetId);
            if (profile != null) {
                profile.setContacts(byId);
                ChildStateController.putChildProfile(profile);
            }
            return null;
        } catch (Exception e) {
            return e;
        }
    }

    private LoadContactsApiTask loadTask;

    /**
     * Fetches and stores the child's contacts in the background, as fetchContacts does, then hands
     * the contacts by id to the callback, or the failure to its onError.
     */
    public final void loadContacts(long assetId, Callback<Map<Long, ChildContact>> callback) {
        loadTask = new LoadContactsApiTask(callback, assetId);
        loadTask.execute2();
    }

    /** Drops the answer of the last load, if it is still running. */
    public final void cancelLoad() {
        if (loadTask != null) {
            loadTask.cancel();
        }
    }

    /**
     * Adds a contact with the given trust state to the child on the server, in the background; the
     * callback gets the new contact. mdnList holds the contact's numbers, separated by commas.
     */
    public final void createContact(long assetId, String name, String mdnList, TrustState trustState,
            Callback<ContactBase> callback) {
        new CreateContactApiTask(callback, assetId, name, mdnList, trustState).execute2();
    }

    class CreateContactApiTask extends ApiTask<Void, Void, ContactBase> {
        final long assetId;
        final String name;
        final Set<String> numbers = new LinkedHashSet<>();
        final TrustState trustState;

        CreateContactApiTask(Callback<ContactBase> callback, long assetId, String name, String mdnList,
                TrustState trustState) {
            super(callback);
            this.assetId = assetId;
            this.name = name;
            for (String mdn : mdnList.split(",")) {
                numbers.add(mdn.trim());
            }
            this.trustState = trustState;
        }

        @Override
        protected final Object runInBackground() {
            try {
                return FinderApi.getConnection().addContact(assetId, name, numbers, trustState);
            } catch (Exception e) {
                setException(e);
                return null;
            }
        }
    }

    class LoadContactsApiTask extends ApiTask<Void, Void, Map<Long, ChildContact>> {
        final long assetId;

        LoadContactsApiTask(Callback<Map<Long, ChildContact>> callback, long assetId) {
            super(callback);
            this.assetId = assetId;
        }

        @Override
        protected final Object runInBackground() {
            Exception error = fetchContacts(assetId);
            if (error != null) {
                setException(error);
                return null;
            }
            ChildProfile profile = ChildStateController.getChildProfile(null, assetId);
            return profile != null && profile.getContacts() != null ? profile.getContacts() : new HashMap<Long, ChildContact>();
        }
    }
}
