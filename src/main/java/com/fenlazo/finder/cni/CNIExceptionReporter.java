/*
 * Records errors in the DataStore. Uncaught exception details are stored keyed by their first line
 * and flushed at once. Assertion failures go to the assertion-failures preference group. Ad-hoc
 * error reports are built as JSON-style text holding device fields plus the caller's details, and
 * put in the error-cases group. Assertion failures and error reports then start SendErrorService;
 * the uncaught-exception path does not. The static methods reach the store through CNIApplication
 * rather than the instance field.
 */
package com.fenlazo.finder.cni;

import android.content.Context;

import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.finder.cni.util.DataStore;
import com.fenlazo.util.android.DeviceUtils;
import com.fenlazo.util.android.ExceptionReporter;
import com.fenlazo.util.android.FenlaZoApplication;
import com.fenlazo.util.java.TimeUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>An exception reporter impl for the CNI app.</p>
 */
public class CNIExceptionReporter implements ExceptionReporter {
    /**
     * Store used by the two instance reporting methods; the static methods do not read it.
     */
    private DataStore dataStore;

    /**
     * Creates the reporter.
     *
     * @param dataStore the data store.
     */
    public CNIExceptionReporter(DataStore dataStore) {
        this.dataStore = dataStore;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void reportUncaughtException(String uncaughtExceptionDetailString) {
        // Store the detail keyed by its first line
        String key = uncaughtExceptionDetailString
                .substring(0, uncaughtExceptionDetailString.indexOf("\n"));
        // The detail text must contain a newline: with none, indexOf gives -1 and the substring
        // call above throws before anything is stored.
        dataStore.putExceptionValue(key, uncaughtExceptionDetailString);
        // Writes the preferences out right away instead of leaving it to a later save.
        dataStore.flushAllPreferences();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void reportAssertionFailure(String assertionFailure) {
        // Key is the first line of the failure text
        String key = assertionFailure.substring(0, assertionFailure.indexOf("\n"));

        // Uses the same first-line key rule as uncaught exceptions, so a text with no newline
        // throws before this store.
        dataStore.putStringValue(DataStore.getAssertionFailuresPrefsName(), key, assertionFailure);
        SendErrorService.start(FenlaZoApplication.getAppContext());
    }

    /**
     * Stores an error report and starts the error sending service.
     *
     * @param detailedInfo map containing the detailed information to send.
     */
    public static void sendErrorReport(Map<String, String> detailedInfo) {
        // Device and app facts are gathered fresh for each report; the admin number is the
        // device's own phone number.
        Context context = FenlaZoApplication.getAppContext();
        String timestamp = TimeUtil.format(TimeUtil.now());
        String device = DeviceUtils.getDeviceName();
        String deviceId = DeviceUtils.getDeviceId(context);
        String version = FenlaZoApplication.getVersion();
        String adminNumber = DeviceUtils.getPhoneNumber(context);
        String operator = DeviceUtils.getOperatorName(context);
        String timeZone = DeviceUtils.getTimeZone();

        // Builds the text by hand, and quote only wraps values in double quotes, so a device name
        // X1 gives the entry "device_":"X1".
        StringBuilder sb = new StringBuilder();
        sb.append("{ ");
        sb.append(quote("type_") + ":" + quote("ERROR CASE")).append(", ");
        sb.append(quote("timestamp_") + ":" + quote(timestamp)).append(", ");
        sb.append(quote("device_") + ":" + quote(device)).append(", ");
        sb.append(quote("deviceId_") + ":" + quote(deviceId)).append(", ");
        sb.append(quote("version_") + ":" + quote(version)).append(", ");
        sb.append(quote("phoneNumber_") + ":" + quote(adminNumber)).append(", ");
        sb.append(quote("operator_") + ":" + quote(operator)).append(", ");
        sb.append(quote("timezone_") + ":" + quote(timeZone));

        // Caller entries follow the eight fixed fields in the map's iteration order;
        // reportMessage("timeout") makes the text end with , "message":"timeout" }.
        for (String key : detailedInfo.keySet()) {
            sb.append(", ");
            sb.append(quote(key) + ":" + quote(detailedInfo.get(key)));
        }

        sb.append(" }");

        String errorCase = sb.toString();
        // The whole text is both key and value in the error-cases group, so two reports made at
        // different timestamps get different keys.
        CNIApplication.getDataStore().putStringValue(DataStore.getErrorCasesPrefsName(), errorCase, errorCase);
        SendErrorService.start(FenlaZoApplication.getAppContext());
    }

    /**
     * Reports an error considered as a message.
     *
     * @param message the error message.
     */
    public static void reportMessage(String message) {
        // Wraps the single message in a one-entry map so it goes through the same report path.
        Map<String, String> detailedInfo = new HashMap<String, String>();
        detailedInfo.put("message", message);
        sendErrorReport(detailedInfo);
    }

    /**
     * No escaping is done, and a null argument becomes the word null between quotes.
     */
    private static String quote(String text) {
        return "\"" + text + "\"";
    }
}
