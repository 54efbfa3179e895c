/*
 * A descriptor for one line that could be attached to an account, pairing an mdn string with the
 * kinds of attachment that are possible for it. It appears in TAccountAvailabilityInfo's
 * potential-children list. Its equals and hashCode compare both fields, which lets instances be
 * compared or used as keys in hash-based collections.
 */
package com.cydalix.finder.core.v4.dto.signup;

import java.util.List;

public class TPotentialChildInfo {

	/**
	 * The two roles a line can take; a line may list both.
	 */
	public enum Type {
		CHILD, 
		SECONDARY_PARENT,
	}

	private String mdn;
	/**
	 * A List, not a Set, so order and duplicates matter to equals and hashCode.
	 */
	private List<Type> possibleTypesForLine;

	public TPotentialChildInfo() {
	}

	public TPotentialChildInfo(String mdn,
			List<Type> possibleTypesForLine) {
		this.mdn = mdn;
		this.possibleTypesForLine = possibleTypesForLine;
	}



	public String getMdn() {
		return mdn;
	}



	public void setMdn(String mdn) {
		this.mdn = mdn;
	}



	public List<Type> getPossibleTypesForLine() {
		return possibleTypesForLine;
	}



	/**
	 * The parameter name differs from the field name, but it still replaces the whole list by
	 * reference.
	 */
	public void setPossibleTypesForLine(List<Type> possibleLineType) {
		this.possibleTypesForLine = possibleLineType;
	}



	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("TPotentialChildInfo [mdn=");
		builder.append(mdn);
		builder.append(", possibleTypesForLine=");
		builder.append(possibleTypesForLine);
		builder.append("]");
		return builder.toString();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((mdn == null) ? 0 : mdn.hashCode());
		result = prime
				* result
				+ ((possibleTypesForLine == null) ? 0 : possibleTypesForLine
						.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		TPotentialChildInfo other = (TPotentialChildInfo) obj;
		if (mdn == null) {
			if (other.mdn != null)
				return false;
		} else if (!mdn.equals(other.mdn))
			return false;
		if (possibleTypesForLine == null) {
			if (other.possibleTypesForLine != null)
				return false;
		} else if (!possibleTypesForLine.equals(other.possibleTypesForLine))
			return false;
		return true;
	}

}
