/*
 * The base event, holding the event type and the recording date. Subclasses pass both up through
 * the two-argument constructor, and the no-argument constructor leaves both null until the setters
 * run.
 */
package com.cydalix.finder.core.v4.dto.event;

import java.io.Serializable;
import java.util.Date;

public class TEvent implements Serializable {

	protected TEventType type;
	protected Date dateRecorded;

	public TEvent() {
	}

	public TEvent(TEventType type, Date dateRecorded) {
		this.type = type;
		this.dateRecorded = dateRecorded;
	}

	public TEventType getType() {
		return type;
	}

	public void setType(TEventType type) {
		this.type = type;
	}

	public Date getDateRecorded() {
		return dateRecorded;
	}

	public void setDateRecorded(Date dateRecorded) {
		this.dateRecorded = dateRecorded;
	}

	@Override
	public String toString() {
		// Shows only the type and date, so a subclass that does not override this prints none of
		// its own fields.
		return "TEvent [type=" + type + ", dateRecorded=" + dateRecorded + "]";
	}

}
