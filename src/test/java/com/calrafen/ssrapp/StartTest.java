/*
 * Checks sign-in, remember-me, the forgot-password flow and the dashboard tiles through
 * Robolectric against BackendStub. Several tests recreate an activity inside whileAnswersWait
 * while a request is pending, then check that the new screen still works. The forgot-password test
 * reads each one-time password from the lines BackendStub prints, through stubOutput and
 * requestOtp.
 */
package com.calrafen.ssrapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.calrafen.ssrapp.Util.SellRtPref;
import com.calrafen.ssrapp.activity.ForgotPasswordtActivity;
import com.calrafen.ssrapp.activity.Login_Activity;
import com.calrafen.ssrapp.activity.MainActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.MyApplication;
import cn.pedant.SweetAlert.SweetAlertDialog;

import org.acra.ACRA;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import com.calrafen.ssrapp.Util.StringConstants;

/** Sign in, forgot password, the dashboard. */
public class StartTest extends AppTestBase {

    @Test
    public void signInValidatesAndRefusesAWrongPassword() throws Exception {
        // The tests run under the app's own MyApplication, with ACRA's error reporter in place.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertNotNull(ACRA.getErrorReporter());

        Login_Activity login = submitLogin("", "x");
        assertEquals(login.getString(R.string.error_empty_mobileNo), login.mMobileNoView.getError().toString());
        // A number that is too short gives error_incorrect_mobileNo.
        type(login, R.id.email, "90000");
        click(login, R.id.button_login);
        assertEquals(login.getString(R.string.error_incorrect_mobileNo), login.mMobileNoView.getError().toString());
        // A number with the right digits but joined by a hyphen is refused too.
        type(login, R.id.email, "90000-00003");
        click(login, R.id.button_login);
        assertEquals(login.getString(R.string.error_incorrect_mobileNo), login.mMobileNoView.getError().toString());

        // BackendStub answers a wrong password with Password set to Failed. The screen shows this
        // as Invalid Credentials and starts no activity.
        login = submitLogin(RETAILER, "wrong");
        assertEquals("Invalid Credentials", waitForAnswerDialog().getTitleText());
        assertEquals(null, shadowOf(login).getNextStartedActivity());

        // A turn while the answer is on its way leaves a sign-in screen that works.
        ActivityController<Login_Activity> turned = Robolectric.buildActivity(Login_Activity.class).setup();
        type(turned.get(), R.id.email, RETAILER);
        type(turned.get(), R.id.password, RETAILER_PASSWORD);
        whileAnswersWait(() -> {
            click(turned.get(), R.id.button_login);
            turned.recreate();
        });
        // A click on the recreated screen must still sign in.
        click(turned.get(), R.id.button_login);
        assertNotNull(waitForStartedActivity(turned.get()));
    }

    @Test
    public void signInWithRememberMeSignsInByItselfNextStart() throws Exception {
        // A space typed after the number is not part of it.
        Login_Activity login = submitLogin(RETAILER + " ", RETAILER_PASSWORD, true);
        Intent started = waitForStartedActivity(login);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Corner Retail", new SellRtPref(login).user().getFirmName());

        // A new sign-in screen, as on the next start of the app, goes to MainActivity without any
        // input because the sign-in was stored.
        Login_Activity nextStart = Robolectric.buildActivity(Login_Activity.class).setup().get();
        assertEquals(MainActivity.class.getName(), waitForStartedActivity(nextStart).getComponent().getClassName());
    }

