/*
 * Checks that the contacts store keeps contacts per child user id, replaces a contact that is
 * saved again under the same id, and finds contacts by id. The same in-memory store is passed for
 * both constructor arguments, so what one side writes the other reads.
 */
package com.fenlazo.locator.data.stores.impl

import com.fenlazo.locator.data.store.InMemoryDataStore
import com.fenlazo.ring.commons.cni.models.Contact
import org.junit.Assert.assertEquals
import org.junit.Test

class ContactsDataStoreImplTest {
    private val database = InMemoryDataStore()
    private val store = ContactsDataStoreImpl(database, database)

    private fun contact(id: String, userId: String, name: String) =
            Contact().setId(id).setUserId(userId).also { it.name = name; it.phoneNumbers = Contact.PhoneNumbers(listOf("2015550123")) }

    @Test
    fun contactsAreKeptPerChildAndFoundById() {
        store.saveContact(contact("c1", "kid1", "Grandma")).test().assertValue(true)
        store.saveContact(contact("c2", "kid2", "Coach")).test().assertValue(true)
        // Saving id c1 again with a new name replaces the first entry instead of adding a second
        // one.
        store.saveContact(contact("c1", "kid1", "Granny")).test().assertValue(true)

        assertEquals(listOf("Granny"), store.getContacts("kid1").blockingGet().map { it.name })
        assertEquals("Coach", store.getContactWithId("c2").blockingGet().displayName)
        // An unknown id completes empty instead of raising an error.
        store.getContactWithId("missing").test().assertNoValues().assertComplete()
        // A user with no contacts gets an empty list rather than no value.
        assertEquals(emptyList<Contact>(), store.getContacts("nobody").blockingGet())
    }
}
