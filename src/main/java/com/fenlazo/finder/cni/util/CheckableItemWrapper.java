package com.fenlazo.finder.cni.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper class to assign a boolean field to an object.
 * Meant to be used on lists so items can be check/unchecked.
 */
public class CheckableItemWrapper<T> {
    public T item;
    /**
     * Package-private, and starts unchecked for every wrapped item.
     */
    boolean selected = false;

    public CheckableItemWrapper(T item) {
        this.item = item;
    }

    public static <T> List<CheckableItemWrapper<T>> wrapAll(List<T> objects) {
        List<CheckableItemWrapper<T>> wrapped = new ArrayList<CheckableItemWrapper<T>>();
        // A null list gives an empty result, never null. Null elements are wrapped as they are.
        if (objects != null) {
            for (T obj : objects) {
                wrapped.add(new CheckableItemWrapper<T>(obj));
            }
        }
        return wrapped;
    }

    @Override
    public String toString() {
        return "CheckableItemWrapper{" +
                "selected=" + selected +
                ", object=" + item +
                '}';
    }
}