    @Test
    public void forgotPasswordChangesThePasswordWithTheIssuedOtp() throws Exception {
        Login_Activity login = Robolectric.buildActivity(Login_Activity.class).setup().get();
        click(login, R.id.textview_resetpassword);
        // The reset link's intent is reused to build the ForgotPasswordtActivity screen.
        Intent intent = shadowOf(login).getNextStartedActivity();
        ActivityController<ForgotPasswordtActivity> screen = Robolectric.buildActivity(ForgotPasswordtActivity.class, intent).setup();
        // Turns while each answer is on its way: the new screen starts again from the number.
        type(screen.get(), R.id.edtMno, RETAILER);
        whileAnswersWait(() -> {
            click(screen.get(), R.id.btnSubmit);
            screen.recreate();
        });
        // After the turns the screen starts again from the number, so a new OTP is requested.
        String otp = requestOtp(screen.get());
        type(screen.get(), R.id.edtOTP, otp);
        type(screen.get(), R.id.edtnewpaswrd, "fresh123");
        type(screen.get(), R.id.edtconfirmpaswrd, "fresh123");
        whileAnswersWait(() -> {
            click(screen.get(), R.id.button_submit);
            screen.recreate();
        });
        ForgotPasswordtActivity forgot = screen.get();
        // The screen is back at the number again, so another OTP is requested before the checks
        // below.
        otp = requestOtp(forgot);

        // BackendStub refuses a wrong OTP without removing the issued one; it removes an OTP only
        // after a match, so the same OTP still works next.
        type(forgot, R.id.edtOTP, "x" + otp);
        type(forgot, R.id.edtnewpaswrd, "fresh123");
        type(forgot, R.id.edtconfirmpaswrd, "fresh123");
        click(forgot, R.id.button_submit);
        assertEquals(SweetAlertDialog.ERROR_TYPE, waitForAnswerDialog().getAlerType());
        waitForAnswerDialog().dismiss();

        // fresh456 replaces whatever password the submit during the turns set, and signing in with
        // it below proves that the change took.
        type(forgot, R.id.edtOTP, otp);
        type(forgot, R.id.edtnewpaswrd, "fresh456");
        type(forgot, R.id.edtconfirmpaswrd, "fresh456");
        click(forgot, R.id.button_submit);
        assertEquals(SweetAlertDialog.SUCCESS_TYPE, waitForAnswerDialog().getAlerType());

        assertNotNull(waitForStartedActivity(submitLogin(RETAILER, "fresh456")));
    }

    /** Asks for a one-time password for the retailer and returns the newest one the stand-in sent. */
    private String requestOtp(ForgotPasswordtActivity forgot) throws Exception {
        // The new-password section shows only after the answer has arrived, and so only after
        // BackendStub printed the OTP. The output holds every OTP printed so far, so the loop
        // keeps the last match. The screen sends the hdn of its latest request, and BackendStub
        // checks the OTP against that hdn's entry. The method returns null if nothing matched.
        type(forgot, R.id.edtMno, RETAILER);
        click(forgot, R.id.btnSubmit);
        waitUntil(() -> isVisible(forgot, R.id.llnewpassword));
        Matcher otp = Pattern.compile("OTP for " + RETAILER + ": (\\d+)").matcher(stubOutput());
        String newest = null;
        while (otp.find()) {
            newest = otp.group(1);
        }
        return newest;
    }

    @Test
    public void dashboardShowsTilesByMemberTypeNewsAndWallet() throws Exception {
        MainActivity retailer = signIn(RETAILER, RETAILER_PASSWORD);
        // BackendStub turns on the service flags only for member types 3 and above. Here the
        // retailer sees llfirst and llsecond, and the distributor sees llthird.
        assertTrue(isVisible(retailer, R.id.llfirst));
        assertTrue(isVisible(retailer, R.id.llsecond));
        assertFalse(isVisible(retailer, R.id.llthird));
        TextView news = (TextView) retailer.findViewById(R.id.tvAdvertise);
        // The news comes from LiveNews after the screen opens, so the test waits for the text to
        // arrive.
        waitUntil(() -> news.getText().length() > 0);
        assertTrue(news.getText().toString().contains("Higher commission on DTH recharges this month."));
        assertTrue(((TextView) retailer.findViewById(R.id.textview_wallet)).getText().toString().contains("1000"));

        MainActivity distributor = signIn(DISTRIBUTOR, DISTRIBUTOR_PASSWORD);
        assertFalse(isVisible(distributor, R.id.llfirst));
        assertTrue(isVisible(distributor, R.id.llthird));

        // A turn while a tile's operators are on their way; the tile works on the new screen.
        ActivityController<MainActivity> turned = signInController(RETAILER, RETAILER_PASSWORD);
        whileAnswersWait(() -> {
            click(turned.get(), R.id.imageview_electricity);
            turned.recreate();
        });
        openTile(turned.get(), R.id.imageview_electricity, StringConstants.TAG_FRAG_ELECTRICITYRECHARGE);
    }
}
