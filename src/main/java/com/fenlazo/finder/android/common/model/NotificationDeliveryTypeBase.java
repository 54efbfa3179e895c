/*
 * Four independent delivery flags for a notification, one per channel, with plain getters and
 * setters; a subclass adds conversion and mocks.
 */
package com.fenlazo.finder.android.common.model;

public abstract class NotificationDeliveryTypeBase {
	
	protected boolean sms;
	protected boolean email;
	protected boolean pushNotification;
	protected boolean alternateContactSms;
	
	/**
	 * All four flags start false, so each channel stays off until set.
	 */
	public NotificationDeliveryTypeBase() {
		
	}
	
	/**
	 * Argument order is sms, email, push, alternate-contact SMS, the same order the subclass and
	 * its v4 conversion use.
	 */
	public NotificationDeliveryTypeBase(boolean sms, boolean email,
			boolean pushNotification, boolean alternateContactSms) {
		this.sms = sms;
		this.email = email;
		this.pushNotification = pushNotification;
		this.alternateContactSms = alternateContactSms;
	}

	
	public boolean isAlternateContactSms() {
		return alternateContactSms;
	}

	public boolean isEmail() {
		return email;
	}

	public boolean isPushNotification() {
		return pushNotification;
	}

	public boolean isSms() {
		return sms;
	}

	public void setAlternateContactSms(boolean alternateContactSms) {
		this.alternateContactSms = alternateContactSms;
	}

	public void setEmail(boolean email) {
		this.email = email;
	}

	public void setPushNotification(boolean pushNotification) {
		this.pushNotification = pushNotification;
	}

	public void setSms(boolean sms) {
		this.sms = sms;
	}	
}
