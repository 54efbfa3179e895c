package com.fenlazo.locator.bizlogic.contacts;

import com.fenlazo.ring.commons.cni.models.Contact;
import com.fenlazo.ring.commons.cni.models.ContactTrustState;

import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.List;

/**
 * A service for retrieving and editing contacts.
 */
public interface ContactsService {

    /**
     * Get the list of contacts for the given user and group.
     *
     * @param userId  The user to search for.
     * @param groupId The Group to search for.
     * @return The promise of the matching contacts.
     */
    Single<List<Contact>> getContacts(String userId,
                                         String groupId);

    /**
     * How many contacts the given user of the given group has.
     */
    default Single<Integer> getContactCount(String groupId, String userId) {
        return getContacts(userId, groupId).map(List::size);
    }
    
    /**
     * Get the contact with the given ID.
     *
     * @param contactId  The Contact's ID.
     * @return The async Contact.
     */
    Maybe<Contact> getContact(String contactId);

    /**
     * Get the list of contacts for a given user.
     *
     * @param userId  The userId.
     * @return The promise of contacts for the given user.
     */
    Single<List<Contact>> getContactsForUser(String userId);

    /**
     * Get the contact that belongs to the given user and has
     * the given contactId
     *
     * @param userId         The user that owns this contact.
     * @param contactId : The contactId.
     * @return The promise of the contact. May be empty.
     */
    Maybe<Contact> findContact(String userId,
                                 String contactId);
    
    /**
     * Save a list of contacts that all belong to the
     * given user and group.
     *
     * @param userId     The user that owns this contact.
     * @param groupId    The Group that owns this contact.
     * @param newContacts The list of contacts to save.
     * @return completable
     */
    Completable saveContacts(String userId,
                                String groupId,
                                List<Contact> newContacts);
        
    /**
     * Remove the contact with the given contactId for the given
     * user.
     *
     * @param userId :    The user to remove from.
     * @param contactId : The contactId to remove.
     * @return completable
     */
    Completable removeContact(String userId,
                                 String contactId);
    
    /**
     * Delete the contact.
     * 
     * @param userId The user ID
     * @param groupId The group ID
     * @param phoneNumber The contact's phone number
     * @return completable
     */
    Completable deleteContact(final String userId,
                                 final String groupId,
                                 final String phoneNumber);
    
    /**
     * Update a contact's name.
     * 
     * @param userId The user ID
     * @param groupId The group ID
     * @param phoneNumber The contact's phone number
     * @param newName The new name of the contact
     * @return completable
     */
    Completable updateContactName(final String userId,
                                   final String groupId,
                                   final String phoneNumber,
                                   final String newName);


    /**
     * Update the trustState of a contact for a user.
     *
     * @param userId The user ID
     * @param groupId The group ID
     * @param newTrustState The new desired trust state
     * @param contactId The contact's ID
     * @return completable
     */
    Completable updateContactTrustState(final String userId,
                                         final String groupId,
                                         final ContactTrustState newTrustState,
                                         final String contactId);

}
