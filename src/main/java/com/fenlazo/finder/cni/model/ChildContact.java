/*
 * Represents a contact on the child's device: its numbers, display name, rank, trust state,
 * unblock date and alias type. It is built from a ContactBase, from a name and phone number as a
 * synthetic admin contact, or from a Parcel. Identity is the id alone, which equals and hashCode
 * both use. A static maxId records the largest id passed to setId, so a synthetic contact whose
 * number yields no parsable id gets a fresh one above all ids seen so far. The Parcel read order
 * must match the write order.
 */
package com.fenlazo.finder.cni.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenlazo.finder.android.common.model.ContactBase;
import com.fenlazo.finder.android.common.model.TrustState;
import com.fenlazo.finder.cni.util.ContactUtil;
import com.fenlazo.finder.cni.util.FormatUtil;
import com.fenlazo.util.java.StrUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChildContact implements Parcelable {

    public static final String ASSET_ALIAS = "ASSET";

    public static final String ADMIN_ALIAS = "ADMIN";

    /**
     * Shared by all instances. It starts at this seed value and is only raised by setId or
     * pre-incremented by the name and number constructor.
     */
    private static long maxId = 97860001000L;

    private long id;

    /**
     * Starts empty so getName falls back to the joined numbers until a real name is set.
     */
    private String name = "";

    private List<String> contactNumbers = new ArrayList<String>();

    private boolean systemContact;

    private int rank;

    public static final Parcelable.Creator CREATOR = new ChildContactCreator();

    private boolean isActiveThisWeek;

    private TrustState trustState = TrustState.REGULAR;

    private Date dateUnblocked;

    private String bestAliasType;
    
    private boolean synthetic;

    public ChildContact() {
    }

    public ChildContact(Parcel in) {
        readFromParcel(in);
    }

    /**
     * setTrustState runs on a new object whose state is REGULAR, so it never stamps an unblock
     * date here. The explicit setDateUnblocked call then sets the copied value.
     */
    public ChildContact(ContactBase contactBase) {
        setContactNumbers(ContactUtil.formatContactNumbers(contactBase));
        setName(contactBase.getBestAlias());
        setBestAliasType(contactBase.getBestAliasType());

        setId(contactBase.getId());
        setRank(contactBase.getRank());
        setTrustState(contactBase.getTrustState());
        setDateUnblocked(contactBase.getDateUnblocked());
        setSystemContact(contactBase.isSystemContact());
    }
    
	/**
	 * Uses the number's digits as the id. If they do not parse as a long, for example when the
	 * string is empty or too long for a long, the next id after maxId is used instead.
	 */
	public ChildContact(String name, String phoneNumber) {
		String digits = FormatUtil.extractDigits(phoneNumber);
		try {
			setId(Long.parseLong(digits));
		} catch (NumberFormatException nfe) {
			setId(++maxId);
		}
		setContactNumber(FormatUtil.formatPhoneNumber(phoneNumber));
		setName(name);
		// Marks the contact as admin-supplied and synthetic, not read from the device's contacts.
		bestAliasType = ADMIN_ALIAS;
		synthetic = true;
	}

    public String getName() {
        // A null or blank name falls back to the comma-joined numbers, so the result is never the
        // blank name itself.
        return name == null || name.trim().equals("") ? numbersAsString() : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean hasName() {
        return name != null && !name.trim().equals("");
    }

    public List<String> getContactNumbers() {
        return contactNumbers;
    }

    public void setContactNumbers(List<String> contactNumbers) {
        this.contactNumbers = contactNumbers;
    }

    public void setContactNumber(String contactNumber) {
        contactNumbers = new ArrayList<String>();
        contactNumbers.add(contactNumber);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
        // Keeps maxId at the largest id seen, so later generated ids do not collide with known
        // ones.
        if (maxId < id) {
            maxId = id;
        }
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setTrustState(TrustState trustState) {
        // Only a move out of BLOCKED stamps the unblock date with the current time. BLOCKED to
        // BLOCKED, and every other transition, leave the date as it is.
        if (this.trustState == TrustState.BLOCKED && trustState != TrustState.BLOCKED) {
            setDateUnblocked(new Date());
        }
        this.trustState = trustState;
    }

    public TrustState getTrustState() {
        return trustState;
    }

    public void setDateUnblocked(Date dateUnblocked) {
        this.dateUnblocked = dateUnblocked;
    }

    public Date getDateUnblocked() {
        return this.dateUnblocked;
    }

    public void setBestAliasType(String bestAliasType) {
        this.bestAliasType = bestAliasType;
    }

    public String getBestAliasType() {
        return bestAliasType;
    }

    public boolean isSystemContact() {
        return systemContact;
    }

    public void setSystemContact(boolean systemContact) {
        this.systemContact = systemContact;
    }

    public boolean isActiveThisWeek() {
        return isActiveThisWeek;
    }

    public void setActiveThisWeek(boolean isActiveThisWeek) {
        this.isActiveThisWeek = isActiveThisWeek;
    }
    
    public boolean isSynthetic() {
		return synthetic;
	}

	public void setSynthetic(boolean synthetic) {
		this.synthetic = synthetic;
	}

	public boolean isAnyTimeContact() {
        return this.trustState == TrustState.WHITELIST;
    }

    /***
     * Does this child contact match the specified phone number.
     * 
     * @param phoneNumber
     *            Phone number to match against.
     * @return true if this ChildContact contains the specified phone number.
     */
    public boolean matchesNumber(String phoneNumber) {
        // A null argument is treated as empty. Both sides are reduced to digits, so differences in
        // formatting do not prevent a match.
        if (phoneNumber == null) {
            phoneNumber = "";
        }
        phoneNumber = FormatUtil.extractDigits(phoneNumber);
        for (String number : getContactNumbers()) {
            if (phoneNumber.equals(FormatUtil.extractDigits(number))) {
                return true;
            }
        }
        return false;
    }

    public String numbersAsString() {
        return StrUtil.join(contactNumbers.toArray(), ", ");
    }

    public String firstNumber() {
        return contactNumbers.isEmpty() ? "" : contactNumbers.get(0);
    }

    /**
     * Takes the other contact's getName result, which may be its numbers fallback, and its trust
     * state. Moving out of BLOCKED here also stamps the unblock date.
     */
    public void updateStaleChildContact(ChildContact currentSystemContact) {
        setName(currentSystemContact.getName());
        setTrustState(currentSystemContact.getTrustState());
    }

    @Override
    public String toString() {
        return "[ChildContact id=" + id + ", name=" + name + ", numbers=" + numbersAsString() + "]";
    }

    @Override
    public boolean equals(Object obj) {
        // Compares ids only, so two contacts with different names or numbers but the same id are
        // equal.
        return obj != null && obj instanceof ChildContact && ((ChildContact) obj).getId() == getId();
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int, so the hash agrees with the id-based equals.
        return (int) (id ^ (id >>> 32));
    }

    // //////////////////////////////////////////////////
    // Implement Parcelable
    //

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        // The list size is written first so readFromParcel knows how many strings to read back.
        out.writeInt(contactNumbers.size());
        for (int i = 0; i < contactNumbers.size(); i++) {
            out.writeString(contactNumbers.get(i));
        }
        out.writeLong(id);
        out.writeInt(rank);
        out.writeInt(systemContact ? 1 : 0);
        out.writeInt(isActiveThisWeek ? 1 : 0);
        out.writeSerializable(trustState);
        // A null date is written as -1 and read back as null.
        out.writeLong(dateUnblocked == null ? -1 : dateUnblocked.getTime());
        out.writeString(bestAliasType);
        out.writeInt(synthetic ? 1 : 0);
    }

    private void readFromParcel(Parcel in) {
        name = in.readString();
        int contactNumbersSize = in.readInt();
        contactNumbers = new ArrayList<String>(contactNumbersSize);
        for (int i = 0; i < contactNumbersSize; i++) {
            contactNumbers.add(in.readString());
        }
        id = in.readLong();
        rank = in.readInt();
        systemContact = in.readInt() > 0;
        isActiveThisWeek = in.readInt() > 0;
        // Trust state travels as a serialized object and needs a cast on the way back.
        trustState = (TrustState)in.readSerializable();
        long dateUnblockedLong = in.readLong();
        dateUnblocked = dateUnblockedLong == -1 ? null : new Date(dateUnblockedLong);
        bestAliasType = in.readString();
        synthetic = in.readInt() > 0;
    }

}
