/*
 * Holds an ordered list of event records behind list-style methods, and Gson reads and writes it
 * as JSON. Most calls pass straight through to the backing ArrayList. size and clear tolerate a
 * null list, and sort reorders the list in place by date.
 */
package com.fenlazo.finder.android.common.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * <p>
 * Base class for lists of activity events or alerts
 * </p>
 * 
 *
 */

public abstract class EventViewModelBase<T extends EventData>
{
    /**
     * Gson maps this field to the JSON key "list".
     */
    @SerializedName("list")
    ArrayList<T> eventList;

    public EventViewModelBase(List<T> eventList)
    {
        // The cast throws ClassCastException unless the list is an ArrayList, and the list is
        // stored, not copied.
        this.eventList = (ArrayList<T>)eventList;
    }

    public EventViewModelBase(EventViewModelBase<T> eventViewModel)
    {
        // Shares the source's backing list, so changes made through either instance show in both;
        // a null source leaves this list null.
        this.eventList = (eventViewModel == null) ? null : (ArrayList<T>)eventViewModel.getList();
    }

    public EventViewModelBase()
    {
        this.eventList = new ArrayList<T>();
    }

    public EventViewModelBase(int size)
    {
        this.eventList = new ArrayList<T>(size);
    }

    public void add(T element)
    {
        eventList.add(element);
    }

    public void add(int location, T element)
    {
        eventList.add(location, element);
    }

    public void addAll(List<T> events)
    {
        eventList.addAll(events);
    }

    public void addAll(EventViewModelBase<T> events)
    {
        if (events != null)
        {
            eventList.addAll(events.getList());
        }
        // else we do nothing
    }

    public T get(int location)
    {
        return eventList.get(location);
    }

    public List<T> getList()
    {
        return eventList;
    }

    public int size()
    {
        return eventList == null ? 0 : eventList.size();
    }

    public boolean isEmpty()
    {
        return eventList.isEmpty();
    }

    public T remove(int location)
    {
        return eventList.remove(location);
    }

    public abstract EventViewModelBase<T> subSet(int fromIndex, int toIndex);

    public void sort()
    {
        // Newest first
        Collections.sort(eventList, new Comparator<EventData>()
        {
            public int compare(EventData e1, EventData e2)
            {
                // If e1 is later than e2, compareTo is positive and its negation negative, so e1
                // sorts first.
                return -e1.getDate().compareTo(e2.getDate());
            }
        });
    }

    public void clear()
    {
        if (this.eventList != null)
        {
            this.eventList.clear();
        }
    }

    @Override
    public String toString()
    {
        return eventList.toString();
    }
} // end Class EventViewModelBase
