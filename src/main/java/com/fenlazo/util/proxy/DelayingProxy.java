/*
 * Invocation handler that holds each call for delayMillis before passing it to the delegate, and
 * rethrows the delegate's own exception rather than the reflective wrapper.
 */
package com.fenlazo.util.proxy;

import com.fenlazo.util.debug.Log;

import java.lang.reflect.Method;

public class DelayingProxy<E> extends TransparentProxy<E> {
	protected long delayMillis;
	
	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		long start = System.currentTimeMillis();
		long targetStop = start + delayMillis;
		// The loop checks the clock, so an interrupted sleep still waits out the rest of the
		// delay; for example, a 500 ms delay interrupted at 200 ms sleeps about 300 ms more.
		while (System.currentTimeMillis() < targetStop) {
			try {
				Thread.sleep(Math.max(0L, targetStop - System.currentTimeMillis()));
			} catch (InterruptedException e) {
				// continue
			}
		}
		try {
			return method.invoke(delegate, args);
		} catch (Exception ex) {
			Log.e("Caught exception in DelayingProxy" + ex);
			Throwable inner = ex.getCause();
			if (inner != null && inner instanceof Throwable) {
				throw inner;
			}
			throw ex;
		}
	}
}
