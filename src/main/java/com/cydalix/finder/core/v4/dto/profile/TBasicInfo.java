/*
 * Holds one asset's descriptive profile: names, physical traits, vehicle details, date of birth
 * and create/modify dates, each as a loose String or Date. The full constructor stores every
 * argument exactly as given, while every String setter except setModelAndYear trims its input. A
 * value set through a setter therefore loses leading and trailing whitespace, but a constructor
 * value keeps it. Height and weight are free-form strings, each paired with its own update date.
 */
package com.cydalix.finder.core.v4.dto.profile;

import java.io.Serializable;
import java.util.Date;

public class TBasicInfo implements Serializable {

    private long id;
    private long assetId;
    private String fullName;
    private String nickName;
    private String eyeColor;
    private String glasses;
    private String gender;
    private String skinColor;
    private String hairColor;
    /**
     * dateCreated and dateModified are only stored; nothing in this class sets or updates them.
     */
    private Date dateCreated;
    private Date dateModified;
    private String ethnicity;
    private Date heightUpdateDate;
    private String height;
    private Date weightUpdateDate;
    private String weight;
    private String licensePlate;
    private String modelAndYear;
    private String distinguishingFeatures;
    private Date DOB;

    public TBasicInfo() {}

    /**
     * Parameters are not in field order: licensePlate and model come before height and weight, so
     * positional callers must follow this signature rather than the field list; model goes into
     * modelAndYear.
     */
    public TBasicInfo(long id, long assetId, String fullName, String nickName, String eyeColor, String glasses,
                      String gender, String skinColor, String hairColor, Date dateCreated, Date dateModified, String ethnicity,
                      Date heightUpdateDate, Date weightUpdateDate, String licensePlate, String model,
                      String height, String weight, String distinguishingFeatures, Date DOB) {
        this.id = id;
        this.assetId = assetId;
        this.fullName = fullName;
        this.nickName = nickName;
        this.eyeColor = eyeColor;
        this.glasses = glasses;
        this.gender = gender;
        this.skinColor = skinColor;
        this.hairColor = hairColor;
        this.dateCreated = dateCreated;
        this.dateModified = dateModified;
        this.ethnicity = ethnicity;
        this.heightUpdateDate = heightUpdateDate;
        this.height = height; 
        this.weightUpdateDate = weightUpdateDate;
        this.weight = weight;
        this.licensePlate = licensePlate;
        this.modelAndYear = model;
        this.distinguishingFeatures = distinguishingFeatures;
        this.DOB = DOB;
    }

    public long getAssetId() { return assetId; }

    public String getDistinguishingFeatures() { return distinguishingFeatures;}

    public Date getDateCreated() {
        return dateCreated;
    }

    public Date getDOB() {
		return DOB;
    }

    public String getEthnicity() {
        return ethnicity;
    }

    public String getEyeColor() {
        return eyeColor;
    }

    public String getFullName() {
        return fullName;
    }

    public String getGender() {
        return gender;
    }

    public String getGlasses() {
        return glasses;
    }

    public String getHairColor() {
        return hairColor;
    }

    public String getHeight() {
        return height;
    }

    public Date getHeightUpdateDate() {
        return heightUpdateDate;
    }

    public long getId() {
        return id;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public String getModelAndYear() {
        return modelAndYear;
    }

    public Date getDateModified() {
        return dateModified;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSkinColor() {
        return skinColor;
    }

    public String getWeight() {
        return weight;
    }

    public Date getWeightUpdateDate() {
    	return weightUpdateDate;
    }

    public void setAssetId(long assetId) {
        this.assetId = assetId;
    }

    /**
     * Trims, e.g. "  scar  " becomes "scar"; a null argument throws NullPointerException, as in
     * every trimming setter here.
     */
    public void setDistinguishingFeatures(String distinguishingFeatures) {
        this.distinguishingFeatures = distinguishingFeatures.trim(); }

    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    /**
     * Stores the Date reference itself, so later changes to the caller's Date object show here;
     * the other Date setters do the same.
     */
    public void setDOB(Date DOB) {
        this.DOB = DOB;
    }

    public void setEthnicity(String ethnicity) { this.ethnicity = ethnicity.trim(); }

    public void setEyeColor(String eyeColor) { this.eyeColor = eyeColor.trim();}

    public void setFullName(String fullName) { this.fullName = fullName.trim();}

    public void setGender(String gender) {this.gender = gender.trim();}

    public void setGlasses(String glasses) {this.glasses = glasses.trim();}

    public void setHairColor(String hairColor) { this.hairColor = hairColor.trim(); }

    /**
     * Trims the height text but leaves heightUpdateDate alone; callers set that separately.
     */
    public void setHeight(String height) { this.height = height.trim(); }

    public void setHeightUpdateDate(Date heightUpdateDate) { this.heightUpdateDate = heightUpdateDate;}

    /**
     * setId and setAssetId store the number unchanged; both ids are 0 until set.
     */
    public void setId(long id) { this.id = id; }

    public void setLicensePlate(String licensePlate) { this.licensePlate = licensePlate.trim();}

    /**
     * Unlike the other String setters it does not trim, so null is accepted and whitespace is
     * kept.
     */
    public void setModelAndYear(String modelAndYear) { this.modelAndYear = modelAndYear; }

    public void setDateModified(Date dateModified) {this.dateModified = dateModified;}

    public void setNickName(String nickName) {this.nickName = nickName.trim();}

    public void setSkinColor(String skinColor) {this.skinColor = skinColor.trim();}

    /**
     * Trims the weight text; weightUpdateDate is left as is and must be set on its own.
     */
    public void setWeight(String weight) {this.weight = weight.trim();}

    public void setWeightUpdateDate(Date weightUpdateDate) {this.weightUpdateDate = weightUpdateDate; }

}
