package com.fenlazo.cni.verizon.contacts.presentation.edit;

import com.fenlazo.locator.bizlogic.contacts.ContactsService;
import com.fenlazo.ring.commons.cni.models.Contact;
import com.fenlazo.ring.commons.cni.models.ContactTrustState;
import com.fenlazo.ring.commons.exception.EntityAlreadyExistsException;

import io.reactivex.b;
import io.reactivex.n_2;

import javax.inject.Inject;

public class EditContactPresenterHelper {
    public final String groupId;
    public final String userId;
    public final String contactId;
    public final ContactsService contactsService;
    public final n_2<Contact> contactObservable;

    @Inject
    public EditContactPresenterHelper(String contactId, String groupId, String userId,
            ContactsService contactsService) {
        this.contactId = contactId;
        this.groupId = groupId;
        this.userId = userId;
        this.contactsService = contactsService;
        // The contact stream is built once per helper, so every getContact() call returns this
        // same instance.
        contactObservable = contactsService.getContact(contactId)
                .d();
    }

    /**
     * Rename given contact.
     *
     * @param newName New Contact name.
     * @return Status of the save attempt.
     */
    public b saveName(String newName) {
        // The name is trimmed first and then cut to 20 characters, matching the limit the view
        // enforces. For example, "Alexander the Great of" becomes "Alexander the Great " and keeps
        // the space at index 19.
        String contactName = newName.trim();
        contactName = contactName.substring(0, StrictMath.min(contactName.length(), 20));

        final String finalContactName = contactName;
        return contactsService.getContacts(groupId, userId)
                .g(contacts -> contacts)
                .c(contact -> !contact.getId()
                        .equals(contactId) && contact.getName()
                        .equals(finalContactName))
                .b()
                .b(nameCount -> nameCount > 0 ? b.b(new EntityAlreadyExistsException())
                        : contactsService.updateContactName(groupId, userId, finalContactName, contactId));
    }

    public n_2<Contact> getContact() {
        return contactObservable;
    }

    public b updateTrustState(ContactTrustState trustState) {
        return contactsService.updateContactTrustState(groupId, userId, trustState, contactId);
    }
}
