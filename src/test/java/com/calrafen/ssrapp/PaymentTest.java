/*
 * Runs the retailer's recharge and bill screens from the dashboard tiles. It covers the number
 * lookup that fills operator and state, the plan list that returns an amount, the order of
 * validation messages, and the confirm step. It then checks the answer, which gives a transaction
 * number and lowers the wallet. A small ContentProvider registered under the contacts authority
 * supplies one contact, so the contact pick can run once READ_CONTACTS is granted. Within a test
 * the wallet starts at 1000, each amount paid comes off it, and transaction numbers count up from
 * 1001.
 */
package com.calrafen.ssrapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.Spinner;

import com.calrafen.ssrapp.Util.StringConstants;
import com.calrafen.ssrapp.activity.MainActivity;
import com.calrafen.ssrapp.activity.SchemeActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Mobile recharge with plans, and the seven bill payments. */
public class PaymentTest extends AppTestBase {

    @Test
    public void mobileRechargeFindsOperatorTakesAPlanAndPays() throws Exception {
        MainActivity main = signIn(RETAILER, RETAILER_PASSWORD);
        openTile(main, R.id.imageview_mobile, StringConstants.TAG_FRAG_MOBILERECHARGE);
        Spinner operator = (Spinner) main.findViewById(R.id.spinner_select_operator);
        Spinner state = (Spinner) main.findViewById(R.id.spinner_select_state);
        // Typing the number starts a lookup. The operator and state spinners are set from its
        // answer, which is why the test waits before checking them.
        type(main, R.id.edittext_mobile_number, "9876500001");
        waitUntil(() -> operator.getSelectedItem().toString().equals("Airtel"));
        assertEquals("Delhi", state.getSelectedItem().toString());

        click(main, R.id.imageview_browseplan);
        // Browse plan starts SchemeActivity, built here from the started intent. Its title joins
        // the state and operator found above.
        SchemeActivity plans = Robolectric.buildActivity(SchemeActivity.class, waitForStartedActivity(main)).setup().get();
        assertEquals("Delhi - Airtel", text(plans, R.id.toolbar_report_title));
        // Choosing the plan in row 1 finishes SchemeActivity and puts 199 into the amount field.
        tap(row(plans.getWindow().getDecorView(), R.id.recyclerview_scheme, 1).findViewById(R.id.button_recharge_value));
        assertTrue(plans.isFinishing());
        assertEquals("199", text(main, R.id.edittext_amount));

        type(main, R.id.edittext_name, "Ravi Kumar");
        click(main, R.id.button_recharge);
        confirm();
        // The answer gives transaction 1001. The wallet drops from 1000 to 801, the 199 paid.
        assertEquals("Your Tr No is 1001", waitForAnswerDialog().getContentText());
        assertEquals("Wallet: 801.0", text(main, R.id.textview_wallet));
        assertEquals("Commission: 5.97", text(main, R.id.textview_commission));

        // The number paid before now also brings its name.
        type(main, R.id.edittext_mobile_number, "9876500001");
        // The name saved with the first payment is filled in again by the next lookup of the same
        // number.
        waitUntil(() -> text(main, R.id.edittext_name).equals("Ravi Kumar"));
    }

    @Test
    public void mobileRechargeRefusesMissingOperatorStateAndAnAmountOverTheWallet() throws Exception {
        MainActivity main = signIn(RETAILER, RETAILER_PASSWORD);
        openTile(main, R.id.imageview_mobile, StringConstants.TAG_FRAG_MOBILERECHARGE);
        type(main, R.id.edittext_mobile_number, "1234567890");
        type(main, R.id.edittext_amount, "50");
        // The condition is always true, so this only runs one pass of waitUntil. The error that
        // follows shows the operator spinner is still on its prompt for this number.
        waitUntil(() -> true);
        click(main, R.id.button_recharge);
        assertEquals(main.getString(R.string.text_error_operator), waitForAnswerDialog().getContentText());
        waitForAnswerDialog().dismiss();

        ((Spinner) main.findViewById(R.id.spinner_select_operator)).setSelection(1);
        // The checks run in order, operator first and then state. Each one stops the payment
        // before the confirm step.
        click(main, R.id.button_recharge);
        assertEquals(main.getString(R.string.text_error_state), waitForAnswerDialog().getContentText());
        waitForAnswerDialog().dismiss();

        ((Spinner) main.findViewById(R.id.spinner_select_state)).setSelection(1);
        // 1500 is more than the 1000 in the wallet. The confirm step still appears, the refusal
        // comes back as an error dialog, and the wallet stays at 1000.0.
        type(main, R.id.edittext_amount, "1500");
        click(main, R.id.button_recharge);
        confirm();
        assertEquals(SweetAlertDialog.ERROR_TYPE, waitForAnswerDialog().getAlerType());
        assertEquals("Wallet: 1000.0", text(main, R.id.textview_wallet));
    }

