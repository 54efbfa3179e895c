/*
 * Holds one reported event of many possible kinds together with a TEventType that says which kind
 * it is. Each kind has its own typed slot. The two-argument constructor casts a generic TEvent
 * into the slot its type selects, and getEvent uses the same type-to-slot mapping to hand that
 * event back as a TEvent. The type is the only field with a guard: setType rejects null, and both
 * argument constructors go through it. The no-argument constructor leaves type null, so setType
 * must be called before getEvent. The per-slot getters and setters read and write their slots
 * directly and never look at type.
 */
package com.cydalix.finder.core.v4.dto.event;

import com.cydalix.finder.core.v4.dto.event.cni.TCNIConnectivityEvent;
import com.cydalix.finder.core.v4.dto.event.cni.TCNIContactCallActivityEvent;
import com.cydalix.finder.core.v4.dto.event.cni.TCNIContactMmsActivityEvent;
import com.cydalix.finder.core.v4.dto.event.cni.TCNIContactSmsActivityEvent;
import com.cydalix.finder.core.v4.dto.event.cni.TCNILockOverrideEvent;
import com.cydalix.finder.core.v4.dto.event.cni.TCNINewAppEvent;
import com.cydalix.finder.core.v4.dto.event.cni.TCNINewContactEvent;
import com.cydalix.finder.core.v4.dto.event.cni.TCNIWindowApplicationActivityEvent;
import com.cydalix.finder.core.v4.dto.event.cni.TCNIWindowCallActivityEvent;
import com.cydalix.finder.core.v4.dto.event.cni.TCNIWindowMmsActivityEvent;
import com.cydalix.finder.core.v4.dto.event.cni.TCNIWindowSmsActivityEvent;
import com.cydalix.finder.core.v4.dto.event.cni.TThresholdEvent;
import com.cydalix.finder.core.v4.dto.event.dwd.TDWDEmergencyCallEvent;
import com.cydalix.finder.core.v4.dto.event.dwd.TDWDOverrideEvent;
import com.cydalix.finder.core.v4.dto.event.dwd.TDWDPhoneActivityEvent;
import com.cydalix.finder.core.v4.dto.event.dwd.TDWDTamperEvent;
import com.cydalix.finder.core.v4.dto.event.dwd.TDWDTamperResolvedEvent;

import java.io.Serializable;

/**
 * Because this class is Serializable, a container can be written as a whole. Writing fails with
 * NotSerializableException if a non-null slot holds an object whose class is not Serializable.
 */
public class TEventContainer implements Serializable {
    
    /**
     * Discriminator that getEvent reads to pick a slot. It is null only after the no-argument
     * constructor and until setType is called, because every other write in this class goes
     * through setType's null check.
     */
    protected TEventType type;
    /**
     * One slot per event kind. Nothing here keeps at most one slot filled, since the all-fields
     * constructor and the setters can fill several at once. Even so, getEvent only ever returns
     * the slot that type names.
     */
    protected TOnDemandLocateEvent onDemandLocateEvent;
    protected TRegionChangeAlertEvent regionChangeAlertEvent;
    protected TScheduleCheckEvent scheduleCheckEvent;
    protected TContTrackingLocationEvent contTrackingLocationEvent;
    protected TButtonPressAlertEvent buttonPressAlertEvent;
    protected TBillingAssetEvent billingAssetEvent;
    protected TCallActivityEvent callActivityEvent;
    protected TMmsActivityEvent mmsActivityEvent;
    protected TSmsActivityEvent smsActivityEvent;
    protected TApplicationActivityEvent applicationActivityEvent;
    /**
     * The contact and window slots are set only by the two-argument constructor or by their own
     * setters. The all-fields constructor has no parameters for them and leaves them null.
     */
    protected TCNIContactCallActivityEvent contactCallActivityEvent;
    protected TCNIContactSmsActivityEvent contactSmsActivityEvent;
    protected TCNIContactMmsActivityEvent contactMmsActivityEvent;
    protected TCNIWindowCallActivityEvent windowCallActivityEvent;
    protected TCNIWindowMmsActivityEvent windowMmsActivityEvent;
    protected TCNIWindowSmsActivityEvent windowSmsActivityEvent;
    protected TCNIWindowApplicationActivityEvent windowApplicationActivityEvent;
    protected TDWDOverrideEvent dwdOverrideEvent;
    protected TDWDEmergencyCallEvent dwdEmergencyCallEvent;
    protected TDWDTamperEvent dwdTamperEvent;
    protected TDWDTamperResolvedEvent dwdTamperResolvedEvent;
    protected TDWDPhoneActivityEvent dwdPhoneActivityEvent;
    protected TCNIConnectivityEvent cniConnectivityEvent;
    protected TCNILockOverrideEvent cniLockOverrideEvent;
    protected TCNINewAppEvent cniNewAppEvent;
    protected TCNINewContactEvent cniNewContactEvent;
    /**
     * Shared by CNI_THRESHOLD_WARNING and CNI_THRESHOLD_BREACHED, so the slot alone does not tell
     * the two apart; type does.
     */
    protected TThresholdEvent cniThresholdEvent;

