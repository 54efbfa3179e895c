/*
 * On start, builds the dependency component and injects the data store, the uncaught-exception
 * handler and the exception reporter into this instance, then installs them as process-wide hooks.
 * It then migrates stored state. A missing or old stored version triggers password and token
 * migration, and any version change clears preferences while carrying a fixed set of values
 * across. A changed device phone number drops the stored password. Crash reporting, Answers and
 * leak tooling are started last. The static getDataStore reads the injected field, so it works
 * only after onCreate has run injection.
 */
package com.fenlazo.finder.cni.application;

import com.crashlytics.android.answers.Answers;
import com.fenlazo.finder.cni.api.FinderApi;
import com.fenlazo.finder.cni.dependencyinjection.ApplicationComponent;
import com.fenlazo.finder.cni.dependencyinjection.ApplicationModule;
import com.fenlazo.finder.cni.dependencyinjection.DaggerApplicationComponent;
import com.fenlazo.finder.cni.model.FeedbackConditions;
import com.fenlazo.finder.cni.ui.CNIPopupBuilder;
import com.fenlazo.finder.cni.util.CrashlyticsUtil;
import com.fenlazo.finder.cni.util.DataStore;
import com.fenlazo.finder.cni.util.leakcanary.LeakCanaryUtil;
import com.fenlazo.gavfour.android.FenlaZoGAApplication;
import com.fenlazo.util.android.DeviceUtils;
import com.fenlazo.util.android.ExceptionReporter;
import com.fenlazo.util.android.FenlaZoApplication;
import com.fenlazo.util.android.LogHandler;
import com.fenlazo.util.android.MiscUtil;
import com.fenlazo.util.debug.Log;
import com.fenlazo.util.java.Conf;
import com.fenlazo.util.java.Crypt;
import com.squareup.leakcanary.RefWatcher;

import dagger.internal.Preconditions;

import io.fabric.sdk.android.Fabric;

import javax.inject.Inject;

public class CNIApplication extends FenlaZoGAApplication {

  /**
   * Built in onCreate, so it is null until the application has been created.
   */
  public ApplicationComponent component;

  @Inject protected DataStore dataStore;

  @Inject protected Thread.UncaughtExceptionHandler uncaughtExceptionHandler;

  @Inject protected ExceptionReporter exceptionReporter;


  private RefWatcher refWatcher;

  /**
   * Casts the global app context to this class and returns its injected field, which stays null
   * until injectApplication runs in onCreate.
   */
  public static DataStore getDataStore() {
    return ((CNIApplication) FenlaZoApplication.getAppContext()).dataStore;
  }

