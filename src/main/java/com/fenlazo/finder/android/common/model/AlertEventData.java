/*
 * Classifies alert events by their enum type, so callers can ask whether an alert concerns a call,
 * a text, an MMS or a new app, and whether it is incoming or comes from an emergency, unknown or
 * watchlist contact. The constructor marks each instance as an alert through the inherited flag.
 * Each instance check compares the inherited type field against a fixed set of constants, and
 * static variants let code classify a bare type without an event object.
 */
package com.fenlazo.finder.android.common.model;

public class AlertEventData extends EventData<AlertEventData.ALERT_EVENT_TYPE> {
   
   /**
    * Communication constants come in three blocks of six, for calls, SMS and MMS, with each
    * watchlist, unknown and emergency pair listing incoming before outgoing; of the last six
    * constants, only NEW_APP is recognised by any check, through isApp.
    */
   public enum ALERT_EVENT_TYPE {
      WATCHLIST_CONTACT_CALL_INCOMING,
      WATCHLIST_CONTACT_CALL_OUTGOING,
      UNKNOWN_CALL_INCOMING,
      UNKNOWN_CALL_OUTGOING,
      CONTACT_EMERGENCY_CALL_INCOMING,
      CONTACT_EMERGENCY_CALL_OUTGOING,
      
      WATCHLIST_CONTACT_SMS_INCOMING,
      WATCHLIST_CONTACT_SMS_OUTGOING,
      UNKNOWN_SMS_INCOMING,
      UNKNOWN_SMS_OUTGOING,
      CONTACT_EMERGENCY_SMS_INCOMING,
      CONTACT_EMERGENCY_SMS_OUTGOING,

      WATCHLIST_CONTACT_MMS_INCOMING,
      WATCHLIST_CONTACT_MMS_OUTGOING,
      UNKNOWN_MMS_INCOMING,
      UNKNOWN_MMS_OUTGOING,
      CONTACT_EMERGENCY_MMS_INCOMING,
      CONTACT_EMERGENCY_MMS_OUTGOING,

      CNI_THRESHOLD_WARNING,
      CNI_THRESHOLD_BREACHED,
      CONNECTIVITY_DISCONNECTED,
      LOCK_OVERRIDE,
      ADD_NEW_CONTACT,
      NEW_APP
   };
   
   public AlertEventData() {
      super();
      // Set in the constructor so any alert built this way reports itself as an alert through the
      // inherited field.
      isAlert = true;
   }
   
   @Override
   public boolean isText() {
      // Delegates to the static check with the inherited type, so a null type yields false like
      // any non-text constant.
      return isText(type);
   }
   
   /**
    * Counts both SMS and MMS constants as text, twelve in all, so an MMS alert answers true here
    * as well as in isMMS.
    */
   public static boolean isText(ALERT_EVENT_TYPE type) {
      return (type == ALERT_EVENT_TYPE.WATCHLIST_CONTACT_SMS_INCOMING) ||
             (type == ALERT_EVENT_TYPE.WATCHLIST_CONTACT_SMS_OUTGOING) ||
             (type == ALERT_EVENT_TYPE.WATCHLIST_CONTACT_MMS_INCOMING) ||
             (type == ALERT_EVENT_TYPE.WATCHLIST_CONTACT_MMS_OUTGOING) ||
             (type == ALERT_EVENT_TYPE.UNKNOWN_SMS_INCOMING) ||
             (type == ALERT_EVENT_TYPE.UNKNOWN_SMS_OUTGOING) ||
             (type == ALERT_EVENT_TYPE.UNKNOWN_MMS_INCOMING) ||
             (type == ALERT_EVENT_TYPE.UNKNOWN_MMS_OUTGOING) ||
             (type == ALERT_EVENT_TYPE.CONTACT_EMERGENCY_SMS_INCOMING) ||
             (type == ALERT_EVENT_TYPE.CONTACT_EMERGENCY_SMS_OUTGOING) ||
             (type == ALERT_EVENT_TYPE.CONTACT_EMERGENCY_MMS_INCOMING) ||
             (type == ALERT_EVENT_TYPE.CONTACT_EMERGENCY_MMS_OUTGOING);
   }

   @Override
   public boolean isMMS() {
      return isMMS(type);
   }
   
   /**
    * Matches only the six MMS constants, a subset of those accepted by isText.
    */
   public static boolean isMMS(ALERT_EVENT_TYPE type) {
      return (type == ALERT_EVENT_TYPE.WATCHLIST_CONTACT_MMS_INCOMING) ||
            (type == ALERT_EVENT_TYPE.WATCHLIST_CONTACT_MMS_OUTGOING) ||
            (type == ALERT_EVENT_TYPE.UNKNOWN_MMS_INCOMING) ||
            (type == ALERT_EVENT_TYPE.UNKNOWN_MMS_OUTGOING) ||
            (type == ALERT_EVENT_TYPE.CONTACT_EMERGENCY_MMS_INCOMING) ||
            (type == ALERT_EVENT_TYPE.CONTACT_EMERGENCY_MMS_OUTGOING);
   }