    /**
     * Default constructor
     */
    public TEventContainer() { }
    
    /**
     * Populates all fields.
     * 
     * @param type can not be null
     * @param onDemandLocateEvent can be null
     * @param regionChangeAlertEvent can be null
     * @param scheduleCheckEvent can be null
     * @param contTrackingLocationEvent can be null
     * @param buttonPressAlertEvent can be null
     * @param billingAssetEvent can be null
     * @param callActivityEvent can be null
     * @param mmsActivityEvent can be null
     * @param smsActivityEvent can be null
     * @param applicationActivityEvent can be null
     * @param dwdOverrideEvent can be null
     * @param dwdEmergencyCallEvent can be null
     * @param dwdTamperEvent can be null
     * @param dwdTamperResolvedEvent can be null
     * @param dwdPhoneActivityEvent can be null
     * @param cniConnectivityEvent can be null
     * @param cniLockOverrideEvent can be null
     * @param cniNewContactEvent can be null
     * @param cniNewAppEvent can be null
     * @param cniThresholdEvent can be null
     */
    public TEventContainer(
        TEventType type, 
        TOnDemandLocateEvent onDemandLocateEvent, 
        TRegionChangeAlertEvent regionChangeAlertEvent, 
        TScheduleCheckEvent scheduleCheckEvent, 
        TContTrackingLocationEvent contTrackingLocationEvent, 
        TButtonPressAlertEvent buttonPressAlertEvent, 
        TBillingAssetEvent billingAssetEvent, 
        TCallActivityEvent callActivityEvent,
        TMmsActivityEvent mmsActivityEvent,
        TSmsActivityEvent smsActivityEvent,
        TApplicationActivityEvent applicationActivityEvent,
        TDWDOverrideEvent dwdOverrideEvent,
        TDWDEmergencyCallEvent dwdEmergencyCallEvent,
        TDWDTamperEvent dwdTamperEvent,
        TDWDTamperResolvedEvent dwdTamperResolvedEvent,
        TDWDPhoneActivityEvent dwdPhoneActivityEvent,
        TCNIConnectivityEvent cniConnectivityEvent,
        TCNILockOverrideEvent cniLockOverrideEvent,
        TCNINewContactEvent cniNewContactEvent,
        TCNINewAppEvent cniNewAppEvent,
        TThresholdEvent cniThresholdEvent
    ) {
        
        // Going through setType means a null type fails with IllegalArgumentException before any
        // slot is assigned.
        setType(type);
        
        this.onDemandLocateEvent = onDemandLocateEvent;
        this.regionChangeAlertEvent = regionChangeAlertEvent;
        this.scheduleCheckEvent = scheduleCheckEvent;
        this.contTrackingLocationEvent = contTrackingLocationEvent;
        this.buttonPressAlertEvent = buttonPressAlertEvent;
        this.billingAssetEvent = billingAssetEvent;
        this.callActivityEvent = callActivityEvent;
        this.mmsActivityEvent = mmsActivityEvent;
        this.smsActivityEvent = smsActivityEvent;
        this.applicationActivityEvent = applicationActivityEvent;
        this.dwdOverrideEvent= dwdOverrideEvent;
        this.dwdEmergencyCallEvent= dwdEmergencyCallEvent;
        this.dwdTamperEvent= dwdTamperEvent;
        this.dwdTamperResolvedEvent= dwdTamperResolvedEvent;
        this.dwdPhoneActivityEvent= dwdPhoneActivityEvent;
        this.cniConnectivityEvent = cniConnectivityEvent;
        this.cniLockOverrideEvent = cniLockOverrideEvent;
        // The parameter list takes cniNewContactEvent before cniNewAppEvent, while these
        // assignments run in the other order. Each value is assigned by name, so callers only need
        // to follow the parameter order.
        this.cniNewAppEvent = cniNewAppEvent;
        this.cniNewContactEvent = cniNewContactEvent;
        this.cniThresholdEvent = cniThresholdEvent;
        
    }

