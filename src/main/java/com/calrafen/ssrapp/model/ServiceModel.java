/*
 * Declares the server's endpoints as a Retrofit 1 interface, whose implementation a RestAdapter
 * builds. Each call sends a GET to its path under the adapter's endpoint, with the annotated
 * parameters as the query string in parameter order. Every method returns void and takes a
 * Callback, so Retrofit runs the request off the calling thread and later calls success with the
 * parsed body, or failure with a RetrofitError. The adapter's converter (Gson by default) turns
 * reply bodies into the model classes through their @SerializedName keys. Most member calls send
 * SecurityParam, MemberID, MemberTypeID and Password together on every request.
 */
package com.calrafen.ssrapp.model;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface ServiceModel {
    /**
     * For example, SubService("k", "1", cb) requests /SubService?SecurityParam=k&ServiceTypeID=1
     * and hands cb a list of SubServiceModel parsed from a JSON array.
     */
    @GET("/SubService")
    void SubService(@Query("SecurityParam") String SecurityParam,
                    @Query("ServiceTypeID") String ServiceTypeID,
                    Callback<ArrayList<SubServiceModel>> cb);

    /**
     * Login sends only the user name and password, with no SecurityParam, and parses the reply as
     * a single User.
     */
    @GET("/Login")
    void Login(@Query("Username") String Username,
               @Query("Password") String Password,
               Callback<User> cb);


    /**
     * Takes an OTP, the new password and hdn, but no member IDs, and answers with a StatusModel.
     */
    @GET("/PasswordChangeForApp")
    void PasswordChangeForApp(@Query("OTP") String OTP,
                              @Query("Password") String Password,
                              @Query("hdn") String hdn,
                              Callback<StatusModel> cb);

    /**
     * FillStateName and FillMobileOperator take no query parameters at all, so each one requests
     * its bare path.
     */
    @GET("/FillStateName")
    void FillStateName(Callback<ArrayList<State>> cb);


    /**
     * Needs only a mobile number, with no SecurityParam and no member credentials.
     */
    @GET("/GetOTPForApp")
    void GetOTPForApp(@Query("MobileNumber") String MobileNumber,
                      Callback<StatusModel> cb);

    /**
     * long arguments are written in decimal, so a MemberID of 42 becomes MemberID=42 in the query.
     */
    @GET("/QuickInsertMemberFromApp")
    void QuickInsertMemberFromApp(@Query("SecurityParam") String SecurityParam,
                                  @Query("MemberID") long MemberID,
                                  @Query("MemberTypeID") long MemberTypeID,
                                  @Query("Password") String Password,
                                  @Query("FirmName") String FirmName,
                                  @Query("MobileNumber") String MobileNumber,
                                  Callback<StatusModel> cb);

    /**
     * Amount and Remark are sent as the text given, with no check on the client, and the outcome
     * comes back as a StatusModel.
     */
    @GET("/InsertRequestBalanceFromApp")
    void InsertRequestBalanceFromApp(@Query("SecurityParam") String SecurityParam,
                                     @Query("MemberID") long MemberID,
                                     @Query("MemberTypeID") long MemberTypeID,
                                     @Query("Password") String Password,
                                     @Query("Amount") String Amount,
                                     @Query("Remark") String Remark,
                                     Callback<StatusModel> cb);

    @GET("/MemberList")
    void MemberList(@Query("SecurityParam") String SecurityParam,
                    @Query("MemberID") long MemberID,
                    @Query("MemberTypeID") long MemberTypeID,
                    @Query("Password") String Password,
                    Callback<ArrayList<Member>> cb);

    /**
     * InsertVoucher and DirectBalanceTransfer both name a forMemberID next to the caller's own
     * MemberID, and both reply with a TransferModel. Only InsertVoucher also sends RefNo and
     * Remarks.
     */
    @GET("/InsertVoucher")
    void InsertVoucher(@Query("SecurityParam") String SecurityParam,
                       @Query("MemberID") long MemberID,
                       @Query("MemberTypeID") long MemberTypeID,
                       @Query("forMemberID") long forMemberID,
                       @Query("Password") String Password,
                       @Query("Amount") String Amount,
                       @Query("RefNo") String RefNo,
                       @Query("Remarks") String Remarks,
                       Callback<TransferModel> cb);

    /**
     * Date-ranged calls pass StartDate and EndDate as plain strings. Their format is whatever the
     * server expects, and nothing here checks it.
     */
    @GET("/VoucherReport")
    void VoucherReport(@Query("SecurityParam") String SecurityParam,
                       @Query("MemberID") long MemberID,
                       @Query("MemberTypeID") long MemberTypeID,
                       @Query("SearchingMemberID") long SearchingMemberID,
                       @Query("Password") String Password,
                       @Query("StartDate") String StartDate,
                       @Query("EndDate") String EndDate,
                       Callback<ArrayList<VoucherReportModel>> cb);

    /**
     * Takes the same parameters as InsertVoucher, minus RefNo and Remarks.
     */
    @GET("/DirectBalanceTransfer")
    void DirectBalanceTransfer(@Query("SecurityParam") String SecurityParam,
                               @Query("MemberID") long MemberID,
                               @Query("MemberTypeID") long MemberTypeID,
                               @Query("forMemberID") long forMemberID,
                               @Query("Password") String Password,
                               @Query("Amount") String Amount,
                               Callback<TransferModel> cb);

    /**
     * Unlike the list endpoints, this maps its reply to a single BalanceRequestModel, so the JSON
     * body must be an object rather than an array.
     */
    @GET("/ShowRequestForApp")
    void ShowRequestForApp(@Query("SecurityParam") String SecurityParam,
                           @Query("MemberID") long MemberID,
                           @Query("MemberTypeID") long MemberTypeID,
                           @Query("FilterMemberID") long FilterMemberID,
                           @Query("Password") String Password,
                           @Query("StartDate") String StartDate,
                           @Query("EndDate") String EndDate,
                           Callback<BalanceRequestModel> cb);

    /**
     * RequestBalanceID is an int, not a long like the other IDs, so no value above 2147483647 can
     * be sent.
     */
    @GET("/UpdateRequestBalanceForApp")
    void UpdateRequestBalanceForApp(@Query("SecurityParam") String SecurityParam,
                                    @Query("MemberID") long MemberID,
                                    @Query("MemberTypeID") long MemberTypeID,
                                    @Query("Password") String Password,
                                    @Query("RequestBalanceID") int RequestBalanceID,
                                    @Query("Amount") String Amount,
                                    @Query("ReplayRemark") String ReplayRemark,
                                    Callback<StatusModel> cb);


    /**
     * ServiceReport lists MemberTypeID before MemberID, the reverse of every other method here.
     * Because both are long, swapped arguments still compile and send the wrong values.
     */
    @GET("/ServiceReport")
    void ServiceReport(@Query("SecurityParam") String SecurityParam,
                       @Query("MemberTypeID") long MemberTypeID,
                       @Query("MemberID") long MemberID,
                       @Query("Password") String Password,
                       @Query("ServiceTypeID") String ServiceTypeID,
                       @Query("StartDate") String StartDate,
                       @Query("EndDate") String EndDate,
                       Callback<ArrayList<ReportModel>> cb);


    /**
     * This is the only payment call with TopUp and StateMasterID, and the boolean goes out as
     * TopUp=true or TopUp=false. Amount travels as text, so the client does no numeric conversion.
     */
    @GET("/InsertMobileRecharge")
    void InsertMobileRecharge(@Query("SecurityParam") String SecurityParam,
                              @Query("MemberID") long MemberID,
                              @Query("MemberTypeID") long MemberTypeID,
                              @Query("Password") String Password,
                              @Query("Number") String Number,
                              @Query("SubServiceID") long SubServiceID,
                              @Query("Amount") String Amount,
                              @Query("Name") String Name,
                              @Query("TopUp") boolean TopUp,
                              @Query("StateMasterID") long StateMasterID,
                              Callback<RechargeModel> cb);

    /**
     * InsertPostPaidBillPayment and InsertDTHRecharge take the same parameters as
     * InsertMobileRecharge, minus TopUp and StateMasterID.
     */
    @GET("/InsertPostPaidBillPayment")
    void InsertPostPaidBillPayment(@Query("SecurityParam") String SecurityParam,
                                   @Query("MemberID") long MemberID,
                                   @Query("MemberTypeID") long MemberTypeID,
                                   @Query("Password") String Password,
                                   @Query("Number") String Number,
                                   @Query("SubServiceID") long SubServiceID,
                                   @Query("Amount") String Amount,
                                   @Query("Name") String Name,
                                   Callback<RechargeModel> cb);

    /**
     * Returns one OperatorAndName, whose long SubServiceID and StateMasterID have the same types
     * as the parameters InsertMobileRecharge and SchemDetail take.
     */
    @GET("/AutoNumberDetail")
    void AutoNumberDetail(@Query("SecurityParam") String SecurityParam,
                          @Query("ServiceTypeID") String ServiceTypeID,
                          @Query("Number") String Number,
                          Callback<OperatorAndName> cb);

    @GET("/InsertDTHRecharge")
    void InsertDTHRecharge(@Query("SecurityParam") String SecurityParam,
                           @Query("MemberID") long MemberID,
                           @Query("MemberTypeID") long MemberTypeID,
                           @Query("Password") String Password,
                           @Query("Number") String Number,
                           @Query("SubServiceID") long SubServiceID,
                           @Query("Amount") String Amount,
                           @Query("Name") String Name,
                           Callback<RechargeModel> cb);

    /**
     * Returns an array of NewsModel for the given member credentials.
     */
    @GET("/LiveNews")
    void LiveNews(@Query("SecurityParam") String SecurityParam,
                  @Query("MemberID") long MemberID,
                  @Query("MemberTypeID") long MemberTypeID,
                  @Query("Password") String Password,
                  Callback<ArrayList<NewsModel>> cb);


    /**
     * The five bill calls (InsertLandLineBill, InsertInsurance, InsertInternet, InsertGasBill and
     * InsertElectricity) share one parameter list. After the credentials each sends ServiceNumber,
     * MobileNumber, SubServiceID, Amount, Email and Name, and each replies with a RechargeModel;
     * only the path differs.
     */
    @GET("/InsertLandLineBill")
    void InsertLandLineBill(@Query("SecurityParam") String SecurityParam,
                            @Query("MemberID") long MemberID,
                            @Query("MemberTypeID") long MemberTypeID,
                            @Query("Password") String Password,
                            @Query("ServiceNumber") String ServiceNumber,
                            @Query("MobileNumber") String MobileNumber,
                            @Query("SubServiceID") long SubServiceID,
                            @Query("Amount") String Amount,
                            @Query("Email") String Email,
                            @Query("Name") String Name,
                            Callback<RechargeModel> cb);

    @GET("/InsertInsurance")
    void InsertInsurance(@Query("SecurityParam") String SecurityParam,
                         @Query("MemberID") long MemberID,
                         @Query("MemberTypeID") long MemberTypeID,
                         @Query("Password") String Password,
                         @Query("ServiceNumber") String ServiceNumber,
                         @Query("MobileNumber") String MobileNumber,
                         @Query("SubServiceID") long SubServiceID,
                         @Query("Amount") String Amount,
                         @Query("Email") String Email,
                         @Query("Name") String Name,
                         Callback<RechargeModel> cb);

    @GET("/InsertInternet")
    void InsertInternet(@Query("SecurityParam") String SecurityParam,
                        @Query("MemberID") long MemberID,
                        @Query("MemberTypeID") long MemberTypeID,
                        @Query("Password") String Password,
                        @Query("ServiceNumber") String ServiceNumber,
                        @Query("MobileNumber") String MobileNumber,
                        @Query("SubServiceID") long SubServiceID,
                        @Query("Amount") String Amount,
                        @Query("Email") String Email,
                        @Query("Name") String Name,
                        Callback<RechargeModel> cb);

    @GET("/InsertGasBill")
    void InsertGasBill(@Query("SecurityParam") String SecurityParam,
                       @Query("MemberID") long MemberID,
                       @Query("MemberTypeID") long MemberTypeID,
                       @Query("Password") String Password,
                       @Query("ServiceNumber") String ServiceNumber,
                       @Query("MobileNumber") String MobileNumber,
                       @Query("SubServiceID") long SubServiceID,
                       @Query("Amount") String Amount,
                       @Query("Email") String Email,
                       @Query("Name") String Name,
                       Callback<RechargeModel> cb);

    @GET("/InsertElectricity")
    void InsertElectricity(@Query("SecurityParam") String SecurityParam,
                           @Query("MemberID") long MemberID,
                           @Query("MemberTypeID") long MemberTypeID,
                           @Query("Password") String Password,
                           @Query("ServiceNumber") String ServiceNumber,
                           @Query("MobileNumber") String MobileNumber,
                           @Query("SubServiceID") long SubServiceID,
                           @Query("Amount") String Amount,
                           @Query("Email") String Email,
                           @Query("Name") String Name,
                           Callback<RechargeModel> cb);

    /**
     * Returns the member's ledger entries between StartDate and EndDate as a list of LedgerReport.
     */
    @GET("/ShowMemberLedger")
    void ShowMemberLedger(@Query("SecurityParam") String SecurityParam,
                          @Query("MemberID") long MemberID,
                          @Query("MemberTypeID") long MemberTypeID,
                          @Query("Password") String Password,
                          @Query("StartDate") String StartDate,
                          @Query("EndDate") String EndDate,
                          Callback<ArrayList<LedgerReport>> cb);

    /**
     * Parses its reply as a single StatusModel object, not as a list.
     */
    @GET("/ShowComplaintReportForApp")
    void ShowComplaintReportForApp(@Query("SecurityParam") String SecurityParam,
                                   @Query("MemberID") long MemberID,
                                   @Query("MemberTypeID") long MemberTypeID,
                                   @Query("Password") String Password,
                                   Callback<StatusModel> cb);

    /**
     * Sends the old and new passwords under txtOldPassword and txtNewPassword and, unlike the
     * other member calls, has no Password parameter.
     */
    @GET("/UpdatePasswordForApp")
    void UpdatePasswordForApp(@Query("SecurityParam") String SecurityParam,
                              @Query("MemberID") long MemberID,
                              @Query("MemberTypeID") long MemberTypeID,
                              @Query("txtOldPassword") String txtOldPassword,
                              @Query("txtNewPassword") String txtNewPassword,
                              Callback<StatusModel> cb);

    /**
     * Returns Scheme objects for one SubServiceID and StateMasterID. Parsing them through Gson
     * alone adds nothing to Scheme.hs; only unparcelling does.
     */
    @GET("/SchemDetail")
    void SchemDetail(@Query("SecurityParam") String SecurityParam,
                     @Query("SubServiceID") long SubServiceID,
                     @Query("StateMasterID") long StateMasterID,
                     Callback<ArrayList<Scheme>> cb);

    /**
     * Sends the transaction number as text under TRNNO, together with a Comment.
     */
    @GET("/InsertComplaintForApp")
    void InsertComplaintForApp(@Query("SecurityParam") String SecurityParam,
                               @Query("MemberID") long MemberID,
                               @Query("MemberTypeID") long MemberTypeID,
                               @Query("Password") String Password,
                               @Query("TRNNO") String TRNNO,
                               @Query("Comment") String Comment,
                               Callback<StatusModel> cb);
    /**
     * Sends the Amount to redeem as text and reports the outcome as a StatusModel.
     */
    @GET("/RedeemCommissionForApp")
    void RedeemCommissionForApp(@Query("SecurityParam") String SecurityParam,
                               @Query("MemberID") long MemberID,
                               @Query("MemberTypeID") long MemberTypeID,
                               @Query("Password") String Password,
                               @Query("Amount") String Amount,
                               Callback<StatusModel> cb);

    @GET("/FillMobileOperator")
    void FillMobileOperator(Callback<ArrayList<MobileOperatorModel>> cb);
}
