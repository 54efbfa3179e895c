/*
 * A serializable holder for one person's health and insurance details: conditions, medications,
 * allergies, doctor and dentist contacts, and policy numbers, plus an id, a link to an asset id
 * and two timestamps. Every value is a plain field read and written through paired getters and
 * setters, or set all at once by the full constructor. Nothing is validated, derived or
 * normalised, so any checks on format or consistency must happen wherever instances are built or
 * read.
 */
package com.cydalix.finder.core.v4.dto.profile;

import java.io.Serializable;
import java.util.Date;

public class TMedicalInfo implements Serializable {

	/**
	 * Primitive long, so an instance from the no-arg constructor reports 0 here and for assetId
	 * until a setter runs; 0 cannot be told apart from an unset value.
	 */
	private long id;
	private long assetId;
	/**
	 * The health, contact and policy fields from here down are free-form strings that are stored
	 * exactly as given, including null or empty values.
	 */
	private String conditions;
	private String medications;
	private String allergies;
	private String comments;
	private String medicalInsuranceProvider;
	private String medicalInsurancePhoneNumber;
	private String primaryDoctor;
	private String medicalGroupPolicyNumber;
	private String medicalPhoneNumber;
	private String hospitalPreference;
	private String dentalInsuranceProvider;
	private String dentalInsurancePhoneNumber;
	private String primaryDentist;
	private String dentalGroupPolicyNumber;
	private String dentalPhoneNumber;
	/**
	 * Date is mutable and stored by reference, so changing the object passed in or returned by the
	 * getter also changes this record's timestamp.
	 */
	private Date dateCreated;
	private Date dateModified;

	/**
	 * Leaves every String and Date null and both ids 0; the setters are meant to fill it in
	 * afterwards, which suits reflective or serializing frameworks.
	 */
	public TMedicalInfo() {
	}

	/**
	 * Seventeen of the parameters are Strings in a fixed order, with medicalInsurancePhoneNumber
	 * third among them, so swapping two arguments still compiles and silently stores values in the
	 * wrong fields.
	 */
	public TMedicalInfo(long id, long assetId, String conditions,
			String medications, String allergies, String comments,
			String medicalInsuranceProvider,
			String medicalInsurancePhoneNumber, String primaryDoctor,
			String medicalGroupPolicyNumber, String medicalPhoneNumber,
			String hospitalPreference, String dentalInsuranceProvider,
			String dentalInsurancePhoneNumber, String primaryDentist,
			String dentalGroupPolicyNumber, String dentalPhoneNumber,
			Date dateCreated, Date dateModified) {
		this.id = id;
		this.assetId = assetId;
		this.conditions = conditions;
		this.medications = medications;
		this.allergies = allergies;
		this.comments = comments;
		this.medicalInsuranceProvider = medicalInsuranceProvider;
		this.medicalInsurancePhoneNumber = medicalInsurancePhoneNumber;
		this.primaryDoctor = primaryDoctor;
		this.medicalGroupPolicyNumber = medicalGroupPolicyNumber;
		this.medicalPhoneNumber = medicalPhoneNumber;
		this.hospitalPreference = hospitalPreference;
		this.dentalInsuranceProvider = dentalInsuranceProvider;
		this.dentalInsurancePhoneNumber = dentalInsurancePhoneNumber;
		this.primaryDentist = primaryDentist;
		this.dentalGroupPolicyNumber = dentalGroupPolicyNumber;
		this.dentalPhoneNumber = dentalPhoneNumber;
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

	public Date getDateCreated() {
		return dateCreated;
	}

	public void setDateCreated(Date dateCreated) {
		this.dateCreated = dateCreated;
	}

	public Date getDateModified() {
		return dateModified;
	}

	/**
	 * No other setter touches dateModified, so changing a medical field leaves this timestamp
	 * stale unless the caller updates it as well.
	 */
	public void setDateModified(Date dateModified) {
		this.dateModified = dateModified;
	}

	public void setAssetId(long assetId) {
		this.assetId = assetId;
	}

	public String getConditions() {
		return conditions;
	}

	public void setConditions(String conditions) {
		this.conditions = conditions;
	}

	public String getMedications() {
		return medications;
	}

	public void setMedications(String medications) {
		this.medications = medications;
	}

	public String getAllergies() {
		return allergies;
	}

	public void setAllergies(String allergies) {
		this.allergies = allergies;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getMedicalInsuranceProvider() {
		return medicalInsuranceProvider;
	}

	public void setMedicalInsuranceProvider(String medicalInsuranceProvider) {
		this.medicalInsuranceProvider = medicalInsuranceProvider;
	}

	public String getPrimaryDoctor() {
		return primaryDoctor;
	}

	public void setPrimaryDoctor(String primaryDoctor) {
		this.primaryDoctor = primaryDoctor;
	}

	public String getMedicalGroupPolicyNumber() {
		return medicalGroupPolicyNumber;
	}

	public void setMedicalGroupPolicyNumber(String medicalGroupPolicyNumber) {
		this.medicalGroupPolicyNumber = medicalGroupPolicyNumber;
	}

	public String getMedicalPhoneNumber() {
		return medicalPhoneNumber;
	}

	public void setMedicalPhoneNumber(String medicalPhoneNumber) {
		this.medicalPhoneNumber = medicalPhoneNumber;
	}

	public String getHospitalPreference() {
		return hospitalPreference;
	}

	public void setHospitalPreference(String hospitalPreference) {
		this.hospitalPreference = hospitalPreference;
	}

	public String getDentalInsuranceProvider() {
		return dentalInsuranceProvider;
	}

	public void setDentalInsuranceProvider(String dentalInsuranceProvider) {
		this.dentalInsuranceProvider = dentalInsuranceProvider;
	}

	public String getPrimaryDentist() {
		return primaryDentist;
	}

	public void setPrimaryDentist(String primaryDentist) {
		this.primaryDentist = primaryDentist;
	}

	public String getDentalGroupPolicyNumber() {
		return dentalGroupPolicyNumber;
	}

	public void setDentalGroupPolicyNumber(String dentalGroupPolicyNumber) {
		this.dentalGroupPolicyNumber = dentalGroupPolicyNumber;
	}

	public String getDentalPhoneNumber() {
		return dentalPhoneNumber;
	}

	public void setDentalPhoneNumber(String dentalPhoneNumber) {
		this.dentalPhoneNumber = dentalPhoneNumber;
	}

	public String getMedicalInsurancePhoneNumber() {
		return medicalInsurancePhoneNumber;
	}

	/**
	 * Sits at the end of the class but matches the constructor's third insurance-related
	 * parameter; like the other setters, it accepts null.
	 */
	public void setMedicalInsurancePhoneNumber(
			String medicalInsurancePhoneNumber) {
		this.medicalInsurancePhoneNumber = medicalInsurancePhoneNumber;
	}

	public String getDentalInsurancePhoneNumber() {
		return dentalInsurancePhoneNumber;
	}

	public void setDentalInsurancePhoneNumber(
			String dentalInsurancePhoneNumber) {
		this.dentalInsurancePhoneNumber = dentalInsurancePhoneNumber;
	}

}