    /**
     * Populates the event based on the type. 
     * 
     * @param type can not be null
     * @param event the event matching the type
     */
    public TEventContainer(TEventType type, TEvent event) {
        // Validating first matters here. Switching on a null enum below would throw
        // NullPointerException, whereas setType reports an IllegalArgumentException with a
        // readable message.
        setType(type);
        
        // Each case casts the generic event to the class its type expects. A mismatch, such as
        // LOCATION_ON_DEMAND with a TBillingAssetEvent, throws ClassCastException before any slot
        // is set. A null event passes the cast and leaves the chosen slot null. Example:
        // (DWD_TAMPER, tamperEvent) fills dwdTamperEvent and leaves every other slot null.
        switch (type) {
            case LOCATION_ON_DEMAND:
                onDemandLocateEvent = (TOnDemandLocateEvent) event;
                break;
            case LOCATION_REGION_CHANGE_ALERT:
                regionChangeAlertEvent = (TRegionChangeAlertEvent) event;
                break;
            case LOCATION_SCHEDULE_CHECK: 
                scheduleCheckEvent = (TScheduleCheckEvent) event;
                break;
            case LOCATION_CONT_TRACKING: 
                contTrackingLocationEvent = (TContTrackingLocationEvent) event;
                break;
            case LOCATION_BUTTON_PRESS_ALERT: 
                buttonPressAlertEvent = (TButtonPressAlertEvent) event;
                break;
            case BILLING_ASSET: 
                billingAssetEvent = (TBillingAssetEvent) event;
                break;
            // CNI_CALL_ACTIVITY, CNI_MMS_ACTIVITY, CNI_SMS_ACTIVITY and CNI_APPLICATION_ACTIVITY
            // map to the unprefixed activity slots, not to the contact or window slots handled
            // just below.
            case CNI_CALL_ACTIVITY:
                callActivityEvent = (TCallActivityEvent) event;
                break;
            case CNI_MMS_ACTIVITY:
                mmsActivityEvent = (TMmsActivityEvent) event;
                break;
            case CNI_SMS_ACTIVITY:
                smsActivityEvent = (TSmsActivityEvent) event;
                break;
            case CNI_APPLICATION_ACTIVITY:
                applicationActivityEvent = (TApplicationActivityEvent) event;
                break;
            // The CONTACT_ and WINDOW_ types each have a slot whose class lives in the cni
            // package, even though their type names carry no CNI prefix.
            case CONTACT_CALL_ACTIVITY:
                contactCallActivityEvent = (TCNIContactCallActivityEvent) event;
                break;
            case CONTACT_SMS_ACTIVITY:
                contactSmsActivityEvent = (TCNIContactSmsActivityEvent) event;
                break;
            case CONTACT_MMS_ACTIVITY:
                contactMmsActivityEvent = (TCNIContactMmsActivityEvent) event;
                break;
            case WINDOW_CALL_ACTIVITY:
                windowCallActivityEvent = (TCNIWindowCallActivityEvent) event;
                break;
            case WINDOW_MMS_ACTIVITY:
                windowMmsActivityEvent = (TCNIWindowMmsActivityEvent) event;
                break;
            case WINDOW_SMS_ACTIVITY:
                windowSmsActivityEvent = (TCNIWindowSmsActivityEvent) event;
                break;
            case WINDOW_APPLICATION_ACTIVITY:
                windowApplicationActivityEvent = (TCNIWindowApplicationActivityEvent) event;
                break;
            case DWD_OVERRIDE:
                dwdOverrideEvent = (TDWDOverrideEvent) event;
                break;
            case DWD_EMERGENCY_CALL:
                dwdEmergencyCallEvent = (TDWDEmergencyCallEvent) event;
                break;
            case DWD_TAMPER:
                dwdTamperEvent = (TDWDTamperEvent) event;
                break;
            case DWD_TAMPER_RESOLVED:
                dwdTamperResolvedEvent = (TDWDTamperResolvedEvent) event;
                break;
            case DWD_PHONE_ACTIVITY:
                dwdPhoneActivityEvent = (TDWDPhoneActivityEvent) event;
                break;
            case CNI_CONNECTIVITY:
                cniConnectivityEvent = (TCNIConnectivityEvent) event;
                break;
            case CNI_LOCK_OVERRIDE:
                cniLockOverrideEvent = (TCNILockOverrideEvent) event;
                break;
            case CNI_NEW_APP:
                cniNewAppEvent = (TCNINewAppEvent) event;
                break;
            case CNI_NEW_CONTACT:
                cniNewContactEvent = (TCNINewContactEvent) event;
                break;
            // Both threshold types fall through to the single shared slot, and type keeps which of
            // the two it was.
            case CNI_THRESHOLD_WARNING:
            case CNI_THRESHOLD_BREACHED:
                cniThresholdEvent = (TThresholdEvent) event;
                break;                
            // Reached by any TEventType constant without a case here. A new constant needs a case
            // both here and in getEvent; without one, construction or lookup for that type throws.
            default:
                throw new IllegalArgumentException("Unexpected TEventType: [" + type + "] was provided.");
                    
        }
    }
    
