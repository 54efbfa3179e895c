package com.fenlazo.finder.cni.device;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Reads the parent's own address book on this phone: a number's contact name and photo. */
public class ContactProvider {

    protected final Context context;

    public ContactProvider(Context context) {
        this.context = context;
    }

    private static Cursor lookup(Context context, String number, String column) {
        if (number == null || number.isEmpty()) {
            return null;
        }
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
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    /** The photo of the number's contact, or null. */
    public static byte[] getContactPhoto(Context context, String number) {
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
        try (InputStream in = ContactsContract.Contacts.openContactPhotoInputStream(cr, contact)) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }
}
