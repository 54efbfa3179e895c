/*
 * Holds four independent on/off flags for how a notification is sent: SMS, email, push, and SMS to
 * an alternate contact. toString renders the flags that are set as a bracketed list. The fields
 * are public as well as having accessors, so callers can also write them directly.
 */
package com.cydalix.finder.core.v4.dto;

import java.io.Serializable;

public class TNotificationDeliveryType implements Serializable {

    public boolean sms;
    public boolean email;
    public boolean pushNotification;
    public boolean alternateContactSms;


    /**
     * The no-argument constructor leaves all four flags false.
     */
    public TNotificationDeliveryType() {
    }

    public TNotificationDeliveryType(final boolean sms,
                                     final boolean email,
                                     final boolean pushNotification,
                                     final boolean alternateContactSms) {
        this.sms = sms;
        this.email = email;
        this.pushNotification = pushNotification;
        this.alternateContactSms = alternateContactSms;
    }

    public boolean isSms() {
        return sms;
    }

    public boolean isEmail() {
        return email;
    }

    public boolean isPushNotification() {
        return pushNotification;
    }

    public void setSms(final boolean sms) {
        this.sms = sms;
    }

    public void setEmail(final boolean email) {
        this.email = email;
    }

    public void setPushNotification(final boolean pushNotification) {
        this.pushNotification = pushNotification;
    }

    public boolean isAlternateContactSms() {
        return alternateContactSms;
    }

    public void setAlternateContactSms(final boolean alternateContactSms) {
        this.alternateContactSms = alternateContactSms;
    }

    /**
     * Emits the set flags in the fixed order SMS, EMAIL, PUSH, ALT_SMS. Each one gets a separator
     * only when a later flag is also set, so no trailing comma appears. For example, sms and
     * pushNotification true gives "[SMS, PUSH]", and all flags false gives "[]".
     */
    @Override
    public String toString() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("[");

        if (this.sms) {
            stringBuffer.append("SMS");
            if (this.email || this.pushNotification || this.alternateContactSms) {
                stringBuffer.append(", ");
            }
        }
        if (this.email) {
            stringBuffer.append("EMAIL");
            if (this.pushNotification || this.alternateContactSms) {
                stringBuffer.append(", ");
            }
        }
        if (this.pushNotification) {
            stringBuffer.append("PUSH");
            if (this.alternateContactSms) {
                stringBuffer.append(", ");
            }
        }
        if (this.alternateContactSms) {
            stringBuffer.append("ALT_SMS");
        }

        stringBuffer.append("]");
        return stringBuffer.toString();
    }
}