    /**
     * @return the type
     */
    public TEventType getType() {
        return type;
    }

    /**
     * @param type the type to set
     */
    public void setType(TEventType type) {
        // Every argument constructor relies on this guard to keep type non-null.
        if(type == null) throw new IllegalArgumentException("TEventType cannot be null");
        this.type = type;
    }
    
    /**
     * Returns the slot that type selects, using the same mapping as the two-argument constructor,
     * so constructing with (X, e) and then calling getEvent() gives back e. It returns null when
     * that slot is empty, even if another slot holds an event. For example, after
     * setType(DWD_TAMPER) on a container whose dwdTamperEvent was never set, the result is null.
     * With type still null, the switch throws NullPointerException.
     */
    public TEvent getEvent() {
        // Stays null only when the chosen slot is empty, since the default case throws instead of
        // returning.
        TEvent result = null;
        
        switch (type) {
            case LOCATION_ON_DEMAND:
                result = onDemandLocateEvent;
                break;
            case LOCATION_REGION_CHANGE_ALERT:
                result = regionChangeAlertEvent; 
                break;
            case LOCATION_SCHEDULE_CHECK: 
                result = scheduleCheckEvent;
                break;
            case LOCATION_CONT_TRACKING: 
                result = contTrackingLocationEvent;
                break;
            case LOCATION_BUTTON_PRESS_ALERT: 
                result = buttonPressAlertEvent;
                break;
            case BILLING_ASSET: 
                result = billingAssetEvent;
                break;
            case CNI_CALL_ACTIVITY: 
                result = callActivityEvent;
                break; 
            case CNI_MMS_ACTIVITY: 
                result = mmsActivityEvent;
                break;
            case CNI_SMS_ACTIVITY:
                result = smsActivityEvent;
                break;
            case CNI_APPLICATION_ACTIVITY:
                result = applicationActivityEvent;
                break;
            case CONTACT_CALL_ACTIVITY:
                result = contactCallActivityEvent;
                break;
            case CONTACT_SMS_ACTIVITY:
                result = contactSmsActivityEvent;
                break;
            case CONTACT_MMS_ACTIVITY:
                result = contactMmsActivityEvent;
                break;
            case WINDOW_CALL_ACTIVITY:
                result = windowCallActivityEvent;
                break;
            case WINDOW_MMS_ACTIVITY:
                result = windowMmsActivityEvent;
                break;
            case WINDOW_SMS_ACTIVITY:
                result = windowSmsActivityEvent;
                break;
            case WINDOW_APPLICATION_ACTIVITY:
                result = windowApplicationActivityEvent;
                break;
            case DWD_OVERRIDE:
                result = dwdOverrideEvent;
                break;
            case DWD_EMERGENCY_CALL:
                result = dwdEmergencyCallEvent;
                break;
            case DWD_TAMPER:
                result = dwdTamperEvent;
                break;
            case DWD_TAMPER_RESOLVED:
                result = dwdTamperResolvedEvent;
                break;
            case DWD_PHONE_ACTIVITY:
                result = dwdPhoneActivityEvent;
                break;
            case CNI_CONNECTIVITY:
                result = cniConnectivityEvent;
                break;
            case CNI_LOCK_OVERRIDE:
                result = cniLockOverrideEvent;
                break;
            case CNI_NEW_APP:
                result = cniNewAppEvent;
                break;
            case CNI_NEW_CONTACT:
                result = cniNewContactEvent;
                break;
            // Both threshold types return the same shared slot.
            case CNI_THRESHOLD_WARNING:
            case CNI_THRESHOLD_BREACHED:
                result = cniThresholdEvent;
                break;                
            // Mirrors the constructor's default. A constant missing from this switch throws here
            // even if a slot for it is filled.
            default:
                throw new IllegalArgumentException("Unexpected TEventType: [" + type + "] was provided.");
                
        }
        
        return result;
    }

