/*
 * Tracks whether the device's default language is English and, when it is not, shows a dialog
 * whose OK button opens the system language settings. The cached flag is recomputed on each
 * locale-change broadcast, and again by each warning check that finds it false.
 */
package com.fenlazo.finder.cni;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.fenlazo.finder.cni.ui.CustomAlertDialog;
import com.fenlazo.finder.cni.ui.CustomDialogInterface;

import java.util.Locale;

public class SystemReceiver extends BroadcastReceiver {

	/**
	 * Cached result of the last English check; once it is true, showLanguageWarning skips both the
	 * recheck and the dialog until a locale broadcast clears it.
	 */
	private static boolean englishLocale = false;

	@Override
	public void onReceive(Context context, Intent intent) {
		
		if (Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction())) {
			updateEnglishLocale();
		}
	}
	
	public static void showLanguageWarning(final Context context) {
		if (!englishLocale) {
			if (!updateEnglishLocale()) {
				CustomDialogInterface.OnClickListener click = new CustomDialogInterface.OnClickListener() 
				{
					@Override
					public boolean onClick(CustomDialogInterface dialog, int which) 
					{
						// Only the positive button launches the settings screen; any other button
						// just closes through the shared return.
						if (which == DialogInterface.BUTTON_POSITIVE) {
							// handle yes selection
							Intent intent = new Intent(Settings.ACTION_LOCALE_SETTINGS);
							context.startActivity(intent);
						}
						
						return true;
					}
				};
				
                new CustomAlertDialog.Builder(context, CustomAlertDialog.DIALOG_TYPE.DEFAULT)
                    .setMessage(R.string.foreign_language_error_message)
                    .setPositiveButton(R.string.ok, click)
                    .show();
			}
		}
	}

	private static boolean updateEnglishLocale() {
		Locale currentLocale = Locale.getDefault();	        
		// getDisplayLanguage names the language in the default locale's own language, so only an
		// English default yields "English"; a German default, for example, gives "Deutsch" and
		// sets the flag false.
		englishLocale =  currentLocale.getDisplayLanguage().equalsIgnoreCase("English");
		return englishLocale;
	}
}
