/*
 * Holds one asset's contact sheet: the child's own address and phone, a name, address and phone
 * for each of two parents, and a name, relationship, address and phone for each of two emergency
 * contacts, plus record ids and create/modify dates. The constructor stores each argument as
 * given, whereas every String setter trims. The same value can therefore differ by surrounding
 * whitespace depending on how it was set. The id, asset id and date setters store their values
 * unchanged.
 */
package com.cydalix.finder.core.v4.dto.profile;

import java.io.Serializable;
import java.util.Date;

public class TContactInfo implements Serializable {

    /**
     * Two independent longs; the constructor and setters copy them without checks, so 0 or
     * negative values pass through.
     */
    private long id;
    private long assetId;
    private String childAddress;
    private String childPhoneNumber;
    /**
     * Parent slots one and two share the same three-field layout; nothing requires slot one to be
     * filled before slot two.
     */
    private String parentOneName;
    private String parentOneAddress;
    private String parentOnePhoneNumber;
    private String parentTwoName;
    private String parentTwoAddress;
    private String parentTwoPhoneNumber;
    /**
     * Emergency slots add a relationship field to the parent layout.
     */
    private String emergencyOneName;
    private String emergencyOneRelationship;
    private String emergencyOneAddress;
    private String emergencyOnePhoneNumber;
    private String emergencyTwoName;
    private String emergencyTwoRelationship;
    private String emergencyTwoAddress;
    private String emergencyTwoPhoneNumber;
    private Date dateCreated;
    private Date dateModified;

    /**
     * Leaves every String and Date null and both ids 0.
     */
    public TContactInfo() {}

