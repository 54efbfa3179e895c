/*
 * Narrows lists of phone events before display and returns new view models without changing the
 * input. deduplicateByNumber keeps the first event for each number and stops at 50 distinct
 * numbers. filterTrustedContacts drops events whose number belongs to a contact in the given trust
 * state. Both skip events that have no number and keep the order of first appearance.
 */
package com.fenlazo.finder.cni.util;

import com.fenlazo.finder.android.common.model.EventData;
import com.fenlazo.finder.android.common.model.EventViewModel;
import com.fenlazo.finder.android.common.model.EventViewModelBase;
import com.fenlazo.finder.android.common.model.TrustState;
import com.fenlazo.finder.cni.model.ChildContact;
import com.fenlazo.finder.cni.model.ChildProfile;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class EventUtil {

  /**
   * Deduplicate events by phone number (to restrict to top 50)
   */
  public static <T extends EventData> EventViewModelBase<T> deduplicateByNumber(
      EventViewModelBase<T> events) {
    Map<String, T> deduplicatedEvents = new LinkedHashMap<>();
    // to preserve the order of list
    int validNumber = 0;
    for (T event : events.getList()) {
      String number = event.getNumber();
      if (number != null && !"".equals(number)) {
        // "+15551234567" becomes "5551234567", so it collapses with the same number stored without
        // the country code.
        if (number.startsWith("+1")) { // in case the number is in +1XXXXXXXXXX format
          number = number.substring(2);
        }
        // Only the first event for a number is kept; later events with that number are ignored.
        boolean alreadyIncluded = deduplicatedEvents.get(number) != null;
        if (!alreadyIncluded) {
          deduplicatedEvents.put(number, event);
          validNumber++;
        }
        // The cap counts distinct numbers only, so events without a number or with a repeated
        // number never bring the loop closer to the cap.
        if (validNumber >= 50) {
          break;
        }
      }
    }
    return new EventViewModel<T>(new ArrayList<>(deduplicatedEvents.values()));
  }

  public static <T extends EventData> EventViewModelBase<T> filterTrustedContacts(
      EventViewModelBase<T> events,
      ChildProfile child,
      TrustState trustState)
  {
    // Keys are the raw numbers, so "+1" and bare forms stay separate. A later event with the same
    // number replaces the stored event but keeps the first one's position.
    Map<String, T> deduplicatedEvents = new LinkedHashMap<>();
    for (T event : events.getList()) {
      String eventNumber = event.getNumber();
      if (eventNumber == null || "".equals(eventNumber)) {
        continue;
      }

      ChildContact contact = child.getContactByMdn(eventNumber);
      // Numbers with no matching contact are kept, as are contacts in any other trust state.
      if (contact != null && contact.getTrustState() == trustState) {
        continue;
      }
      deduplicatedEvents.put(eventNumber, event);
    }
    return new EventViewModel<T>(new ArrayList<>(deduplicatedEvents.values()));
  }
}
