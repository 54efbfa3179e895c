package com.fenlazo.util.android;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;

public class MiscUtil
{
	public static int getVersionCode(Context context)
	{
		PackageManager manager;
		PackageInfo info;
		int versionCode;

		manager = context.getPackageManager();

		try
		{
			info = manager.getPackageInfo(context.getPackageName(), 0);
			versionCode = info.versionCode;
		}
		catch (NameNotFoundException nnfe)
		{
			// -1 when the package lookup fails.
			versionCode = -1;
		}

		return versionCode;
	}

	public static String getVersionName(Context context)
	{
		PackageManager manager;
		String versionName;
		PackageInfo info;

		manager = context.getPackageManager();
		// Returned as-is when the lookup fails. versionName can also be null when the manifest
		// sets none.
		versionName = "NameNotFoundException";

		try
		{
			info = manager.getPackageInfo(context.getPackageName(), 0);
			versionName = info.versionName;
		}
		catch (NameNotFoundException nnfe)
		{
			// Shouldn't ever happen; the placeholder name is returned
		}

		return versionName;
	}

	/**
	 * isSystemApp and isUpdatedSystemApp are never both true for the same package.
	 */
	public static boolean isSystemApp(Context context)
	{
		String packageName = context.getPackageName();
		return isSystemPackage(context, packageName);
	}

	public static boolean isUpdatedSystemApp(Context context)
	{
		String packageName = context.getPackageName();
		return isUpdatedSystemPackage(context, packageName);
	}

	// returns true if the given package is a system package that has not
	// been updated, and false if the package isn't installed.
	private static boolean isSystemPackage(Context ctx, String pkgName)
	{
		boolean isSystemApp = true;
		try {
			PackageManager pm = ctx.getPackageManager();
			ApplicationInfo info = pm.getApplicationInfo(pkgName, 0);

			// FLAG_SYSTEM alone is not enough: an updated system app has both flags and counts as
			// false here.
			boolean isSystemFlagSet = (info.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM;
			boolean isUpdatedSystemFlagSet = (info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == ApplicationInfo.FLAG_UPDATED_SYSTEM_APP;
			isSystemApp = isSystemFlagSet && !isUpdatedSystemFlagSet;
		}
		catch (NameNotFoundException notInstalled)
		{
			// If the package isn't installed, then it definitely isn't a
			// system-installed package. So, return false.
			isSystemApp = false;
		}
		return isSystemApp;
	}

	// Returns true if the given package is a system package that
	// has been updated to a later version
	private static boolean isUpdatedSystemPackage(Context ctx, String pkgName)
	{
		boolean isUpdatedSystemApp = false;
		try
		{
			PackageManager pm = ctx.getPackageManager();
			ApplicationInfo info = pm.getApplicationInfo(pkgName, 0);
			// True whenever the update flag is set; FLAG_SYSTEM is not checked.
			isUpdatedSystemApp = (info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == ApplicationInfo.FLAG_UPDATED_SYSTEM_APP;
		}
		catch (NameNotFoundException notInstalled)
		{
			//  If the package isn't installed, then it definitely isn't an
			// UpdatedSystemApp
			isUpdatedSystemApp = false;
		}
		
		return isUpdatedSystemApp;
	}
}
