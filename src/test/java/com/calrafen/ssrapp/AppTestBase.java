package com.calrafen.ssrapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import com.calrafen.ssrapp.activity.Login_Activity;
import com.calrafen.ssrapp.activity.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import backend.BackendStub;
import cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Starts a fresh backend stand-in for each test and drives the app as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public static final String RETAILER = "9000000003";
    public static final String RETAILER_PASSWORD = "ret123";
    public static final String DISTRIBUTOR = "9000000002";
    public static final String DISTRIBUTOR_PASSWORD = "dist123";

    protected BackendStub stub;
    private final ByteArrayOutputStream stubOutput = new ByteArrayOutputStream();
    private PrintStream originalOut;

    @Before
    public void startStub() throws Exception {
        originalOut = System.out;
        System.setOut(new PrintStream(new TeeStream(originalOut, stubOutput), true));
        stub = BackendStub.start(0);
        System.setProperty("ssrapp.base_url", stub.baseUrl());
    }

    @After
    public void stopStub() {
        stub.stop();
        System.setOut(originalOut);
    }

    /** What the stand-in printed so far (one-time passwords, generated passwords). */
    protected String stubOutput() {
        return stubOutput.toString();
    }

    /** Runs the main looper until the condition holds, for the Retrofit callbacks to arrive. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            // Advancing the clock also lets dialog animations end.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
        }
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The newest SweetAlertDialog once it is no longer a progress dialog. */
    public static SweetAlertDialog waitForAnswerDialog() throws Exception {
        waitUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog instanceof SweetAlertDialog && dialog.isShowing()
                    && ((SweetAlertDialog) dialog).getAlerType() != SweetAlertDialog.PROGRESS_TYPE;
        });
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Types the credentials on the sign-in screen and presses the button. */
    public static Login_Activity submitLogin(String mobile, String password) {
        Login_Activity login = Robolectric.buildActivity(Login_Activity.class).setup().get();
        type(login, R.id.email, mobile);
        type(login, R.id.password, password);
        click(login, R.id.button_login);
        return login;
    }

    /** The activity that the given one starts next, once it starts one. */
    public static Intent waitForStartedActivity(Activity activity) throws Exception {
        final Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Signs in from the launcher activity and opens the dashboard that it starts. */
    public static MainActivity signIn(String mobile, String password) throws Exception {
        Intent intent = waitForStartedActivity(submitLogin(mobile, password));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog == null || !dialog.isShowing();
        });
        return main;
    }

    /** Taps a dashboard tile and waits until the screen it opens is shown. */
    public static Fragment openTile(AppCompatActivity main, int tileId, String tag) throws Exception {
        click(main, tileId);
        waitUntil(() -> {
            Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(tag);
            return fragment != null && fragment.isResumed();
        });
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Presses "yes" on the confirmation dialog that is showing. */
    public static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    public static boolean isVisible(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    private static class TeeStream extends java.io.OutputStream {
        private final java.io.OutputStream first;
        private final java.io.OutputStream second;

        TeeStream(java.io.OutputStream first, java.io.OutputStream second) {
            this.first = first;
            this.second = second;
        }

        @Override
        public void write(int b) throws java.io.IOException {
            first.write(b);
            second.write(b);
        }
    }
}
