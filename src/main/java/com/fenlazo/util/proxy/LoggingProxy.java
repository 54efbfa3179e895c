/*
 * Invocation handler that forwards each call to the delegate; on failure it logs the underlying
 * cause at debug level and rethrows that cause.
 */
package com.fenlazo.util.proxy;

import com.fenlazo.util.debug.Log;

import java.lang.reflect.Method;

public class LoggingProxy<E> extends TransparentProxy<E> {
	
	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		try {
			return method.invoke(delegate, args);
		} catch (Exception ex) {
			Throwable inner = ex.getCause();
			Object m = "null";
			if (inner != null) {
				m = inner.getMessage();
			}
			// With no cause, the literal text null is logged; with a cause that has no message,
			// the cause itself is printed.
			Log.d("Caught exception in LoggingProxy: " + (m != null ? m : inner));
			if (inner != null && inner instanceof Throwable) {
				throw inner;
			}
			throw ex;
		}
	}
}