  @Override
  public void onCreate() {
    super.onCreate();

    DaggerApplicationComponent.Builder builder = DaggerApplicationComponent.builder();
    builder.applicationModule = Preconditions.checkNotNull(new ApplicationModule(this));
    if (builder.applicationModule == null) {
      throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
    }
    this.component = new DaggerApplicationComponent(builder, (byte) 0);

    // Injection must come before the handler install and every dataStore use below, or those
    // fields would still be null.
    this.component.injectApplication(this);

    LogHandler.install();

    Thread.setDefaultUncaughtExceptionHandler(this.uncaughtExceptionHandler);


    getGaSettings().setDebug(false);

    // Crash reporting is on when the config key is absent. Startup aborts if a reporter is already
    // in the static slot while this one is non-null.
    if (Conf.getBoolean("enable.crash.reporting", true)) {
      if (exceptionReporter != null && FenlaZoApplication.sExReporter != null) {
        throw new UnsupportedOperationException(">1 ER");
      }
      FenlaZoApplication.sExReporter = exceptionReporter;
    } else {
      Log.d("crash reporting disabled");
    }

    FenlaZoApplication.sPopupBuilder = new CNIPopupBuilder();

    // This logic is here to detect upgrade and handle migration.

    String dsAppVersionRaw = dataStore.getAppVersion();
    String.format("%s", MiscUtil.getVersionCode(this));
    // Runs the legacy migration when no version is stored or the stored one is below 3050200.
    // Long.valueOf throws on a stored value that is not a number.
    if (dsAppVersionRaw == null || Long.valueOf(dsAppVersionRaw) < 3050200l) {
      String password = null;
      try {
        String encryptedPassword = dataStore.getMiscValue("_PASSWD_KEY");
        if (encryptedPassword != null) {
          password = new Crypt("DataStoreandroid_id").decrypt(encryptedPassword, true);
        }
      } catch (Crypt.CannotDecrypt cannotDecrypt) {
        // A password that cannot be decrypted is dropped by clearing its stored entry.
        Log.e("Exception occurred retrieving password " + cannotDecrypt);
        dataStore.putMiscValue("_PASSWD_KEY", null);
      }
      if (password != null) {
        dataStore.setPassword(password);
      }
      // The token migration runs on this path even when no password was recovered.
      FinderApi.getConnection().migrateSsoToken();
    }


    // Re-read after migration, and null on a first install, so the reset below is skipped then.
    // For example, stored "10" with build code 11 resets, while stored "11" does not.
    String appVers = dataStore.getAppVersion();
    String newVers = ""+MiscUtil.getVersionCode(this);

    if (appVers != null && !newVers.equals(appVers)) {
      Log.info("Upgrade/downgrade, resetting data.");
      // Upgrade/downgrade, store key state info and upgrade

      String phoneNumber = dataStore.getPhoneNumber();
      String pushId = dataStore.getPushId();
      boolean savePasswordSetting = dataStore.getSavePasswordSetting();
      // The password is carried over only when the save-password setting is on.
      String password = savePasswordSetting ? dataStore.getPassword() : null;
      boolean loginWasSuccessful = dataStore.getMiscBoolean("_LOGIN_WAS_SUCCESSFUL_KEY", false);
      boolean signupWasSuccessful = dataStore.getMiscBoolean("_SIGNUP_WAS_SUCCESSFUL_KEY", false);
      Long firstAppLaunch = dataStore.getFirstAppLaunch();
      boolean getStarted = dataStore.getMiscBoolean("_GET_STARTED_KEY", false);
      FeedbackConditions conditions = dataStore.getFeedbackConditions();
      boolean hasApprovedTos = dataStore.hasApprovedTos(Long.valueOf(dataStore.getMiscLong("_ADMIN_ID")));

      dataStore.clearAllPreferences();
      dataStore.loadPreferences(this);

      dataStore.setPhoneNumber(phoneNumber);
      dataStore.setPushId(pushId);
      dataStore.setSavePasswordSetting(savePasswordSetting);
      // If re-encryption fails, the password is left unsaved and startup continues.
      try {
        if (savePasswordSetting) {
          dataStore.setPassword(password);
        }
      } catch (Crypt.CannotEncrypt cannotEncrypt) {
        // ignore
      }
      dataStore.setLoginSuccessful(loginWasSuccessful);
      dataStore.setSignupSuccessful(signupWasSuccessful);
      if (firstAppLaunch != null)
      {
        dataStore.setFirstAppLaunch(firstAppLaunch);
      }
      if(conditions != null)
      {
        dataStore.saveFeedbackConditions(conditions);
      }
      dataStore.setTosApproved(hasApprovedTos);
      dataStore.setGetStarted(getStarted);
    }

    // Written on every start, so the next launch compares against this build's code.
    dataStore.putMiscValue("_APP_VERSION_KEY", newVers);

    String deviceNumber = DeviceUtils.getPhoneNumber(this);
    String lastNumberOnDevice = dataStore.getMiscValue("_DEVICE_LAST_PHNUM_KEY");

    // a changed device phone number drops the stored password
    if (
            ((lastNumberOnDevice != null) || (deviceNumber != null)) &&
                    ((lastNumberOnDevice == null) || (!lastNumberOnDevice.equals(deviceNumber))))
    {
      new StringBuilder("'").append(lastNumberOnDevice).append("' --> '").append(deviceNumber).append("'");
      // The password is cleared whenever the stored and current numbers differ, including when one
      // of them is null. Nothing happens when both are null or both are equal.
      dataStore.putMiscValue("_PASSWD_KEY", null);
    }
    // Always records the current number, so each launch compares against the previous launch.
    dataStore.putMiscValue("_DEVICE_LAST_PHNUM_KEY", deviceNumber);

    // initialize analytics for Crashlytics
    CrashlyticsUtil.initCrashlytics(this);

    Fabric.with(this, new Answers());

    new LeakCanaryUtil();
    // Kept in a field so the watcher stays reachable for the life of the application.
    this.refWatcher = LeakCanaryUtil.getRefWatcher();
  }
}
