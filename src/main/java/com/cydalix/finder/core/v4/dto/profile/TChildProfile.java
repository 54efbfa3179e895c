/*
 * Groups a child's profile into one object: a TBasicInfo, a TContactInfo, a TMedicalInfo and lists
 * of photo and place details. It only holds references, so reading or changing the parts goes
 * through those objects and lists directly.
 */
package com.cydalix.finder.core.v4.dto.profile;

import java.io.Serializable;
import java.util.List;

public class TChildProfile implements Serializable {

    /**
     * Fields have no access modifier, so other classes in this package can read and assign them
     * without the setters.
     */
    TBasicInfo basicInfo;
    TContactInfo contactInfo;
    TMedicalInfo medicalInfo;
    List<TPhotoDetails> photoDetails;
    List<TPlaceDetails> placeDetails;

    /**
     * Leaves all five parts null, so callers must null-check before reaching into them.
     */
    public TChildProfile() {}

    public TChildProfile(TBasicInfo basicInfo, TContactInfo contactInfo, TMedicalInfo medicalInfo,
                         List<TPhotoDetails> photoDetails, List<TPlaceDetails> placeDetails) {
        this.basicInfo = basicInfo;
        this.contactInfo = contactInfo;
        this.medicalInfo = medicalInfo;
        // Lists are kept as passed, not copied.
        this.photoDetails = photoDetails;
        this.placeDetails = placeDetails;
    }

    public TBasicInfo getBasicInfo() {
        return basicInfo;
    }

    public void setBasicInfo(TBasicInfo basicInfo) {
        this.basicInfo = basicInfo;
    }
    
    public TContactInfo getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(TContactInfo contactInfo) {
        this.contactInfo = contactInfo;
    }
    
    public TMedicalInfo getMedicalInfo() {
        return medicalInfo;
    }

    public void setMedicalInfo(TMedicalInfo medicalInfo) {
        this.medicalInfo = medicalInfo;
    }

    public List<TPhotoDetails> getPhotoDetails() {
        return photoDetails;
    }

    public void setPhotoDetails(List<TPhotoDetails> photoDetails) {
        this.photoDetails = photoDetails;
    }

    public List<TPlaceDetails> getPlaceDetails() {
        return placeDetails;
    }

    public void setPlaceDetails(List<TPlaceDetails> placeDetails) {
        this.placeDetails = placeDetails;
    }
}
