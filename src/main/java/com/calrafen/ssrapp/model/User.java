/*
 * Mirrors a profile JSON object that Gson fills field by field through the SerializedName keys,
 * with a getter and setter for each field and no other logic. Names, contact details, IDs,
 * balances, two groups of document details and service flags are all stored as received. Numbers
 * and flags use boxed types, so an absent or JSON-null key leaves them null; memberTypeId is the
 * one primitive and defaults to 0. Fields declared Object keep whatever JSON type arrives.
 */
package com.calrafen.ssrapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User {

        /**
         * Gson matches each SerializedName string to its JSON key exactly and case-sensitively. A
         * Java field can be renamed freely, but changing even one letter of a key string, such as
         * Commision, stops that value from loading.
         */
        @SerializedName("Fname")
        @Expose
        private String fname;
        @SerializedName("Lname")
        @Expose
        private String lname;
        @SerializedName("FirmName")
        @Expose
        private String firmName;
        /**
         * Declared Object, so Gson picks the Java class from the JSON value: a string becomes
         * String, a number Double, an object a Map, an array a List, and null stays null. Check
         * with instanceof before casting.
         */
        @SerializedName("Address")
        @Expose
        private Object address;
        @SerializedName("Email")
        @Expose
        private String email;
        @SerializedName("MobileNumber")
        @Expose
        private String mobileNumber;
        /**
         * Unlike mobileNumber, this is declared Object, so a numeric JSON value such as 1234567890
         * arrives as a Double whose toString is 1.23456789E9 rather than the digits. The same
         * holds for every Object field below.
         */
        @SerializedName("MobileNumber2")
        @Expose
        private Object mobileNumber2;
        /**
         * Kept as the plain string from JSON; getPassword returns it unchanged.
         */
        @SerializedName("Password")
        @Expose
        private String password;
        /**
         * The IDs are boxed Long, so an absent or JSON-null key leaves null, and assigning the
         * getter result to a long then throws NullPointerException. A JSON number with a fraction,
         * such as 12.5, fails to load into a Long.
         */
        @SerializedName("StateMasterID")
        @Expose
        private Long stateMasterID;
        @SerializedName("CityMasterID")
        @Expose
        private Long cityMasterID;
        @SerializedName("AreaID")
        @Expose
        private Long areaID;
        @SerializedName("ProfileID")
        @Expose
        private Long profileID;
        /**
         * The balances use Double: a JSON 150.5 loads as 150.5, and an absent key loads as null.
         * Arithmetic on them carries binary rounding; for example, 0.1 + 0.2 gives
         * 0.30000000000000004.
         */
        @SerializedName("Wallet")
        @Expose
        private Double wallet;
        @SerializedName("Commision")
        @Expose
        private Double commision;
        @SerializedName("OutStanding")
        @Expose
        private Double outStanding;
        /**
         * The timestamps stay as raw text and nothing here parses them, so ordering by these
         * values is a string comparison that depends on the text format.
         */
        @SerializedName("ProfileCreate")
        @Expose
        private String profileCreate;
        @SerializedName("ProfileUpdate")
        @Expose
        private String profileUpdate;
        /**
         * Boolean, not boolean, so it has three states: true, false, and null when the key is
         * absent. if (user.getIsActive()) throws NullPointerException on null, while
         * Boolean.TRUE.equals(user.getIsActive()) treats null as false.
         */
        @SerializedName("IsActive")
        @Expose
        private Boolean isActive;
        @SerializedName("ProfileBorn")
        @Expose
        private Object profileBorn;
        @SerializedName("MemberId")
        @Expose
        private Long memberId;
        /**
         * The only primitive field. An absent key or JSON null leaves 0, which cannot be told
         * apart from a sent 0. A value past the int range, such as 2147483648, or one with a
         * fraction makes the Gson parse fail.
         */
        @SerializedName("MemberTypeId")
        @Expose
        private int memberTypeId;
        @SerializedName("ParentMemberId")
        @Expose
        private Long parentMemberId;
        @SerializedName("UserName")
        @Expose
        private String userName;
        @SerializedName("ProfilePicExtension")
        @Expose
        private Object profilePicExtension;
        @SerializedName("ProfilePicPath")
        @Expose
        private Object profilePicPath;
        /**
         * First document group: type ID, extension, number and path. The fields ending in 2 form a
         * second group with the same shape, read and written independently of this one.
         */
        @SerializedName("DocumentTypeID")
        @Expose
        private Long documentTypeID;
        @SerializedName("DocumentExtension")
        @Expose
        private Object documentExtension;
        @SerializedName("DocumentNumber")
        @Expose
        private Object documentNumber;
        @SerializedName("DocumentPath")
        @Expose
        private Object documentPath;
        @SerializedName("DocumentTypeID2")
        @Expose
        private Long documentTypeID2;
        @SerializedName("DocumentExtension2")
        @Expose
        private Object documentExtension2;
        @SerializedName("DocumentNumber2")
        @Expose
        private Object documentNumber2;
        @SerializedName("DocumentPath2")
        @Expose
        private Object documentPath2;
        @SerializedName("MemberNo")
        @Expose
        private Object memberNo;
        /**
         * Service flags, each null when its key is absent; test them null-safely, as described for
         * isActive.
         */
        @SerializedName("IsMobileRecharge")
        @Expose
        private Boolean isMobileRecharge;
        @SerializedName("IsDTHRecharge")
        @Expose
        private Boolean isDTHRecharge;
        @SerializedName("IsPostPaid")
        @Expose
        private Boolean isPostPaid;
        @SerializedName("IsEletricity")
        @Expose
        private Boolean isEletricity;
        @SerializedName("IsGasBill")
        @Expose
        private Boolean isGasBill;
        @SerializedName("IsInsurance")
        @Expose
        private Boolean isInsurance;
        @SerializedName("IsInternet")
        @Expose
        private Boolean isInternet;
        @SerializedName("IsLendLineBill")
        @Expose
        private Boolean isLendLineBill;

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getLname() {
        return lname;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public String getFirmName() {
        return firmName;
    }

    public void setFirmName(String firmName) {
        this.firmName = firmName;
    }

    public Object getAddress() {
        return address;
    }

    public void setAddress(Object address) {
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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Long getStateMasterID() {
        return stateMasterID;
    }

    public void setStateMasterID(Long stateMasterID) {
        this.stateMasterID = stateMasterID;
    }

    public Long getCityMasterID() {
        return cityMasterID;
    }

    public void setCityMasterID(Long cityMasterID) {
        this.cityMasterID = cityMasterID;
    }

    public Long getAreaID() {
        return areaID;
    }

    public void setAreaID(Long areaID) {
        this.areaID = areaID;
    }

    public Long getProfileID() {
        return profileID;
    }

    public void setProfileID(Long profileID) {
        this.profileID = profileID;
    }

    /**
     * Returns null, not 0.0, when Wallet was absent.
     */
    public Double getWallet() {
        return wallet;
    }

    /**
     * Accepts null, which puts the balance back in the absent state.
     */
    public void setWallet(Double wallet) {
        this.wallet = wallet;
    }

    public Double getCommision() {
        return commision;
    }

    public void setCommision(Double commision) {
        this.commision = commision;
    }

    public Double getOutStanding() {
        return outStanding;
    }

    public void setOutStanding(Double outStanding) {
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
     * May return null; see the isActive field for a null-safe test.
     */
    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public Object getProfileBorn() {
        return profileBorn;
    }

    public void setProfileBorn(Object profileBorn) {
        this.profileBorn = profileBorn;
    }

    /**
     * Returns null when MemberId was absent, so unbox only after a null check.
     */
    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    /**
     * Never null, unlike the boxed IDs, but 0 also stands for a missing key.
     */
    public int getMemberTypeId() {
        return memberTypeId;
    }

    public void setMemberTypeId(int memberTypeId) {
        this.memberTypeId = memberTypeId;
    }

    public Long getParentMemberId() {
        return parentMemberId;
    }

    public void setParentMemberId(Long parentMemberId) {
        this.parentMemberId = parentMemberId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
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

    public Long getDocumentTypeID() {
        return documentTypeID;
    }

    public void setDocumentTypeID(Long documentTypeID) {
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

    public Long getDocumentTypeID2() {
        return documentTypeID2;
    }

    public void setDocumentTypeID2(Long documentTypeID2) {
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

    public Object getMemberNo() {
        return memberNo;
    }

    public void setMemberNo(Object memberNo) {
        this.memberNo = memberNo;
    }

    /**
     * Returns the boxed flag as stored, so the result can be null.
     */
    public Boolean getIsMobileRecharge() {
        return isMobileRecharge;
    }

    public void setIsMobileRecharge(Boolean isMobileRecharge) {
        this.isMobileRecharge = isMobileRecharge;
    }

    public Boolean getIsDTHRecharge() {
        return isDTHRecharge;
    }

    public void setIsDTHRecharge(Boolean isDTHRecharge) {
        this.isDTHRecharge = isDTHRecharge;
    }

    public Boolean getIsPostPaid() {
        return isPostPaid;
    }

    public void setIsPostPaid(Boolean isPostPaid) {
        this.isPostPaid = isPostPaid;
    }

    public Boolean getIsEletricity() {
        return isEletricity;
    }

    public void setIsEletricity(Boolean isEletricity) {
        this.isEletricity = isEletricity;
    }

    public Boolean getIsGasBill() {
        return isGasBill;
    }

    public void setIsGasBill(Boolean isGasBill) {
        this.isGasBill = isGasBill;
    }

    public Boolean getIsInsurance() {
        return isInsurance;
    }

    public void setIsInsurance(Boolean isInsurance) {
        this.isInsurance = isInsurance;
    }

    public Boolean getIsInternet() {
        return isInternet;
    }

    public void setIsInternet(Boolean isInternet) {
        this.isInternet = isInternet;
    }

    public Boolean getIsLendLineBill() {
        return isLendLineBill;
    }

    public void setIsLendLineBill(Boolean isLendLineBill) {
        this.isLendLineBill = isLendLineBill;
    }
}
