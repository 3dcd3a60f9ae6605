/*
 * Base for the Robolectric tests. Before each test it starts a BackendStub, points RestClient at
 * the stub's base URL through the ssrapp.base_url system property, and copies System.out into a
 * buffer; afterwards it stops the stub and restores System.out. The static helpers act as a user
 * would: they type and tap views, sign in, open tiles and menu screens, and wait for Retrofit
 * answers by idling the main looper in a loop until a condition holds. whileAnswersWait holds the
 * stub's lock, so requests stay pending while steps such as recreate() run.
 */
package com.calrafen.ssrapp;

import static org.junit.Assert.assertEquals;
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

import android.widget.Spinner;

import com.calrafen.ssrapp.Util.StringConstants;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Starts a fresh backend stand-in for each test and drives the app as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Accounts and passwords the tests sign in with, one for each member type.
     */
    public static final String RETAILER = "9000000003";
    public static final String RETAILER_PASSWORD = "ret123";
    public static final String DISTRIBUTOR = "9000000002";
    public static final String DISTRIBUTOR_PASSWORD = "dist123";

    protected BackendStub stub;
    /**
     * Gets every byte printed during the test through TeeStream, while the console still receives
     * it.
     */
    private final ByteArrayOutputStream stubOutput = new ByteArrayOutputStream();
    private PrintStream originalOut;

    @Before
    public void startStub() throws Exception {
        originalOut = System.out;
        // Autoflush is on, so each println reaches the buffer at once.
        System.setOut(new PrintStream(new TeeStream(originalOut, stubOutput), true));
        stub = BackendStub.start(0);
        // Must come before any activity builds a RestClient, because RestClient reads the property
        // in its constructor.
        System.setProperty("ssrapp.base_url", stub.baseUrl());
    }

    @After
    public void stopStub() {
        // The property is not cleared; the next test's startStub overwrites it with the new stub's
        // URL.
        stub.stop();
        System.setOut(originalOut);
    }

    /** What the stand-in printed so far (one-time passwords, generated passwords). */
    protected String stubOutput() {
        return stubOutput.toString();
    }

    /** Runs the main looper until the condition holds, for the Retrofit callbacks to arrive. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Real-time deadline of 15 seconds: the HTTP calls run on other threads and post their
        // callbacks to the main looper, so the loop both idles the looper and sleeps.
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            // Advancing the clock also lets dialog animations end.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            // The condition is tested once more before the deadline is checked, so an answer that
            // arrives at the last moment still passes.
            assertTrue("timed out waiting", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
        }
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Clicks and lets the main looper run, which ButterKnife needs before it takes another click. */
    public static void tap(View view) {
        view.performClick();
        // Runs whatever the click posted to the main looper before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The newest answer (not a progress or confirmation) SweetAlertDialog that is showing. */
    public static SweetAlertDialog waitForAnswerDialog() throws Exception {
        // A one-element array, because the lambda cannot assign a local variable.
        final SweetAlertDialog[] answer = new SweetAlertDialog[1];
        waitUntil(() -> {
            java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
            // Searches from the newest dialog down; isShowing skips dismissed dialogs, and
            // progress and warning types are skipped as not being answers.
            for (int i = shown.size() - 1; i >= 0; i--) {
                Dialog dialog = shown.get(i);
                if (dialog instanceof SweetAlertDialog && dialog.isShowing()
                        && ((SweetAlertDialog) dialog).getAlerType() != SweetAlertDialog.PROGRESS_TYPE
                        && ((SweetAlertDialog) dialog).getAlerType() != SweetAlertDialog.WARNING_TYPE) {
                    answer[0] = (SweetAlertDialog) dialog;
                    return true;
                }
            }
            return false;
        });
        return answer[0];
    }

    /** Types the credentials on the sign-in screen and presses the button. */
    public static Login_Activity submitLogin(String mobile, String password) {
        return submitLogin(mobile, password, false);
    }

    public static Login_Activity submitLogin(String mobile, String password, boolean rememberMe) {
        Login_Activity login = Robolectric.buildActivity(Login_Activity.class).setup().get();
        // Set before the click, so the sign-in request sees the chosen value.
        login.checkbox_rememberme.setChecked(rememberMe);
        type(login, R.id.email, mobile);
        type(login, R.id.password, password);
        click(login, R.id.button_login);
        return login;
    }

    /** The activity that the given one starts next, once it starts one. */
    public static Intent waitForStartedActivity(Activity activity) throws Exception {
        final Intent[] started = new Intent[1];
        // getNextStartedActivity consumes the intent, so the assignment inside the condition keeps
        // it for the return.
        waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Signs in from the launcher activity and opens the dashboard that it starts. */
    public static MainActivity signIn(String mobile, String password) throws Exception {
        return signInController(mobile, password).get();
    }

    /** Signs in as signIn does; the controller can then turn the device (recreate()). */
    public static ActivityController<MainActivity> signInController(String mobile, String password) throws Exception {
        Intent intent = waitForStartedActivity(submitLogin(mobile, password));
        // setup() takes the activity through create, start and resume; the wait then lets any
        // dialog it opened, such as a progress dialog, close.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        waitUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog == null || !dialog.isShowing();
        });
        return main;
    }

    /** Takes the steps while the stand-in holds back its answers, then lets the late answers arrive. */
    public void whileAnswersWait(Steps steps) throws Exception {
        // The stand-in answers each request while holding its own lock.
        synchronized (stub) {
            // While this thread holds the lock, the requests that the steps send stay unanswered;
            // once the lock is released they are answered, and the loop below idles the looper for
            // about a second so the late callbacks run.
            steps.run();
        }
        // A fixed second instead of a condition, since the steps may expect no particular result.
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    public interface Steps {
        void run() throws Exception;
    }

    /** Taps a dashboard tile and waits until the screen it opens is shown. */
    public static Fragment openTile(AppCompatActivity main, int tileId, String tag) throws Exception {
        click(main, tileId);
        // Waits until the fragment is resumed, not merely added, because payment tiles show their
        // screen only after the backend answers.
        waitUntil(() -> {
            Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(tag);
            return fragment != null && fragment.isResumed();
        });
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Presses "yes" on the confirmation dialog that is showing. */
    public static void confirm() {
        // Precondition: the latest dialog is the SweetAlertDialog confirmation; findViewById then
        // finds its confirm button.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    /** The row view at a position of a list, laid out so that its rows exist. */
    public static View row(View root, int listId, int position) {
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) root.findViewById(listId);
        // Measures and lays out the list at 480 by 4000 pixels so the RecyclerView creates rows
        // for the positions that fit; a position with no view holder makes the next line throw
        // NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The rows of a list, or -1 while it has no adapter. */
    public static int rowCount(View root, int listId) {
        android.support.v7.widget.RecyclerView.Adapter adapter =
                ((android.support.v7.widget.RecyclerView) root.findViewById(listId)).getAdapter();
        // -1 distinguishes a list still waiting for its answer from an answer with no rows.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    /** A dialog fragment once it is showing. */
    public static android.support.v4.app.DialogFragment dialogFragment(AppCompatActivity activity, String tag) throws Exception {
        // The tag is the one given to DialogFragment.show, for example "Redeem Commission".
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (android.support.v4.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Pays a mobile recharge with the operator at that spinner position, in Delhi. */
    public static void payMobile(MainActivity main, int operator, String amount) throws Exception {
        openTile(main, R.id.imageview_mobile, StringConstants.TAG_FRAG_MOBILERECHARGE);
        // The number, operator position, state position and amount are set before the button is
        // pressed, which opens a confirmation.
        type(main, R.id.edittext_mobile_number, "12345678901");
        ((Spinner) main.findViewById(R.id.spinner_select_operator)).setSelection(operator);
        ((Spinner) main.findViewById(R.id.spinner_select_state)).setSelection(1);
        type(main, R.id.edittext_amount, amount);
        click(main, R.id.button_recharge);
        // Accepts the confirmation; only after that is the recharge request sent.
        confirm();
        assertEquals(SweetAlertDialog.SUCCESS_TYPE, waitForAnswerDialog().getAlerType());
        waitForAnswerDialog().dismiss();
        // Returns to the dashboard so the next tile or menu step starts from it.
        main.getSupportFragmentManager().popBackStackImmediate();
    }

    /** Opens a screen of the dashboard's menu. */
    public static <T extends AppCompatActivity> T openFromMenu(MainActivity main, int item, Class<T> screen) {
        return openFromMenuController(main, item, screen).get();
    }

    /** Opens a screen of the dashboard's menu and turns it before its first answers arrive. */
    public <T extends AppCompatActivity> ActivityController<T> openAndTurn(MainActivity main, int item, Class<T> screen) throws Exception {
        // A list, because the lambda cannot assign a local variable; recreate() runs while the
        // stub holds the screen's first answers back.
        java.util.List<ActivityController<T>> opened = new java.util.ArrayList<>();
        whileAnswersWait(() -> opened.add(openFromMenuController(main, item, screen).recreate()));
        return opened.get(0);
    }

    public static <T extends AppCompatActivity> ActivityController<T> openFromMenuController(MainActivity main, int item, Class<T> screen) {
        shadowOf(main).clickMenuItem(item);
        // The intent is the one the menu item started; it is null for items that start no
        // activity, such as the redeem dialog or logout.
        return Robolectric.buildActivity(screen, shadowOf(main).getNextStartedActivity()).setup();
    }

    public static boolean isVisible(Activity activity, int id) {
        View view = activity.findViewById(id);
        // isShown is true only if the view and all its ancestors are visible and attached to a
        // window.
        return view != null && view.isShown();
    }

    /**
     * Copies a stream to two outputs; only the single-byte write is overridden, so bulk writes
     * reach both outputs one byte at a time through OutputStream's default loop.
     */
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
