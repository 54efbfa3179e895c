/*
 * Starts activities, starts services and sends broadcasts only after pinning the intent to this
 * app's own package. Each wrapper first calls checkIntentPackage, which changes the caller's
 * intent in place and logs a warning when its action or component class lies outside the
 * com.fenlazo namespace. The operation then goes ahead either way.
 */
package com.fenlazo.util.android;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.fenlazo.util.debug.Log;

public class AndroidUtil
{
	public static void startActivity(Context context, Intent intent)
	{
		checkIntentPackage(context, intent, "starting activity");
		context.startActivity(intent);
	}

	public static ComponentName startService(Context context, Intent intent)
	{
		checkIntentPackage(context, intent, "starting service");
		return context.startService(intent);
	}

	public static void sendBroadcast(Context context, Intent intent)
	{
		checkIntentPackage(context, intent, "sending broadcast");
		context.sendBroadcast(intent);
	}

	private static void checkIntentPackage(Context context, Intent intent, String when)
	{
		String packageName = context.getPackageName();
		// Setting the package limits implicit resolution to this app's own components.
		intent.setPackage(packageName);
		String action = intent.getAction();

		String className = null;
		String where;
		ComponentName component = intent.getComponent();
		// Without a component, where reads "component null" and only the action is checked.
		if (component != null)
		{
			className = component.getClassName();
			where = "class name " + className;
		}
		else
		{
			where = "component " + component;
		}
		if ((action != null && !action.startsWith("com.fenlazo")) ||
			(className != null && !className.startsWith("com.fenlazo")))
		{
			// Only logged; the intent is still limited to this package
			Log.warn("Non-fenlazo action or class name found when " + when
																		+ " for intent with action " + action
																		+ " and " + where
																		+ " limited to package " + packageName);
		}
	}
}
