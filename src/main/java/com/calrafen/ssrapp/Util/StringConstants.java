/*
 * Shared string constants: tags naming screen fragments, titles for each recharge report type,
 * intent extra keys for a service title and id, the fixed first argument of the balance request
 * API call, and a log tag. Values are compared by exact equality wherever they are used, so
 * editing one changes every key built on it. It must also stay in step with anything already sent
 * or stored under the old value.
 */
package com.calrafen.ssrapp.Util;

public class StringConstants {



    /**
     * Each tag value is distinct, since two screens sharing one string could not be told apart by
     * it.
     */
    public static final String TAG_FRAG_DASH = "tag-fragment-dash";
    public static final String TAG_FRAG_DTHRECHARGE = "tag-fragment-dthrecharge";
    public static final String TAG_FRAG_ELECTRICITYRECHARGE = "tag-fragment-electricityrecharge";
    public static final String TAG_FRAG_GASBILLRECHARGE = "tag-fragment-gasbillrecharge";
    public static final String TAG_FRAG_INTERNETRECHARGE = "tag-fragment-internetrecharge";
    public static final String TAG_FRAG_LENDLINERECHARGE = "tag-fragment-lendlinerecharge";
    public static final String TAG_FRAG_MOBILERECHARGE = "tag-fragment-mobilerecharge";
    public static final String TAG_FRAG_POSTPAIDRECHARGE = "tag-fragment-poostpaidrecharge";
    public static final String TAG_FRAG_INSURANCERECHARGE = "tag-fragment-insurancerecharge";
    public static final String TAG_FRAG_REPORT = "tag-fragment-report";
    public static final String TAG_SCHEME = "tag-scheme";
    public static final String TAG_FRAG_ADDMEMBER = "tag-fragment-addmember";
    public static final String TAG_FRAG_MEMBERLIST= "tag-fragment-memberlist";
    /*----------------------- Report Fragment-------------------*/

    public static final String MOBILE_REPORT = "Mobile Report";
    public static final String POSTPAID_REPORT = "Postpaid Report";
    public static final String LENDLINE_REPORT = "Lendline Report";
    public static final String DTH_REPORT = "DTH Report";
    public static final String INSURANCE_REPORT = "Insurance Report";
    public static final String ELECTRICITY_REPORT = "Electricity Report";
    public static final String GAS_REPORT = "Gas Report";
    public static final String INTERNET_REPORT = "Internet Report";
    /**
     * The two balance entries sit under the report header, but they are tags like the TAG_FRAG
     * values above.
     */
    public static final String TAG_FRAG_BALANCE_REQUEST = "tag-fragment-balance_request";
    public static final String TAG_FRAG_BALANCE_TRANSFER = "tag-fragment-balance_transfer";
    /*----------------------------------------------------*/

    /*-----------  Intent Extra Parameters   -----------------------------*/
    public static final String EXTRA_PARA_SERVICE_TITLE = "service_title";
    /**
     * Sender and receiver of the intent must both use this constant for the id to be found.
     */
    public static final String EXTRA_PARA_SERVICEID = "service_id";


    /*    ----------------------  SECURITY STRING    ----------------*/
    public static final String SECURITY_STRING = "000585000";

    /**
     * Log tag.
     */
    public static final String TAG = "RECHARGE";



}
