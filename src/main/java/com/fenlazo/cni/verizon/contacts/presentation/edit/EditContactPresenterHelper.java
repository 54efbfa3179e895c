/*
 * Wraps ContactsService calls for one contact, using the contact, group and user ids it is given.
 * The contact lookup is made once and shared by getContact and saveName, and saveName uses the
 * contact's first phone number to rename it. Before calling the service, saveName rejects a name
 * that another contact, from those listed for the user and group, already has.
 */
package com.fenlazo.cni.verizon.contacts.presentation.edit;

import com.fenlazo.locator.bizlogic.contacts.ContactsService;
import com.fenlazo.ring.commons.cni.models.Contact;
import com.fenlazo.ring.commons.cni.models.ContactTrustState;
import com.fenlazo.ring.commons.exception.EntityAlreadyExistsException;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import javax.inject.Inject;

public class EditContactPresenterHelper {
    public final String groupId;
    public final String userId;
    public final String contactId;
    public final ContactsService contactsService;
    public final Maybe<Contact> contactObservable;

    @Inject
    public EditContactPresenterHelper(String contactId, String groupId, String userId,
            ContactsService contactsService) {
        this.contactId = contactId;
        this.groupId = groupId;
        this.userId = userId;
        this.contactsService = contactsService;
        // cache() replays the first result to every later subscriber. The presenter's showings and
        // each save therefore share a single lookup instead of resubscribing to the service
        // source.
        contactObservable = contactsService.getContact(contactId)
                .cache();
    }

    /**
     * Rename given contact.
     *
     * @param newName New Contact name.
     * @return Status of the save attempt.
     */
    public Completable saveName(String newName) {
        // The name is trimmed, cut to 20 characters, matching the limit the view enforces, and
        // trimmed again. For example, "Alexander the Great of" becomes "Alexander the Great" and
        // drops the space at index 19.
        String contactName = newName.trim();
        contactName = contactName.substring(0, StrictMath.min(contactName.length(), 20)).trim();

        final String finalContactName = contactName;
        // The contact being edited is skipped, so keeping its own name is not a conflict. The
        // match is exact String equality. For example, if contact 1 "Mom" and contact 2 "Dad" are
        // listed, renaming contact 1 to "Dad" counts 1 and fails with
        // EntityAlreadyExistsException, while renaming it to "Mom" counts 0 and goes on to the
        // update.
        return contactsService.getContacts(userId, groupId)
                .flattenAsObservable(contacts -> contacts)
                .filter(contact -> !contact.getId()
                        .equals(contactId) && contact.getName()
                        .equals(finalContactName))
                .count()
                .flatMapCompletable(nameCount -> nameCount > 0 ? Completable.error(new EntityAlreadyExistsException())
                        : contactObservable.flatMapCompletable(contact -> contactsService.updateContactName(userId, groupId,
                                contact.getPhoneNumbers().first(), finalContactName)));
    }

    public Maybe<Contact> getContact() {
        return contactObservable;
    }

    public Completable updateTrustState(ContactTrustState trustState) {
        return contactsService.updateContactTrustState(userId, groupId, trustState, contactId);
    }
}
