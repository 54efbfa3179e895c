/*
 * Calls the delegate through reflection and checks the runtime type of the result. Only Map, List
 * and Set results get a synchronized view; other values, including null and other collection types
 * such as queues, pass through unchanged. Failures are logged and rethrown as the delegate's own
 * exception.
 */
package com.fenlazo.util.proxy;

import com.fenlazo.util.debug.Log;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;

/**
 * Wraps collections returned by the delegate in synchronized views.
 * Only the collection itself is made thread safe, not the objects held in it.
 */
public class SynchronizingProxy<E> extends TransparentProxy<E> {
	
	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		try {
			Object ret = method.invoke(delegate, args);
			// Sorted types must be tested before their plain parent types, because a SortedMap is
			// also a Map; testing Map first would return a view that loses the sorted interface.
			if (ret instanceof SortedMap) {
				return Collections.synchronizedSortedMap((SortedMap<?,?>)ret);
			} else if (ret instanceof Map) {
				return Collections.synchronizedMap((Map<?,?>)ret);
			} else if (ret instanceof List) {
				return Collections.synchronizedList((List<?>)ret);
			} else if (ret instanceof SortedSet) {
				return Collections.synchronizedSortedSet((SortedSet<?>)ret);
			} else if (ret instanceof Set) {
				return Collections.synchronizedSet((Set<?>)ret);
			}
			return ret;
		} catch (Exception ex) {
			Throwable inner = ex.getCause();
			Object m = "null";
			if (inner != null) {
				m = inner.getMessage();
			}
			Log.d("Caught exception in LoggingProxy: " + (m != null ? m : inner));
			if (inner != null && inner instanceof Throwable) {
				throw inner;
			}
			throw ex;
		}
	}
}
