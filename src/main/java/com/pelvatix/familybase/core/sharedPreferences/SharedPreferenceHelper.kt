/*
 * Wraps one SharedPreferences instance with typed getters and setters, and builds named accessors
 * on top of them, each tied to a fixed key string. A read returns a fallback when its key is
 * absent: null for strings, false for booleans, 0 for longs, and 0 for ints unless the caller
 * passes another default. Each write opens its own editor, stores one value and calls apply(). The
 * change shows in memory at once while the disk write happens in the background, so a read through
 * the same instance right after a put sees the new value. Most named accessors hold strings, a few
 * hold boolean flags, and one holds an int count.
 */
package com.pelvatix.familybase.core.sharedPreferences

import android.content.SharedPreferences
import java.util.UUID

/**
 * Helper class for [SharedPreferences]
 * @param sharedPreferences is the instance to fetch or save key,value in shared preferences file.
 */
class SharedPreferenceHelper(private val sharedPreferences: SharedPreferences) {
    //For string
    fun getString(key: String): String? = sharedPreferences.getString(key, null)

    //For Boolean
    fun getBoolean(key: String): Boolean {
        // Because the fallback is false, a key that was never written reads the same as one
        // explicitly set to false.
        return sharedPreferences.getBoolean(key, false)
    }

    /**
     * defaultValue is used only when the key is absent, so a stored 0 is still returned as 0.
     */
    fun getInt(key: String,defaultValue: Int = 0): Int {
        return sharedPreferences.getInt(key,defaultValue)
    }

    fun getLong(key: String): Long {
        return sharedPreferences.getLong(key, 0L)
    }

