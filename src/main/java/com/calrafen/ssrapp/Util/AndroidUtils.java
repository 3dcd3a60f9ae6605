/*
 * Static helpers shared by screens: SweetAlert dialogs for network errors, validation messages and
 * progress or result notices, a font loader, checks for name and email input, and date formatting
 * for server timestamps and for today. Nothing here keeps state, since each call builds its own
 * dialog, pattern or formatter, so calls from different screens don't affect one another.
 */
package com.calrafen.ssrapp.Util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Patterns;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.calrafen.ssrapp.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit.RetrofitError;

public class AndroidUtils {

    public static void showErrorDialog(RetrofitError error,
                                       Context context) {

        // Retrofit's NETWORK kind covers IO failures such as timeouts and lost connections, and
        // all of them get the same too-slow message.
        Boolean isTimedOut = error.getKind() == RetrofitError.Kind.NETWORK;
        final String errorTitle;

        if (isTimedOut) {
            errorTitle = "Error!";
        } else {
            errorTitle = "Error!";
        }

        // Picks the message in this order: the network text; else the localized message, with an
        // exact "404 Not Found" turned into "No Records Found."; else getMessage(); else a generic
        // line. For example, a localized message of "500 Internal Server Error" is shown
        // unchanged.
        final String message = isTimedOut ? "Fetching results taking too much time. Please try again later." :
                error.getLocalizedMessage() != null ? error.getLocalizedMessage().equals("404 Not Found") ?
                        "No Records Found." : error.getLocalizedMessage(): error.getMessage() != null ? error.getMessage() : "Something went wrong! Please try again later";

        SweetAlertDialog errorDialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
        errorDialog.getProgressHelper().setBarColor(Color.parseColor("#FF4081"));
        errorDialog.setTitleText(errorTitle);
        errorDialog.setContentText(message);
        errorDialog.setCancelable(true);
        errorDialog.show();
    }

    public static void showValidationDialog(String message, Context context) {
            SweetAlertDialog errorDialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
            errorDialog.getProgressHelper().setBarColor(Color.parseColor("#FF4081"));
            errorDialog.setTitleText("Error");
            errorDialog.setContentText(message);
            errorDialog.setCancelable(true);
            errorDialog.show();
    }
    /**
     * Returns the dialog it shows so the caller can change or dismiss it later, as
     * BalanceRequestActivity does with its progress dialog. A null message falls back to the
     * please_wait string.
     */
    public static SweetAlertDialog showDialog(String title, String message, int dialogType, Context context) {

        SweetAlertDialog pDialog = new SweetAlertDialog(context, dialogType);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#6BBCE7"));
        pDialog.setTitleText(title);
        if (message != null) {
            pDialog.setContentText(message);
        } else {
            pDialog.setContentText(context.getString(R.string.please_wait));
        }
        pDialog.setCancelable(true);
        pDialog.show();
        return pDialog;
    }
    public static Typeface getFontstyle(Context context)
    {
        // Reads the font file from the assets again on every call.
        Typeface open_sans = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Light.ttf");
        return open_sans;
    }

    public static boolean validateLetters(String txt) {

        // Accepts letters and whitespace with at most one dot, which may not come first: "J.
        // Smith" passes, while "A.B.C" and ".Ann" fail. The ^ and $ anchors make find() cover the
        // whole text, and an empty string fails because at least one letter or space is required.
        String regx = "^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$";
        Pattern pattern = Pattern.compile(regx, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(txt);
        return matcher.find();

    }
    public static boolean isValidEmail(String target) {

        // matches() requires the whole string to be an address, not merely to contain one.
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
    /**
     * Turns a "/Date(ms)/" value into "MM-dd-yyyy HH:mm:ss" in the device's default time zone. Any
     * failure, such as null input or extra text around the number, is caught and yields an empty
     * string.
     */
    public static String getDate(String date) {
        String milldate = "";
        try {
            Calendar cal = Calendar.getInstance();
            date = date.replace("/Date(", "");
            date = date.replace(")/", "");
            // For "/Date(0)/" only "0" is left, which is the epoch and prints as 01-01-1970
            // 00:00:00 when the zone is UTC.
            Long timeinMillis = Long.valueOf(date);
            cal.setTimeInMillis(timeinMillis);
            Date mDate = cal.getTime();
            DateFormat df = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
            milldate = df.format(mDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return milldate;
    }

    /**
     * Today's date as MM-dd-yyyy in the default zone, with no time part.
     */
    public static String CurrentDate() {

        Date mDate = new Date();

        DateFormat df = new SimpleDateFormat("MM-dd-yyyy");
        String sDate = df.format(mDate);

        return sDate;
    }


}