    @Test
    public void mobileNumberIconPicksAContactOnceAllowed() throws Exception {
        MainActivity main = signIn(RETAILER, RETAILER_PASSWORD);
        openTile(main, R.id.imageview_mobile, StringConstants.TAG_FRAG_MOBILERECHARGE);
        // Registers Contacts for the contacts authority, so the pick's queries are answered by it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // The first touch asks for READ_CONTACTS instead of opening the picker.
        touchContactIcon(main);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CONTACTS, asked.requestedPermissions[0]);
        // The grant is made on the application shadow before the result callback. After that, the
        // pick intent goes to Contacts.CONTENT_URI.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.getData());
        // The contact's number is stored as "+91 (987) 650-0001".
        Intent picked = new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7"));
        // Returns contact 7 as picked. Its number is read through Phone.CONTENT_URI and reduced to
        // 9876500001: the 91 prefix, the brackets, the space and the dash are all dropped.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, picked);
        assertEquals("9876500001", text(main, R.id.edittext_mobile_number));

        main.getSupportFragmentManager().popBackStackImmediate();
        // The permission is already held on the landline screen, so the touch starts the pick at
        // once. The same result fills that screen's number field.
        openTile(main, R.id.imageview_lendline, StringConstants.TAG_FRAG_LENDLINERECHARGE);
        touchContactIcon(main);
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, picked);
        assertEquals("9876500001", text(main, R.id.edittext_mobile_number));
    }

    /**
     * Sends only an ACTION_DOWN, at x = width - 1 and y = 5, which is the field's rightmost column
     * where the contact icon is hit. The screens react to the down event alone.
     */
    private static void touchContactIcon(MainActivity main) {
        EditText number = (EditText) main.findViewById(R.id.edittext_mobile_number);
        long now = SystemClock.uptimeMillis();
        number.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, number.getWidth() - 1, 5, 0));
    }

    /** The phone's contacts: one contact, with one number written with brackets and dashes. */
    public static class Contacts extends ContentProvider {
        /**
         * Answers by URI. Phone.CONTENT_URI gets a single number column; any other URI gets
         * contact 7 with a has-number flag of 1 and a display name. The selection, its arguments
         * and the sort order are ignored.
         */
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            boolean phones = uri.equals(Phone.CONTENT_URI);
            MatrixCursor cursor = new MatrixCursor(phones ? new String[]{Phone.NUMBER}
                    : new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.HAS_PHONE_NUMBER, ContactsContract.Contacts.DISPLAY_NAME});
            cursor.addRow(phones ? new Object[]{"+91 (987) 650-0001"} : new Object[]{"7", "1", "Asha Devi"});
            return cursor;
        }
        /**
         * Returning true lets the provider load. The write methods change nothing and return null
         * or 0.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    @Test
    public void eachBillScreenValidatesThenPaysWithThePickedOperator() throws Exception {
        MainActivity main = signIn(RETAILER, RETAILER_PASSWORD);
        // tile, screen, the required field left empty, its message, and a number: for DTH and
        // postpaid one whose operator the stand-in finds (the first in the spinner).
        Object[][] screens = {
                {R.id.imageview_dth, StringConstants.TAG_FRAG_DTHRECHARGE, R.id.edittext_mobile_number, R.string.text_error_servicenumber, "1012345678"},
                {R.id.imageview_postpaid, StringConstants.TAG_FRAG_POSTPAIDRECHARGE, R.id.edittext_mobile_number, R.string.text_error_mobilenumber, "9811100000"},
                {R.id.imageview_lendline, StringConstants.TAG_FRAG_LENDLINERECHARGE, R.id.edittext_service_number, R.string.text_error_servicenumber, "9111122222"},
                {R.id.imageview_electricity, StringConstants.TAG_FRAG_ELECTRICITYRECHARGE, R.id.edittext_service_number, R.string.text_error_servicenumber, "9111122222"},
                {R.id.imageview_gas, StringConstants.TAG_FRAG_GASBILLRECHARGE, R.id.edittext_service_number, R.string.text_error_servicenumber, "9111122222"},
                {R.id.imageview_insurance, StringConstants.TAG_FRAG_INSURANCERECHARGE, R.id.edittext_service_number, R.string.text_error_servicenumber, "9111122222"},
                {R.id.imageview_internet, StringConstants.TAG_FRAG_INTERNETRECHARGE, R.id.edittext_service_number, R.string.text_error_servicenumber, "9111122222"},
        };
        // Running totals: each bill takes 10 off the wallet and uses the next transaction number.
        // The first bill therefore expects "Your Tr No is 1001" and "Wallet: 990.0", since joining
        // a double to a string prints one decimal.
        double wallet = 1000;
        int transaction = 1001;
        for (Object[] screen : screens) {
            String tag = (String) screen[1];
            openTile(main, (Integer) screen[0], tag);
            int required = (Integer) screen[2];
            // DTH and postpaid require the mobile number, which also drives the operator lookup.
            // The other five require a service number, so email and mobile are filled first.
            boolean lookup = required == R.id.edittext_mobile_number;
            if (!lookup) {
                type(main, R.id.edittext_email, "buyer@mail.example");
                type(main, R.id.edittext_mobile_number, (String) screen[4]);
            }
            // Name and amount are filled and the required field is left empty, so the first click
            // shows that field's message, checked under the screen's tag.
            type(main, R.id.edittext_name, "Asha Devi");
            type(main, R.id.edittext_amount, "10");
            click(main, R.id.button_recharge);
            assertEquals(tag, main.getString((Integer) screen[3]), waitForAnswerDialog().getContentText());
            waitForAnswerDialog().dismiss();

            Spinner operator = (Spinner) main.findViewById(R.id.spinner_select_operator);
            // Lookup screens get their number and wait for the operator at position 1. The other
            // screens get a service number, hit the operator error once, and then position 1 is
            // picked.
            type(main, required, lookup ? (String) screen[4] : "55501234");
            if (lookup) {
                waitUntil(() -> operator.getSelectedItemPosition() == 1);
            } else {
                // Every field filled, the company left on its prompt.
                click(main, R.id.button_recharge);
                assertEquals(tag, main.getString(R.string.text_error_operator), waitForAnswerDialog().getContentText());
                waitForAnswerDialog().dismiss();
                operator.setSelection(1);
            }
            click(main, R.id.button_recharge);
            confirm();
            // The post-increment checks the current number, then moves on to the next one for the
            // following screen.
            assertEquals(tag, "Your Tr No is " + transaction++, waitForAnswerDialog().getContentText());
            wallet -= 10;
            assertEquals(tag, "Wallet: " + wallet, text(main, R.id.textview_wallet));
            waitForAnswerDialog().dismiss();
            // Pops the bill screen, so the next tile opens from the dashboard.
            main.getSupportFragmentManager().popBackStackImmediate();
        }
    }

    @Test
    public void billScreensOutliveATurnWithAnAnswerOnItsWay() throws Exception {
        ActivityController<MainActivity> controller = signInController(RETAILER, RETAILER_PASSWORD);
        int[] tiles = {R.id.imageview_lendline, R.id.imageview_electricity, R.id.imageview_gas, R.id.imageview_insurance, R.id.imageview_internet};
        String[] tags = {StringConstants.TAG_FRAG_LENDLINERECHARGE, StringConstants.TAG_FRAG_ELECTRICITYRECHARGE,
                StringConstants.TAG_FRAG_GASBILLRECHARGE, StringConstants.TAG_FRAG_INSURANCERECHARGE, StringConstants.TAG_FRAG_INTERNETRECHARGE};
        for (int i = 0; i < tiles.length; i++) {
            MainActivity main = controller.get();
            openTile(main, tiles[i], tags[i]);
            // The count is read from the activity before the turn and compared with the recreated
            // screen at the end, so an added duplicate prompt would change it.
            int companies = ((Spinner) main.findViewById(R.id.spinner_select_operator)).getCount();
            type(main, R.id.edittext_service_number, "55501234");
            type(main, R.id.edittext_mobile_number, "9111122222");
            type(main, R.id.edittext_name, "Asha Devi");
            type(main, R.id.edittext_amount, "10");
            type(main, R.id.edittext_email, "buyer@mail.example");
            ((Spinner) main.findViewById(R.id.spinner_select_operator)).setSelection(1);
            // The payment's answer comes after the turn; the turned screen keeps a single prompt.
            whileAnswersWait(() -> { click(main, R.id.button_recharge); confirm(); controller.recreate(); });
            // The click and the confirm run on main, the activity before the turn, and only then
            // is it recreated. After that, only controller.get() reaches the new screen.
            assertEquals(tags[i], companies, ((Spinner) controller.get().findViewById(R.id.spinner_select_operator)).getCount());
            controller.get().getSupportFragmentManager().popBackStackImmediate();
        }
        // The number's lookup is on its way when the screen turns.
        openTile(controller.get(), R.id.imageview_mobile, StringConstants.TAG_FRAG_MOBILERECHARGE);
        // The test passes if the number's lookup, answered after the turn, throws nothing. There
        // is no assertion.
        whileAnswersWait(() -> { type(controller.get(), R.id.edittext_mobile_number, "9876500001"); controller.recreate(); });
    }
}
