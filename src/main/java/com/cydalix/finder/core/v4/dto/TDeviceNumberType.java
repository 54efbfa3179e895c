package com.cydalix.finder.core.v4.dto;

/**
 * Represents the possible types of device numbers.
 */
public enum TDeviceNumberType {

	/**
	 * Represents the SIM phone number for this device.
	 */
	MSISDN,

	/**
	 * Represents the international mobile subscriber ID of
	 * the device.
	 */
	IMSI,

	/**
	 * Represents the international mobile equipment identity number.
	 */
	IMEI;
}
