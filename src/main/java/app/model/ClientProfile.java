/*
 * Serializable profile of one client: names, birth details, nationality, education, occupation,
 * contact numbers, email, address, postal code, national code, and a latitude and longitude pair.
 * Every value is a String stored exactly as given, with no validation, parsing or formatting, and
 * any field never set stays null.
 */
package app.model;

import java.io.Serializable;

/**
 * Represents a model object of a client's profile.
 */
public class ClientProfile implements Serializable {
	private String firstName;
	private String lastName;
	private String birthPlace;
	private String nationality;
	private String education;
	private String occupation;
	/**
	 * mobile and phone are separate fields with independent setters; setting one never touches the
	 * other.
	 */
	private String mobile;
	private String phone;
	private String issuePlace;
	private String postalCode;
	private String address;
	private String email;
	private String nationalCode;
	private String fatherName;
	/**
	 * The birth date is kept as text, and setBirthDate accepts any string, so its format depends
	 * on whoever fills the profile.
	 */
	private String birthDate;
	/**
	 * A branch's position, in decimal degrees.
	 */
	private String latitude;
	/**
	 * Longitude pairs with latitude; both are strings, so callers convert them to numbers
	 * themselves.
	 */
	private String longitude;

	public void setBirthDate(String date) {
		birthDate = date;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setIssuePlace(String issuePlace) {
		this.issuePlace = issuePlace;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setFatherName(String fatherName) {
		this.fatherName = fatherName;
	}

	/**
	 * Kept as text, which preserves leading zeros that a numeric type would drop.
	 */
	public void setNationalCode(String nationalCode) {
		this.nationalCode = nationalCode;
	}

	public void setNationality(String nationality) {
		this.nationality = nationality;
	}

	public void setBirthPlace(String birthPlace) {
		this.birthPlace = birthPlace;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public void setOccupation(String occupation) {
		this.occupation = occupation;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	public String getEmail() {
		return email;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getBirthDate() {
		return birthDate;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getAddress() {
		return address;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getEducation() {
		return education;
	}

	public String getOccupation() {
		return occupation;
	}

	public String getLastName() {
		return lastName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * Returned as stored; no range check limits it to valid degrees.
	 */
	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

}