    /**
     * @return the onDemandLocateEvent
     */
    public TOnDemandLocateEvent getOnDemandLocateEvent() {
        // Reads the slot directly, whatever type is. This is the slot getEvent returns for
        // LOCATION_ON_DEMAND.
        return onDemandLocateEvent;
    }

    /**
     * @param onDemandLocateEvent the onDemandLocateEvent to set
     */
    public void setOnDemandLocateEvent(TOnDemandLocateEvent onDemandLocateEvent) {
        // Setters replace only their slot and leave type unchanged. A value set here is therefore
        // returned by getEvent only while type is LOCATION_ON_DEMAND.
        this.onDemandLocateEvent = onDemandLocateEvent;
    }

    /**
     * @return the regionChangeAlertEvent
     */
    public TRegionChangeAlertEvent getRegionChangeAlertEvent() {
        return regionChangeAlertEvent;
    }

    /**
     * @param regionChangeAlertEvent the regionChangeAlertEvent to set
     */
    public void setRegionChangeAlertEvent(
        TRegionChangeAlertEvent regionChangeAlertEvent) {
        
        // Visible through getEvent only while type is LOCATION_REGION_CHANGE_ALERT.
        this.regionChangeAlertEvent = regionChangeAlertEvent;
    }

    /**
     * @return the scheduleCheckEvent
     */
    public TScheduleCheckEvent getScheduleCheckEvent() {
        return scheduleCheckEvent;
    }

    /**
     * @param scheduleCheckEvent the scheduleCheckEvent to set
     */
    public void setScheduleCheckEvent(TScheduleCheckEvent scheduleCheckEvent) {
        // Visible through getEvent only while type is LOCATION_SCHEDULE_CHECK.
        this.scheduleCheckEvent = scheduleCheckEvent;
    }

    /**
     * @return the contTrackingLocationEvent
     */
    public TContTrackingLocationEvent getContTrackingLocationEvent() {
        return contTrackingLocationEvent;
    }

