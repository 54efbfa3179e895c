/*
 * Looks numbers up in the phone's contacts provider and builds ChildContact maps from it. lookup
 * is shared by the name and photo readers; queryContacts runs readAddressBook on an ApiTask and,
 * for ALL_KNOWN, adds numbers from EventProvider that hasNumber does not find among the contacts
 * already held. Each cursor opened here is closed in a finally block, and a missing read
 * permission yields null or an empty map instead of an exception.
 */
package com.fenlazo.finder.cni.device;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.fenlazo.finder.android.common.model.ActivityEventData;
import com.fenlazo.finder.cni.model.ChildContact;
import com.fenlazo.util.android.api.ApiTask;
import com.fenlazo.util.android.api.Callback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/** Reads the parent's own address book on this phone: a number's contact name and photo. */
public class ContactProvider {

    protected final Context context;

    /** Which contacts queryContacts gives. */
    public enum QUERY_TYPE {
        /** The contacts of the address book. */
        CONTACT_PROVIDER,
        /** The address book's contacts and every other number of the calls and texts since a time. */
        ALL_KNOWN
    }

    public ContactProvider(Context context) {
        this.context = context;
    }

    /**
     * Returns a cursor holding only the requested column, or null for a null or empty number or
     * when reading contacts is not permitted; the caller closes a non-null cursor.
     */
    private static Cursor lookup(Context context, String number, String column) {
        if (number == null || number.isEmpty()) {
            return null;
        }
        // The number is URI-encoded so characters such as '+' or '#' stay inside one path segment
        // of the filter URI.
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        try {
            return context.getContentResolver().query(uri, new String[]{column}, null, null, null);
        } catch (SecurityException e) {
            // no permission to read contacts
            return null;
        }
    }

    /** The name the address book gives the number, or null. */
    public static String getContactName(Context context, String number) {
        Cursor c = lookup(context, number, ContactsContract.PhoneLookup.DISPLAY_NAME);
        if (c == null) {
            return null;
        }
        try {
            // Only the first match is used when several contacts share the number.
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    /** The photo of the number's contact, or null. */
    public static byte[] getContactPhoto(Context context, String number) {
        // The contact id is looked up first, and its cursor is closed before the photo stream is
        // opened.
        Cursor c = lookup(context, number, ContactsContract.PhoneLookup._ID);
        if (c == null) {
            return null;
        }
        long id;
        try {
            if (!c.moveToFirst()) {
                return null;
            }
            id = c.getLong(0);
        } finally {
            c.close();
        }
        ContentResolver cr = context.getContentResolver();
        Uri contact = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, String.valueOf(id));
        // try-with-resources closes the photo stream; a contact with no photo gives a null stream
        // and so null.
        try (InputStream in = ContactsContract.Contacts.openContactPhotoInputStream(cr, contact)) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // Copies in 4096-byte blocks until read stops returning bytes, e.g. a 10000-byte photo
            // takes reads of 4096, 4096 and 1808.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            // A read failure gives null, the same as having no photo.
            return null;
        }
    }

    /**
     * Reads the contacts off the main thread; the callback gets them by id. since (ms) bounds the
     * calls and texts that ALL_KNOWN reads; a number heard there and not in the address book gets
     * a contact of its own.
     */
    public final void queryContacts(final QUERY_TYPE type, final long since, Callback<Map<Long, ChildContact>> callback) {
        new ApiTask<Void, Void, Map<Long, ChildContact>>(callback) {
            @Override
            protected Object runInBackground() {
                Map<Long, ChildContact> contacts = readAddressBook();
                if (type == QUERY_TYPE.ALL_KNOWN) {
                    EventProvider events = new EventProvider(context);
                    for (ActivityEventData event : events.readEvents(since)) {
                        // Events without a number are skipped, and a number already held by a
                        // contact is not added again; contacts grows inside this loop, so later
                        // events are checked against the contacts added here too.
                        if (event.getNumber() != null && !hasNumber(contacts, event.getNumber())) {
                            ChildContact contact = new ChildContact(event.getName(), event.getNumber());
                            contacts.put(contact.getId(), contact);
                        }
                    }
                }
                return contacts;
            }
        }.execute2();
    }

    private Map<Long, ChildContact> readAddressBook() {
        Map<Long, ChildContact> contacts = new LinkedHashMap<>();
        // The Phone table has one row per phone number, so a contact with two numbers comes back
        // as two rows sharing CONTACT_ID.
        String[] columns = {ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        Cursor c;
        try {
            c = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, columns, null, null, null);
        } catch (SecurityException e) {
            // no permission to read contacts
            return contacts;
        }
        if (c == null) {
            return contacts;
        }
        try {
            while (c.moveToNext()) {
                long id = c.getLong(0);
                // The first row for an id creates the contact from its name and number; later rows
                // only add their number, e.g. rows (7, name, 555-1) and (7, name, 555-2) give one
                // contact 7 with both numbers.
                ChildContact contact = contacts.get(id);
                if (contact == null) {
                    contact = new ChildContact(c.getString(1), c.getString(2));
                    contact.setId(id);
                    // Marks it as taken from the address book, unlike the contacts built from call
                    // and text events.
                    contact.setSynthetic(false);
                    contact.setSystemContact(true);
                    contacts.put(id, contact);
                } else {
                    contact.getContactNumbers().add(c.getString(2));
                }
            }
        } finally {
            c.close();
        }
        return contacts;
    }

    private static boolean hasNumber(Map<Long, ChildContact> contacts, String number) {
        // Both the searched number and each stored number pass through FormatUtil.extractDigits
        // before equals, so the match is on that form, not the raw strings; every number of every
        // contact is scanned.
        String digits = com.fenlazo.finder.cni.util.FormatUtil.extractDigits(number);
        for (ChildContact contact : contacts.values()) {
            for (String n : contact.getContactNumbers()) {
                if (digits.equals(com.fenlazo.finder.cni.util.FormatUtil.extractDigits(n))) {
                    return true;
                }
            }
        }
        return false;
    }
}
