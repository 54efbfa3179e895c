/*
 * Concrete contact number that builds model numbers from v4 TContactNumber objects by copying the
 * id and phone number, and also produces mock numbers.
 */
package com.fenlazo.finder.android.common.model;

import com.cydalix.finder.core.v4.dto.TContactNumber;

import java.util.ArrayList;
import java.util.List;

public class ContactNumber extends ContactNumberBase {

    public ContactNumber() {
    }

    public ContactNumber(long id, String number) {
        super(id, number);
    }

    public static ContactNumberBase fromV4(TContactNumber contactNumber) {
        return new ContactNumber(contactNumber.getId(), contactNumber.getPhoneNumber());
    }

    /**
     * Keeps the input order; the input list must be non-null, and an empty list yields an empty
     * ArrayList.
     */
    public static List<ContactNumberBase> fromV4(List<TContactNumber> tContactNumbers) {
        List<ContactNumberBase> contactNumbers = new ArrayList<ContactNumberBase>();
        for (TContactNumber tContactNumber : tContactNumbers) {
            contactNumbers.add(fromV4(tContactNumber));
        }
        return contactNumbers;
    }

    /**
     * The modulo wraps any non-negative index onto an entry of numbers, and the same index becomes
     * the id.
     */
    public static ContactNumberBase getMock(int index) {
        return new ContactNumber(index, numbers[index % numbers.length]);
    }

    /**
     * Returns a new one-element list around getMock(index).
     */
    public static List<ContactNumberBase> getMockList(int index) {
        List<ContactNumberBase> mocks = new ArrayList<ContactNumberBase>();
        ContactNumberBase mock = getMock(index);
        mocks.add(mock);
        return mocks;
    }

}
