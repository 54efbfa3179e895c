/*
 * Acts as a one-shot launcher. When its broadcast arrives, it reads an action, a target class and
 * a target type from its own manifest meta-data and disables itself. It then starts that class as
 * an activity or a service, or sends it a broadcast. Dispatch goes through AndroidUtil, so the
 * intent stays confined to this app's package.
 */
package com.fenlazo.util.android;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.fenlazo.util.debug.Log;

import java.util.Locale;

public class Autostart extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent _unused)
	{
		Log.debug("Autostart started by " + _unused);

		ComponentName componentName = new ComponentName(context, this.getClass());
		String action;
		String receiverClassName;
		String targetType;
		try
		{
			// GET_DISABLED_COMPONENTS lets the lookup succeed even when this receiver is already
			// disabled.
			ActivityInfo metadata =
				context.getPackageManager().getReceiverInfo(
					componentName,
					PackageManager.GET_META_DATA | PackageManager.GET_DISABLED_COMPONENTS);

			action = metadata.metaData.getString("com.fenlazo.metadata.ACTION");
			receiverClassName = metadata.metaData.getString("com.fenlazo.metadata.CLASS");
			targetType = metadata.metaData.getString("com.fenlazo.metadata.TYPE");
		}
		catch (PackageManager.NameNotFoundException e)
		{
			Log.exception("Component not found: " + componentName, e);
			return;
		}
		finally
		{
			// Because this runs in finally, the receiver is disabled even when the lookup fails,
			// so later broadcasts stop reaching it.
			disableComponent(context);
		}

		if (action == null || receiverClassName == null)
			return;

		// Only the first letter counts, in any case: "Activity" and "a" both start an activity, a
		// missing type means service, and letters other than a, s or b launch nothing.
		if (targetType == null)
			targetType = "s";
		targetType = targetType.toLowerCase(Locale.ENGLISH);

		Intent intent = new Intent(action);
		intent.setComponent(new ComponentName(context, receiverClassName));

		switch (targetType.charAt(0))
		{
			case 'a':
				AndroidUtil.startActivity(context, intent);
				break;
			case 's':
				AndroidUtil.startService(context, intent);
				break;
			case 'b':
				AndroidUtil.sendBroadcast(context, intent);
				break;
		}
	}

	/** Disable this autostart Receiver */
	private static void disableComponent(Context context)
	{
		Log.debug("Disabling Autostart");
		// DONT_KILL_APP keeps the running process alive while the component state changes.
		context.getPackageManager().setComponentEnabledSetting(
			new ComponentName(context, Autostart.class),
			PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
			PackageManager.DONT_KILL_APP);
	}
}
