/*
 * Forwards each reflective call to an implementation object chosen by the running Android API
 * level. On the first call it searches for a class named after the interface with an ImplAPI
 * suffix and a level number, counting down from the device's SDK_INT, and caches the first class
 * it can instantiate. Later calls go straight to that object. When no class is found or the call
 * fails, a zero-like default is returned instead.
 */
package com.fenlazo.util.android;

import android.os.Build;

import com.fenlazo.util.debug.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class APIAbstractor<T> implements InvocationHandler
{
	private Class<T> apiClass;
	private String packagePrefix;
	
	private T impl;
	
	public APIAbstractor(Class<T> apiClass, String packagePrefix)
	{
		this.apiClass = apiClass;
		this.packagePrefix = packagePrefix;
	}
	
	public Object invoke(Object proxy, Method method, Object[] args)
	{
		if (impl == null)
		{
			// With prefix "a.b", interface Foo and API level 21, the names tried are
			// a.b.FooImplAPI21, then a.b.FooImplAPI20, and so on down to a.b.FooImplAPI1.
			String implClassName = packagePrefix + "." + apiClass.getSimpleName() + "ImplAPI";
			int versionNum = Build.VERSION.SDK_INT;
			// The loop stops at the first level that loads, so the highest implementation not
			// above the device level wins; if none loads, impl stays null and the whole search
			// repeats on the next call.
			while (versionNum > 0 && impl == null)
			{
				try 
				{
					@SuppressWarnings("unchecked")
					T newImpl = (T) Class.forName(implClassName + versionNum).newInstance();
					impl = newImpl;
					Log.debug("found impl for " + implClassName + versionNum);
				}
				catch (Throwable t)
				{
					Log.info("impl for " + implClassName + versionNum + " not found " + t);
				}
				versionNum--;
			}
		}
		if (impl != null)
		{
			try 
			{
				// Exceptions thrown inside the implementation arrive wrapped in
				// InvocationTargetException and are only logged, so execution falls through to the
				// default return.
				return method.invoke(impl, args);
			} 
			catch (IllegalAccessException e) 
			{
				Log.debug("Exception invoking method " + method + ": ", e);
			} catch (IllegalArgumentException e) 
			{
				Log.debug("Exception invoking method " + method + ": ", e);
			} catch (InvocationTargetException e) 
			{
				Log.debug("Exception invoking method " + method + ": ", e);
				
			}
		}
		else
		{
			Log.info("Could not load impl, dropping invocation");
		}
		
		//exception, or failed to find an impl
		//generate an empty return
		Class<?> returnType = method.getReturnType();
		// void methods also count as primitive, but "void" matches no branch, so they get null,
		// just like reference return types.
		if (returnType.isPrimitive())
		{
			String type = returnType.getCanonicalName();
			if (type.equals("byte"))
				return new Byte ((byte) 0); //TODO: find a cleaner way, or make sure this is exactly what calling getReturnType on a byte-returning method would return
			else if (type.equals("short"))
				return new Short ((short) 0);
			else if (type.equals("int"))
				return new Integer (0);
			else if (type.equals("long"))
				return new Long (0);
			else if (type.equals("float"))
				return new Float (0);
			else if (type.equals("double"))
				return new Double (0);
			else if (type.equals("char"))
				return new Character ((char) 0);
			else if (type.equals("boolean"))
				return new Boolean (false);
		}
		return null;
	}
}
