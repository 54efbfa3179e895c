/*
 * Concrete contact model that converts v4 TContact DTOs into ContactBase objects and rebuilds
 * number and alias lists from plain strings. It also keeps a static per-account cache of generated
 * mock contacts: getMockList fills and reuses the cache, addToMockList and setEmptyMockList change
 * it, and clearMocks empties it. getMock derives rank and trust state from the contact and account
 * ids.
 */
package com.fenlazo.finder.android.common.model;

import com.fenlazo.util.java.DateUtil;
import com.cydalix.finder.core.v4.dto.TContact;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Contact extends ContactBase {

    public Contact() {
    }

    public Contact(long id, Date dateCreated, List<ContactNumberBase> contactNumbers, List<ContactAliasBase> aliases, boolean systemContact, int rank) {
    super(id, dateCreated, contactNumbers, aliases, systemContact, rank);
    }

    public Contact(long id, Date dateCreated, String contactNumber, String contactAlias, boolean systemContact, int rank) {
        super(id, dateCreated, contactNumber, contactAlias, systemContact, rank);
    }

    public static ContactBase fromV4(TContact v4Contact) {
        Contact v2Contact = new Contact();
        v2Contact.id = v4Contact.getId();
        v2Contact.rank = v4Contact.getRank();
        v2Contact.contactNumbers = ContactNumber.fromV4(v4Contact.getContactNumbers());
        v2Contact.aliases = ContactAlias.fromV4(v4Contact.getAliases());
        v2Contact.systemContact = v4Contact.isSystemContact();
        // Trust state crosses over by its string name.
        v2Contact.trustState = TrustState.fromString(v4Contact.getTrustState().toString());
        v2Contact.dateCreated = v4Contact.getDateCreated();
        v2Contact.dateUnblocked = v4Contact.getDateUnblocked();
    return v2Contact;
    }

    /**
     * Keeps input order; a contact whose rank is 0 gets its one-based position instead. Example:
     * ranks 5, 0, 0 come out as 5, 2, 3.
     */
    public static List<ContactBase> fromV4(List<TContact> v4Contacts) {
        List<ContactBase> v2Contacts = new ArrayList<ContactBase>();
        int count = 0;
        for (TContact v4Contact : v4Contacts) {
            ContactBase contact = Contact.fromV4(v4Contact);
            if (contact.getRank() == 0) {
                contact.setRank(count + 1);
            }
            v2Contacts.add(contact);
            count++;
        }
        return v2Contacts;
    }

    /**
     * Set alias as owner=ADMIN
     */
    @Override
    public void setAlias(String alias) {
        // Replaces every existing alias with one new alias whose id is 0.
        List<ContactAliasBase> contactAliases = new ArrayList<ContactAliasBase>();
        ContactAlias contactAlias = new ContactAlias(0, alias, "ADMIN");
        contactAliases.add(contactAlias);
        setAliases(contactAliases);
    }

    @Override
    public void setNumber(String number) {
        // Replaces all existing numbers with a single number whose id is 0.
        List<ContactNumberBase> contactNumberList = new ArrayList<ContactNumberBase>();
        ContactNumber contactNumber = new ContactNumber(0, number);
        contactNumberList.add(contactNumber);
        setContactNumbers(contactNumberList);
    }

    @Override
    public void setNumbers(Collection<String> numbers) {
        // Builds a fresh list, so the contact ends up with only the given numbers in iteration
        // order; an empty collection leaves it with an empty number list.
        List<ContactNumberBase> contactNumberList = new ArrayList<ContactNumberBase>();
        for (String number : numbers) {
            ContactNumber contactNumber = new ContactNumber(0, number);
            contactNumberList.add(contactNumber);
        }
        setContactNumbers(contactNumberList);
    }


    //
    // Contact mocking methods
    //

    protected static Map<Long,List<ContactBase>> mockContactLists = new HashMap<Long, List<ContactBase>>();

    public static void clearMocks() {
        mockContactLists.clear();
    }

    /**
     * Provide a semi-predictable mock list of N contacts for accountId.
     * Which ones are flagged for particular behavior is effectively up to the mocking process.
     * (i.e. not all will have all info - just whichever ones the mock implementation chooses
     * to put data into - everything is possible but not everything happens)
     */
    public static List<ContactBase> getMockList(long accountId, Carrier carrier) {
        // Takes the activation flag from Asset's mock for this account, and that flag decides
        // whether aliases are generated.
        return getMockList(accountId, Asset.mockAssetIsSparkleActivated(accountId), carrier);
    }

    public static List<ContactBase> getMockList(long accountId, boolean activated, Carrier carrier) {
        // A cached list is returned as it is, so the activated flag and the carrier matter only on
        // the first call for an account.
        List<ContactBase> list = mockContactLists.get(accountId);
        if (list == null) {
            list = new ArrayList<ContactBase>();
            // With nothing cached, account 212 gets a fresh empty list that is not stored.
            if (accountId == 212) {
                return list;
            }
            // Generates 30 contacts with ids 1000 to 1029; getMock sets each rank to the id minus
            // 999, so ranks run from 1 to 30.
            for (int i = 0; i < 30; i++) {
                ContactBase contact = (ContactBase) getMock(accountId, i + 1000, activated, carrier);
                list.add(contact);
            }
            mockContactLists.put(accountId, list);
        }
        list.size();
        return list;
    }

    public static void addToMockList(long accountId, Contact newContact) {
        // Fetches or generates the account's list, appends the contact and stores the list. This
        // also caches a list for account 212, which getMockList on its own leaves unstored.
        List<ContactBase> list = getMockList(accountId, null);
        list.add(newContact);
        // no need to update the map necessarily, but...
        mockContactLists.put(accountId, list);
    }

    public static ContactBase getMock(long accountId, int contactId, boolean isSparkle, Carrier carrier) {
        // Aliases exist only for sparkle-activated mocks; rank is contactId minus 999, so id 1000
        // ranks 1.
        Contact contact = new Contact(contactId, new Date(), ContactNumber.getMockList(contactId), isSparkle ? ContactAlias.getMockList(contactId) : null, false, contactId - 999);
        List<TrustState> trustStates = TrustState.getTrustStateList(carrier);

        // These checks run in this order, and a later match overwrites an earlier one, provided
        // the carrier offers that state. Example: id 1008 divides by both 7 and 8, so it ends as
        // WHITELIST; it also divides by 9, so it gets an unblock date unless the account id ends
        // in 3.
        if (trustStates.contains(TrustState.WATCHLIST)) {
            if (contactId % 7 == 0) {
                contact.setTrustState(TrustState.WATCHLIST);
            }
        }
        if (trustStates.contains(TrustState.WHITELIST)) {
            if (contactId % 8 == 0) {
                contact.setTrustState(TrustState.WHITELIST);
            }
        }
        if (trustStates.contains(TrustState.BLOCKED)) {
            // An account id ending in 3 skips unblock dates entirely.
            if (accountId % 10 != 3) {
                if (contactId % 9 == 0) {
                    contact.setDateUnblocked(DateUtil.getDateDaysAgo(contactId, null));
                }
            }
            // Ids divisible by 10, such as 1020, end as BLOCKED whatever was set above.
            if (contactId % 10 == 0) {
                contact.setTrustState(TrustState.BLOCKED);
            }
        }

        return contact;
    }

    /**
     * Caching an empty list makes later getMockList calls return it instead of generating 30
     * contacts.
     */
    public static void setEmptyMockList(long accountId) {
        List<ContactBase> list= new ArrayList<ContactBase>();
        mockContactLists.put(accountId, list);
    }
}