   @Override
   public boolean isCall() {
      return isCall(type);
   }
   
   /**
    * The six call constants share no value with isText, so an alert is never both a call and a
    * text.
    */
   public static boolean isCall(ALERT_EVENT_TYPE type) {
      return (type == ALERT_EVENT_TYPE.WATCHLIST_CONTACT_CALL_INCOMING) ||
            (type == ALERT_EVENT_TYPE.WATCHLIST_CONTACT_CALL_OUTGOING) ||
            (type == ALERT_EVENT_TYPE.UNKNOWN_CALL_INCOMING) ||
            (type == ALERT_EVENT_TYPE.UNKNOWN_CALL_OUTGOING) ||
            (type == ALERT_EVENT_TYPE.CONTACT_EMERGENCY_CALL_INCOMING) ||
            (type == ALERT_EVENT_TYPE.CONTACT_EMERGENCY_CALL_OUTGOING);
   }

   @Override
   public boolean isApp() {
      return (type == ALERT_EVENT_TYPE.NEW_APP);
   }
   
   /**
    * Accepts the nine incoming constants across calls, SMS and MMS; a non-communication alert such
    * as LOCK_OVERRIDE also gives false, so false does not by itself mean outgoing.
    */
   public boolean isIncoming() {
      return (type == ALERT_EVENT_TYPE.WATCHLIST_CONTACT_CALL_INCOMING ||
               type == ALERT_EVENT_TYPE.UNKNOWN_CALL_INCOMING ||
               type == ALERT_EVENT_TYPE.CONTACT_EMERGENCY_CALL_INCOMING ||
               type == ALERT_EVENT_TYPE.WATCHLIST_CONTACT_SMS_INCOMING ||
               type == ALERT_EVENT_TYPE.UNKNOWN_SMS_INCOMING ||
               type == ALERT_EVENT_TYPE.CONTACT_EMERGENCY_SMS_INCOMING || 
               type == ALERT_EVENT_TYPE.WATCHLIST_CONTACT_MMS_INCOMING ||
               type == ALERT_EVENT_TYPE.UNKNOWN_MMS_INCOMING || 
               type == ALERT_EVENT_TYPE.CONTACT_EMERGENCY_MMS_INCOMING);
   }
   
   /**
    * This and the next two checks each pick one contact category across all three channels and
    * both directions, six constants apiece, and their sets never overlap.
    */
   public boolean isEmergency() {
      return (type == ALERT_EVENT_TYPE.CONTACT_EMERGENCY_CALL_INCOMING ||
               type == ALERT_EVENT_TYPE.CONTACT_EMERGENCY_CALL_OUTGOING ||
               type == ALERT_EVENT_TYPE.CONTACT_EMERGENCY_SMS_INCOMING ||
               type == ALERT_EVENT_TYPE.CONTACT_EMERGENCY_SMS_OUTGOING ||
               type == ALERT_EVENT_TYPE.CONTACT_EMERGENCY_MMS_INCOMING ||
               type == ALERT_EVENT_TYPE.CONTACT_EMERGENCY_MMS_OUTGOING);
   }   
   
   public boolean isUnknown() {
      return (type == ALERT_EVENT_TYPE.UNKNOWN_CALL_INCOMING ||
               type == ALERT_EVENT_TYPE.UNKNOWN_CALL_OUTGOING ||
               type == ALERT_EVENT_TYPE.UNKNOWN_SMS_INCOMING ||
               type == ALERT_EVENT_TYPE.UNKNOWN_SMS_OUTGOING || 
               type == ALERT_EVENT_TYPE.UNKNOWN_MMS_INCOMING ||
               type == ALERT_EVENT_TYPE.UNKNOWN_MMS_OUTGOING);
   }
   
   public boolean isWatchlist() {
      return (type == ALERT_EVENT_TYPE.WATCHLIST_CONTACT_CALL_INCOMING ||
               type == ALERT_EVENT_TYPE.WATCHLIST_CONTACT_CALL_OUTGOING ||
               type == ALERT_EVENT_TYPE.WATCHLIST_CONTACT_SMS_INCOMING ||
               type == ALERT_EVENT_TYPE.WATCHLIST_CONTACT_SMS_OUTGOING ||
               type == ALERT_EVENT_TYPE.WATCHLIST_CONTACT_MMS_INCOMING ||
               type == ALERT_EVENT_TYPE.WATCHLIST_CONTACT_MMS_OUTGOING);
   }
}
