/*
 * Concrete contact alias that converts v4 TContactAlias DTOs one at a time or as a list, and
 * builds mock aliases owned by ADMIN. Mock names come from the inherited names array, picked by
 * contact id.
 */
package com.fenlazo.finder.android.common.model;

import com.cydalix.finder.core.v4.dto.TContactAlias;

import java.util.ArrayList;
import java.util.List;

public class ContactAlias extends ContactAliasBase {

    public ContactAlias() {
    }

    public ContactAlias(long id, String alias, String owner) {
        super(id, alias, owner);
    }

    public static ContactAliasBase fromV4(TContactAlias v4ContactAlias) {
        ContactAliasBase v2ContactAlias = new ContactAlias(v4ContactAlias.getId(),  v4ContactAlias.getAlias(), v4ContactAlias.getOwner());
        return v2ContactAlias;
    }

    public static List<ContactAliasBase> fromV4(List<TContactAlias> aliases) {
        List<ContactAliasBase> v2ContactAliases = new ArrayList<ContactAliasBase>();
        // Keeps input order; an empty input gives an empty list.
        for (TContactAlias alias : aliases) {
            v2ContactAliases.add(fromV4(alias));
        }
        return v2ContactAliases;
    }

    //
    // Mock
    //
    public static ContactAliasBase getMock(int contactId)
    {
        // Wraps around the name array by remainder. Example: 1000 % 34 is 14, so contact 1000 gets
        // the fifteenth name.
        return getMock(contactId, names[contactId % names.length]);
    }

    public static ContactAliasBase getMock(int contactId, String name)
    {
        // The alias id is the contact id itself.
        ContactAliasBase contactAlias = new ContactAlias(contactId, name, "ADMIN");
        return contactAlias;

    }

    public static List<ContactAliasBase> getMockList(int contactId)
    {
        // Always a one-element list.
        List<ContactAliasBase> list = new ArrayList<ContactAliasBase>();
        list.add(getMock(contactId));
        return list;
    }

    public static List<ContactAliasBase> getMockList(int contactId, String contactName) {

        List<ContactAliasBase> list = new ArrayList<ContactAliasBase>();
        list.add(getMock(contactId, contactName));
        return list;
    }
}