    /**
     * All twenty arguments are assigned as passed, without trimming or null checks, in the order
     * child, parent one, parent two, emergency one, emergency two, then the two dates.
     */
    public TContactInfo(long id, long assetId, String childAddress, String childPhoneNumber, String parentOneName, String parentOneAddress,
                        String parentOnePhoneNumber, String parentTwoName, String parentTwoAddress, String parentTwoPhoneNumber,
                        String emergencyOneName, String emergencyOneRelationship, String emergencyOneAddress,
                        String emergencyOnePhoneNumber, String emergencyTwoName, String emergencyTwoRelationship,
                        String emergencyTwoAddress, String emergencyTwoPhoneNumber, Date dateCreated, Date dateModified) {

        this.id = id;
        this.assetId = assetId;
        this.childAddress = childAddress;
        this.childPhoneNumber = childPhoneNumber;
        this.parentOneName = parentOneName;
        this.parentOneAddress = parentOneAddress;
        this.parentOnePhoneNumber = parentOnePhoneNumber;
        this.parentTwoName = parentTwoName;
        this.parentTwoAddress = parentTwoAddress;
        this.parentTwoPhoneNumber = parentTwoPhoneNumber;
        this.emergencyOneName = emergencyOneName;
        this.emergencyOneRelationship = emergencyOneRelationship;
        this.emergencyOneAddress = emergencyOneAddress;
        this.emergencyOnePhoneNumber = emergencyOnePhoneNumber;
        this.emergencyTwoName = emergencyTwoName;
        this.emergencyTwoRelationship = emergencyTwoRelationship;
        this.emergencyTwoAddress = emergencyTwoAddress;
        this.emergencyTwoPhoneNumber = emergencyTwoPhoneNumber;
        this.dateCreated = dateCreated;
        this.dateModified = dateModified;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getAssetId() {
        return assetId;
    }

    public void setAssetId(long assetId) {
        this.assetId = assetId;
    }

    public String getChildAddress() {
        return childAddress;
    }

    /**
     * Trims surrounding whitespace, e.g. "  abc  " is stored as "abc"; passing null throws
     * NullPointerException, and this holds for every String setter in the class.
     */
    public void setChildAddress(String childAddress) {
        this.childAddress = childAddress.trim();
    }

    public String getChildPhoneNumber() {
        return childPhoneNumber;
    }

    public void setChildPhoneNumber(String childPhoneNumber) {
        this.childPhoneNumber = childPhoneNumber.trim();
    }

    public String getParentOneName() {
        return parentOneName;
    }

    /**
     * A value of only spaces trims to the empty string rather than to null.
     */
    public void setParentOneName(String parentOneName) {
        this.parentOneName = parentOneName.trim();
    }

    public String getParentOneAddress() {
        return parentOneAddress;
    }

    public void setParentOneAddress(String parentOneAddress) {
        this.parentOneAddress = parentOneAddress.trim();
    }

    public String getParentOnePhoneNumber() {
        return parentOnePhoneNumber;
    }

    public void setParentOnePhoneNumber(String parentOnePhoneNumber) {
        this.parentOnePhoneNumber = parentOnePhoneNumber.trim();
    }

    public String getParentTwoName() {
        return parentTwoName;
    }

    /**
     * As far as this class goes, parent two is optional; the getter returns null until the field
     * is set or constructed.
     */
    public void setParentTwoName(String parentTwoName) {
        this.parentTwoName = parentTwoName.trim();
    }

    public String getParentTwoAddress() {
        return parentTwoAddress;
    }

    public void setParentTwoAddress(String parentTwoAddress) {
        this.parentTwoAddress = parentTwoAddress.trim();
    }

    public String getParentTwoPhoneNumber() {
        return parentTwoPhoneNumber;
    }

    public void setParentTwoPhoneNumber(String parentTwoPhoneNumber) {
        this.parentTwoPhoneNumber = parentTwoPhoneNumber.trim();
    }

    public String getEmergencyOneName() {
        return emergencyOneName;
    }

    /**
     * Applies the same trim rule as the parent setters; the emergency setters apply it to the
     * relationship field too.
     */
    public void setEmergencyOneName(String emergencyOneName) {
        this.emergencyOneName = emergencyOneName.trim();
    }

    public String getEmergencyOneRelationship() {
        return emergencyOneRelationship;
    }

    public void setEmergencyOneRelationship(String emergencyOneRelationship) {
        this.emergencyOneRelationship = emergencyOneRelationship.trim();
    }

    public String getEmergencyOneAddress() {
        return emergencyOneAddress;
    }

    public void setEmergencyOneAddress(String emergencyOneAddress) {
        this.emergencyOneAddress = emergencyOneAddress.trim();
    }

    public String getEmergencyOnePhoneNumber() {
        return emergencyOnePhoneNumber;
    }

    public void setEmergencyOnePhoneNumber(String emergencyOnePhoneNumber) {
        this.emergencyOnePhoneNumber = emergencyOnePhoneNumber.trim();
    }

    public String getEmergencyTwoName() {
        return emergencyTwoName;
    }

    public void setEmergencyTwoName(String emergencyTwoName) {
        this.emergencyTwoName = emergencyTwoName.trim();
    }

    public String getEmergencyTwoRelationship() {
        return emergencyTwoRelationship;
    }

    /**
     * Relationship text is stored trimmed but otherwise free-form; it is not checked against any
     * list of allowed values.
     */
    public void setEmergencyTwoRelationship(String emergencyTwoRelationship) {
        this.emergencyTwoRelationship = emergencyTwoRelationship.trim();
    }

    public String getEmergencyTwoAddress() {
        return emergencyTwoAddress;
    }

    public void setEmergencyTwoAddress(String emergencyTwoAddress) {
        this.emergencyTwoAddress = emergencyTwoAddress.trim();
    }

    public String getEmergencyTwoPhoneNumber() {
        return emergencyTwoPhoneNumber;
    }

    public void setEmergencyTwoPhoneNumber(String emergencyTwoPhoneNumber) {
        this.emergencyTwoPhoneNumber = emergencyTwoPhoneNumber.trim();
    }

    public Date getDateCreated() {
        return dateCreated;
    }

    /**
     * Stores the caller's Date object by reference, so mutating that object later also changes
     * this record's date.
     */
    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    public Date getDateModified() {
        return dateModified;
    }

    /**
     * Nothing in this class updates dateModified when the other setters run; callers must set it
     * themselves.
     */
    public void setDateModified(Date dateModified) {
        this.dateModified = dateModified;
    }
}