    /**
     * @param contTrackingLocationEvent the contTrackingLocationEvent to set
     */
    public void setContTrackingLocationEvent(
        TContTrackingLocationEvent contTrackingLocationEvent) {
        
        // Visible through getEvent only while type is LOCATION_CONT_TRACKING.
        this.contTrackingLocationEvent = contTrackingLocationEvent;
    }

    public TButtonPressAlertEvent getButtonPressAlertEvent() {
        // The slot that getEvent returns for LOCATION_BUTTON_PRESS_ALERT.
        return buttonPressAlertEvent;
    }

    public void setButtonPressAlertEvent(TButtonPressAlertEvent buttonPressAlertEvent) {
        // Does not change type, so this slot reaches getEvent only under
        // LOCATION_BUTTON_PRESS_ALERT.
        this.buttonPressAlertEvent = buttonPressAlertEvent;
    }

    public TBillingAssetEvent getBillingAssetEvent() {
        // The slot that getEvent returns for BILLING_ASSET.
        return billingAssetEvent;
    }

    public void setBillingAssetEvent(TBillingAssetEvent billingAssetEvent) {
        // Does not change type, so this slot reaches getEvent only under BILLING_ASSET.
        this.billingAssetEvent = billingAssetEvent;
    }

    /**
     * @return the callActivityEvent
     */
    public TCallActivityEvent getCallActivityEvent() {
        // The slot for CNI_CALL_ACTIVITY, kept apart from contactCallActivityEvent and
        // windowCallActivityEvent, which answer other types.
        return callActivityEvent;
    }

    /**
     * @param callActivityEvent the callActivityEvent to set
     */
    public void setCallActivityEvent(TCallActivityEvent callActivityEvent) {
        // Replaces only this slot and leaves type as it was.
        this.callActivityEvent = callActivityEvent;
    }

    /**
     * @return the mmsActivityEvent
     */
    public TMmsActivityEvent getMmsActivityEvent() {
        return mmsActivityEvent;
    }

    /**
     * @param mmsActivityEvent the mmsActivityEvent to set
     */
    public void setMmsActivityEvent(TMmsActivityEvent mmsActivityEvent) {
        // Visible through getEvent only while type is CNI_MMS_ACTIVITY.
        this.mmsActivityEvent = mmsActivityEvent;
    }

    /**
     * @return the smsActivityEvent
     */
    public TSmsActivityEvent getSmsActivityEvent() {
        return smsActivityEvent;
    }

    /**
     * @param smsActivityEvent the smsActivityEvent to set
     */
    public void setSmsActivityEvent(TSmsActivityEvent smsActivityEvent) {
        // Visible through getEvent only while type is CNI_SMS_ACTIVITY.
        this.smsActivityEvent = smsActivityEvent;
    }

    /**
     * @return the applicationActivityEvent
     */
    public TApplicationActivityEvent getApplicationActivityEvent() {
        return applicationActivityEvent;
    }

    /**
     * @param applicationActivityEvent the applicationActivityEvent to set
     */
    public void setApplicationActivityEvent(
            TApplicationActivityEvent applicationActivityEvent) {
        // Visible through getEvent only while type is CNI_APPLICATION_ACTIVITY, not
        // WINDOW_APPLICATION_ACTIVITY.
        this.applicationActivityEvent = applicationActivityEvent;
    }

    public TDWDOverrideEvent getDwdOverrideEvent() {
        // The slot that getEvent returns for DWD_OVERRIDE.
        return dwdOverrideEvent;
    }

    public void setDwdOverrideEvent(TDWDOverrideEvent dwdOverrideEvent) {
        // Does not change type, so this slot reaches getEvent only under DWD_OVERRIDE.
        this.dwdOverrideEvent = dwdOverrideEvent;
    }

    public TDWDEmergencyCallEvent getDwdEmergencyCallEvent() {
        // The slot that getEvent returns for DWD_EMERGENCY_CALL.
        return dwdEmergencyCallEvent;
    }

