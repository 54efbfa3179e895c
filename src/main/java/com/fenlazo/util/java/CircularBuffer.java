package com.fenlazo.util.java;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A fixed-size buffer that keeps the most recent items. Its fields are open to the code that
 * fills it: items holds count items from index start on, wrapping at capacity.
 */
public class CircularBuffer<T> implements Iterable<T> {
    public static final int DEFAULT_CAPACITY = 100;

    public final int capacity;
    public final Object[] items;
    public int count;
    public int start;

    public CircularBuffer() {
        this(DEFAULT_CAPACITY);
    }

    public CircularBuffer(int capacity) {
        this.capacity = capacity;
        this.items = new Object[capacity];
    }

    /** The items, oldest first. */
    @Override
    public Iterator<T> iterator() {
        return new Iterator<T>() {
            int i = 0;

            @Override
            public boolean hasNext() {
                return i < count;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T next() {
                if (i >= count) {
                    throw new NoSuchElementException();
                }
                return (T) items[(start + i++) % capacity];
            }
        };
    }
}
