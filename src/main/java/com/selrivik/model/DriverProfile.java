/*
 * Flat Gson binding for a driver's personal details, two address blocks, licence and verification
 * data and a vehicle number, with one plain getter and setter per field. Every field is a String,
 * so Gson stores each value as text without parsing dates, ids or flags. A key that is missing or
 * null leaves its field null. Field names differ from the JSON keys, so renaming a field is
 * harmless, but editing a @SerializedName string changes which key it reads.
 */
package com.selrivik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DriverProfile {
    @SerializedName("driverFirstName")
    @Expose
    private String driverFirstName;

    @SerializedName("driverLastName")
    @Expose
    private String driverLastName;
    @SerializedName("mobileNumber")
    @Expose
    private String mobileNumber;
    /**
     * dob holds the raw text sent, in whatever format the server uses; any date parsing has to
     * happen in the caller.
     */
    @SerializedName("dob")
    @Expose
    private String dob;

    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("fatherName")
    @Expose
    private String fatherName;
    @SerializedName("emailID")
    @Expose
    private String emailID;
    @SerializedName("photograph")
    @Expose
    private String photograph;
    /**
     * First address block. Its keys join capitalised words with underscores, as in
     * flat_HouseNo_Floor_Building, and must match the server exactly, since Gson matches keys
     * case-sensitively.
     */
    @SerializedName("flat_HouseNo_Floor_Building")
    @Expose
    private String flatHouseNoFloorBuilding;
    @SerializedName("colony_Street_Locality")
    @Expose
    private String colonyStreetLocality;
    @SerializedName("locality_Sector_Area")
    @Expose
    private String localitySectorArea;
    @SerializedName("landmark")
    @Expose
    private String landmark;
    @SerializedName("countryID")
    @Expose
    private String countryID;
    @SerializedName("stateID")
    @Expose
    private String stateID;
    /**
     * Ids are Strings, but Gson also accepts a JSON number here: a cityID sent as 42 is stored as
     * "42", so compare ids as text.
     */
    @SerializedName("cityID")
    @Expose
    private String cityID;
    /**
     * Kept as text, so a code sent as a JSON string keeps any leading zeros exactly as given.
     */
    @SerializedName("pinCode")
    @Expose
    private String pinCode;
    /**
     * Second address block, a field-for-field copy of the first whose JSON keys carry a p_ prefix.
     * Gson fills the two blocks independently, so one may be complete while the other is null.
     */
    @SerializedName("p_Flat_HouseNo_Floor_Building")
    @Expose
    private String pFlatHouseNoFloorBuilding;
    @SerializedName("p_Colony_Street_Locality")
    @Expose
    private String pColonyStreetLocality;
    @SerializedName("p_Locality_Sector_Area")
    @Expose
    private String pLocalitySectorArea;
    @SerializedName("p_Landmark")
    @Expose
    private String pLandmark;
    @SerializedName("p_CountryID")
    @Expose
    private String pCountryID;
    @SerializedName("p_StateID")
    @Expose
    private String pStateID;
    @SerializedName("p_CityID")
    @Expose
    private String pCityID;
    @SerializedName("p_PinCode")
    @Expose
    private String pPinCode;
    @SerializedName("driving_Licence_No")
    @Expose
    private String drivingLicenceNo;
    /**
     * The keys dL_File and, below, iD_Proof_File start with a lower-case letter followed by a
     * capital. Any other casing from the server leaves these fields null.
     */
    @SerializedName("dL_File")
    @Expose
    private String dLFile;

    /**
     * A String although it reads like a flag: Gson turns a JSON true into the text "true", so test
     * it as a string, for example with "true".equals(...).
     */
    @SerializedName("policeVerified")
    @Expose
    private String policeVerified;
    @SerializedName("policeVerificationDoc")
    @Expose
    private String policeVerificationDoc;
    /**
     * A numeric value arrives as text, so 3 becomes "3". Convert it with Integer.parseInt in the
     * caller, which throws NumberFormatException on non-digits.
     */
    @SerializedName("drivingExperience")
    @Expose
    private String drivingExperience;
    @SerializedName("other_Id_Proof")
    @Expose
    private String otherIdProof;
    @SerializedName("iD_Proof_File")
    @Expose
    private String iDProofFile;
    @SerializedName("vehicleNo")
    @Expose
    private String vehicleNo;
    @SerializedName("feedback")
    @Expose
    private String feedback;

    /**
     * Accessors pass values through with no copying or trimming. When an instance is serialized
     * with a default Gson, null fields are left out of the output JSON.
     */
    public String getDriverFirstName() {
        return driverFirstName;
    }

    public void setDriverFirstName(String driverFirstName) {
        this.driverFirstName = driverFirstName;
    }

    public String getDriverLastName() {
        return driverLastName;
    }

    public void setDriverLastName(String driverLastName) {
        this.driverLastName = driverLastName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getFatherName() {
        return fatherName;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public String getEmailID() {
        return emailID;
    }

    public void setEmailID(String emailID) {
        this.emailID = emailID;
    }

    public String getPhotograph() {
        return photograph;
    }

    public void setPhotograph(String photograph) {
        this.photograph = photograph;
    }

    public String getFlatHouseNoFloorBuilding() {
        return flatHouseNoFloorBuilding;
    }

    public void setFlatHouseNoFloorBuilding(String flatHouseNoFloorBuilding) {
        this.flatHouseNoFloorBuilding = flatHouseNoFloorBuilding;
    }

    public String getColonyStreetLocality() {
        return colonyStreetLocality;
    }

    public void setColonyStreetLocality(String colonyStreetLocality) {
        this.colonyStreetLocality = colonyStreetLocality;
    }

    public String getLocalitySectorArea() {
        return localitySectorArea;
    }

    public void setLocalitySectorArea(String localitySectorArea) {
        this.localitySectorArea = localitySectorArea;
    }

    public String getLandmark() {
        return landmark;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public String getCountryID() {
        return countryID;
    }

    public void setCountryID(String countryID) {
        this.countryID = countryID;
    }

    public String getStateID() {
        return stateID;
    }

    public void setStateID(String stateID) {
        this.stateID = stateID;
    }

    public String getCityID() {
        return cityID;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public String getPinCode() {
        return pinCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    /**
     * Getters for the p_ block put a capital P after get, so bean-style tools see properties such
     * as PFlatHouseNoFloorBuilding. Gson ignores these method names and reads the fields directly.
     */
    public String getPFlatHouseNoFloorBuilding() {
        return pFlatHouseNoFloorBuilding;
    }

    public void setPFlatHouseNoFloorBuilding(String pFlatHouseNoFloorBuilding) {
        this.pFlatHouseNoFloorBuilding = pFlatHouseNoFloorBuilding;
    }

    public String getPColonyStreetLocality() {
        return pColonyStreetLocality;
    }

    public void setPColonyStreetLocality(String pColonyStreetLocality) {
        this.pColonyStreetLocality = pColonyStreetLocality;
    }

    public String getPLocalitySectorArea() {
        return pLocalitySectorArea;
    }

    public void setPLocalitySectorArea(String pLocalitySectorArea) {
        this.pLocalitySectorArea = pLocalitySectorArea;
    }

    public String getPLandmark() {
        return pLandmark;
    }

    public void setPLandmark(String pLandmark) {
        this.pLandmark = pLandmark;
    }

    public String getPCountryID() {
        return pCountryID;
    }

    public void setPCountryID(String pCountryID) {
        this.pCountryID = pCountryID;
    }

    public String getPStateID() {
        return pStateID;
    }

    public void setPStateID(String pStateID) {
        this.pStateID = pStateID;
    }

    public String getPCityID() {
        return pCityID;
    }

    public void setPCityID(String pCityID) {
        this.pCityID = pCityID;
    }

    public String getPPinCode() {
        return pPinCode;
    }

    public void setPPinCode(String pPinCode) {
        this.pPinCode = pPinCode;
    }

    public String getDrivingLicenceNo() {
        return drivingLicenceNo;
    }

    public void setDrivingLicenceNo(String drivingLicenceNo) {
        this.drivingLicenceNo = drivingLicenceNo;
    }

    public String getDLFile() {
        return dLFile;
    }

    public void setDLFile(String dLFile) {
        this.dLFile = dLFile;
    }

    public String getPoliceVerified() {
        return policeVerified;
    }

    public void setPoliceVerified(String policeVerified) {
        this.policeVerified = policeVerified;
    }

    public String getPoliceVerificationDoc() {
        return policeVerificationDoc;
    }

    public void setPoliceVerificationDoc(String policeVerificationDoc) {
        this.policeVerificationDoc = policeVerificationDoc;
    }

    public String getDrivingExperience() {
        return drivingExperience;
    }

    public void setDrivingExperience(String drivingExperience) {
        this.drivingExperience = drivingExperience;
    }

    public String getOtherIdProof() {
        return otherIdProof;
    }

    public void setOtherIdProof(String otherIdProof) {
        this.otherIdProof = otherIdProof;
    }

    public String getIDProofFile() {
        return iDProofFile;
    }

    public void setIDProofFile(String iDProofFile) {
        this.iDProofFile = iDProofFile;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }
}