    public void setDwdEmergencyCallEvent(TDWDEmergencyCallEvent dwdEmergencyCallEvent) {
        this.dwdEmergencyCallEvent = dwdEmergencyCallEvent;
    }

    public TDWDTamperEvent getDwdTamperEvent() {
        // The slot that getEvent returns for DWD_TAMPER. It is separate from the resolved slot, so
        // both can be filled at once.
        return dwdTamperEvent;
    }

    public void setDwdTamperEvent(TDWDTamperEvent dwdTamperEvent) {
        this.dwdTamperEvent = dwdTamperEvent;
    }

    public TDWDTamperResolvedEvent getDwdTamperResolvedEvent() {
        // The slot that getEvent returns for DWD_TAMPER_RESOLVED.
        return dwdTamperResolvedEvent;
    }

    public void setDwdTamperResolvedEvent(
            TDWDTamperResolvedEvent dwdTamperResolvedEvent) {
        this.dwdTamperResolvedEvent = dwdTamperResolvedEvent;
    }

    public TDWDPhoneActivityEvent getDwdPhoneActivityEvent() {
        // The slot that getEvent returns for DWD_PHONE_ACTIVITY.
        return dwdPhoneActivityEvent;
    }

    public void setDwdPhoneActivityEvent(
            TDWDPhoneActivityEvent dwdPhoneActivityEvent) {
        this.dwdPhoneActivityEvent = dwdPhoneActivityEvent;
    }

    public TCNIConnectivityEvent getCniConnectivityEvent() {
        // The slot that getEvent returns for CNI_CONNECTIVITY.
        return cniConnectivityEvent;
    }

    public void setCniConnectivityEvent(TCNIConnectivityEvent cniConnectivityEvent) {
        this.cniConnectivityEvent = cniConnectivityEvent;
    }

    public TCNILockOverrideEvent getCniLockOverrideEvent() {
        // The slot that getEvent returns for CNI_LOCK_OVERRIDE.
        return cniLockOverrideEvent;
    }

    public void setCniLockOverrideEvent(TCNILockOverrideEvent cniLockOverrideEvent) {
        this.cniLockOverrideEvent = cniLockOverrideEvent;
    }

    public TCNINewContactEvent getCniNewContactEvent() {
        // The slot that getEvent returns for CNI_NEW_CONTACT.
        return cniNewContactEvent;
    }

    public void setCniNewContactEvent(TCNINewContactEvent cniNewContactEvent) {
        this.cniNewContactEvent = cniNewContactEvent;
    }

    public TCNINewAppEvent getCniNewAppEvent() {
        // The slot that getEvent returns for CNI_NEW_APP.
        return cniNewAppEvent;
    }

    public void setCniNewAppEvent(TCNINewAppEvent cniNewAppEvent) {
        this.cniNewAppEvent = cniNewAppEvent;
    }

    /**
     * The slot for CONTACT_CALL_ACTIVITY. Apart from its setter, only the two-argument constructor
     * fills it.
     */
    public TCNIContactCallActivityEvent getContactCallActivityEvent() {
        return contactCallActivityEvent;
    }

    public void setContactCallActivityEvent(TCNIContactCallActivityEvent contactCallActivityEvent) {
        // Like the other setters, this leaves type unchanged. Set type to CONTACT_CALL_ACTIVITY as
        // well if getEvent should return this value.
        this.contactCallActivityEvent = contactCallActivityEvent;
    }

    public TCNIContactSmsActivityEvent getContactSmsActivityEvent() {
        // The slot for CONTACT_SMS_ACTIVITY, filled only by its setter or the two-argument
        // constructor.
        return contactSmsActivityEvent;
    }

    public void setContactSmsActivityEvent(TCNIContactSmsActivityEvent contactSmsActivityEvent) {
        this.contactSmsActivityEvent = contactSmsActivityEvent;
    }

    public TCNIContactMmsActivityEvent getContactMmsActivityEvent() {
        // The slot for CONTACT_MMS_ACTIVITY, filled only by its setter or the two-argument
        // constructor.
        return contactMmsActivityEvent;
    }