    /**
     * Per the SharedPreferences editor contract, putting a null string removes the key, so a later
     * getString for it returns null.
     */
    fun putString(key: String, value: String?) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    fun putBoolean(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    /**
     * A null value is stored as 0, so a later read cannot tell null apart from an explicit 0.
     */
    fun putInt(key: String, value: Int?){
        sharedPreferences.edit().putInt(key, value?:0).apply()
    }

    /**
     * The value is stored unchanged under the given key. getLong returns 0L until something is
     * written.
     */
    fun putLong(key: String, isRemember: Long) {
        sharedPreferences.edit().putLong(key,isRemember).apply()
    }

    /**
     * Reads the same key that putDOHUrl writes.
     */
    fun getDOHUrl(): String? = getString("DOHUrl")

    fun getRequestedProfile(): String? = getString("REQUESTED_PROFILE")
    fun putRequestedProfile(value: String?) = putString("REQUESTED_PROFILE",value)

    fun getMapSettings(): String? = getString("MAP_SETTINGS")
    fun saveMapSettings(settings: String) { putString("MAP_SETTINGS", settings) }

    fun getLocationSharingSettings(): String? = getString("LOCATION_SHARING_SETTINGS")
    fun saveLocationSharingSettings(settings: String) { putString("LOCATION_SHARING_SETTINGS", settings) }

    fun getGeofenceSettings(): String? = getString("GEOFENCE_SETTINGS")
    fun saveGeofenceSettings(settings: String) { putString("GEOFENCE_SETTINGS", settings) }

    fun getSelfGeofenceSettings(): String? = getString("SELF_GEOFENCE_SETTINGS")
    fun saveSelfGeofenceSettings(settings: String) { putString("SELF_GEOFENCE_SETTINGS", settings) }

    /**
     * Unlike the other flag accessors, the caller chooses both the key and the fallback used when
     * the key is absent.
     */
    fun isEnableGeofenceConfigured(key: String, defaultValue: Boolean):Boolean
            =sharedPreferences.getBoolean(key, defaultValue)

    fun getLastKnownLocation(): String? = getString("MY_LAST_KNOWN_LOCATION")
    fun saveLastKnownLocation(settings: String) { putString("MY_LAST_KNOWN_LOCATION", settings) }

    /**
     * Reads false until saveForegroundServiceStatus(true) has run.
     */
    fun getForegroundServiceStatus(): Boolean {
        return getBoolean("FOREGROUND_SERVICE_STARTED")
    }

    fun saveForegroundServiceStatus(serviceStatus: Boolean) {
        putBoolean("FOREGROUND_SERVICE_STARTED", serviceStatus)
    }

    fun getMyLocationInfo(): String? = getString("MY_LOCATION_INFO")
    fun saveMyLocationInfo(settings: String) { putString("MY_LOCATION_INFO", settings) }

    fun isChildPermissionsGiven(): Boolean {
        return getBoolean("CHILD_INSTALL_PERMISSIONS_GIVEN")
    }

    fun putChildPermissionsGiven(givenFlag: Boolean) {
        putBoolean("CHILD_INSTALL_PERMISSIONS_GIVEN", givenFlag)
    }

    fun getIsLocationPermissionRequested(): Boolean {
        return getBoolean("IS_LOCATION_PERMISSION_REQUESTED")
    }

    fun putIsLocationPermissionRequested(requested: Boolean) {
        putBoolean("IS_LOCATION_PERMISSION_REQUESTED", requested)
    }

    fun putSelectedDevice(value: String?){
        putString("SelectedDeviceData",value)
    }
     /**
      * Reads the same key that putSelectedDevice writes, and returns null until it is set.
      */
     fun getSelectedDevice(): String?{
        return getString("SelectedDeviceData")
    }

    fun putSecondaryDeviceList(value: String?){
        putString("secondaryDeviceData",value)
    }
    fun getSecondaryDeviceList(): String?{
        return getString("secondaryDeviceData")
    }

    fun putSelectedProfile(value: String?){
        putString("SelectedProfileData",value)
    }
    fun getSelectedProfile(): String?{
        return getString("SelectedProfileData")
    }

    /**
     * Passing null clears the stored account id.
     */
    fun putAccountID(value: String?){
        putString("ACCOUNT_ID",value)
    }
    fun getAccountID(): String?{
        return getString("ACCOUNT_ID")
    }

    /**
     * Reads as false until this is called with true.
     */
    fun putIsSessionExtended(value: Boolean){
        putBoolean("SessionExtended", value)
    }

    fun getIsSessionExtended(): Boolean {
        return getBoolean("SessionExtended")
    }

    fun putJobScheduledFlag(value: Boolean){
        putBoolean("screentimeJobScheduled", value)
    }

    fun getJobScheduledFlag(): Boolean {
        return getBoolean("screentimeJobScheduled")
    }

     /**
      * The value goes under the literal key "0", and reading it back means calling getString with
      * that same key.
      */
     fun putProductId(value: String?){
        putString("0",value)
    }

    fun saveMemberList(list: String?){
        putString("FAMILY_MEMBER_LIST",list)
    }

    fun getMemberList():String?{
        return getString("FAMILY_MEMBER_LIST")
    }
    fun putAddressBookSyncDate(value: String?){
        putString("ADDRESS_BOOK_SYNC_DATE",value)
    }

    fun getAddressBookSyncDate():String?{
        return getString("ADDRESS_BOOK_SYNC_DATE")
    }

    /**
     * This key is separate from DOH_CONSENT_SET, which isInitialVpnConsentSet reads.
     */
    fun getVpnConsentFlag(): Boolean {
        return getBoolean("VPN_NEW_DOH_CONSENT")
    }

    fun putVpnConsentFlag(value: Boolean){
        putBoolean("VPN_NEW_DOH_CONSENT", value)
    }

    fun getCommonAccountData(): String? = getString("CommonAccountData")
    fun putCommonAccountData(value: String?) = putString("CommonAccountData",value)

    fun putIsExistingUser(value: Boolean){
        putBoolean("IS_EXISTING_USER",value)
    }
    fun getIsExistingUser(): Boolean{
        return getBoolean("IS_EXISTING_USER")
    }

    /**
     * Pairs with getDOHUrl, which is declared earlier.
     */
    fun putDOHUrl(value: String?){
        putString("DOHUrl",value)
    }

    fun getKeepMeSignedIn(): Boolean{
        return getBoolean("KeepMeSignedIn")
    }
    fun putKeepMeSignedIn(value: Boolean){
        putBoolean("KeepMeSignedIn", value)
    }

    fun getIsParent(): Boolean{
        return getBoolean("IsParent")
    }
    fun putIsParent(value: Boolean){
       putBoolean("IsParent", value)
    }

    /**
     * Each channel getter here reads a distinct key that only its matching put method writes.
     */
    fun getPublishLocationTrackChanel(): String?{
        return getString("PUSH_LOCATION_TRACK_CHANNEL")
    }
    fun putPublishLocationTrackChanel(value: String?){
        putString("PUSH_LOCATION_TRACK_CHANNEL", value)
    }
    fun getPublishLocationDashChanel(): String?{
        return getString("PUSH_LOCATION_DASHCARD_CHANNEL")
    }
    fun putPublishLocationDashChanel(value: String?){
        putString("PUSH_LOCATION_DASHCARD_CHANNEL", value)
    }

    fun getPublishLiveLocationChannel(): String?{
        return getString("PUSH_LIVE_LOCATION_CHANNEL")
    }
    fun putPublishLiveLocationChannel(value: String?){
        putString("PUSH_LIVE_LOCATION_CHANNEL", value)
    }

    fun getPublishParentalControlChanel(): String?{
        return getString("PUSH_PARENTAL_CONTROL_CHANNEL")
    }
    fun putPublishParentalControlChanel(value: String?){
        putString("PUSH_PARENTAL_CONTROL_CHANNEL", value)
    }

    fun getPublishPushChanel(): String?{
        return getString("PUSH_PUBLISH_CHANNEL")
    }
    fun putPublishPushChanel(value: String?){
        putString("PUSH_PUBLISH_CHANNEL", value)
    }

    fun getSubscribePushChanel(): String?{
        return getString("PUSH_SUBSCRIBE_CHANNEL")
    }
    fun putSubscribePushChanel(value: String?){
        putString("PUSH_SUBSCRIBE_CHANNEL", value)
    }

    /**
     * The PubNub configuration and payload are kept as plain strings, and any parsing is left to
     * the callers.
     */
    fun getPubnubConfigString(): String?{
        return getString("PUSH_PUBNUB_CONFIG_STRING")
    }
    fun putPubnubConfigString(value: String?){
         putString("PUSH_PUBNUB_CONFIG_STRING", value)
    }

    fun getPushPubnubPayloadString(): String?{
        return getString("PUSH_PUBNUB_PAYLOAD_STRING")
    }
    fun putPushPubnubPayloadString(value: String?){
        putString("PUSH_PUBNUB_PAYLOAD_STRING", value)
    }
    /**
     * readDeviceToken returns this value under the same key.
     */
    fun writeDeviceToken(dToken: String?) {
        putString("PUBNUB_FCM_DEVICE_TOKEN", dToken)
    }


    fun readDeviceToken(): String? {
        return getString("PUBNUB_FCM_DEVICE_TOKEN")
    }

    /**
     * Returns 0, never null, when nothing was stored, because getInt falls back to its default of
     * 0.
     */
    fun getPausedInternet(): Int?{
        return getInt("PAUSED_INTERNET")
    }

    /**
     * A null count is stored as 0 through putInt.
     */
    fun putPausedInternet(pausedcount:Int?){
        putInt("PAUSED_INTERNET",pausedcount)
    }


    /**
     * Reads false until setInitialVpnConsent(true) has been called.
     */
    fun isInitialVpnConsentSet(): Boolean {
        return getBoolean("DOH_CONSENT_SET")
    }

    fun setInitialVpnConsent(value: Boolean){
        putBoolean("DOH_CONSENT_SET", value)
    }

    /**
     * The first call finds no stored id, so it generates a random UUID, saves it and returns it.
     * Each later call returns that saved string. The id changes only if the key is removed or the
     * preferences are cleared.
     */
    fun getAppId(): String {
        val storedAppId = getString("AppId")
        return storedAppId ?: run {
            val generatedAppId = UUID.randomUUID().toString()
            putString("AppId", generatedAppId)
            generatedAppId
        }
    }

    /**
     * The value is stored under "id_token" and is read back with getString("id_token").
     */
    fun putIDToken(apptoken: String) {
        putString("id_token",apptoken)
    }


}
