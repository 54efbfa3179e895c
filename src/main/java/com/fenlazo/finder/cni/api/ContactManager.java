package com.fenlazo.finder.cni.api;

import com.fenlazo.finder.android.common.model.ContactBase;
import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.model.ChildContact;
import com.fenlazo.finder.cni.model.ChildProfile;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Loads a child's contacts from the Finder API into the child's profile. */
public class ContactManager {

    /**
     * Fetches the child's contacts and stores them, by contact id, in the child's profile. Runs on
     * the caller's thread; returns the failure, or null when the contacts were stored.
     */
    public final Exception fetchContacts(long assetId) {
        try {
            List<ContactBase> contacts = FinderApi.getConnection().getContacts(assetId);
            Map<Long, ChildContact> byId = new HashMap<>();
            for (ContactBase contact : contacts) {
                ChildContact childContact = new ChildContact(contact);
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
}