    public void setContactMmsActivityEvent(TCNIContactMmsActivityEvent contactMmsActivityEvent) {
        this.contactMmsActivityEvent = contactMmsActivityEvent;
    }

    public TCNIWindowCallActivityEvent getWindowCallActivityEvent() {
        // The slot for WINDOW_CALL_ACTIVITY, filled only by its setter or the two-argument
        // constructor.
        return windowCallActivityEvent;
    }

    public void setWindowCallActivityEvent(TCNIWindowCallActivityEvent windowCallActivityEvent) {
        this.windowCallActivityEvent = windowCallActivityEvent;
    }

    public TCNIWindowMmsActivityEvent getWindowMmsActivityEvent() {
        // The slot for WINDOW_MMS_ACTIVITY.
        return windowMmsActivityEvent;
    }

    public void setWindowMmsActivityEvent(TCNIWindowMmsActivityEvent windowMmsActivityEvent) {
        this.windowMmsActivityEvent = windowMmsActivityEvent;
    }

    public TCNIWindowSmsActivityEvent getWindowSmsActivityEvent() {
        // The slot for WINDOW_SMS_ACTIVITY.
        return windowSmsActivityEvent;
    }

    public void setWindowSmsActivityEvent(TCNIWindowSmsActivityEvent windowSmsActivityEvent) {
        this.windowSmsActivityEvent = windowSmsActivityEvent;
    }

    public TCNIWindowApplicationActivityEvent getWindowApplicationActivityEvent() {
        // The slot for WINDOW_APPLICATION_ACTIVITY, separate from applicationActivityEvent.
        return windowApplicationActivityEvent;
    }

    public void setWindowApplicationActivityEvent(TCNIWindowApplicationActivityEvent windowApplicationActivityEvent) {
        this.windowApplicationActivityEvent = windowApplicationActivityEvent;
    }

    /**
     * Returns the threshold event under either threshold type. Check getType to tell a warning
     * from a breach.
     */
    public TThresholdEvent getCniThresholdEvent() {
        return cniThresholdEvent;
    }

    public void setCniThresholdEvent(TThresholdEvent cniThresholdEvent) {
        // getEvent returns this value under both CNI_THRESHOLD_WARNING and CNI_THRESHOLD_BREACHED.
        this.cniThresholdEvent = cniThresholdEvent;
    }

    @Override
    public String toString() {
        // String concatenation prints each listed slot through its own toString. An empty slot
        // still appears, as the text null, so the output shows which listed slots are filled
        // whatever the type.
        return "TEventContainer [type=" + type + ", onDemandLocateEvent="
                + onDemandLocateEvent + ", regionChangeAlertEvent="
                + regionChangeAlertEvent + ", scheduleCheckEvent="
                + scheduleCheckEvent + ", contTrackingLocationEvent="
                + contTrackingLocationEvent + ", buttonPressAlertEvent="
                + buttonPressAlertEvent + ", billingAssetEvent="
                + billingAssetEvent + ", callActivityEvent=" + callActivityEvent
                + ", mmsActivityEvent=" + mmsActivityEvent
                + ", smsActivityEvent=" + smsActivityEvent
                + ", applicationActivityEvent=" + applicationActivityEvent
                + ", dwdOverrideEvent=" + dwdOverrideEvent
                + ", dwdEmergencyCallEvent=" + dwdEmergencyCallEvent
                + ", dwdTamperEvent=" + dwdTamperEvent
                + ", dwdTamperResolvedEvent=" + dwdTamperResolvedEvent
                + ", dwdPhoneActivityEvent=" + dwdPhoneActivityEvent
                + ", cniConnectivityEvent=" + cniConnectivityEvent
                + ", cniLockOverrideEvent=" + cniLockOverrideEvent
                + ", cniNewContactEvent=" + cniNewContactEvent
                + ", cniNewAppEvent=" + cniNewAppEvent
                + ", cniThresholdEvent=" + cniThresholdEvent
                + "]";
    }
    
}
