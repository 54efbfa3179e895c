package com.cydalix.finder.core.v4.dto;

import java.io.Serializable;

/**
 * A number identifying a device, together with its type.
 */
public final class TDeviceNumber
		implements Serializable {

	/**
	 * The <code>TDeviceNumberType</code> associated
	 * with this unique Number.
	 */
	private TDeviceNumberType type;

	/**
	 * The number associated with the specific
	 * <code>TDeviceNumberType</code> for this device.
	 */
	private String number;

	/**
	 * No-argument constructor.
	 */
	public TDeviceNumber() {
	}

	/**
	 * Constructor.
	 *
	 * @param type   The <code>TDeviceNumberType</code> associated
	 *               with this unique Number.
	 * @param number The number associated with the specific
	 *               <code>TDeviceNumberType</code> for this device.
	 */
	public TDeviceNumber(final TDeviceNumberType type,
	                     final String number) {
		// Neither argument is checked. How number is read depends on type, so the two should be
		// set together.
		this.type = type;
		this.number = number;
	}

	/**
	 * Returns the {@link TDeviceNumberType} associated with this
	 * <code>TDeviceNumber</code> object.
	 *
	 * @return The numbers <code>TDeviceNumberType</code>.
	 */
	public final TDeviceNumberType getType() {
		return type;
	}

	/**
	 * Sets the {@link com.cydalix.finder.core.v4.dto.TDeviceNumberType}
	 * for this <code>TDeviceNumber</code>.
	 *
	 * @param type The intended <code>TDeviceNumberType</code>
	 *             for this <code>TDeviceNumber</code>.
	 */
	public final void setType(final TDeviceNumberType type) {
		this.type = type;
	}


	/**
	 * Returns the number for the given {@link #type} of
	 * this <code>TDeviceNumber</code>.
	 *
	 * @return The number or ID value.  This value depends on
	 *         the utilized {@link #type} of this <code>TDeviceNumber</code>.
	 */
	public final String getNumber() {
		return number;
	}

	/**
	 * @param number The number for this device, depending
	 *               on the type of number specified by the <code>TDeviceNumber
	 *               </code>.
	 */
	public final void setNumber(final String number) {
		this.number = number;
	}

	/**
	 * Returns the human-readable string containing the general
	 * contents of this <code>TDeviceNumber</code> object.
	 *
	 * @return <code>String</code> containing the internals of
	 *         the <code>TDeviceNumber</code>.
	 */
	@Override
	public final String toString() {

		final StringBuilder sb =
				new StringBuilder();
		sb.append("TDeviceNumber");
		// Produces output such as "TDeviceNumber [type=IMEI, number=...]". An unset type or number
		// prints as the text null.
		sb.append(" [type=").append(type);
		sb.append(", number=").append(number);
		sb.append("]");
		return sb.toString();
	}

}
