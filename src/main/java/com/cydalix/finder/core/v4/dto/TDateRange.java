package com.cydalix.finder.core.v4.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * A period between two dates.
 */
public final class TDateRange
		implements Serializable {

	/**
	 * The start of the period.
	 */
	private Date start;

	/**
	 * The end of the period.
	 */
	private Date end;

	/**
	 * No-argument constructor.
	 */
	public TDateRange() {
	}

	/**
	 * Constructor.
	 *
	 * @param start Start <code>Date</code> for this range.
	 *              May not have a value of <code>null</code>.
	 * @param end   End <code>Date</code> for this range.
	 *              May not have a value of <code>null</code>.
	 */
	public TDateRange(final Date start,
	                  final Date end) {
		// Only this constructor rejects null. The no-argument constructor and the setters allow
		// null, and the getters then return null.
		if ((start == null) || (end == null)) {
			throw new IllegalArgumentException("Start or end may not be null");
		}
		// Copies are stored so that later changes to the caller's Date objects do not alter this
		// range.
		this.start = new Date(start.getTime());
		this.end = new Date(end.getTime());
	}

	/**
	 * Returns a copy of the start of this period, or <code>null</code>
	 * if it is not set.
	 *
	 * @return start-date of this period
	 */
	public final Date getStart() {
		// Returns a copy, so changing the returned Date leaves the range unchanged.
		return (start == null) ? null : new Date(start.getTime());
	}

	/**
	 * Returns a copy of the end of this period, or <code>null</code>
	 * if it is not set.
	 *
	 * @return end-date of this period
	 */
	public final Date getEnd() {
		return (end == null) ? null : new Date(end.getTime());
	}

	/**
	 * Sets the start <code>Date</code> of this period.
	 *
	 * @param start The start date at which this period begins.
	 */
	public final void setStart(final Date start) {
		this.start = (start == null) ? null : new Date(start.getTime());
	}

	/**
	 * Sets the end <code>Date</code> of this period.
	 *
	 * @param end The end <code>Date</code> this period ends.
	 */
	public final void setEnd(final Date end) {
		this.end = (end == null) ? null : new Date(end.getTime());
	}

	/**
	 * Returns a human-readable <code>String</code> representation
	 * of this <code>TDateRange</code>.
	 *
	 * @return human readable <code>String</code> version
	 */
	@Override
	public final String toString() {

		final StringBuilder sb =
				new StringBuilder();
		sb.append("TDateRange{");
		// end is printed before start, as in TDateRange{end=..., start=...}. A field that is not
		// set prints as null.
		sb.append("end=").append(end);
		sb.append(", start=").append(start);
		sb.append('}');
		return sb.toString();
	}
}
