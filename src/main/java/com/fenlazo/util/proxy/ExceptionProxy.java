/*
 * Invocation handler that, on each call, may throw an exception instead of calling the delegate.
 * The exception is a new instance of one of the invoked method's declared exception types, picked
 * at random, and a toast names it. When the method declares no exception types, the call always
 * goes through.
 */
package com.fenlazo.util.proxy;

import com.fenlazo.util.android.FenlaZoApplication;
import com.fenlazo.util.android.Toaster;

import java.lang.reflect.Method;
import java.util.Random;

public class ExceptionProxy<E> extends TransparentProxy<E> {
	protected float probability;
	protected Random random;
	
	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		// nextFloat returns a value in [0,1), so a probability of 0 never fires and a probability
		// of 1 always fires.
		if (random.nextFloat() < probability) {
			Throwable t = null;
			Class<?>[] e = method.getExceptionTypes();
			if (e != null && e.length != 0) {
				e = method.getExceptionTypes();
				if (e != null && e.length != 0) {
					Class<?> chosen = e[random.nextInt(e.length)];
					t = (Throwable) chosen.newInstance();
		    		Toaster.showFor(FenlaZoApplication.getAppContext(),
				    		"throwing exception: " + t.getClass().getName() + ": " + t.getMessage(), 1);
				}
			}
			if (t != null) {
				throw t;
			}
		}
		return method.invoke(delegate, args);
	}
}
