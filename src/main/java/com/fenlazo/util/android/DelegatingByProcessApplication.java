/*
 * Wraps a second Application object and drives it as the framework would. Once this application's
 * base context is attached, the same context is attached to the delegate. Each lifecycle callback
 * then runs here first and on the delegate second. The delegate field must already be set when
 * attachBaseContext runs.
 */
package com.fenlazo.util.android;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.fenlazo.util.debug.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * An Application which forwards the standard Application callbacks to a
 * delegate application, attaching the delegate to the same base context.
 */
public class DelegatingByProcessApplication extends Application
	{
	/**
	 * The application that the Application callbacks are forwarded to.
	 */
	protected Application delegate;

	/* Attaches the delegate through Application's hidden attach(Context) method */
	@Override
	protected void attachBaseContext(Context base)
		{
		super.attachBaseContext(base);
		boolean ok = true;
		try
			{
			// A null delegate makes Method.invoke throw NullPointerException, which none of the
			// catches below handle.
			Application instance = delegate;
			Method attach = Application.class.getDeclaredMethod("attach", Context.class);
			// attach is not public, so access checks must be lifted before invoking it.
			attach.setAccessible(true);
			attach.invoke(instance, base);
			}
		catch (NoSuchMethodException e)
			{
			Log.debug("Error attaching subApplication", e);
			ok = false;
			}
		catch (SecurityException e)
			{
			Log.debug("Error attaching subApplication", e);
			ok = false;
			}
		catch (IllegalAccessException e)
			{
			Log.debug("Error attaching subApplication", e);
			ok = false;
			}
		catch (IllegalArgumentException e)
			{
			Log.debug("Error attaching subApplication", e);
			ok = false;
			}
		catch (InvocationTargetException e)
			{
			Log.debug("Error attaching subApplication", e);
			ok = false;
			}
		// Every reflective failure is logged and then rethrown as one unchecked exception, so
		// startup cannot carry on with an unattached delegate.
		if (!ok)
			throw new RuntimeException("Error attaching subApplication");
		}

	@Override
	public void onCreate()
		{
		super.onCreate();
		delegate.onCreate();
		}

	@Override
	public void onConfigurationChanged(Configuration base)
		{
		super.onConfigurationChanged(base);
		delegate.onConfigurationChanged(base);
		}

	@Override
	public void onLowMemory()
		{
		super.onLowMemory();
		delegate.onLowMemory();
		}

	@Override
	public void onTerminate()
		{
		super.onTerminate();
		delegate.onTerminate();
		}
	}
