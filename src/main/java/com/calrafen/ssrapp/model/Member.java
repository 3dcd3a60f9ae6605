/*
 * Holds one member profile decoded by Gson from JSON: names and contact details, location and
 * profile ids, wallet amounts, an active flag, two document slots and eight service flags. Each
 * field is bound to its exact key by @SerializedName and kept in the mapping by @Expose. Several
 * fields are typed Object, so Gson chooses their runtime type from each JSON value. Implementing
 * Serializable lets a whole instance travel as an Intent or Bundle extra, and the accessors only
 * copy fields in and out.
 */
package com.calrafen.ssrapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Member implements Serializable{

    /**
     * For an Object field, Gson stores a JSON string as String, a number as Double, true or false
     * as Boolean, an array as a List, an object as a Map and null as null; a value of 12 arrives
     * as Double 12.0, so callers must check the type before casting.
     */
    @SerializedName("Fname")
    @Expose
    private Object fname;
    @SerializedName("Lname")
    @Expose
    private Object lname;
    /**
     * FirmName, Address, Email and MobileNumber are typed String, unlike the Object fields around
     * them, so they read as text directly; a missing key leaves null.
     */
    @SerializedName("FirmName")
    @Expose
    private String firmName;
    @SerializedName("Address")
    @Expose
    private String address;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("MobileNumber")
    @Expose
    private String mobileNumber;
    /**
     * MobileNumber2 is an Object, not a String like MobileNumber, so it holds a Double if the JSON
     * sends the number unquoted.
     */
    @SerializedName("MobileNumber2")
    @Expose
    private Object mobileNumber2;
    @SerializedName("Password")
    @Expose
    private Object password;
    /**
     * The location and profile ids are ints; a missing or null key leaves 0.
     */
    @SerializedName("StateMasterID")
    @Expose
    private int stateMasterID;
    @SerializedName("CityMasterID")
    @Expose
    private int cityMasterID;
    @SerializedName("AreaID")
    @Expose
    private int areaID;
    @SerializedName("ProfileID")
    @Expose
    private int profileID;
    /**
     * Wallet, Commision and OutStanding are doubles; key spellings such as Commision must match
     * the JSON character for character, or the value stays 0.0.
     */
    @SerializedName("Wallet")
    @Expose
    private double wallet;
    @SerializedName("Commision")
    @Expose
    private double commision;
    @SerializedName("OutStanding")
    @Expose
    private double outStanding;
    /**
     * Creation and update times stay as received strings, while ProfileBorn below is an Object and
     * so may not be a String at all.
     */
    @SerializedName("ProfileCreate")
    @Expose
    private String profileCreate;
    @SerializedName("ProfileUpdate")
    @Expose
    private String profileUpdate;
    /**
     * A missing or null IsActive key leaves false, the same as an explicit false.
     */
    @SerializedName("IsActive")
    @Expose
    private boolean isActive;
    @SerializedName("ProfileBorn")
    @Expose
    private Object profileBorn;
    /**
     * These keys end in Id with a lowercase d, unlike MemberID in Allrecord and Complain; Gson
     * matches case-sensitively, so copying a key across these classes without adjusting the case
     * leaves the field at 0.
     */
    @SerializedName("MemberId")
    @Expose
    private int memberId;
    @SerializedName("MemberTypeId")
    @Expose
    private int memberTypeId;
    /**
     * ParentMemberId is an int, so 0 stands both for an absent key and for a zero value sent in
     * the JSON.
     */
    @SerializedName("ParentMemberId")
    @Expose
    private int parentMemberId;
    @SerializedName("UserName")
    @Expose
    private Object userName;
    @SerializedName("ProfilePicExtension")
    @Expose
    private Object profilePicExtension;
    @SerializedName("ProfilePicPath")
    @Expose
    private Object profilePicPath;
    /**
     * This is the first document slot: an int type id plus extension, number and path as Object
     * values, each filled independently of the others.
     */
    @SerializedName("DocumentTypeID")
    @Expose
    private int documentTypeID;
    @SerializedName("DocumentExtension")
    @Expose
    private Object documentExtension;
    @SerializedName("DocumentNumber")
    @Expose
    private Object documentNumber;
    @SerializedName("DocumentPath")
    @Expose
    private Object documentPath;
    /**
     * The second document slot has the same shape as the first, with every key suffixed 2; nothing
     * ties the two slots together.
     */
    @SerializedName("DocumentTypeID2")
    @Expose
    private int documentTypeID2;
    @SerializedName("DocumentExtension2")
    @Expose
    private Object documentExtension2;
    @SerializedName("DocumentNumber2")
    @Expose
    private Object documentNumber2;
    @SerializedName("DocumentPath2")
    @Expose
    private Object documentPath2;
    /**
     * MemberNo is a String, separate from the int MemberId above; the two are read from different
     * keys and are not checked against each other.
     */
    @SerializedName("MemberNo")
    @Expose
    private String memberNo;
    /**
     * Eight boolean service flags follow, from IsMobileRecharge to IsLandLineBill; each defaults
     * to false when its key is missing.
     */
    @SerializedName("IsMobileRecharge")
    @Expose
    private boolean isMobileRecharge;
    @SerializedName("IsDTHRecharge")
    @Expose
    private boolean isDTHRecharge;
    @SerializedName("IsPostPaid")
    @Expose
    private boolean isPostPaid;
    /**
     * The key is spelled IsEletricity and must stay so for Gson to find it.
     */
    @SerializedName("IsEletricity")
    @Expose
    private boolean isEletricity;
    @SerializedName("IsGasBill")
    @Expose
    private boolean isGasBill;
    @SerializedName("IsInsurance")
    @Expose
    private boolean isInsurance;
    @SerializedName("IsInternet")
    @Expose
    private boolean isInternet;
    @SerializedName("IsLandLineBill")
    @Expose
    private boolean isLandLineBill;

    /**
     * Returns the raw Object that Gson stored, so a caller that needs text should test for String
     * before casting.
     */
    public Object getFname() {
        return fname;
    }

    public void setFname(Object fname) {
        this.fname = fname;
    }

    public Object getLname() {
        return lname;
    }

    public void setLname(Object lname) {
        this.lname = lname;
    }

    public String getFirmName() {
        return firmName;
    }

    public void setFirmName(String firmName) {
        this.firmName = firmName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public Object getMobileNumber2() {
        return mobileNumber2;
    }

    public void setMobileNumber2(Object mobileNumber2) {
        this.mobileNumber2 = mobileNumber2;
    }

    public Object getPassword() {
        return password;
    }

    public void setPassword(Object password) {
        this.password = password;
    }

    public int getStateMasterID() {
        return stateMasterID;
    }

    public void setStateMasterID(int stateMasterID) {
        this.stateMasterID = stateMasterID;
    }

    public int getCityMasterID() {
        return cityMasterID;
    }

    public void setCityMasterID(int cityMasterID) {
        this.cityMasterID = cityMasterID;
    }

    public int getAreaID() {
        return areaID;
    }

    public void setAreaID(int areaID) {
        this.areaID = areaID;
    }

    public int getProfileID() {
        return profileID;
    }

    public void setProfileID(int profileID) {
        this.profileID = profileID;
    }

    public double getWallet() {
        return wallet;
    }

    public void setWallet(double wallet) {
        this.wallet = wallet;
    }

    public double getCommision() {
        return commision;
    }

    public void setCommision(double commision) {
        this.commision = commision;
    }

    public double getOutStanding() {
        return outStanding;
    }

    public void setOutStanding(double outStanding) {
        this.outStanding = outStanding;
    }

    public String getProfileCreate() {
        return profileCreate;
    }

    public void setProfileCreate(String profileCreate) {
        this.profileCreate = profileCreate;
    }

    public String getProfileUpdate() {
        return profileUpdate;
    }

    public void setProfileUpdate(String profileUpdate) {
        this.profileUpdate = profileUpdate;
    }

    /**
     * The getters of the boolean fields are named isIs plus the key; Gson reads and writes the
     * fields directly, so these names do not affect the JSON.
     */
    public boolean isIsActive() {
        return isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public Object getProfileBorn() {
        return profileBorn;
    }

    public void setProfileBorn(Object profileBorn) {
        this.profileBorn = profileBorn;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getMemberTypeId() {
        return memberTypeId;
    }

    public void setMemberTypeId(int memberTypeId) {
        this.memberTypeId = memberTypeId;
    }

    public int getParentMemberId() {
        return parentMemberId;
    }

    public void setParentMemberId(int parentMemberId) {
        this.parentMemberId = parentMemberId;
    }

    public Object getUserName() {
        return userName;
    }

    public void setUserName(Object userName) {
        this.userName = userName;
    }

    public Object getProfilePicExtension() {
        return profilePicExtension;
    }

    public void setProfilePicExtension(Object profilePicExtension) {
        this.profilePicExtension = profilePicExtension;
    }

    public Object getProfilePicPath() {
        return profilePicPath;
    }

    public void setProfilePicPath(Object profilePicPath) {
        this.profilePicPath = profilePicPath;
    }

    public int getDocumentTypeID() {
        return documentTypeID;
    }

    public void setDocumentTypeID(int documentTypeID) {
        this.documentTypeID = documentTypeID;
    }

    public Object getDocumentExtension() {
        return documentExtension;
    }

    public void setDocumentExtension(Object documentExtension) {
        this.documentExtension = documentExtension;
    }

    public Object getDocumentNumber() {
        return documentNumber;
    }

    public void setDocumentNumber(Object documentNumber) {
        this.documentNumber = documentNumber;
    }

    public Object getDocumentPath() {
        return documentPath;
    }

    public void setDocumentPath(Object documentPath) {
        this.documentPath = documentPath;
    }

    public int getDocumentTypeID2() {
        return documentTypeID2;
    }

    public void setDocumentTypeID2(int documentTypeID2) {
        this.documentTypeID2 = documentTypeID2;
    }

    public Object getDocumentExtension2() {
        return documentExtension2;
    }

    public void setDocumentExtension2(Object documentExtension2) {
        this.documentExtension2 = documentExtension2;
    }

    public Object getDocumentNumber2() {
        return documentNumber2;
    }

    public void setDocumentNumber2(Object documentNumber2) {
        this.documentNumber2 = documentNumber2;
    }

    public Object getDocumentPath2() {
        return documentPath2;
    }

    public void setDocumentPath2(Object documentPath2) {
        this.documentPath2 = documentPath2;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    public boolean isIsMobileRecharge() {
        return isMobileRecharge;
    }

    public void setIsMobileRecharge(boolean isMobileRecharge) {
        this.isMobileRecharge = isMobileRecharge;
    }

    public boolean isIsDTHRecharge() {
        return isDTHRecharge;
    }

    public void setIsDTHRecharge(boolean isDTHRecharge) {
        this.isDTHRecharge = isDTHRecharge;
    }

    public boolean isIsPostPaid() {
        return isPostPaid;
    }

    public void setIsPostPaid(boolean isPostPaid) {
        this.isPostPaid = isPostPaid;
    }

    public boolean isIsEletricity() {
        return isEletricity;
    }

    public void setIsEletricity(boolean isEletricity) {
        this.isEletricity = isEletricity;
    }

    public boolean isIsGasBill() {
        return isGasBill;
    }

    public void setIsGasBill(boolean isGasBill) {
        this.isGasBill = isGasBill;
    }

    public boolean isIsInsurance() {
        return isInsurance;
    }

    public void setIsInsurance(boolean isInsurance) {
        this.isInsurance = isInsurance;
    }

    public boolean isIsInternet() {
        return isInternet;
    }

    public void setIsInternet(boolean isInternet) {
        this.isInternet = isInternet;
    }

    public boolean isIsLandLineBill() {
        return isLandLineBill;
    }

    public void setIsLandLineBill(boolean isLandLineBill) {
        this.isLandLineBill = isLandLineBill;
    }

}
